// Stand-in for com.taplytics.sdk.TLGcmBroadcastReceiver (the Taplytics SDK), which no registry
// serves: a receiver of push intents that hands them to pushReceived / pushOpened / pushDismissed,
// which subclasses override.
package com.taplytics.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TLGcmBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_OPENED = "taplytics.push.OPEN";
    public static final String ACTION_DISMISSED = "taplytics.push.DISMISS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                pushReceived(context, intent);
                break;
            case ACTION_OPENED:
                pushOpened(context, intent);
                break;
            case ACTION_DISMISSED:
                pushDismissed(context, intent);
                break;
            default:
                break;
        }
    }

    /** The user opened a push: its launch intent (if the push carries one) is started. */
    public void pushOpened(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.getExtras() != null) {
                launch.putExtras(intent.getExtras());
            }
            context.startActivity(launch);
        }
    }

    public void pushDismissed(Context context, Intent intent) {
    }

    public void pushReceived(Context context, Intent intent) {
    }
}
