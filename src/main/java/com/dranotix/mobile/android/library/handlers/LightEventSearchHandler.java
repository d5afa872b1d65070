/*
 * Loads pages of upcoming events for a market through LightEventSearch and reports each page, with
 * an end-of-list flag, to a SearchEventsCallback. getSearchConfig builds the request map from the
 * running start index, the fixed page size, the market id, the domain and the filters held by the
 * DiscoverSearchFilterUtils singleton. A full page advances the start index, so repeated start()
 * calls walk forward through the results until resetHandler() sets the index back to zero.
 * setCallback() must be called before a response arrives.
 */
package com.dranotix.mobile.android.library.handlers;

import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.util.DiscoverSearchFilterUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LightEventSearchHandler {


    /**
     * Sent as rows, and also the threshold for a full page.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    public interface SearchEventsCallback {
        void onSearchEventLoadSuccess(List<SearchResultsEventData> resultList, boolean endOfList);
        void onSearchEventLoadFailure();
    }

    private SearchEventsCallback callback;
    private NetworkCall<SearchResultsData> lightEventNetworkCall;

    private int totalStartIndex = 0;

    public LightEventSearchHandler() {
    }

    public void setCallback(SearchEventsCallback callback) {
        this.callback = callback;
    }

    public void start(int recentMarketId) {
        // Only the newest call is kept, so cancel() stops just the latest one.
        lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(getSearchConfig(recentMarketId));
        lightEventNetworkCall.execute(new NetworkCallback<SearchResultsData>() {
            @Override
            public void onSuccess(SearchResultsData response) {
                boolean endOfList;
                // For example, 20 events from start 0 move the index to 20 and report more to
                // come, while 12 events leave the index unchanged and report the end.
                if (response.events().size() >= DEFAULT_PAGE_SIZE) {
                    totalStartIndex += response.events().size();
                    endOfList = false;
                } else {
                    endOfList = true;
                }
                callback.onSearchEventLoadSuccess(response.events(), endOfList);
            }

            @Override
            public void onFail(NetworkFailure error) {
                callback.onSearchEventLoadFailure();
            }
        });
    }


    private Map<String, String> getSearchConfig(int recentMarketId) {
        Map<String, String> searchConfigMap = new HashMap<>();
        DiscoverSearchFilterUtils discoverSearchFilterUtils = DiscoverSearchFilterUtils.getSingletonInstance();

        searchConfigMap.put("start", Integer.toString(totalStartIndex));
        searchConfigMap.put("rows", Integer.toString(DEFAULT_PAGE_SIZE));
        searchConfigMap.put("sort", "event_date asc");
        searchConfigMap.put("marketId", Integer.toString(recentMarketId));
        searchConfigMap.put("domain", AppDomainUtils.getDomainString());
        // An active date filter supplies its own start and end strings; otherwise the window
        // starts now.
        if (discoverSearchFilterUtils.isFilteredByDate()) {
            searchConfigMap.put("startDate", discoverSearchFilterUtils.getFilterStartDate());
            searchConfigMap.put("endDate", discoverSearchFilterUtils.getFilterEndDate());
        } else {
            // Formatted in GMT, so the literal Z suffix matches the zone of the time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

            searchConfigMap.put("startDate", formatter.format(System.currentTimeMillis()));
            // The long literal keeps the product, 31,449,600,000 ms, in long arithmetic, where an
            // int would overflow.
            searchConfigMap.put("endDate", formatter.format(System.currentTimeMillis() + (364 * 24 * 60 * 60000L)));  // default end date = 364 days ahead
        }
        if (discoverSearchFilterUtils.isFilteredByCategory()) {
            // Categories and subcategories are sent only when a category filter is active.
            searchConfigMap.put("major_genre_id", discoverSearchFilterUtils.getFilterCategories());
            searchConfigMap.put("minor_genre_id", discoverSearchFilterUtils.getFilterSubCategories());
        }
        return searchConfigMap;
    }

    public void resetHandler() {
        totalStartIndex = 0;
    }

    /**
     * Leaves the stored call and the start index as they are.
     */
    public void cancel() {
        if (lightEventNetworkCall != null) {
            lightEventNetworkCall.cancel();
        }
    }
}
