/*
 * Lists the cart's payment methods so the user can pick, edit or add a card, either during
 * checkout or when managing an account. On creation it either opens the new-card screen at once or
 * shows progress. In that second case it fills the list right away when the cart already has
 * methods, or waits for onPaymentMethodsLoaded when it doesn't. refreshPaymentMethods feeds the
 * methods into the adapter, unlocks item clicks and hides the progress indicator. Results from the
 * new-card screen return under request code 5 (add button or editing a method) or 6 (first card).
 * A selection, the delivery step or an error closes the screen with a result for the caller.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.TaskStackBuilder;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.List;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.util.PaymentMethodHelper;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.checkout.CheckoutListener;
import com.obrenor.app.checkout.CartSession;
import com.dranotix.mobile.android.library.checkout.ui.adapter.PaymentOptionsAdapter;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.util.Logger;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.PaymentToken;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * The Class TmPaymentOptionsActivity in which the user can select their cards
 *
 */
public class TmPaymentOptionsActivity extends AbstractCartActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, CheckoutProgressListener, PaymentOptionsAdapter.PaymentListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CheckoutListener {

    private ListView listView;

    private PaymentOptionsAdapter adapter;

    private AlertDialog errorDialog;

    private AlertDialog walletDialog;

    private DialogInterface.OnClickListener dismissListener;

    private GoogleApiClient apiClient;

    /**
     * Read from the MANAGE_PAYMENT_ACCOUNT extra. It is passed to the adapter and to the new-card
     * screen, and picks "Checkout" or "Accounts" as the tracked page name.
     */
    private boolean manageAccount;

    /**
     * Looked up and wired once by setupAddButton; the null check there keeps repeated calls from
     * adding another listener.
     */
    private FloatingActionButton addButton;

    /** Item clicks count only once the payment methods are shown. */
    private boolean clicksAllowed = false;

    /**
     * Intent for deep link.
     *
     * @param context the context
     *
     * @return the task stack builder
     */
    @DeepLink ({"native://paymentoptions", "https://auth.example/mapi/native/paymentoptions"})
    public static TaskStackBuilder intentForTaskStackBuilderMethods(final Context context) {
        // TaskStackBuilder puts the last added intent on top. For a signed-out user the login
        // screen therefore shows first, and this screen sits beneath it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent = new Intent(context, TmPaymentOptionsActivity.class);
        stackBuilder.addNextIntent(intent);
        if (!MemberPreference.isSignedIn(context)) {
            stackBuilder.addNextIntent(LoginIntents.createLoginIntent(context));
        }
        return stackBuilder;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.paymentOptions);

        setToolbar(findViewById(R.id.toolbar));

        setupViews();

        Intent intent = getIntent();
        // Both extras default to false, so a plain launch runs the checkout flow and loads the
        // list.
        manageAccount = intent.getBooleanExtra("MANAGE_PAYMENT_ACCOUNT", false);

        adapter = new PaymentOptionsAdapter(this);
        // Pairs with CartManager.unregister in onDestroy; the activity stays registered for its
        // whole lifetime.
        CartManager.register(this);

        setToolbarTitle(getString(R.string.loading));

