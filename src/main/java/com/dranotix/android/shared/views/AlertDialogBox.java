package com.dranotix.android.shared.views;

import java.util.Map;
import java.util.HashMap;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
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
     * Error code -> message text of the checkout error dialogs. No texts of these codes are known
     * in this build: each code maps to the app's generic error message.
     */
    private static final Map<String, Integer> MESSAGE_MAP = new HashMap<>();

    /** Error code -> title text of the checkout error dialogs (the generic error title). */
    private static final Map<String, Integer> TITLE_TEXT_MAP = new HashMap<>();

    static {
        MESSAGE_MAP.put("20260", R.string.tm_dialog_box_generic_error_message);
        TITLE_TEXT_MAP.put("220003", R.string.tm_dialog_box_title_error);
    }

    public static Map<String, Integer> getMessageMap() {
        return MESSAGE_MAP;
    }

    public static Map<String, Integer> getTitleTextMap() {
        return TITLE_TEXT_MAP;
    }

    /**
     * A Yes / No question. "No" runs noListener and "Yes" runs yesListener; both close the dialog.
     * The dialog is created, not shown.
     */
    public static AlertDialog createConfirmationDialog(Context context, String message, String title,
                                                       DialogInterface.OnClickListener noListener,
                                                       DialogInterface.OnClickListener yesListener) {
        return createConfirmationDialog(context, message, title,
                context.getString(R.string.tm_dialog_box_yes_text),
                context.getString(R.string.tm_dialog_box_no_text), yesListener, noListener);
    }

    /**
     * A question with the given button texts. The negative button runs negativeListener and the
     * positive one positiveListener; both close the dialog. The dialog is created, not shown.
     */
    public static AlertDialog createConfirmationDialog(Context context, String message, String title,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Asks the user to rate the app. The list (R.id.rate_list) holds, in this order: rate now,
     * remind me later, no thanks; the caller wires its clicks after show(). The dialog is created,
     * not shown.
     */
    public static AlertDialog createRateAppDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rate_my_app_dialog, null);
        TextView message = view.findViewById(R.id.rate_message);
        message.setText(R.string.tm_rate_message);
        ListView list = view.findViewById(R.id.rate_list);
        list.setAdapter(new ArrayAdapter<>(context, R.layout.rate_my_app_list_row, new String[]{
                context.getString(R.string.tm_rate_button_text),
                context.getString(R.string.tm_rate_remind_button_text),
                context.getString(R.string.tm_rate_no_thanks_button_text)}));
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_rate_title)
                .setView(view)
                .create();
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

    /**
     * Asks before a saved payout method (bank account or debit card) is deleted: a Delete
     * (positive) and a Cancel (negative) button, both running listener, which tells them apart by
     * the button. Title and message are left out when empty. The dialog is created, not shown.
     */
    public static AlertDialog createConfirmDeletePayoutDialog(Context context, String title, String message,
                                                              DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.tm_delete, listener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, listener);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Asks before the payout method of a resale posting is changed: a Continue (positive) and a
     * Cancel (negative) button, both running listener, which tells them apart by the button. The
     * dialog is created, not shown.
     */
    public static AlertDialog createConfirmEditPayoutDialog(Context context, String message, String title,
                                                            DialogInterface.OnClickListener listener) {
        return createConfirmationDialog(context, message, title,
                context.getString(R.string.tm_dialog_box_continue_text),
                context.getString(R.string.tm_dialog_box_cancel_text), listener, listener);
    }

    /**
     * The offer of a VIP ticket type: its text under its title, a button with linkText (positive,
     * runs linkListener, e.g. to open the offer's page) and a Cancel button (negative, runs
     * cancelListener). The dialog is created, not shown.
     */
    public static AlertDialog createVipInfoDialog(Context context, String message, String title, String linkText,
                                                  DialogInterface.OnClickListener linkListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        return createConfirmationDialog(context, message, title, linkText,
                context.getString(R.string.tm_dialog_box_cancel_text), linkListener, cancelListener);
    }

    /**
     * Explains the fees and taxes of a resale price, with one OK button that runs listener. The
     * dialog is created, not shown.
     */
    public static AlertDialog createResaleFeesAndTaxesDialog(Context context, String message, String title,
                                                             DialogInterface.OnClickListener listener) {
        return createNotificationDialog(context, message, title, listener);
    }

    /**
     * Explains that the card of a resale posting is charged if the sale is taken back, with one
     * OK button that runs listener. The dialog is created, not shown.
     */
    public static AlertDialog createConfirmClawbackDialog(Context context, String message, String title,
                                                          DialogInterface.OnClickListener listener) {
        return createNotificationDialog(context, message, title, listener);
    }

    /**
     * A message with a title, an OK (positive) button and a Close (negative) button, both running
     * listener, which tells them apart by the button. The dialog is created, not shown.
     */
    public static AlertDialog createNotificationDialogWithNegativeButton(Context context, String message, String title,
                                                                       DialogInterface.OnClickListener listener) {
        return createOkAndNegativeDialog(context, message, title, R.string.tm_dialog_box_close_text, listener);
    }

    /**
     * A message and a title (each left out when empty), an OK (positive) button and a negative
     * button of the given text, both running listener. The dialog is created, not shown.
     */
    private static AlertDialog createOkAndNegativeDialog(Context context, String message, String title,
                                                         int negativeTextId,
                                                         DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .setNegativeButton(negativeTextId, listener);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * The message of a password form that did not pass its checks, with one OK button that runs
     * listener. The dialog is created, not shown.
     */
    public static AlertDialog ResetPasswordValidationDialog(Context context, String title, String message,
                                                            DialogInterface.OnClickListener listener) {
        return createNotificationDialog(context, message, title, listener);
    }

    /**
     * Asks to confirm that the saved card is removed with the password change: OK (positive) and
     * cancel (negative) both run listener. The dialog is created, not shown.
     */
    public static AlertDialog ResetPasswordConfirmCCDeletionDialog(Context context, String title, String message,
                                                                   DialogInterface.OnClickListener listener) {
        return createOkAndNegativeDialog(context, message, title, R.string.tm_dialog_box_cancel_text, listener);
    }

    /**
     * A message with a title (left out when empty) and one OK button that runs listener (it may be
     * null; the button then only closes the dialog). The dialog is created, not shown.
     */
    public static AlertDialog createNotificationDialog(Context context, String message, String title,
                                                       DialogInterface.OnClickListener listener) {
        return createNotificationDialog(context, message, title,
                context.getString(R.string.tm_dialog_box_ok_text), listener);
    }

    public static AlertDialog createNotificationDialog(Context context, String message, String title) {
        return createNotificationDialog(context, message, title, null);
    }

    /**
     * As above, with the text of the one button given.
     */
    public static AlertDialog createNotificationDialog(Context context, String message, String title,
                                                       String buttonText,
                                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(buttonText, listener);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * The message of a failed request: a DataOperationException's parsed message, another error's
     * own message, or the unknown error text. The title falls back to "Error". The dialog is
     * created, not shown.
     */
    public static AlertDialog createErrorDialog(Context context, String title, Throwable error,
                                                DialogInterface.OnClickListener listener) {
        String message = null;
        if (isThrowableExInstanceOfDataOperationException(error)) {
            DataOperationException exception = (DataOperationException) error;
            message = parseExceptionAndReturnMessage(context, exception,
                    extractRawErrorCodeOffDataOperationException(exception));
        } else if (error != null) {
            message = error.getMessage();
        }
        message = getUnknownErrorMessageIfRequired(context, message);
        return new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.tm_dialog_box_title_error) : title)
                .setMessage(message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .create();
    }

    /**
     * A message without a title and an OK button. The dialog is created, not shown.
     */
    public static AlertDialog createUntitledDialog(Context context, CharSequence message) {
        return createUntitledDialog(context, message, null, null);
    }

    /**
     * A message without a title: OK runs okListener; a Cancel button is added only when
     * cancelListener is given. The dialog is created, not shown.
     */
    public static AlertDialog createUntitledDialog(Context context, CharSequence message,
                                                   DialogInterface.OnClickListener okListener,
                                                   DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener);
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener);
        }
        return builder.create();
    }

    /**
     * The device has no connection; OK runs okListener. The dialog is created, not shown.
     */
    public static AlertDialog noConnectivityNetworkDialog(Context context,
                                                          DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_offline_mode_title)
                .setMessage(R.string.tm_cannot_connect)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Asks before the system location permission prompt: OK runs positiveListener (the caller asks
     * for the permission), "Maybe later" runs negativeListener. The dialog is created, not shown.
     */
    public static AlertDialog locationPromptDialog(Context context,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return locationPromptDialog(context, R.string.tm_dialog_box_location_prompt_title_text,
                R.string.tm_dialog_box_location_prompt_message_text, R.string.tm_dialog_box_ok_text,
                R.string.tm_dialog_box_may_be_later_text, 0, positiveListener, negativeListener);
    }

    /**
     * As locationPromptDialog, with the title, message, button labels and icon given by the caller
     * (icon 0: none).
     */
    public static AlertDialog locationPromptDialog(Context context,
                                                   @StringRes int titleResId,
                                                   @StringRes int messageResId,
                                                   @StringRes int positiveTextResId,
                                                   @StringRes int negativeTextResId,
                                                   @DrawableRes int iconResId,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setIcon(iconResId)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(positiveTextResId, positiveListener)
                .setNegativeButton(negativeTextResId, negativeListener)
                .setCancelable(false)
                .create();
    }

    /**
     * As locationPromptDialog, for the location access all the time (in the background).
     */
    public static AlertDialog backgroundLocationPromptDialog(Context context,
                                                             DialogInterface.OnClickListener positiveListener,
                                                             DialogInterface.OnClickListener negativeListener) {
        return locationPromptDialog(context, R.string.tm_dialog_box_background_location_prompt_title_text,
                R.string.tm_dialog_box_background_location_prompt_message_text, R.string.tm_dialog_box_ok_text,
                R.string.tm_dialog_box_may_be_later_text, 0, positiveListener, negativeListener);
    }

    /**
     * This version of the app may no longer be used: "Update now" (positive) or Cancel (negative),
     * both through onClickListener. The dialog is created, not shown.
     */
    public static AlertDialog createAppUpdateDialog(Context context,
                                                    DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_required_update)
                .setMessage(R.string.tm_update_available)
                .setPositiveButton(R.string.tm_dialog_box_update_now, onClickListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, onClickListener)
                .setCancelable(false)
                .create();
    }

    /**
     * A newer version is available: "Update now" (positive) or "Not now" (negative), both through
     * onClickListener. The dialog is created, not shown.
     */
    public static AlertDialog createAppUpdateOptionalDialog(Context context,
                                                            DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_update_available)
                .setPositiveButton(R.string.tm_dialog_box_update_now, onClickListener)
                .setNegativeButton(R.string.tm_not_now, onClickListener)
                .create();
    }

    /**
     * Tells the user that the device does not support Google Play services, and shows the dialog;
     * OK runs okListener.
     */
    public static AlertDialog googlePlayServicesNotSupportedDialog(Context context,
                                                                   DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.tm_dialog_box_title_sorry)
                .setMessage(R.string.tm_google_play_services_not_supported)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Signing in failed: Cancel runs cancelListener, "Try again" runs retryListener. The dialog is
     * created, not shown.
     */
    public static AlertDialog retryLogin(Context context,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener retryListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_sign_in_retry_message)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener)
                .setPositiveButton(R.string.tm_dialog_box_download_market_retry_try_again, retryListener)
                .setCancelable(false)
                .create();
    }

    /**
     * Signing in needs a connection; OK runs listener. The dialog is created, not shown.
     */
    public static AlertDialog adu_offlineModeSignDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_adu_offline_mode_title)
                .setMessage(R.string.tm_adu_offline_mode_sign_in)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .create();
    }

    /**
     * The member's events could not be opened: "Try again" runs retryListener, Cancel only closes
     * the dialog. The dialog is created, not shown.
     */
    public static AlertDialog launchEventsErrorDialog(Context context, DialogInterface.OnClickListener retryListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_launch_events_error_title)
                .setMessage(R.string.tm_launch_events_error)
                .setPositiveButton(R.string.tm_dialog_box_download_market_retry_try_again, retryListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, null)
                .create();
    }

    /**
     * Signing out needs a connection. The dialog is created, not shown.
     */
    public static AlertDialog createSignOutErrorDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_offline_mode_title)
                .setMessage(R.string.tm_can_not_sign_out)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, null)
                .create();
    }

    /**
     * The device's location could not be found; OK runs okListener. The dialog is created, not
     * shown.
     */
    public static AlertDialog locationDetectionFailureDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.find_your_location_error)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * The device is outside the app's region; OK runs okListener. The dialog is created, not shown.
     */
    public static AlertDialog locationOutsideOfAppRegionDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_invalid_region)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Explains a permission the app needs and offers the system settings: "Not now" runs
     * negativeListener, "Settings" runs positiveListener (the caller opens the settings). The
     * dialog is created, not shown.
     */
    public static AlertDialog createPermissionRequestDialog(Context context, String message, String title,
                                                            DialogInterface.OnClickListener negativeListener,
                                                            DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.tm_not_now, negativeListener)
                .setPositiveButton(R.string.tm_update_settings, positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * As createPermissionRequestDialog, for the permission to show notifications.
     */
    public static AlertDialog createNotificationPermissionRequestDialog(Context context, String message, String title,
                                                                        DialogInterface.OnClickListener negativeListener,
                                                                        DialogInterface.OnClickListener positiveListener) {
        return createPermissionRequestDialog(context, message, title, negativeListener, positiveListener);
    }

    /**
     * The device's date and time differ from the server's; OK runs okListener. The dialog is
     * created, not shown.
     */
    public static AlertDialog dateTimeDiscrepancyDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_date_time_discrepancy_message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Asks whether to leave the cart and release its ticket(s): Yes runs okListener, No runs
     * cancelListener. The dialog is created, not shown.
     */
    public static AlertDialog exitCartDialog(Context context, DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener,
                                             boolean multipleTickets) {
        return new AlertDialog.Builder(context)
                .setMessage(context.getResources().getQuantityString(
                        R.plurals.tm_dialog_box_release_tickets_text, multipleTickets ? 2 : 1))
                .setPositiveButton(R.string.tm_dialog_box_yes_text, okListener)
                .setNegativeButton(R.string.tm_dialog_box_no_text, cancelListener)
                .create();
    }

    /**
     * The order cannot be placed until the buyer acts on it (the error's message, under the order
     * remediation title); OK runs listener. The dialog is created, not shown.
     */
    public static AlertDialog orderRemediationDialog(Context context, Throwable error,
                                                     DialogInterface.OnClickListener listener) {
        return createErrorDialog(context, context.getString(R.string.tm_error_order_remediation), error, listener);
    }

    /**
     * Asks whether to release the held resale tickets: Yes runs yesListener, No runs noListener.
     * The title is left out when empty. The dialog is created, not shown.
     */
    public static AlertDialog createReleaseResaleTicketsConfirmationDialog(Context context, String message, String title,
                                                                           DialogInterface.OnClickListener yesListener,
                                                                           DialogInterface.OnClickListener noListener) {
        return createConfirmationDialog(context, message, title, noListener, yesListener);
    }

    /**
     * The order could not be placed (the error's message, or the generic one for no error); OK runs
     * listener. The dialog is created, not shown.
     */
    public static AlertDialog purchaseFailDialog(Context context, Throwable error,
                                                 DialogInterface.OnClickListener listener) {
        return createErrorDialog(context, context.getString(R.string.tm_purchase_fail), error, listener);
    }

    /**
     * The tickets could not be reserved (the error's message); OK runs listener. The dialog is
     * created, not shown.
     */
    public static AlertDialog reserveTicketsFailDialog(Context context, Throwable error,
                                                       DialogInterface.OnClickListener listener) {
        return createErrorDialog(context, context.getString(R.string.tm_reserve_fail), error, listener);
    }

    /**
     * The price of the reserved tickets went down: Continue runs continueListener (the new price is
     * accepted), Cancel runs exitListener. The dialog is created, not shown.
     */
    public static AlertDialog createPriceDecreasedDialog(Context context, String message, String title,
                                                         DialogInterface.OnClickListener continueListener,
                                                         DialogInterface.OnClickListener exitListener) {
        return createPriceChangedDialog(context, message, title, continueListener, exitListener);
    }

    /**
     * The price of the reserved tickets went up: Continue runs continueListener (the new price is
     * accepted), Cancel runs exitListener. The dialog is created, not shown.
     */
    public static AlertDialog createPriceIncreasedDialog(Context context, String message, String title,
                                                         DialogInterface.OnClickListener continueListener,
                                                         DialogInterface.OnClickListener exitListener) {
        return createPriceChangedDialog(context, message, title, continueListener, exitListener);
    }

    private static AlertDialog createPriceChangedDialog(Context context, String message, String title,
                                                        DialogInterface.OnClickListener continueListener,
                                                        DialogInterface.OnClickListener exitListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.tm_dialog_box_continue_text, continueListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, exitListener)
                .create();
    }

    /**
     * The cart's reservation time ran out; OK runs listener (it may be null; the button then only
     * closes the dialog). The dialog is created, not shown.
     */
    public static AlertDialog timerExpiredDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_cart_expired)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .create();
    }

    /**
     * A server error with its message and title (each falling back to the generic texts); OK runs
     * okListener. The dialog is created, not shown.
     */
    public static AlertDialog genericServerErrorDialog(Context context, DialogInterface.OnClickListener okListener,
                                                       String message, String title) {
        return new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.tm_dialog_box_title_error) : title)
                .setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.tm_server_unavailable) : message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * The location typed in could not be found; OK runs okListener. The dialog is created, not
     * shown.
     */
    public static AlertDialog invalidLocationInputDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_dialog_box_invalid_location)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Location services are off: "Settings" runs settingsListener, Cancel runs cancelListener. The
     * dialog is created, not shown.
     */
    public static AlertDialog locationServiceDialog(Context context, DialogInterface.OnClickListener settingsListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_dialog_box_location_service_off_title)
                .setMessage(R.string.tm_dialog_box_location_service_off_message)
                .setPositiveButton(R.string.tm_dialog_box_location_service_off_btn_text_settings, settingsListener)
                .setNegativeButton(R.string.tm_dialog_box_location_service_off_btn_text_cancel, cancelListener)
                .create();
    }

    /**
     * The system web view needs an update: "Update now" (positive) or "Later" (negative), both
     * through listener. The dialog is created, not shown.
     */
    public static AlertDialog webViewUpdateDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_webview_update_message)
                .setPositiveButton(R.string.tm_dialog_box_update_now, listener)
                .setNegativeButton(R.string.tm_dialog_box_later_text, listener)
                .create();
    }

    /**
     * Signing in failed; OK runs okListener. The dialog is created, not shown.
     */
    public static AlertDialog logInErrorDialog(Context context, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_dialog_box_title_sorry)
                .setMessage(R.string.tm_login_error_message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Asks to read the music on the device: Yes runs yesListener, No runs noListener. The dialog is
     * created, not shown.
     */
    public static AlertDialog createMediaScrapePermissionDialog(Context context, DialogInterface.OnClickListener yesListener,
                                                                DialogInterface.OnClickListener noListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_media_scrape_permission_message)
                .setPositiveButton(R.string.tm_dialog_box_yes_text, yesListener)
                .setNegativeButton(R.string.tm_dialog_box_no_text, noListener)
                .create();
    }

    /**
     * Asks to let the app change the screen brightness: "Allow" runs allowListener, "Not now" runs
     * declineListener. The dialog is created, not shown.
     */
    public static AlertDialog createBrightnessModificationPermissionDialog(Context context,
                                                                           DialogInterface.OnClickListener allowListener,
                                                                           DialogInterface.OnClickListener declineListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_box_brightness_title)
                .setMessage(R.string.dialog_box_brightness_message)
                .setPositiveButton(R.string.dialog_box_brightness_positive_title, allowListener)
                .setNegativeButton(R.string.dialog_box_brightness_negative_title, declineListener)
                .create();
    }

    /**
     * A fan pass server failed with the given error (shown when not empty); OK cancels the dialog,
     * so cancelListener runs both for OK and for a cancel. The dialog is created, not shown.
     */
    public static AlertDialog createFanPassServerFailedErrorDialog(Context context, String error,
                                                                   DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(TextUtils.isEmpty(error)
                        ? context.getString(R.string.tm_verified_fan_unable_to_perform_action) : error)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(cancelListener)
                .create();
    }

    /**
     * Asks for the passcode of a hidden feature: a text field (id password_field) under a short
     * message. OK runs listener (it reads the field from the dialog); Cancel only closes it. The
     * dialog is created, not shown.
     */
    public static AlertDialog FeatureUnlockDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.enter_passcode_to_unlock_a_feature)
                .setView(R.layout.dialog_feature_unlock)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, null)
                .create();
    }

    /** The service info code of a two-factor request while an earlier token is still unanswered. */
    public static final String TWO_FACTOR_TOKEN_IN_FLIGHT = "TOKEN_IN_FLIGHT";

    /**
     * The messages of the two-factor service's error codes (DataOperationException's service info
     * code) as string ids.
     */
    public static java.util.Map<String, Integer> getTwoFactorAuthenticationErrorMap() {
        java.util.Map<String, Integer> map = new java.util.HashMap<String, Integer>();
        map.put(TWO_FACTOR_TOKEN_IN_FLIGHT, R.string.two_factor_token_in_flight);
        map.put("ACCOUNT_LOCKED", R.string.tm_2fa_error_account_locked);
        map.put("AUTH_REQUEST_EXPIRED", R.string.tm_2fa_error_auth_request_expired);
        map.put("INVALID_REQUEST", R.string.tm_2fa_error_invalid_request);
        map.put("WRONG_CODE", R.string.tm_2fa_wrong_code);
        return map;
    }

    /**
     * The message of a two-factor failure: the one of its service code when the code is known,
     * else the general one. OK closes it. The dialog is created, not shown.
     */
    public static AlertDialog createTwoFactorAuthGeneralErrorDialog(Context context, Throwable throwable) {
        int messageId = R.string.tm_2fa_error_general;
        if (throwable instanceof DataOperationException) {
            Integer mapped = getTwoFactorAuthenticationErrorMap().get(
                    ((DataOperationException) throwable).getServiceInfoCode());
            if (mapped != null) {
                messageId = mapped;
            }
        }
        return new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, null)
                .create();
    }

    /**
     * A two-factor request is already waiting for its code. OK closes it; "More info" runs
     * infoListener. The dialog is created, not shown.
     */
    public static AlertDialog createTwoFactorAuthTokenInFlightDialog(Context context, Throwable throwable,
                                                                   DialogInterface.OnClickListener infoListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_2fa_error_token_in_flight)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, null)
                .setNeutralButton(R.string.tm_dialog_box_more_info, infoListener)
                .create();
    }

    /**
     * The authorization code was sent to the member. OK closes it; "More info" runs infoListener.
     * The dialog is created, not shown.
     */
    public static AlertDialog createTwoFactorAuthSentDialog(Context context,
                                                          DialogInterface.OnClickListener infoListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.tm_2fa_sent_message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, null)
                .setNeutralButton(R.string.tm_dialog_box_more_info, infoListener)
                .create();
    }

    /** Offline, the tickets of the order could not be stored on the device. Created, not shown. */
    public static AlertDialog adu_unableToStoreTicketsDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_adu_offline_mode_title)
                .setMessage(R.string.tm_adu_unable_to_store_tickets)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .create();
    }

    /** The verification failed on its token: the listener asks for a new one. Created, not shown. */
    public static AlertDialog createTwoFactorAuthResendDialog(Context context, Throwable error,
                                                              DialogInterface.OnClickListener resendListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_two_factor_title)
                .setMessage(twoFactorMessage(context, error))
                .setPositiveButton(R.string.tm_two_factor_resend, resendListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, null)
                .create();
    }

    /** This device is now verified. Created, not shown. */
    public static AlertDialog createTwoFactorAuthConfirmationDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tm_two_factor_title)
                .setMessage(R.string.tm_two_factor_confirmed)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, null)
                .create();
    }

    private static String twoFactorMessage(Context context, Throwable error) {
        String message = null;
        if (isThrowableExInstanceOfDataOperationException(error)) {
            Integer id = getTwoFactorAuthenticationErrorMap().get(((DataOperationException) error).getServiceInfoCode());
            message = id != null ? context.getString(id) : error.getMessage();
        } else if (error != null) {
            message = error.getMessage();
        }
        return getUnknownErrorMessageIfRequired(context, message);
    }
}
