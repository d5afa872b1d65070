/*
 * Runs paged light event searches for a SearchResultFragment and hands each page to that fragment.
 * startSearch builds a SearchLightConfig from the running start index, a fixed page size, radius
 * and date sort, plus any artist or venue filter. It sends that config with the fragment's market
 * location. onSuccess advances the index by a full page or marks the end of the list, then maps
 * the events to SearchResultsEventData and passes them to the fragment. Repeating the same query
 * therefore fetches the next page until a short page arrives.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.SearchLightConfig;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.List;

import timber.log.Timber;

public class GetLightEventSearchHandler implements DataCallback<List<Event>> {

    private DataActionHandler handler;
    /**
     * A page holding at least this many events counts as full and moves the start index forward.
     */
    public static final int DEFAULT_SEARCH_PAGE_SIZE = 50;
    private final Fragment fragment;
    /**
     * Offset of the next page to request; a different query or resetHandler() sets it back to
     * zero.
     */
    private int totalStartIndex = 0;
    private String lastSearchQuery = "";
    public boolean endOfList = false;
    private SearchResultFragment searchFragment;

    public GetLightEventSearchHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public void startSearch(String query) {
        // This overload cancels any running request first; the two-argument overload does not, and
        // overwrites handler.
        cancel();
        startSearch(query, null);
    }

    /**
     * The query comparison ignores case, so "Rock" then "rock" keeps paging from the same index. A
     * null query counts as a different query from any non-null one, so switching to or from null
     * resets the index.
     */
    public void startSearch(String query, SearchLightConfig searchLightConfigApplied) {
        /* Reset initial search index if the last search is not same as the current one. */
        if(lastSearchQuery == null ? query != null : !lastSearchQuery.equalsIgnoreCase(query))
        {
            totalStartIndex = 0;
        }
        lastSearchQuery = query;

        // The cast throws ClassCastException if the fragment is not a SearchResultFragment.
        searchFragment = (SearchResultFragment) fragment;

        SearchLightConfig searchLightConfig = new SearchLightConfig();

        // Start and rows are sent as strings; for example, the third page of one query sends start
        // "100" and rows "50".
        searchLightConfig.setStart("" + totalStartIndex);
        searchLightConfig.setRows("" + DEFAULT_SEARCH_PAGE_SIZE);

        // A null or empty query leaves the query unset, so the search rests on location and
        // filters alone, and it is not tracked either.
        if (!TextUtils.isEmpty(query)) {
            searchLightConfig.setQuery(query);
        }

        searchLightConfig.setRadius("5000");

        searchLightConfig.setSortBy("eventdate");

        if (searchLightConfigApplied != null) {
            initializeConfigWithRequesteFilters(searchLightConfigApplied, searchLightConfig);
        }

        handler = DataServices.doEventSearchLight(searchLightConfig, MarketLocationManager.INSTANCE.getMarketLocation(fragment.getActivity()), false, this);

        if (!TextUtils.isEmpty(query)) {
            SharedToolkit.getAnswersTracker().trackSearch(query);
        }
    }

    /**
     * Artist ids take precedence: venue ids are copied only when the applied config has no artist
     * ids.
     */
    private void initializeConfigWithRequesteFilters(final SearchLightConfig applied, final SearchLightConfig target) {
        if (!TmUtil.isEmpty(applied.getArtistIdList())) {
            target.setArtistIds(applied.getArtistIdList());
        } else if (!TmUtil.isEmpty(applied.getVenueIdList())) {
            target.setVenueIds(applied.getVenueIdList());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Timber.i(e.getMessage());
    }

    /**
     * Resets only the offset; endOfList and the last query are left as they are.
     */
    public void resetHandler() {
        totalStartIndex = 0;
    }

    @Override
    public void onSuccess(List<Event> eventList) {


        searchFragment = (SearchResultFragment) fragment;

        // For example, 50 events move the index from 0 to 50, while 37 events leave it unchanged
        // and set endOfList, which stays true from then on in this class.
        if(eventList.size() >= DEFAULT_SEARCH_PAGE_SIZE){
            totalStartIndex += eventList.size();
        }else {
            endOfList = true;
        }

        List<SearchResultsEventData> list = LegacyToVoltronUtils.mapToSearchResultsEvent(eventList);
        searchFragment.populateReferenceDistanceMap(list);
        searchFragment.prepareUpcomingEventsData(list);

    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        // Cancels and clears handler once the request completes.
        cancel();
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }

        handler = null;
    }


}
