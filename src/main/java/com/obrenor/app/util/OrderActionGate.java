package com.obrenor.app.util;

import android.content.Context;

import com.dranotix.android.shared.preferences.MemberPreference;

/**
 * Whether the actions on an order's tickets (transfer, resale) may start: they act for the
 * signed-in member, so they are allowed only while a member is signed in.
 */
public final class OrderActionGate {

    private OrderActionGate() {
    }

    public static boolean isAllowed(Context context) {
        return context != null && MemberPreference.isSignedIn(context);
    }
}
