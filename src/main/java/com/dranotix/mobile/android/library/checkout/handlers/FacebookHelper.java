package com.dranotix.mobile.android.library.checkout.handlers;

import android.app.Activity;

import com.obrenor.app.util.Logger2;
import com.dranotix.android.shared.views.AlertDialogBox;

/**
 * Links the member's account to the Facebook login of the linking flow. No service of this build
 * links a Facebook account: the link answers a failure, shown as the generic error dialog.
 */
public class FacebookHelper {

    private final Activity activity;

    public FacebookHelper(final Activity activity) {
        this.activity = activity;
    }

    public void linkAccount(final String email) {
        Logger2.logFailure("FacebookHelper.linkAccount: linking a Facebook login to an account has no service in this build");
        if (activity.isFinishing()) {
            return;
        }
        // No error text is known for this failure: the dialog shows the app's unknown-error text.
        AlertDialogBox.createErrorDialog(activity, null, null, null).show();
    }
}
