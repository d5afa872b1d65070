package com.dranotix.mobile.android.library.nearby;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;

/**
 * Draws the nearby map's markers for the cluster manager: single items get the default marker
 * icon and their title / snippet (read by the info window), groups of items are drawn as clusters
 * until the map is zoomed in close, where every item stands on its own. The tab tells it the zoom
 * on each camera change (onZoomChanged) and looks up an item's marker with getMarker.
 */
public class MarkerManager<T extends ClusterItem> extends DefaultClusterRenderer<T> {

    /** From this zoom on, items are no longer grouped (streets are readable). */
    static final float MAX_CLUSTER_ZOOM = 15.0f;

    private final NearByTabFragment fragment;
    private float zoom;

    public MarkerManager(NearByTabFragment fragment, GoogleMap map, ClusterManager<T> clusterManager) {
        super(fragment.getContext(), map, clusterManager);
        this.fragment = fragment;
        this.zoom = map.getCameraPosition().zoom;
    }

    public void onZoomChanged(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return zoom < MAX_CLUSTER_ZOOM && super.shouldRenderAsCluster(cluster);
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        if (fragment.isAdded()) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(ResourceIds.Drawables.MARKER_DEFAULT));
        }
    }
}
