package com.dranotix.mobile.android.library.checkout.handlers;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.voltron.NetworkFailure;

/**
 * Tells the member why a sign-in failed: the server's message when it sent one, else the
 * sign-in error text.
 */
public class SignInFailureDelegate {

    public void processFailure(NetworkFailure failure, String message, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = !TextUtils.isEmpty(message) ? message : activity.getString(R.string.tm_login_error_message);
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(activity, text,
                activity.getString(R.string.tm_dialog_box_title_sorry));
        dialog.show();
    }
}
