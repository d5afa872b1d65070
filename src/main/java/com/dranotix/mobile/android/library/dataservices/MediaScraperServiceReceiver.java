/*
 * Starts MediaScraperService on any broadcast it receives, with an intent that has no extras, so
 * the service re-runs its queued scrapers without adding new ones.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrenor.app.util.Logger;

public class MediaScraperServiceReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("MediaScraperServiceReceiver onReceive, intent=" + intent + " starting service....");
        Intent mediaIntent = new Intent(context, MediaScraperService.class);
        context.startService(mediaIntent);
    }
}