        /** Payment Options List View */
        listView = (ListView) findViewById(R.id.listView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        final boolean addNewCard = intent.getBooleanExtra("ADD_NEW_CREDIT_CARD", false);

        /** Add button */
        setupAddButton();

        // This path returns before progress, subscription and window flags run. The card result
        // arrives under code 6, where a non-OK result closes this screen too.
        if (addNewCard) {
            Intent newCardIntent = new Intent(this, TmNewCreditCardActivity.class);
            startActivityForResult(newCardIntent, 6);
            return;

        } else {

            // Progress stays up until refreshPaymentMethods, onStepChanged or onError hides it.
            setDelayEnabled(false);
            showProgress();

            // There may be no cart yet, or a cart whose method list counts as empty; both cases
            // wait for callbacks instead of drawing the list.
            if (CartManager.getCart() == null || StringUtils.isEmpty(CartManager.getCart().getPaymentMethods())) {

                if (CartManager.getCart() == null) {
                    // A new CartSession is made so there is an event source to subscribe to; the
                    // existing cart is kept otherwise.
                    CartManager.setCart(new CartSession("Account"));
                }

                // Until a callback such as onPaymentMethodsLoaded fills the list, clicksAllowed
                // stays false and taps are ignored.
                CartManager.getCart().getEvents().subscribe(this);
            } else {
                refreshPaymentMethods();
            }
        }
        SharedToolkit.applyWindowFlags(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts at -1, so a failed availability check, caught and logged below, never equals
        // ConnectionResult.SUCCESS and the client is not connected.
        int resultCode = -1;
        if (!isFinishing()) {
            try {
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                /** Check if Google Play Services is available */
                resultCode = availability.isGooglePlayServicesAvailable(this);
            } catch (IllegalAccessError e) {
                Crashlytics.logException(e);
            }
        }

        if (apiClient != null && !isFinishing() && resultCode == ConnectionResult.SUCCESS) {
            apiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking runs only with a tracker and a live connection; both page-view calls carry the
        // cart's tracker params.
        if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
            SharedToolkit.getTracker().pageViewed(getClass(), getAddButtonTrackerParams());

            if (!manageAccount) {
                SharedToolkit.getTracker().viewPaymentOptionsPage("Checkout", getAddButtonTrackerParams());
            } else {
                SharedToolkit.getTracker().viewPaymentOptionsPage("Accounts", getAddButtonTrackerParams());
            }
        }
    }

    @Override
    protected void onCartRefresh() {
        super.onCartRefresh();
    }

    /**
     * Returns with no cart, which leaves progress showing and clicks blocked. With a cart, the
     * selected method's id, or "" when none is selected, marks the current row. The adapter is
     * then given the mode and methods, sorted and rebuilt before notifyDataSetChanged redraws the
     * list.
     */
    private void refreshPaymentMethods() {

        if (CartManager.getCart() == null) {
            return;
        }

        final PaymentMethod selectedPaymentMethod = CartManager.getCart().getSelectedPaymentMethod();

        final String selectedId = selectedPaymentMethod != null ? selectedPaymentMethod.getId() : "";

        adapter.setManageAccount(manageAccount);
        adapter.setPaymentMethods(CartManager.getCart().getPaymentMethods(), selectedId);
        adapter.sortItems();
        adapter.buildRows();

        adapter.notifyDataSetChanged();

        clicksAllowed = true;

        hideProgress();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.log("PaymentOptions onActivityResult. requestCode = {}, resultCode = {}" + requestCode + " " + resultCode);

        // Code 5 comes from the add button and from editing a method in onPaymentMethodClicked.
        if (requestCode == 5) {

            if (resultCode == RESULT_OK) {

                // The list is rebuilt from the cart and RESULT_OK is set, so the caller sees
                // success even if the user then backs out.
                refreshPaymentMethods();
                setResult(RESULT_OK, new Intent());
                if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
                    SharedToolkit.getTracker().changePreferedPaymentOption("checkout", getAddButtonTrackerParams());
                }
                // Reads from data, so an OK result must carry an intent. An action of 1 or 2
                // closes this screen; the default 0 leaves it open on the refreshed list.
                final int action = data.getIntExtra("action", 0);
                switch (action) {

                    case 2:
                    case 1:
                        finish();
                        break;

                }
            }

        } else if (requestCode == 6) {

            // Code 6 is the first-card flow from onCreate or an empty method list. A non-OK result
            // is passed on to the caller and the screen closes, so cancelling that first card
            // exits payment options.
            if (resultCode == RESULT_OK) {
                refreshPaymentMethods();
                setResult(RESULT_OK, new Intent());
                clicksAllowed = true;
                if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
                    SharedToolkit.getTracker().changePreferedPaymentOption("checkout", getAddButtonTrackerParams());
                }
            } else {
                setResult(resultCode, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The row is disabled for 3000 ms before the clicksAllowed check, so even ignored taps
        // lock it briefly against double taps.
        disableViewTemporarily(view, 3000L);
        Logger.log("TmPaymentOptionsActivity,onItemClick,safeToAllowClicksNow=" + clicksAllowed);
        if (!clicksAllowed) {
            return;
        }

        /** Get the clicked item */
        final PaymentMethod item = adapter.getItem(position);

        /** Take action on the item */
        CartManager.getCart();
        // Wallet items only show the wallet dialog. Other items act only when the cart accepts
        // them and their type isn't GOOGLE_WALLET; a null type counts as not Google Wallet.
        if (PaymentMethodHelper.isWalletItem(item)) {
            getWalletDialog().show();
        } else if (CartManager.getCart().isPaymentMethodValid(item) && !(item.getType() != null && item.getType().equals(PaymentType.GOOGLE_WALLET))) {

            if (adapter.isSelectable()) {
                adapter.setSelectedId(item.getId());
            }

            // Tapping the method already selected ends with OK at once. Otherwise the screen waits
            // under progress until onStepChanged or onError closes it.
            if (CartManager.getCart().isPaymentMethodSelected(item)) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                showProgress();
            }
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Returning true consumes the long press, so it does nothing and no item click follows it.
        return true;
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onSaveStarted() {
    }

    @Override
    public void onSyncStarted() {
    }

    @Override
    public void onSaveError(final Throwable t) {
    }

    @Override
    public void onSyncFinished() {
    }

    @Override
    public void onConnectionSuspended(final int cause) {
    }

    /**
     * Gets the error dialog.
     *
     * @return the error dialog
     */
    public AlertDialog getErrorDialog() {

        // Created on first use and reused, so every later call returns the same dialog.
        if (errorDialog == null) {
            /** Create the dialog */
            errorDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.errorTitle),
                    getString(R.string.errorMessage), getDismissListener());
        }

        return errorDialog;
    }

    /**
     * Gets the wallet dialog.
     *
     * @return the wallet dialog
     */
    public AlertDialog getWalletDialog() {

        // Built like the error dialog and sharing its dismiss listener, but with its own title.
        if (walletDialog == null) {
            walletDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.walletTitle),
                    getString(R.string.errorMessage), getDismissListener());
        }

