/*
 * Fetches events for a list of favorite artists in the current market, stores them in the local
 * event cache, then tells the calling tab to refresh. startSearch splits the artists' ids into
 * batches of at most 200 and sends one light search per batch. Each batch goes through either the
 * legacy DataServices path or the LightEventSearch network call, as LegacyToVoltronUtils decides.
 * Every batch result, failures included, passes through onFavoriteEventsSuccess, which counts
 * completions. Only after the last batch does the artist tab refresh its events or the event tab
 * restart its favorite-events load. cancel() and startSearch both reset the shared batch counters.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteArtistTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MarketEventsForArtistsHandler implements EventFavoriteHandler.IEventFavoriteHandler, NetworkCallback<SearchResultsData> {

    /**
     * FavoriteArtistHandler compares its own fragment id against these same constants.
     */
    public static final int FAVORITE_EVENT_TAB = 1;
    public static final int FAVORITE_ARTIST_TAB = 2;
    private List<Event> events;

    DataActionHandler handler;
    /**
     * Indicates which fragment called this handler
     */
    private int callingFragmentId = 0;

    private Fragment callingFragment;
    int currentMarketId = 0;
    /**
     * Calls back into this handler through IEventFavoriteHandler.
     */
    EventFavoriteHandler favoriteHandler = new EventFavoriteHandler(this);

    public static final int DEFAULT_PAGE_SIZE = 20;

    private int totalStartIndex = 0;
    /**
     * Number of batch requests sent by the current startSearch; onFavoriteEventsSuccess compares
     * completions against it.
     */
    private int batchCount = 1;
    private int batchCompletedCount = 0;


    /**
     * Maximum number of artist ids in one request.
     */
    private static final int batchLimit = 200;

    FavoriteArtistTabFragment artistTabFragment;
    FavoriteEventTabFragment eventTabFragment;

    public MarketEventsForArtistsHandler(Fragment callingFragment, int fragmentId, int currentMarketId) {
        this.callingFragment = callingFragment;
        this.callingFragmentId = fragmentId;
        this.currentMarketId = currentMarketId;

        // Any id other than FAVORITE_EVENT_TAB is cast to the artist tab type; the event tab shows
        // its loading state as soon as the handler is created.
        if (callingFragmentId != FAVORITE_EVENT_TAB) {
            artistTabFragment = (FavoriteArtistTabFragment) callingFragment;
        } else {
            eventTabFragment = (FavoriteEventTabFragment) callingFragment;
            eventTabFragment.showLoading();
        }
    }


    public void startSearch(List<AdapterItemArtist> list) {
        // Stops the last tracked request before the counters are reset for the new search.
        cancel();
        /*reset the search complete count*/
        batchCompletedCount = 0;
        // A list of 1 to 200 artists keeps this single batch.
        batchCount = 1;
        // Integer division rounds up: 450 artists give 3 batches holding 200, 200 and 50 ids.
        if (list.size() > batchLimit) {
            // if the size is greater than 200 the calculate batch and round the int
            batchCount = (list.size() + batchLimit - 1) / batchLimit;
        } else if (list.size() == 0) {
            //no favorite artists: report an empty result
            onFavoriteEventsSuccess(null);
            // Returns before any request: the call above already counted one completion against
            // batchCount 1, so the tab has been told to refresh.
            return;
        }
        //hashmap the key is the batch number and value is a list of artist ids
        HashMap<Integer, List<String>> artistsIdHashMap = new HashMap(batchCount);
        int artistIndex = 0;
        /**
         * Loop through the batch including the overall list of artist ids
         * Smaller list set has 200 ids or less
         */
        for (int i = 0; i < batchCount; i++) {
            final List<String> batchList = new ArrayList<>();
            // Skipped artists do not count toward the 200, so a batch reaches further into the
            // list and the last batch may be empty; for example, 201 artists with one missing id
            // give batches of 200 and 0 ids.
            while (batchList.size() < batchLimit && artistIndex < list.size()) {
                final Artist artist = list.get(artistIndex).getArtist();
                if( artist != null && null != artist.getTapId()) {
                    batchList.add( artist.getTapId()  );
                }
                artistIndex++;
            }
            //update the overall map
            artistsIdHashMap.put(i, batchList);
        }
        /**
         * Iterate through the hashmap of batch list and load them into a string
         **/
        for (int i = 0; i < batchCount; i++) {
            // The path is chosen again for each batch, from the application context.
            if(LegacyToVoltronUtils.shouldUseTapLightSearch(SharedToolkit.getApplicationContext())) {

                SearchLightConfig searchLightConfig = new SearchLightConfig();
                searchLightConfig.setStart("" + totalStartIndex);
                searchLightConfig.setRows("" + DEFAULT_PAGE_SIZE);
                searchLightConfig.setSortBy("eventdate");
                // Every batch uses the same totalStartIndex and page size, so each request asks
                // for at most 20 events.
                searchLightConfig.setArtistIds(artistsIdHashMap.get(i));
                searchLightConfig.setMarketId(String.valueOf(currentMarketId));
                // Each legacy batch overwrites handler, so it refers to the last batch sent.
                handler = DataServices.doEventSearchLight(searchLightConfig, null, false, legacyTapCallback);
            } else {
                Map<String, String> favoriteEventLightSearchRequestParamsMap = new HashMap<>();
                favoriteEventLightSearchRequestParamsMap.put("rows", Integer.toString(DEFAULT_PAGE_SIZE));
                favoriteEventLightSearchRequestParamsMap.put("start", Integer.toString(totalStartIndex));
                // Ids are joined with "|"; for example, three ids give "a|b|c".
                favoriteEventLightSearchRequestParamsMap.put("attractionId", TextUtils.join("|", artistsIdHashMap.get(i)));
                favoriteEventLightSearchRequestParamsMap.put("sort", "event_date asc");
                favoriteEventLightSearchRequestParamsMap.put("marketId", String.valueOf(currentMarketId));
                favoriteEventLightSearchRequestParamsMap.put("domain", AppDomainUtils.getDomainString());

                LightEventSearch lightEventSearch = LightEventSearch.getInstance();
                NetworkCall<SearchResultsData> lightEventNetworkCall = lightEventSearch.getSearchResults(favoriteEventLightSearchRequestParamsMap);
                // Results come back to onSuccess or onFail of this class; the call object is not
                // kept.
                lightEventNetworkCall.execute(this);
            }
        }
    }

    public void resetHandler() {
        totalStartIndex = 0;
    }

    /**
     * Handles the events of one completed batch
     */
    private void onFavoriteEventsSuccess(List<Event> events) {
        Timber.i("MarketEventsForArtistsHandler  onFavoriteSuccess()");
        // Empty or null event lists skip the cache write but still count as a completed batch.
        if (!TmUtil.isEmpty(events)) {

            AndroidLibToolkit.getInstance().getDataManager().upsertSearchLightEventsToDBcache(events, String.valueOf(currentMarketId));
        }

        /*only if all searches complete proceed further*/
        batchCompletedCount++;

        // With 3 batches the refresh fires on the third completion; ids that match neither
        // constant count batches but trigger no refresh.
        if (callingFragmentId != FAVORITE_EVENT_TAB) {
            if (batchCompletedCount >= batchCount && callingFragmentId == FAVORITE_ARTIST_TAB) {
                artistTabFragment.updateEventsTabData();
            }
        } else {
            if (batchCompletedCount >= batchCount) {
                eventTabFragment.setHasUpdatedFavEventBasedOnArtists(true);
                eventTabFragment.setHasLocationChanged(false);
                eventTabFragment.getFavoriteEventsHandler().start();
            }
        }
    }

    public void onProgress(Progress progress) {
        Timber.i("MarketEventsForArtistsHandler  onProgress(): progress =  " + progress);
    }

    /**
     * Runs after each batch; it cancels only once the last batch has completed, but clears the
     * search delta every time.
     */
    public void onFavoriteEventsFinish() {
        Timber.i("MarketEventsForArtistsHandler  onFavoriteFinish()");

        if (batchCompletedCount >= batchCount) {
            cancel();
        }

        AndroidLibToolkit.getInstance().getDataManager().clearDeltaForEventSearchLight();
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }

        // Zeroing the count means a batch that reports after cancel() starts counting from
        // scratch.
        batchCompletedCount = 0;
        handler = null;
    }

    /**
     * Takes the first queued event and starts the next favorite request with false, so each
     * success advances the queue by one until it is empty.
     */
    @Override
    public void onEventFavoriteSuccess(Boolean isFavorite) {
        if (!TmUtil.isEmpty(events)) {
            favoriteHandler.start(events.remove(0), false);
        }
    }

    @Override
    public void onEventFailureFailure() {
    }

    /**
     * Feeds legacy DataCallback results into the same batch counting as the network path.
     */
    private DataCallback<List<Event>> legacyTapCallback = new DataCallback<List<Event>>() {
        @Override
        public void onSuccess(List<Event> legacyEventList) {
            onFavoriteEventsSuccess(legacyEventList);
        }

        @Override
        public void onFailure(Throwable e) {
            // A failed legacy batch is logged and counted as completed with no events.
            Timber.i("MarketEventsForArtistsHandler  onFailure()");
            onFavoriteEventsSuccess(null);
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onFinish() {
            // Legacy batches run the finish step here after success or failure, whereas on the
            // network path only onFail runs it.
            onFavoriteEventsFinish();
        }
    };

    @Override
    public void onSuccess(SearchResultsData result) {
        // Network results are mapped to the legacy Event type, then share the same batch handling.
        onFavoriteEventsSuccess(VoltronToLegacyUtils.mapToEvent(result));
    }

    @Override
    public void onFail(NetworkFailure error) {
        // A failed Voltron batch counts as completed with no events, then goes to the finish
        // handling.
        onFavoriteEventsSuccess(null);
        onFavoriteEventsFinish();
    }

}
