/*
 * Lets the user pick a delivery option for the current cart and waits for the checkout to confirm
 * it. onCreate fills the list from CartManager's current cart, remembers the payment method
 * selected at that moment and registers for checkout progress callbacks. Choosing an option writes
 * it to the cart and shows progress; when the GOT_PAYMENT_OPTIONS step arrives the activity
 * finishes with RESULT_OK, first showing a notice if the cart's payment method differs from the
 * remembered one. Processing errors and timer expiry end in dialogs, and the listener registration
 * is removed in onCartRefresh and onDestroy.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.List;

import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.checkout.ResaleCheckoutState;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmDeliveryOptionsActivity extends AbstractCartActivity implements
        View.OnClickListener, CheckoutProgressListener {

    private boolean isUpsOnly = false;
    /**
     * When true, selectOption rejects any option whose carrier is not UPS.
     */
    private boolean upsDeliveryRequired = false;
    private ListView optionsList;
    private DeliveryOptionsAdapter adapter;
    private TextView messageText;
    private TextView loadingText;
    private View moreInfoButton;

    /**
     * Payment method of the cart when the screen opened; hasPaymentChanged compares the cart's
     * current one against it.
     */
    private PaymentMethod selectedPayment;

    /**
     * Each field holds the last dialog shown of its kind so it can be dismissed before a new one
     * appears or when the activity is destroyed.
     */
    AlertDialog errorDialog;
    AlertDialog notificationDialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tm_delivery_options);
        setToolbar(findViewById(R.id.header_view));
        // initUI2 and the line reading the payment method call CartManager.getCurrent() without a
        // null check, so a current cart must exist when this screen starts.
        initUI2();

        CartManager.registerListener(this);


        selectedPayment = CartManager.getCurrent().getPaymentMethod();

        setTitle(R.string.delivery_options_ListItemTextTitle);
        if (CartManager.getCurrent() != null
                && CartManager.getCurrent() instanceof ResaleCheckoutState)
            isUpsOnly = true;

        // Defaults to false when the launching intent carries no such extra.
        upsDeliveryRequired = getIntent().getBooleanExtra(
                "upsDeliveryRequired", false);

        setCartActive(false);
    }

    private void initUI2() {
        getMessageText().setVisibility(View.GONE);
        getLoadingText().setVisibility(View.GONE);

        List<DeliveryOption> deliveryOption = CartManager.getCurrent()
                .getDeliveryOptions();

        Logger2.info("delivery initUI()  deliveryOption=" + deliveryOption);
        DeliveryOption selectedDeliveryOption = CartManager.getCurrent()
                .getDeliveryOption();
        // The cart's current delivery option must be non-null, since its id marks the initially
        // selected row.
        getAdapter().setOptions(deliveryOption, selectedDeliveryOption.getId());
        getOptionsList().setAdapter(getAdapter());

        getMoreInfoButton();// sets up its click handler

    }

    /**
     * Created once on demand with the application context; setHost hands the adapter a reference
     * to this activity.
     */
    public DeliveryOptionsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DeliveryOptionsAdapter(getApplicationContext());
            adapter.setHost(this);
        }
        return adapter;
    }

    public ListView getOptionsList() {
        if (optionsList == null) {
            optionsList = (ListView) findViewById(R.id.buy_donation_options);
        }
        return optionsList;
    }

    public View getMoreInfoButton() {
        if (moreInfoButton == null) {
            moreInfoButton = (View) findViewById(R.id.buy_donation_more_info_button);
            // The click opens TmCartWebViewActivity with the delivery more-info URL and page title
            // under the keys that activity reads, using request code 405.
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webViewIntent = new Intent(
                            getApplicationContext(),
                            TmCartWebViewActivity.class
                    );
                    webViewIntent.putExtra("BUNDLE_KEY_URL",
                            AppPreference
                                    .getURLDeliveryMoreInfo(getApplicationContext()));
                    webViewIntent
                            .putExtra(
                                    "BUNDLE_KEY_PAGE_TITLE",
                                    getApplicationContext().getString(
                                            R.string.delivery_options_more_info_page_title
                                    ));
                    startActivityForResult(webViewIntent, 405);
                }
            });
        }
        return moreInfoButton;
    }

    @Override
    public void onClick(View view) {

        // Ignore repeated clicks within a short interval.
        disableViewTemporarily(view, 3000L);
        if (!delayElapsed) {
            return;
        }
    }

    public TextView getMessageText() {
        if (messageText == null) {
            messageText = (TextView) findViewById(R.id.buy_error_message_text);
        }
        return messageText;
    }

    public TextView getLoadingText() {
        if (loadingText == null) {
            loadingText = (TextView) findViewById(R.id.loading_text);
        }
        return loadingText;
    }

    public void selectOption(int position) {

        /**
         * validate if we are requiring ups and less
         */
        DeliveryOption option = getAdapter().getItem(position);
        // The comparison ignores case, so a carrier of "ups" passes; with the flag false any
        // carrier is accepted.
        if (upsDeliveryRequired && !option.getCarrier().equalsIgnoreCase("UPS")) {
            String msg = getString(R.string.delivery_options_must_use_ups_delivery_messge);
            showNotification(msg);
            return;
        }

        // Highlights the row, stores the choice in the cart and sets RESULT_OK now; the screen
        // stays open under progress until onCheckoutStep sees GOT_PAYMENT_OPTIONS.
        getAdapter().setSelectedId(option.getId());

        CartManager.getCurrent().setDeliveryOption(option);
        setResult(RESULT_OK, new Intent());
        showProgress();// Wait for "CheckoutStep.GOT_PAYMENT_OPTIONS" to
                       // progress

    }

    @Override
    public void onTimerExpired() {
        // Hides the loading text and sets the no-response message before the timer dialog appears.
        getLoadingText().setVisibility(View.GONE);
        getMessageText().setText(getString(R.string.checkout_error_no_response));
        showTimerExpiredDialog();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so whether back closes the screen depends on 307
        // matching one of the codes handled in finishWithCode.
        finishWithCode(307);
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger2.info("TmDeliveryOptionsActivity.onResume called!!!");

        // Page views are tracked only when a tracker exists and the device is online.
        if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
            SharedToolkit.getTracker().pageViewed(getClass(), createTrackerParams());
        }
    }

    @Override
    public void onDestroy() {

        // The error and notification dialogs are dismissed before the activity is destroyed, so
        // no dialog window outlives it.
        dismissErrorDialog();
        dismissNotificationDialog();
        // Balances the registerListener call in onCreate.
        CartManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Timer-expired and error codes set the result before finishing; the back code finishes
     * without setting one, so the caller receives whatever was set earlier, such as RESULT_OK from
     * selectOption, or the platform default. Any other code leaves the activity running.
     */
    public void finishWithCode(int code) {
        switch (code) {
        case TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED:
            setResult(code);
            finish();
            break;
        case TmActivityResultCode.RESULT_CODE_BACK:
            finish();
            break;
        case TmActivityResultCode.RESULT_CODE_ERROR:
            setResult(code);
            finish();
        }
    }

    // Dialogs shown while processing delivery options

    private void showErrorDialog(Throwable ex) {
        // Any error dialog already open is closed first, so only one is shown at a time.
        dismissErrorDialog();

        DialogInterface.OnClickListener okCallback = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgress();
                dialog.dismiss();

                // Confirming the error hides progress and passes 418 to finishWithCode.
                finishWithCode(418);
            }
        };

        errorDialog = AlertDialogBox.createErrorDialog(this,
                getString(R.string.post_order_error_title), ex, okCallback);

        errorDialog.show();
    }

    private void dismissErrorDialog() {
        if (errorDialog != null)
            errorDialog.dismiss();
    }

    private void showPaymentChangedDialog() {
        // Only the error dialog is dismissed here; onCheckoutStep dismisses the notification
        // dialog before calling this.
        dismissErrorDialog();

        DialogInterface.OnClickListener okCallback = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgress();
                dialog.dismiss();
                // The OK button finishes with RESULT_OK, so the chosen delivery option still
                // stands after the notice.
                finishWithResult();
            }
        };

        notificationDialog2 = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.delivery_options_payment_changed_title),
                getString(R.string.delivery_options_payment_changed_message),
                okCallback);

        notificationDialog2.show();
    }

    private void dismissNotificationDialog() {
        if (notificationDialog2 != null)
            notificationDialog2.dismiss();
    }

    private void showNotification(String message) {

        // Used by selectOption for the UPS rule; stored in notificationDialog2 so onDestroy can
        // dismiss it.
        notificationDialog2 = AlertDialogBox.createNotificationDialog(this,
                message,
                getString(R.string.global_ok), null);

        notificationDialog2.show();
    }

    /**
     * True only when both payment methods exist and their ids differ; ids "A" then "B" give true,
     * while a null on either side gives false.
     */
    public boolean hasPaymentChanged() {
        PaymentMethod cartPayment = CartManager.getCurrent().getPaymentMethod();
        return cartPayment != null && selectedPayment != null && !selectedPayment.getId().equals(cartPayment.getId());

    }

    @Override
    public void onCheckoutStep(CheckoutStep step) {

        // Other steps are ignored; this is the step that the progress shown in selectOption waits
        // for.
        if (CheckoutStep.GOT_PAYMENT_OPTIONS == step) {

            if (hasPaymentChanged()) {
                dismissNotificationDialog();
                showPaymentChangedDialog();
            } else {
                hideProgress();
                finishWithResult();
            }
            // Runs in both branches, clearing any error dialog left from an earlier failure.
            dismissErrorDialog();
        }
    }

    public void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onProcessingError(Throwable ex) {
        Logger2.info("Cart Processing error: " + ex.getMessage());
        // showErrorDialog ends the screen through finishWithCode(418) once the user confirms.
        showErrorDialog(ex);
    }

    @Override
    protected void onCartRefresh() {

        super.onCartRefresh();

        // Stops checkout callbacks to this screen; onDestroy unregisters again.
        CartManager.unregisterListener(this);
    }

    /**
     * Of the CheckoutProgressListener callbacks, only onCheckoutStep and onProcessingError act in
     * this class; this one and the rest below have empty bodies.
     */
    @Override
    public void onCheckoutStarted() {
    }

    @Override
    public void onCheckoutStopped() {
    }

    @Override
    public void onReservationError(Throwable ex) {
    }

    @Override
    public void onReservationStarted() {
    }

    @Override
    public void onReservationComplete() {
    }

    @Override
    public void onDeliveryError(Throwable ex) {
    }

    @Override
    public void onCartEvent(CartEvent cartNetworkEvent) {
    }

    @Override
    public void onOrderPosted() {
    }

    @Override
    public void onCaptchaV2Challenge(CaptchaV2Challenge captcha) {
    }

    @Override
    public void onLocationResolved(double lat, double lng, String zip, boolean marketEvent) {
    }

    @Override
    public void onPaymentError(Throwable ex) {
    }

    @Override
    public void onCompleted(boolean success, Throwable ex) {
    }

    @Override
    public void onOrderError(Throwable ex) {
    }

    @Override
    public void onCaptchaChallenge(CaptchaChallenge information) {
    }

    @Override
    public void onPaymentMethodResult(boolean success, PaymentMethod method, Throwable ex) {
    }

    @Override
    public void onCaptchaError(Throwable ex) {
    }


}