        return walletDialog;
    }

    /**
     * Listen for dialog dismiss actions.
     *
     * @return the on click listener
     */
    public DialogInterface.OnClickListener getDismissListener() {
        // One listener serves both dialogs and dismisses both. Because it calls the getters, a
        // dialog not yet built is created just to be dismissed.
        if (dismissListener == null) {
            dismissListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    /** Dismiss the dialogs */
                    getWalletDialog().dismiss();

                    getErrorDialog().dismiss();
                }
            };
        }

        return dismissListener;
    }

    /**
     * The tracking parameters of the add button and the page views: the cart's (null without a
     * cart).
     */
    private TrackerParams getAddButtonTrackerParams() {
        return createTrackerParams();
    }

    /**
     * Setup the add button.
     *
     * @return the floating action button
     */
    private FloatingActionButton setupAddButton() {

        // The lookup and listener run only on the first call.
        if (addButton == null) {
            addButton = (FloatingActionButton) findViewById(R.id.addButton);
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // The adapter's selection is cleared before the new-card screen opens under
                    // code 5. On RESULT_OK, refreshPaymentMethods re-marks the cart's selected
                    // method.
                    adapter.clearSelection();

                    Intent intent = new Intent(TmPaymentOptionsActivity.this, TmNewCreditCardActivity.class);
                    startActivityForResult(intent, 5);
                    if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
                        SharedToolkit.getTracker().addPaymentOption("checkout", getAddButtonTrackerParams());
                    }
                }
            });
        }

        return addButton;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onExpired() {
        Logger.log("PaymentOptionsActivity.onExpired()");
        // cartExpired is set before the expiry dialog shows, so code that reads it sees the
        // expired state.
        cartExpired = true;
        showTimerExpiredDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a connected client, matching the conditional connect in onStart.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, ending the registration made in onCreate.
        CartManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStepChanged(CheckoutStep step) {
        // Only DELIVERY_OPTION_SELECTED ends the screen; other steps are ignored and leave
        // progress as it is.
        if (CheckoutStep.DELIVERY_OPTION_SELECTED == step) {

            hideProgress();
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onError(Throwable t) {

        hideProgress();
        // The caller gets TmActivityResultCode.RESULT_CODE_ERROR instead of RESULT_OK or a cancel.
        setResult(TmActivityResultCode.RESULT_CODE_ERROR);
        finish();
    }

    @Override
    public void onPaymentMethodClicked(PaymentMethod method) {

        // Google Wallet methods open nothing here. Other methods open the card screen under code
        // 5, with the method id, the adapter's current selection and the mode.
        if (!(method.getType() != null && method.getType().equals(PaymentType.GOOGLE_WALLET))) {
            Intent intent = new Intent(this, TmNewCreditCardActivity.class);
            intent.putExtra("MANAGE_PAYMENT_ACCOUNT", manageAccount);
            intent.putExtra("PAYMENT_METHOD_ID", method.getId());
            intent.putExtra("SELECTED_PAYMENT_METHOD_ID", adapter.getSelectedId());
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onPaymentMethodsLoaded(List<PaymentMethod> methods) {

        // Loaded methods are stored on the cart before refreshing, since refreshPaymentMethods
        // reads from the cart and not from this list. An empty result opens the first-card flow
        // under code 6.
        if (!StringUtils.isEmpty(methods)) {
            CartManager.getCart().setPaymentMethods(methods);
            refreshPaymentMethods();
        }
        else {
            Intent intent = new Intent(this, TmNewCreditCardActivity.class);
            startActivityForResult(intent, 6);
        }
    }

    @Override
    public void onCancelError(Throwable error) {
    }

    @Override
    public void onSelectPaymentMethod() {
    }

    @Override
    public void onLoadPaymentFault(final Throwable error) {
    }

    @Override
    public void onRequestError(Throwable error) {
    }

    @Override
    public void onDeliveryOptions(List<DeliveryOption> options) {
    }

    /**
     * These listener callbacks have empty bodies, so the events they report leave the screen
     * unchanged.
     */
    @Override public void onCartEvent(CartEvent event) {
    }

    @Override public void onPaymentToken(PaymentToken paymentToken) {
    }

    @Override public void onFailure(Throwable error) {
    }

    @Override public void onReset() {
    }

    @Override public void onResult(boolean success, Throwable error) {
    }

    @Override public void onPaymentMethods(List<PaymentMethod> paymentMethods) {
    }

    @Override public void onCaptchaV2(CaptchaV2Challenge challenge) {
    }

    @Override public void onAddressSet(double latitude, double longitude, String addressOneLine, boolean eligible) {
    }

    @Override public void onCaptcha(CaptchaChallenge challenge) {
    }

    @Override public void onPaymentResult(boolean success, PaymentMethod paymentMethod, Throwable error) {
    }

    @Override public void onCartUpdated(Cart cart) {
    }

}
