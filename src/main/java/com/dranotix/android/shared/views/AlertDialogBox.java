package com.dranotix.android.shared.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.DataOperationException;
import com.dranotix.android.shared.R;

/**
 * Builds the app's alert dialogs and turns data errors into the text they show.
 */
public class AlertDialogBox {

    private AlertDialogBox() {
    }

    /**
     * A Yes / No question. "No" runs noListener and "Yes" runs yesListener; both close the dialog.
     * The dialog is created, not shown.
     */
    public static AlertDialog createConfirmationDialog(Context context, String message, String title,
                                                       DialogInterface.OnClickListener noListener,
                                                       DialogInterface.OnClickListener yesListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.tm_dialog_box_no_text), noListener)
                .setPositiveButton(context.getString(R.string.tm_dialog_box_yes_text), yesListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Tells the user that the device is offline. The OK button runs okListener. The dialog is
     * created, not shown.
     */
    public static AlertDialog offlineModeDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_offline_mode_title)
                .setMessage(R.string.tm_offline_mode_message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Offline outside the orders pages: "Cancel" runs negativeListener, "View Tickets" runs
     * positiveListener (the caller opens the tickets). The dialog is created, not shown.
     */
    public static AlertDialog adu_offlineMode_NotOnMyOrders_Dialog(Context context,
                                                                   DialogInterface.OnClickListener negativeListener,
                                                                   DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_adu_offline_mode_title)
                .setMessage(R.string.tm_adu_offline_mode_message_outside_order_history)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, negativeListener)
                .setPositiveButton(R.string.tm_offline_view_tickets, positiveListener)
                .create();
    }

    public static boolean isThrowableExInstanceOfDataOperationException(Throwable error) {
        return error instanceof DataOperationException;
    }

    /**
     * The error code of the exception as a number, or its HTTP status code when the error code is
     * missing or not a number.
     */
    public static int extractRawErrorCodeOffDataOperationException(DataOperationException exception) {
        String errorCode = exception.getErrorCode();
        if (!TextUtils.isEmpty(errorCode)) {
            try {
                return Integer.parseInt(errorCode.trim());
            } catch (NumberFormatException e) {
                // falls back to the status code
            }
        }
        return exception.getStatusCode();
    }

    /**
     * The message that the service sent with the error; null when it sent none.
     */
    public static String parseExceptionAndReturnMessage(Context context, DataOperationException exception, int rawError) {
        String message = exception.getMessage();
        return TextUtils.isEmpty(message) ? null : message;
    }

    /**
     * The given message, or the generic "unknown error" text when it is empty.
     */
    public static String getUnknownErrorMessageIfRequired(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return context.getString(R.string.tm_unknown_error);
        }
        return message;
    }
}
