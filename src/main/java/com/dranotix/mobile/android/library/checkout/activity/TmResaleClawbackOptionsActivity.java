/*
 * Lets the user pick which wallet card is used as the clawback payment for a resale posting, then
 * returns that card and the posting setup to the caller. Creation reads the event date and any
 * preselected card from the intent, then either opens the add-card screen first (request 6) or
 * loads the wallet through GetMemberWalletHandler. The loaded wallet feeds updatePaymentOptions,
 * which picks a default card and fills the adapter. Tapping a usable card, or pressing Up with a
 * selection, runs UpdateSelectedPaymentHandler, whose success ends in selectPaymentAndFinish. The
 * two handler inner classes share the activity's progress indicator, selectedPayment and dialogs.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.resale.PostingSetup;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.Calendar;
import java.util.List;

import com.obrenor.app.ws.AchAccountService;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.checkout.ui.adapter.PaymentOptionsAdapter;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmResaleClawbackOptionsActivity extends AbstractCartActivity implements AdapterView.OnItemClickListener, CheckoutProgressListener, PaymentOptionsAdapter.EditListener {

    private PaymentOptionsAdapter adapter;
    /**
     * Built once by getDismissListener and shared by the select-payment, update-failed and
     * clawback-info dialogs.
     */
    private DialogInterface.OnClickListener dismissListener;
    private AlertDialog paymentOptionsDialog;
    /**
     * Rebuilt on each failed update by showUpdateFailedDialog; kept so the previous instance can
     * be dismissed first.
     */
    private AlertDialog updateFailedDialog;
    private AlertDialog clawbackInfoDialog;
    private AlertDialog invalidPaymentDialog;
    private PaymentMethod selectedPayment;
    private ListView paymentListView;
    /**
     * Event time in epoch milliseconds from the intent, or 0 when the extra is absent; used to
     * judge card expiry against the event month.
     */
    long eventDate = 0;
    /**
     * Passed back unchanged in the result of selectPaymentAndFinish.
     */
    private PostingSetup postingSetup;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.RESALE_CLAWBACK_OPTIONS);
        setToolbar(findViewById(R.id.TOOLBAR));
        setTitle(getString(R.string.CLAWBACK_TITLE));
        eventDate = getIntent().getLongExtra("BUNDLE_KEY_EVENT_DATE_LONG", 0);
        postingSetup = getIntent().getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");
        Logger2.log("TmResaleClawbackOptionsActivity,currentPostingSetup extra={}" + postingSetup);
        // A clawback option already on the posting setup becomes the selection, which makes
        // setSelectedPayment keep it instead of choosing one from the wallet.
        if (postingSetup != null && postingSetup.getClawbackOption() != null) {
            selectedPayment = postingSetup.getClawbackOption();
        }

        adapter = new PaymentOptionsAdapter(this);

        paymentListView = findViewById(R.id.LIST_VIEW);
        paymentListView.setAdapter(adapter);
        paymentListView.setOnItemClickListener(this);

        boolean addNewCreditCard = getIntent().getBooleanExtra("ADD_NEW_CREDIT_CARD", false);
        Logger2.log("TmResaleClawbackOptionsActivity,addnewcreditcard={}" + addNewCreditCard);
        // When the caller asks for a new card, the wallet is not loaded here; onActivityResult for
        // request 6 either finishes on cancel or loads the wallet then.
        if (addNewCreditCard) {
            final Intent addCardIntent = new Intent(this, TmNewResaleClawbackCreditCardActivity.class);
            startActivityForResult(addCardIntent, 6);
        } else {
            new GetMemberWalletHandler().start();
            // Progress stays visible until the handler's onFinish hides it.
            showProgress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final boolean inflated = super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.CLAWBACK_OPTIONS, menu);
        return inflated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Request code 5 is shared with editPaymentMethod, so onActivityResult reloads the wallet
        // the same way after adding or editing a card.
        if (R.id.ADD_CARD_MENU_ITEM == item.getItemId()) {
            adapter.enterEditMode();
            Intent newCardIntent = new Intent(this, TmNewResaleClawbackCreditCardActivity.class);
            startActivityForResult(newCardIntent, 5);

        } else if (android.R.id.home == item.getItemId()) {
            // Up with a selection first saves it as the default payment method and only finishes
            // once that call succeeds; with no selection it falls back to the normal Up behaviour.
            selectedPayment = adapter.getSelectedPayment();
            //set back button functionality
            if (selectedPayment == null) {
                return super.onOptionsItemSelected(item);
            }
            new UpdateSelectedPaymentHandler().start(selectedPayment);
            showProgress();
        }
        return true;
    }

    public void updateList() {
        Logger2.log("TmResaleClawbackOptionsActivity,updateList...");
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    public void updatePaymentOptions(final List<PaymentMethod> walletPaymentOptions) {
        Logger2.log("TmResaleClawbackOptionsActivity,updatePaymentOptions,walletPaymentOptions={}" + walletPaymentOptions);
        // A null or empty wallet leaves the adapter and selection as they were.
        if (walletPaymentOptions == null || walletPaymentOptions.size() < 1) {
            return;
        }
        setSelectedPayment(walletPaymentOptions);
        // The adapter gets a null id when no card was preselected and none in the wallet
        // qualified, so no row is marked.
        adapter.setPayments(walletPaymentOptions, selectedPayment != null ? selectedPayment.getId() : null);
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    private void setSelectedPayment(List<PaymentMethod> walletPaymentOptions) {

        // A selection already made, whether from the intent or an earlier wallet load, wins over
        // the automatic choice.
        if (selectedPayment != null) {
            Logger2.log("TmResaleClawbackOptionsActivity,setSelectedPayment,selectedPayment passed in intent,using that=" + selectedPayment);
            return;
        }

        // first validated clawback card that has not expired before the event month
        PaymentMethod newSelection = null;
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTimeInMillis(eventDate);
        // The scan keeps wallet order and takes the first match. Calendar.MONTH is zero-based,
        // hence the +1: for an event in March of year Y the month is 2+1=3, so a card expiring 3/Y
        // or any month of Y+1 passes, while 2/Y fails.
        for (PaymentMethod payment : walletPaymentOptions) {
            if (payment.getPaymentCard() != null
                    && (payment.getPaymentCard().getExpirationYear() > eventCal.get(Calendar.YEAR)
                    || (payment.getPaymentCard().getExpirationMonth() >= eventCal.get(Calendar.MONTH) + 1 && payment.getPaymentCard().getExpirationYear() == eventCal.get(Calendar.YEAR)))
                    && payment.getPaymentCard().isCinValidated()
                    && payment.getPaymentCard().isClawback()) {
                newSelection = payment;
                break;
            }
        }

        // With no qualifying card the selection stays null.
        if (newSelection != null) {
            selectedPayment = newSelection;
        }
    }

    @Override
    protected void onCartRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 (add or edit card) reloads the wallet on success and marks the result OK so
        // the caller sees the wallet changed even if the user leaves without choosing.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            new GetMemberWalletHandler().start();
            showProgress();
            setResult(RESULT_OK, new Intent());
        } else if (requestCode == 6) {

            // Request 6 is the add-card screen opened at creation; cancelling it closes this
            // screen as well, since no wallet was loaded.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                // Refreshes the adapter and loads the wallet, which was not loaded on this path.
                updateList();
                new GetMemberWalletHandler().start();
                showProgress();
                setResult(RESULT_OK, new Intent());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isEditMode = adapter.isEditMode();
        PaymentMethod selectPayment = adapter.getItem(position);

        Logger2.log("isEditMode = {}" + isEditMode);
        Logger2.log("payment id = {}" + selectPayment.getId());

        // Taps in edit mode do nothing here.
        if (!isEditMode) {
            // Invalid cards and cards expiring before the event only show a dialog; neither is
            // sent to the server or selected.
            if (PaymentOptionsAdapter.isInvalidCard(selectPayment)) {
                getSelectPaymentDialog().show();
            } else if (PaymentOptionsAdapter.isExpiredForEvent(selectPayment, eventDate)) {
                AlertDialog dialog = getClawbackInfoDialog();
                dialog.show();
                // The message view exists only after show(), so centring must come after it.
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null) {
                    message.setGravity(Gravity.CENTER);
                }
            } else {
                if (adapter.isEditMode()) {
                    adapter.setSelectedId(selectPayment.getId());
                }
                // The tapped card is selected only after the server accepts it as the default, in
                // UpdateSelectedPaymentHandler.onSuccess.
                new UpdateSelectedPaymentHandler().start(selectPayment);
                showProgress();
            }
        }
    }


    /**
     * Called only after a successful default-payment update; returns the chosen card and the
     * posting setup under the keys the caller reads, then closes.
     */
    private void selectPaymentAndFinish(PaymentMethod payment) {
        selectedPayment = payment;
        adapter.setSelectedId(payment.getId());
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_SELECTED_CLAWBACK", (Parcelable) selectedPayment);
        data.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
        setResult(RESULT_OK, data);
        finish();
    }

    public AlertDialog getUpdateFailedDialog() {
        if (invalidPaymentDialog == null) {
            invalidPaymentDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.UPDATE_FAILED_TITLE), getString(R.string.DIALOG_OK), getDismissListener());
        }
        return invalidPaymentDialog;
    }

    /**
     * Lazily created and reused; shown when the tapped card is invalid.
     */
    public AlertDialog getSelectPaymentDialog() {
        if (paymentOptionsDialog == null) {
            paymentOptionsDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.SELECT_PAYMENT_TITLE), getString(R.string.DIALOG_OK), getDismissListener());
        }
        return paymentOptionsDialog;
    }


    /**
     * Lazily created; the message is the HTML-rendered info text with a suffix on a new line.
     */
    public AlertDialog getClawbackInfoDialog() {
        if (clawbackInfoDialog == null) {
            final SpannableStringBuilder message = new SpannableStringBuilder(Html.fromHtml(getString(R.string.CLAWBACK_INFO_TEXT)));
            message.append("\n")
                    .append(getString(R.string.CLAWBACK_INFO_SUFFIX));
            clawbackInfoDialog = AlertDialogBox.createUntitledDialog(this, message, getDismissListener(), null);
        }
        return clawbackInfoDialog;
    }

    public DialogInterface.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Each getter creates its dialog if it does not exist yet, so this call is
                    // never on null.
                    getSelectPaymentDialog().dismiss();
                    getUpdateFailedDialog().dismiss();
                }
            };
        }
        return dismissListener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Opens the card screen for an existing card by id, flagging whether it is the adapter's
     * current selection; the result comes back as request 5.
     */
    @Override
    public void editPaymentMethod(PaymentMethod payment) {
        Intent editIntent = new Intent(this, TmNewResaleClawbackCreditCardActivity.class);
        editIntent.putExtra("INSTRUMENT_ID", payment.getId());
        if (adapter.getSelectedPayment() != null && adapter.getSelectedPayment().getId().equals(payment.getId())) {
            editIntent.putExtra("IS_SELECTED", true);
        }

        startActivityForResult(editIntent, 5);
    }

    @Override
    public void onLoadError(Throwable error) {
        // A wallet-level load error ends the screen with the shared error result code.
        hideProgress();
        setResult(TmActivityResultCode.RESULT_CODE_ERROR);
        finish();
    }

    @Override
    public void onCheckoutStart() {

    }

    @Override
    public void onCheckoutComplete() {

    }

    @Override
    public void onCheckoutError(Throwable error) {

    }

    @Override
    public void onCartEvent(CartEvent event) {

    }

    @Override
    public void onCheckoutCancelled() {

    }

    @Override
    public void onCheckoutPending() {

    }

    @Override
    public void onStepChanged(CheckoutStep step) {

    }

    @Override
    public void onAuthError(Throwable error) {

    }

    @Override
    public void onNetworkError(Throwable error) {

    }

    @Override
    public void onCaptchaRequired(CaptchaChallenge challenge) {

    }

    @Override
    public void onCaptchaV2Required(CaptchaV2Challenge response) {

    }

    @Override
    public void onLocationUpdated(double latitude, double longitude, String city, boolean serviceStarted) {

    }

    @Override
    public void onPaymentError(Throwable error) {

    }

    @Override
    public void onPaymentMethodResult(boolean cvvExpired, PaymentMethod paymentMethod, Throwable error) {

    }

    @Override
    public void onUnknownError(Throwable error) {

    }

    @Override
    public void onVerificationResult(boolean success, Throwable error) {

    }

    @Override
    public void onReviewStarted() {

    }

    /**
     * Wraps one wallet request; start cancels any request still held before issuing a new one, and
     * onFinish releases it and hides progress.
     */
    class GetMemberWalletHandler implements DataCallback {

        DataActionHandler handler;

        private GetMemberWalletHandler() {
        }

        @Override
        public void onSuccess(Object result) {
            // The result is cast without a check, so the service must deliver a List of
            // PaymentMethod.
            onWalletLoaded((List<PaymentMethod>) result);
        }

        public void start() {
            if (handler != null) {
                cancelHandler();
            }
            Logger2.log("GetMemberWalletHandler.start()");

            Member member = MemberPreference.getMember(getApplicationContext());
            // The preference decides between the two wallet calls; when it is true the V2 call is
            // used, without the member.
            if (AppPreference.isDisableV2Wallet(getApplicationContext())) {
                handler = AchAccountService.getWalletV2(this);
            } else {
                handler = AchAccountService.getWallet(member, this);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // A failed load is only logged; progress is still hidden by onFinish.
            Logger2.log("GetMemberWalletHandler.onFailure() {}" + error);
        }

        public void onWalletLoaded(List<PaymentMethod> result) {
            Logger2.log("GetMemberWalletHandler.onSuccess(),result={}" + result);
            updatePaymentOptions(result);
        }

        @Override
        public void onFinish() {
            Logger2.log("GetMemberWalletHandler.onFinish()");
            cancelHandler();
            hideProgress();
        }

        public void cancelHandler() {
            if (handler != null) {
                handler.cancel();
            }
            handler = null;
        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Wraps one set-default-payment request; the card passed to start is kept in method so
     * onSuccess can return it.
     */
    class UpdateSelectedPaymentHandler implements DataCallback {

        DataActionHandler handler;
        PaymentMethod method;

        private UpdateSelectedPaymentHandler() {
        }

        @Override
        public void onSuccess(Object result) {
            Logger2.log("UpdateSelectedPaymentHandler.onSuccess(),result={}" + result);
            selectPaymentAndFinish(method);
        }


        public void start(PaymentMethod payment) {
            method = payment;
            if (handler != null) {
                cancelHandler();
            }
            Logger2.log("UpdateSelectedPaymentHandler.start() for payment id={}" + payment.getId());

            // Uses the same preference as the wallet load to choose between the V2 and regular
            // set-default calls.
            handler = AppPreference.isDisableV2Wallet(getApplicationContext()) ? AchAccountService.setDefaultPaymentMethodV2(payment, this) :
                    AchAccountService.setDefaultPaymentMethod(payment, this);
        }

        @Override
        public void onFailure(Throwable error) {
            Logger2.log("UpdateSelectedPaymentHandler.onFailure() " + error);
            // The screen stays open on failure so the user can choose again.
            showUpdateFailedDialog();
        }


        @Override
        public void onFinish() {
            Logger2.log("UpdateSelectedPaymentHandler.onFinish()");
            cancelHandler();
            hideProgress();
        }

        public void cancelHandler() {
            if (handler != null) {
                handler.cancel();
            }
            handler = null;
        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private void showUpdateFailedDialog() {
        // Dismissing the previous instance first keeps at most one update-failed dialog on screen.
        dismissUpdateFailedDialog();

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clicking the button also hides progress, in case it is still showing.
                hideProgress();
                dialog.dismiss();
            }
        };

        updateFailedDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.UPDATE_FAILED_ERROR), null, listener);
        updateFailedDialog.show();
    }

    private void dismissUpdateFailedDialog() {
        if (updateFailedDialog != null) {
            updateFailedDialog.dismiss();
        }
    }
}
