package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.voltron.NetworkFailure;

/**
 * The dialog for a failed sign-up: the server's message (e.g. an invalid first name) or the
 * generic error text. The dialog is created, not shown; null when there is no context.
 */
public class SignUpFailureDelegate {

    public AlertDialog processFailure(NetworkFailure failure, Context context, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        String message = SignInUsingIdentityHandler.getServerMessage(failure);
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.tm_dialog_box_generic_error_message);
        }
        return AlertDialogBox.createNotificationDialog(context, message,
                context.getString(R.string.tm_dialog_box_title_sorry), listener);
    }
}
