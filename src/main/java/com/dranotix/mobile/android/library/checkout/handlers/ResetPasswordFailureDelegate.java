package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.voltron.NetworkFailure;

import org.apache.http.HttpStatus;

/**
 * The dialog for a failed password reset: an expired or used link (401) says so, other failures
 * show the server's message or the generic error text. The dialog is created, not shown; null
 * when there is no context.
 */
public class ResetPasswordFailureDelegate {

    public AlertDialog processFailure(NetworkFailure failure, Context context, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        String message;
        if (failure != null && failure.getHttpCode() == HttpStatus.SC_UNAUTHORIZED) {
            message = context.getString(R.string.tm_password_already_reset);
        } else {
            message = SignInUsingIdentityHandler.getServerMessage(failure);
            if (TextUtils.isEmpty(message)) {
                message = context.getString(R.string.tm_dialog_box_generic_error_message);
            }
        }
        return AlertDialogBox.createNotificationDialog(context, message,
                context.getString(R.string.tm_password_reset_title), listener);
    }
}
