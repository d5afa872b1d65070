/*
 * Turns a tapped discovery event into navigation. Shell events are handed to WebViewDelegate, and
 * all other events are packed into a Bundle and launched as EventDetailsPageRoutingActivity with
 * no transition animation. A one-second guard on SystemClock.elapsedRealtime drops repeated taps.
 * A request for orders opens the drawer only when the host activity is a MainActivity.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;

import java.util.ArrayList;

public class ICCPDiscoveryNavigationDelegate implements ICCPDiscoveryNavigation {

    private final FragmentManager fragmentManager;
    private FragmentActivity activity;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; it starts at 0, so the first
     * tap passes.
     */
    private long mLastClickTime = 0;


    public ICCPDiscoveryNavigationDelegate(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void handleEventClick(Event clickedEvent, Uri originalUrl) {

        // Double tap prevention
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000)
            return;
        // Set only for taps that pass the guard. For taps at 0, 600 and 1200 ms, the second is
        // dropped and the third is measured against 0 and accepted.
        mLastClickTime = SystemClock.elapsedRealtime();

        if (clickedEvent.isShellEvent()) {
            // open shell
            WebViewDelegate.startShellEventWebviewActivity(clickedEvent);
        } else {
            // open event details native
            // build args bundle
            Bundle args = new Bundle();
            args.putString("EVENT_ID", clickedEvent.getId());
            args.putString("EVENT_TAP_ID", clickedEvent.getTapId());

            // get description of event via Event argument
            args.putString("EVENT_TITLE", clickedEvent.getTitle());
            args.putString("EVENT_SHORT_TITLE", clickedEvent.getShortTitle());
            if (clickedEvent.getStartDate() != null) {
                // The start date goes as a formatted string but the end date as epoch
                // milliseconds, so the receiver must read the two keys with different types.
                args.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(clickedEvent));
            }
            if (clickedEvent.getEndDate() != null) {
                args.putLong("EVENT_END_DATE", clickedEvent.getEndDate().getTime());
            }
            // The orders list travels as a Serializable extra.
            args.putSerializable("ORDERS", (ArrayList) clickedEvent.getOrders());
            args.putString("IMAGE_URL", clickedEvent.getImageURL());


            Venue venue = clickedEvent.getVenue();
            if (venue != null) {
                args.putString("VENUE_ID", venue.getId());
            }
            args.putString("original_url", originalUrl.toString());

            Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
            intent.putExtras(args);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition for the
            // launch that follows.
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);

        }
    }

    @Override
    public void goToOrdersFragment() {
        // For any other host activity, the request does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showTmxDrawer();
        }
    }
}
