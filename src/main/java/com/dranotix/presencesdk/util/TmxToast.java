/*
 * Shows short toasts, from a string resource id or from plain text, through the context that the
 * caller passes in.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the SDK.
 */
public final class TmxToast {

    private TmxToast() {
    }

    public static void showShort(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
