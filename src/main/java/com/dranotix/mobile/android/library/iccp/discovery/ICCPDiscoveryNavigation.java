package com.dranotix.mobile.android.library.iccp.discovery;

import android.net.Uri;

import com.obrenor.app.model.Event;

/**
 * Where the ICCP discovery web pages send the user inside the app.
 */
public interface ICCPDiscoveryNavigation {

    void handleEventClick(Event clickedEvent, Uri originalUrl);

    void goToOrdersFragment();
}
