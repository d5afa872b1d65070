package com.dranotix.mobile.android.library.fragment;

import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.datamodel.SearchResultsData;

import java.util.HashMap;
import java.util.Map;

/**
 * The upcoming events of one artist or venue in every market (no market coordinates): the first
 * 50 by date. What the artist and venue presenters run; the answer goes to the screen's callback.
 */
class UpcomingEventsSearch {

    private final NetworkCallback<SearchResultsData> view;
    private NetworkCall<SearchResultsData> call;

    UpcomingEventsSearch(NetworkCallback<SearchResultsData> view) {
        this.view = view;
    }

    void search(String key, String id) {
        cancel();
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("rows", Integer.toString(50));
        params.put(key, id);
        params.put("sort", "event_date asc");
        params.put("domain", AppDomainUtils.getDomainString());
        call = LightEventSearch.getInstance().getSearchResults(params);
        call.execute(view);
    }

    void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
