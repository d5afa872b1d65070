/*
 * Lets the user pick a delivery option for the cart held by the CartManager singleton. On creation
 * it registers as a checkout listener and fills the list with CartManager's options, marking the
 * currently selected id. Tapping an option shows progress, marks it in the adapter and passes it
 * to CartManager. The screen then waits for a DELIVERY_OPTION_SELECTED cart event before hiding
 * progress and finishing with RESULT_OK. A card failure shows an error dialog whose button closes
 * the screen. The listener is removed in onDestroy, and back reports RESULT_OK only if CartManager
 * already has a selection.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractCartActivity;

import java.util.List;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.activity.DeliveryOptionsAdapter;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.checkout.CartEvent;
import androidx.appcompat.app.AlertDialog;

public class TicketsTransferDeliveryOptionsActivity extends TmAbstractCartActivity implements AdapterView.OnItemClickListener, CheckoutProgressListener {
    public static String EXTRA_DELIVERY_METHOD = "BUNDLE_KEY_DELIVERY_METHOD";
    /**
     * Reuses TicketTransferSelectCardActivity's extra key, so both screens read and write the same
     * name.
     */
    public static String EXTRA_SELECT_CARD = TicketTransferSelectCardActivity.paymentMethodExtraKey;

    private ListView optionsListView;

    private DeliveryOptionsAdapter deliveryOptionsAdapter;

    /**
     * Holds the dialog currently shown; showErrorDialog dismisses it before making a new one, so
     * at most one is open.
     */
    private AlertDialog errorDialog;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(ResourceIds.LayoutIds.LIST_LAYOUT);
        setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));
        // Registered here and removed in onDestroy; cart events arrive through onCartEvent and
        // onCardFailure.
        CartManager.getInstance().addListener((CheckoutProgressListener) this);

        // Custom action bar view with the default title hidden, so the title set by
        // setCustomActionBarTitle is the one shown.
        final View view = getLayoutInflater().inflate(ResourceIds.LayoutIds.ACTION_BAR_VIEW, null);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setCustomActionBarTitle(getString(ResourceIds.StringIds.DELIVERY_OPTIONS_TITLE));

        populateDeliveryOptions();
    }

    private void populateDeliveryOptions() {
        final List<DeliveryOption> deliveryOptions = CartManager.getInstance().getDeliveryOptions();
        final DeliveryOption currentOption =  CartManager.getInstance().getSelectedDeliveryOption();

        // The option list always reaches the adapter; the current id only when an option is
        // already selected.
        getDeliveryOptionsAdapter().setOptions(deliveryOptions, currentOption != null ? currentOption.getId() : null);
        // The adapter gets its options before it is attached, so the list draws filled on its
        // first pass.
        getOptionsListView().setAdapter(getDeliveryOptionsAdapter());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public DeliveryOptionsAdapter getDeliveryOptionsAdapter() {
        if (deliveryOptionsAdapter == null) {
            deliveryOptionsAdapter = new DeliveryOptionsAdapter(getApplicationContext());
        }
        return deliveryOptionsAdapter;
    }

    public ListView getOptionsListView() {
        if (optionsListView == null) {
            optionsListView = (ListView) findViewById(ResourceIds.ActionBarIds.LIST_VIEW);
            optionsListView.setOnItemClickListener(this);
        }
        return optionsListView;
    }

    @Override
    public void onBackPressed() {
        // The result depends on CartManager's state, not on taps in this visit. For example, an
        // option chosen on an earlier visit still gives RESULT_OK.
        if(CartManager.getInstance().getSelectedDeliveryOption() != null) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    // Error
    private void showErrorDialog(Throwable error) {
        dismissErrorDialog();

        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Hides the progress that onItemClick started before the dialog closes and the
                // screen finishes.
                hideProgress();
                dialogInterface.dismiss();
                finish();
            }
        };
        errorDialog = AlertDialogBox.createErrorDialog(this, getString(ResourceIds.StringIds.ERROR_DIALOG_TITLE), error, exitListener);
        errorDialog.show();
    }

    private void dismissErrorDialog() {
        if(errorDialog != null)
            errorDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CartManager.getInstance().removeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Progress stays up until a DELIVERY_OPTION_SELECTED event or a card failure arrives. The
        // adapter marks the row before CartManager is updated, so the tick shows at once.
        showProgress();
        final DeliveryOption selectedOption = getDeliveryOptionsAdapter().getItem(position);
        getDeliveryOptionsAdapter().setSelectedId(selectedOption.getId());
        CartManager.getInstance().setSelectedDeliveryOption(selectedOption);
    }

    @Override
    public void onCartEvent(CheckoutStep step) {
        // Every other checkout step is ignored here.
        if(CheckoutStep.DELIVERY_OPTION_SELECTED == step) {
            hideProgress();
            Intent resultIntent = new Intent();
            // The result intent carries no extras; the caller reads the choice from CartManager.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * This and the remaining listener methods do nothing here; only onCartEvent and onCardFailure
     * act on cart events.
     */
    @Override
    public void onCartLoading() {

    }

    @Override
    public void onCartLoaded() {

    }

    @Override
    public void onCartLoadError(Throwable error) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onCartItemAdded(CaptchaChallenge captchaChallenge) {

    }

    @Override
    public void onPaymentMethodResult(boolean status, PaymentMethod paymentMethod, Throwable error) {

    }

    @Override
    public void onCheckoutStarted() {

    }

    @Override
    public void onCartMessage(String message) {

    }

    @Override
    public void onCheckoutError(Throwable error) {

    }

    @Override
    public void onCartUpdated(CartEvent cartEvent) {

    }

    public void onCartRefresh() {

    }

    @Override
    public void onCheckoutComplete() {

    }

    @Override
    public void onPaymentSuccess(CaptchaV2Challenge data) {

    }

    @Override
    public void onCardFailure(Throwable error) {
        // The dialog's only button closes this screen.
        showErrorDialog(error);
    }

    @Override
    public void onCheckoutStopped() {

    }

    @Override
    public void onPriceChanged(double previousPrice, double newPrice, String currencyCode, boolean invalidate) {

    }

    @Override
    public void onPaymentError(Throwable error) {

    }

    @Override
    public void onRequestComplete(boolean status, Throwable error) {

    }

    @Override
    public void onValidationError(Throwable error) {

    }

    @Override
    public void onTimeoutError(Throwable error) {

    }
}
