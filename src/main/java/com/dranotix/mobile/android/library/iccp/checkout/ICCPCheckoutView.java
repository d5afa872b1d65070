/*
 * The presenter drives the checkout screen through this contract, and taps on the action bar reach
 * it through the listener given to setListener. The Button enum ties each of the three buttons to
 * its label and to the listener method a tap calls, so the view can run a tap without knowing what
 * it means. Each dialog has a show method that takes its own listener and a matching dismiss
 * method, and dismissAllDialogs closes all of them at once.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.webkit.WebView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

/**
 * The checkout screen: its web view, the action bar (title, reservation timer, one button) and
 * its dialogs.
 */
public interface ICCPCheckoutView {

    /**
     * The action bar's one button: its text, and the listener call a tap makes.
     */
    enum Button {
        /**
         * Each constant passes its label to the constructor and overrides execute. A new button
         * therefore needs both a string and a listener method.
         */
        CANCEL(R.string.iccp_checkout_button_cancel) {
            @Override
            public void execute(ICCPCheckoutViewListener listener) {
                listener.onReleaseTicketTap();
            }
        },
        RATING(R.string.iccp_checkout_button_rate) {
            @Override
            public void execute(ICCPCheckoutViewListener listener) {
                listener.onRateApplicationTap();
            }
        },
        ORDERS(R.string.iccp_checkout_button_orders) {
            @Override
            public void execute(ICCPCheckoutViewListener listener) {
                listener.onGoToOrdersTap();
            }
        };

        @StringRes
        private final int textResourceID;

        Button(@StringRes int textResourceID) {
            this.textResourceID = textResourceID;
        }

        @StringRes
        public int getTextResourceID() {
            return textResourceID;
        }

        /**
         * A tap calls execute on the shown button, and the button calls its own listener method.
         * For example, ORDERS.execute(listener) calls listener.onGoToOrdersTap(), so the view
         * needs no switch over the constants.
         */
        public abstract void execute(ICCPCheckoutViewListener listener);
    }

    void onCreate(AppCompatActivity context);

    void setListener(ICCPCheckoutViewListener listener);

    void setViewModel(ICCPCheckoutViewModel viewModel);

    /**
     * This lets the presenter ask which of the three buttons is on screen before it swaps the
     * button with setButton.
     */
    boolean isButton(Button button);

    void setButton(Button button);

    WebView getWebView();

    void showWebView();

    void hideWebView();

    void loadURL(String url);

    void setTitle(String eventTitle, String subtitle);

    void showRemainingTime(int secondsRemaining);

    void hideRemainingTime();

    void showReservationExpiredDialog(ReservationExpiredDialogListener listener);

    void dismissReservationExpiredDialog();

    void showRateApplicationDialog(RateApplicationDialogListener listener);

    void dismissRateApplicationDialog();

    void showReleaseTicketDialog(ReleaseTicketDialogListener listener);

    void dismissReleaseTicketDialog();

    void showPurchaseFailedDialog(PurchaseFailedDialogListener listener);

    void dismissPurchaseFailedDialog();

    void showWebErrorDialog(WebErrorDialogListener listener);

    void dismissWebErrorDialog();

    void showWebConfirmDialog(String message, WebConfirmDialogListener webConfirmDialogListener);

    void dismissWebConfirmDialog();

    void showSslErrorDialog(CharSequence message, SslErrorDialogListener sslErrorDialogListener);

    void dismissSslErrorDialog();

    /**
     * This closes every dialog in one call, whichever of the dismiss methods above would apply.
     */
    void dismissAllDialogs();
}
