package com.dranotix.mobile.android.library.nearby;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of a nearby event marker: the venue's name over the event's name, in the map's
 * default frame. A click on it opens the venue's upcoming events (the tab's listener).
 */
public class NearbyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final MarkerManager<NearbyEventItem> markerManager;
    private final Activity activity;

    public NearbyInfoWindowAdapter(MarkerManager<NearbyEventItem> markerManager, Activity activity) {
        this.markerManager = markerManager;
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // null keeps the default window frame; getInfoContents fills it
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        NearbyEventItem item = markerManager.getClusterItem(marker);
        if (item == null || activity == null) {
            return null;
        }
        LinearLayout contents = new LinearLayout(activity);
        contents.setOrientation(LinearLayout.VERTICAL);

        TextView venue = new TextView(activity);
        venue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        venue.setText(item.getTitle());
        contents.addView(venue);

        TextView event = new TextView(activity);
        event.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        event.setText(item.getSnippet());
        contents.addView(event);
        return contents;
    }
}
