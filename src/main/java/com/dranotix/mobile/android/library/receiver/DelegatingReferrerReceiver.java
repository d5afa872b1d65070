/*
 * Passes each install-referrer broadcast to four SDK receivers in turn, creating a new instance of
 * each and handing it the same context and intent. It then logs the referrer extra.
 */
package com.dranotix.mobile.android.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.mparticle.ReferrerReceiver;
import com.usebutton.sdk.internal.receivers.InstallReferrerReceiver;

import io.branch.referral.InstallListener;

import com.obrenor.app.util.Logger2;

public class DelegatingReferrerReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        new InstallReferrerReceiver().onReceive(context, intent);
        new InstallListener().onReceive(context, intent);
        new ReferrerReceiver().onReceive(context, intent);
        new AdjustReferrerReceiver().onReceive(context, intent);
        // The extra is read after all delegates have run; a missing extra is logged as "null".
        Logger2.log("Install Referrer Received, Referrer = " + intent.getStringExtra("referrer"));
    }
}
