package com.dranotix.android.shared.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dranotix.android.shared.preferences.AppPreference;
import com.lorrovia.sdk.ubform.Lorrovia;

/**
 * The app's access to the feedback SDK: its instance, the fragment manager where campaign forms
 * show, and the events that campaigns may target. Events are sent only while feedback is enabled.
 */
public class LorroviaUtil {

    /** Set when the user leaves the checkout web view; the web view reads it to close itself. */
    public static boolean exitFromCheckoutWebView = false;

    private LorroviaUtil() {
    }

    public static Lorrovia getLorrovia(Context context) {
        return Lorrovia.getInstance(context);
    }

    public static void updateSupportFragmentManager(FragmentManager fragmentManager, Context context) {
        if (AppPreference.isLorroviaFeedbackEnabled(context)) {
            getLorrovia(context).updateSupportFragmentManager(fragmentManager);
        }
    }

    public static void sendEvent(Context context, String event) {
        if (AppPreference.isLorroviaFeedbackEnabled(context)) {
            getLorrovia(context).sendEvent(event);
        }
    }
}
