package com.dranotix.mobile.android.library.checkout.handlers;

import android.app.Activity;

import com.obrenor.app.util.Logger2;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.voltron.NetworkFailure;

/**
 * Shows a failed request of the Facebook linking flow as an error dialog. The server's error
 * texts are not known here, so every failure shows the app's unknown-error text.
 */
public class NetworkErrorHandler {

    public void showError(final NetworkFailure failure, final String email, final Activity activity) {
        Logger2.logFailure("NetworkErrorHandler.showError, email={}, failure={}", email, failure);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBox.createErrorDialog(activity, null, null, null).show();
    }
}
