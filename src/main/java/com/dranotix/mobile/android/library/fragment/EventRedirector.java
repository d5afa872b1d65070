/*
 * Two static entry points send an event to the shell web view: a search result goes straight to
 * WebViewDelegate, while a discovery event gets an intent built here from its URL and name.
 */
package com.dranotix.mobile.android.library.fragment;

import android.content.Context;
import android.content.Intent;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

/**
 * Opens an event on its own page in the shell web view (see EventChecks for which events).
 */
public final class EventRedirector {

    private EventRedirector() {
    }

    public static void redirect(SearchResultsEventData event) {
        WebViewDelegate.startShellEventWebviewActivity(event);
    }

    public static void redirectDiscovery(DiscoveryEventDetailsData event) {
        // A null event or an empty URL leaves nothing to open, so the call returns without
        // starting anything.
        if (event == null || StringUtils.isEmpty(event.url())) {
            return;
        }
        Context context = SharedToolkit.getApplicationContext();
        Intent intent = WebViewDelegate.getShellEventWebviewActivityIntentRequest(event.url());
        intent.putExtra("PAGE_TITLE", event.name());
        // The activity is started from the application context rather than an activity, which
        // Android requires to carry the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
