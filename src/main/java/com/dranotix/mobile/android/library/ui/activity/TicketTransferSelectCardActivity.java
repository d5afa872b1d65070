/*
 * Lets the user pick a saved payment method for a ticket transfer, or add a new card. Methods and
 * the current selection come from the PaymentMethodManager singleton, which this activity listens
 * to for checkout progress from onCreateActivity until onDestroy. Tapping a method either shows a
 * notice when card details are needed or tries to select it. A direct selection finishes with
 * RESULT_OK. Otherwise checkout continues through CartManager, and the outcome arrives as a cart
 * event (finish with RESULT_OK) or a card failure (finish with an error code). Adding a card opens
 * another screen under request code 5, and the list is refreshed when it returns OK. Back returns
 * whatever method is currently selected.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractCartActivity;
import com.dranotix.mobile.android.library.ui.views.ListViewSelectCard;

import java.util.List;

import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.adapter.TmSelectCardListAdapter;
import com.obrenor.app.checkout.PaymentMethodManager;
import com.obrenor.app.util.PaymentMethodHelper;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;

public class TicketTransferSelectCardActivity extends TmAbstractCartActivity implements AdapterView.OnItemClickListener,
                View.OnClickListener, CheckoutProgressListener {
    // Result extra key for the selected payment method
    public static String paymentMethodExtraKey = "BUNDLE_KEY_PAYMENT_METHOD";
    //
    // Layout Elements
    // --------------------------------------------------------------------------------------------

    private TmSelectCardListAdapter paymentMethodAdapter;
    /**
     * Built lazily by getListView, which attaches both footers and the item listener exactly once.
     */
    private ListView listView;
    /**
     * Add-card row shown as the first footer; its own click listener routes taps to onClick.
     */
    private ListViewSelectCard addCardFooter;
    /**
     * Cached by getNotificationDialog2 so the same dialog instance is reused and dismissed.
     */
    private AlertDialog notificationDialog3;
    private DialogInterface.OnClickListener dismissListener;

    // *************************************************************************
    //
    // INITIALIZATION
    //
    // *************************************************************************

    @Override
    protected void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(ResourceIds.LayoutIds.activityTicketTransferSelectCard);
        setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));

        // The list is filled before registering with the manager, so later progress callbacks act
        // on a built UI.
        initUi();
        // Paired with removeProgressListener in onDestroy.
        PaymentMethodManager.getInstance().addProgressListener((CheckoutProgressListener) this);
        setTitle(getString(ResourceIds.StringIds.ticketTransferSelectCardTitle));
        // FLAG_SECURE keeps card data out of screenshots and the recent-apps preview.
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Home runs onBackPressed, which sets the result and finishes, and the item is then
            // still passed to super.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        PaymentMethodManager.getInstance().removeProgressListener(this);
    }

    private void initUi() {
        Logger2.log("initUI  " + TicketTransferSelectCardActivity.class.getSimpleName());

        // If the list is null or empty, the adapter gets no data and only the footers show. An
        // empty id means nothing is preselected.
        final List<PaymentMethod> paymentMethods = PaymentMethodManager.getInstance().getPaymentMethods();
        if (!StringUtils.isNullOrEmpty(paymentMethods)) {
            final PaymentMethod selectedPaymentMethod =
                            PaymentMethodManager.getInstance().getSelectedPaymentMethod();
            getPaymentMethodAdapter().setData(
                            paymentMethods,
                            selectedPaymentMethod != null ? selectedPaymentMethod.getId() : "");
        }

        // getListView adds the footers here, before setAdapter is called on the list.
        getListView().setAdapter(getPaymentMethodAdapter());
    }

    public ListView getListView() {
        if (listView == null) {
            listView = (ListView) findViewById(ResourceIds.ActionBarIds.paymentMethodList);
            listView.addFooterView(getAddCardFooter());
            // Plain text footer below the add-card row, with 10-pixel padding on all sides.
            final TextView semesterFooter = new TextView(getApplicationContext());
            semesterFooter.setTextAppearance(getApplicationContext(), ResourceIds.StyleIds.footerText);
            semesterFooter.setPadding(10, 10, 10, 10);
            semesterFooter.setText(getString(ResourceIds.StringIds.selectCardFooter));
            listView.addFooterView(semesterFooter);
            listView.setOnItemClickListener(this);
        }
        return listView;
    }

    public View getAddCardFooter() {
        if (addCardFooter == null) {
            // prepareLayout runs before the title is set, and refreshLayout runs after, so the row
            // shows the add-card text.
            addCardFooter = new ListViewSelectCard(getApplicationContext());
            addCardFooter.prepareLayout();
            addCardFooter.setTitleText(getString(ResourceIds.StringIds.addCard));
            addCardFooter.refreshLayout();
            addCardFooter.setOnClickListener(this);
        }
        return addCardFooter;
    }

    public TmSelectCardListAdapter getPaymentMethodAdapter() {
        if (paymentMethodAdapter == null) {
            paymentMethodAdapter = new TmSelectCardListAdapter(getApplicationContext());
        }
        return paymentMethodAdapter;
    }

    /**
     * A null list is ignored and the adapter keeps its current data.
     */
    public void updatePaymentMethods(List<PaymentMethod> paymentMethods, String selectedPaymentID) {
        if (paymentMethods != null) {
            getPaymentMethodAdapter().setData(paymentMethods, selectedPaymentID);
            getPaymentMethodAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter count are the footers. With 3 methods, positions 3
        // and 4 are the two footer rows and are skipped here.
        if (position < getPaymentMethodAdapter().getCount()) {
            PaymentMethod paymentMethod = getPaymentMethodAdapter().getItem(position);
            // The row is marked selected in the adapter before any checks, even if selection later
            // fails.
            getPaymentMethodAdapter().setSelectedPayment(paymentMethod.getId());

            // The cart is reset before every selection attempt.
            CartManager.reset();

            // Methods that need card details only show the notice and are not selected.
            if (PaymentMethodHelper.requiresCardDetails(paymentMethod)) {
                getNotificationDialog2().show();
            } else if (PaymentMethodManager.getInstance().isSelectable(paymentMethod)) {
                // true means selection finished at once. false defers to continueCheckout, whose
                // outcome arrives through onCartEvent or onCardFailure.
                if (PaymentMethodManager.getInstance().trySelect(paymentMethod)) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    CartManager.continueCheckout();
                }
            }
        }
    }

    public AlertDialog getNotificationDialog2() {
        if (notificationDialog3 == null) {
            notificationDialog3 = AlertDialogBox.createNotificationDialog(this,
                            getString(ResourceIds.StringIds.notificationDialogTitle),
                            getString(ResourceIds.StringIds.notificationDialogMessage), getDismissListener());
        }
        return notificationDialog3;
    }

    public DialogInterface.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            // Dismisses the cached dialog itself instead of the dialog instance passed in.
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    getNotificationDialog2().dismiss();
                }
            };
        }
        return dismissListener;
    }

    @Override
    public void onClick(View v) {
        if (v == getAddCardFooter()) {
            // Request code 5 must match the check in onActivityResult.
            startActivityForResult(new Intent(this, TicketsTransferNewCreditCardActivity.class), 5);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports the manager's current selection, not just a row tapped here. It is sent as
        // a Parcelable under paymentMethodExtraKey, and RESULT_CANCELED is used when nothing is
        // selected.
        PaymentMethod paymentMethod = PaymentMethodManager.getInstance().getSelectedPaymentMethod();
        if (paymentMethod != null) {
            Intent data = new Intent();
            data.putExtra(TicketTransferSelectCardActivity.paymentMethodExtraKey, (Parcelable) paymentMethod);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a card is added, both the list and the selected id are read fresh from the
        // manager.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            PaymentMethodManager mgr = PaymentMethodManager.getInstance();
            updatePaymentMethods(
                            mgr.getPaymentMethods(),
                            mgr.getSelectedPaymentMethod() != null ? mgr.getSelectedPaymentMethod().getId()
                                            : "");
        }
    }


    @Override
    public void onCartEvent(CheckoutStep checkoutStep) {
        // Only DELIVERY_OPTION_SELECTED ends the screen, with RESULT_OK and no data. Other steps
        // are ignored.
        if (checkoutStep.equals(CheckoutStep.DELIVERY_OPTION_SELECTED)) {
            hideProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * This and the remaining listener callbacks, except onCardFailure, are empty, so those events
     * do not change this screen.
     */
    @Override
    public void onCartLoading() {

    }

    @Override
    public void onCartLoaded() {

    }

    @Override
    public void onCartUpdated(CartEvent cartEvent) {

    }

    /**
     * Not marked as an override, so it is only a plain public method here.
     */
    public void onCartRefresh() {

    }

    @Override
    public void onCartLoadError(Throwable throwable) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onCheckoutStarted() {

    }

    @Override
    public void onCheckoutComplete() {

    }

    @Override
    public void onCheckoutError(Throwable throwable) {

    }

    @Override
    public void onCartMessage(String s) {

    }

    @Override
    public void onCardFailure(Throwable throwable) {
        hideProgress();
        // RESULT_CODE_ERROR is neither RESULT_OK nor RESULT_CANCELED, so the caller can tell a card
        // failure apart from a plain back press.
        setResult(TmActivityResultCode.RESULT_CODE_ERROR);
        finish();
    }

    @Override
    public void onPaymentSuccess(CaptchaV2Challenge captchaV2Challenge) {

    }

    @Override
    public void onPaymentError(Throwable throwable) {

    }

    @Override
    public void onValidationError(Throwable throwable) {

    }

    @Override
    public void onPriceChanged(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {

    }

    @Override
    public void onRequestComplete(boolean success, Throwable throwable) {

    }

    @Override
    public void onTimeoutError(Throwable throwable) {

    }

    @Override
    public void onCartItemAdded(CaptchaChallenge captchaChallenge) {

    }

    @Override
    public void onPaymentMethodResult(boolean success, PaymentMethod paymentMethod, Throwable throwable) {

    }
}
