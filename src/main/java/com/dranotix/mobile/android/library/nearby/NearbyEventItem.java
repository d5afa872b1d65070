package com.dranotix.mobile.android.library.nearby;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

/**
 * One event of the nearby map: a cluster item placed at its venue. The tab only makes items of
 * events whose venue has both coordinates.
 */
public class NearbyEventItem implements ClusterItem {

    private final SearchResultsEventData event;
    private final LatLng position;

    public NearbyEventItem(SearchResultsEventData event) {
        this.event = event;
        this.position = new LatLng(event.venue().latitude(), event.venue().longitude());
    }

    public SearchResultsEventData getEvent() {
        return event;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return event.venue().name();
    }

    @Override
    public String getSnippet() {
        return event.name();
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
