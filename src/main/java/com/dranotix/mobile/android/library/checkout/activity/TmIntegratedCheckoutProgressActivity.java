/*
 * Shows a progress bar while CartManager reserves tickets and loads payment options, then opens
 * the payment screen. onCreate registers this activity as a CartManager listener and either starts
 * a new primary or resale cart or continues an existing checkout. CartManager then calls back the
 * step, polling, error, price and captcha methods, which move the bar, open other screens or end
 * the activity. Results from child screens are passed to this screen's caller through setResult
 * before it finishes, except a successful captcha, which restarts reservation and keeps the screen
 * open. The listener is removed in onStop, in onCartRefresh and before the reservation-failure
 * dialog, and is added again only in onCreate and releaseTickets.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ProgressBar;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PaymentMethod;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.dranotix.common.CurrencyFormat;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.Event;
import com.obrenor.app.checkout.CartEvent;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmIntegratedCheckoutProgressActivity extends AbstractCartActivity implements CheckoutProgressListener {

    private ProgressBar progressBar;
    private AlertDialog exitCartDialog;
    private AlertDialog priceDecreasedDialog;
    private AlertDialog priceIncreasedDialog;
    private DialogInterface.OnClickListener dismissListener;
    private DialogInterface.OnClickListener exitListener;
    /**
     * resaleTicketsAvailable is never reassigned in this class, so it stays false and also serves
     * as the default for the resale-checkout extra below.
     */
    private boolean primaryTicketsAvailable = true;
    private boolean resaleTicketsAvailable = false;

    //Boolean for ensuring we only reserve 2 times
    private boolean hasRetried = false;
    /**
     * The VFS fields keep these defaults unless the intent marks the checkout as VFS-eligible, and
     * they are forwarded to the payment screen only in that case.
     */
    private boolean vfsEligible = false;
    private String vfsLowResImagePath = "";
    private String vfsLowResImageCache = "";
    private String resaleEventKey = "?-?";
    private boolean resaleCheckout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout_progress);

        setToolbar(findViewById(R.id.toolbar));

        //Get the intent so we can add the correct params to our tracker
        Intent intent = getIntent();
        // With no extra present this reads the resale default, which is false.
        resaleCheckout = intent.getBooleanExtra("BUNDLE_IS_RESALE_CHECKOUT", resaleTicketsAvailable);

        //Check if vfs is enabled from the previous activity.
        vfsEligible = intent.getBooleanExtra("VFS_ELIGABLE_INTENT_EXTRA", false);
        if (vfsEligible) {
            // A value StringUtils treats as empty is replaced by an empty string before it is
            // stored.
            vfsLowResImagePath = !StringUtils.isEmpty(intent.getStringExtra("VFS_LOW_RES_IMAGE_PATH"))
                    ? intent.getStringExtra("VFS_LOW_RES_IMAGE_PATH") : "";
            vfsLowResImageCache = !StringUtils.isEmpty(intent.getStringExtra("VFS_LOW_RES_IMAGE_PATH"))
                    ? intent.getStringExtra("VFS_LOW_RES_IMAGE_PATH") : "";
            // getStringExtra returns null when the extra is absent, so the default key is then
            // replaced by null.
            resaleEventKey = intent.getStringExtra("1-2");
        }

        //The progress bar is full once the payment options have been received
        getProgressBar().setMax(CheckoutStep.GOT_PAYMENT_OPTIONS.getValue());

        Logger2.info("TmIntegratedCheckoutProgressActivity,isResaleCheckout={}"+resaleCheckout);
        // Registering before the cart call below ensures the callbacks it triggers reach this
        // activity.
        CartManager.registerListener(this);
        //Check to see if it's a primary ISMDS only ticket or Resale.
        if(intent.getBooleanExtra("IS_ISMDS_RESERVE", false)){
            // A reserve request builds a fresh cart of the matching type, and any other launch
            // resumes the checkout already held by CartManager.
            if(!resaleCheckout) {
                //Create Primary Cart
                CartManager.createPrimaryCart(false);
            } else {
                //Create a Resale cart
                CartManager.createResaleCart(false);
            }
        } else {
            CartManager.continueCheckout();
        }

        setTitle(R.string.checkout_progress_title);
        Tracker tracker = SharedToolkit.getTracker();
        // The tracker can be absent, in which case add-to-cart is not recorded.
        if (tracker != null) {
            tracker.addToCart();
        }
    }

    @Override
    public void onCheckoutProgress(CheckoutStep step) {
        // for every step, show that progress
        getProgressBar().setProgress(step.getValue());

        if (CheckoutStep.TICKETS_RESERVED == step) {
            // then continue with the checkout
            CartManager.continueCheckout();
        } else if (CheckoutStep.GOT_PAYMENT_OPTIONS == step) {
            // when payment methods are available, move to payment
            Intent intent = new Intent(this, TmIntegratedCheckoutActivity.class);
            // The resale flag and VFS extras travel to the payment screen, whose result returns
            // through onActivityResult and ends this screen.
            intent.putExtra("BUNDLE_IS_RESALE_CHECKOUT",resaleCheckout);
            if (vfsEligible) {
                intent.putExtra("VFS_ELIGABLE_INTENT_EXTRA", vfsEligible);
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", vfsLowResImagePath);
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", vfsLowResImageCache);
                intent.putExtra("1-2", resaleEventKey);
            }

            startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_OFFER_CARD_CHECKOUT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page views are sent only when a tracker exists and the device reports a connection.
        if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
            SharedToolkit.getTracker().pageViewed(getClass(), createTrackerParams());
        }
    }

    /**
     * The view is looked up once and cached in the field.
     */
    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.checkout_progress_bar);
        }
        return progressBar;
    }

    public AlertDialog getExitCartDialog() {
        if (exitCartDialog == null) {
            // The dialog is built once, so the last argument reflects the cart's item count at
            // first use only. Its exit button releases the reservation, empties the cart, logs the
            // abandonment and finishes; the other button only dismisses.
            exitCartDialog = AlertDialogBox.exitCartDialog(this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitCartDialog.dismiss();
                            CartManager.getCart().releaseReservation();
                            CartManager.getCart().clearCart();
                            Taplytics.logEvent("Abandon Cart");
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitCartDialog.dismiss();
                        }
                    }, CartManager.getCart().getItemCount() > 1);
        }
        return exitCartDialog;
    }

    @Override
    public void onNoTicketsFound() {
        Logger2.debug("{} noTicketsFound" + getClass().getSimpleName());
        primaryTicketsAvailable = false;
        Intent intent;
        int requestCode = 202;
        // With both flags false, as they are after the line above, the no-tickets screen opens
        // under request code 202.
        if (primaryTicketsAvailable || resaleTicketsAvailable) {
            intent = new Intent(this, TmIntegratedListingsActivity.class);
            intent.putExtra("TM_RESALE_TICKETS_AVAILABLE", resaleTicketsAvailable);
            intent.putExtra("TM_PRIMARY_TICKETS_AVAILABLE", primaryTicketsAvailable);
            requestCode = 201;
        } else {
            intent = new Intent(this, TmNoTicketsActivity.class);
            intent.putExtra("TM_RESALE_TICKETS_AVAILABLE", resaleTicketsAvailable);
            intent.putExtra("TM_PRIMARY_TICKETS_AVAILABLE", primaryTicketsAvailable);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 202 and 218 are reported back with a fixed result code
        int result = resultCode;
        if (requestCode == TmActivityResultCode.ACTIVITY_CODE_NO_TICKETS_REQUEST_CODE || requestCode == TmActivityResultCode.ACTIVITY_CODE_NO_DELIVERY_OPTIONS_REQUEST_CODE) {
            // The child's own result code is replaced, but its data is still passed on.
            result = 101010004;
        }
        if (requestCode == TmActivityResultCode.ACTIVITY_CODE_CAPTCHA_ACTIVITY) {
            Logger2.debug("captcha fallback onActivityResult(), resultCode={}" + resultCode);
            // Result 301 from the captcha screen restarts the reservation and keeps this screen
            // open; the bar progress drops to the reservation-started step.
            if (resultCode == TmActivityResultCode.RESULT_CODE_OK) {
                // A new primary cart is requested, so reservation callbacks resume on this screen
                // instead of it finishing.
                releaseTickets(false);
                getProgressBar().setProgress(CheckoutStep.TICKET_RESERVATION_STARTED.getValue());
                return;
            }
        }

        // Every other case, including a captcha result other than OK, forwards the result and data
        // and then closes this screen.
        setResult(result, data);
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onPolling() {
        // only increment the progress when polling
        Logger2.debug("{} polling" + getClass().getSimpleName());
        ProgressBar progress = getProgressBar();
        // Polling adds a fixed increment but never reaches the cap: with an increment of 5 and a
        // cap of 80, progress 70 moves to 75, while 75 stays put because 80 is not below the cap.
        int newProgress = progress.getProgress() + CheckoutStep.getPollingIncrement();
        Logger2.debug("new progress = {}" + newProgress);

        if (newProgress < CheckoutStep.MAX_POLLING_PROGRESS.getValue()) {
            progress.setProgress(newProgress);
        }
    }

    @Override
    public void onPaymentRejected(Throwable t) {
        Logger2.debug("{} paymentRejected() should never be called as the payment processing is not done while this view is listening." + getClass().getSimpleName());
    }

    /**
     * Re-registers this activity as a listener, since onStop may have removed it, then asks
     * CartManager for a new primary cart.
     */
    public void releaseTickets(boolean hasReleasedTickets) {
        CartManager.registerListener(this);
        CartManager.createPrimaryCart(false);
    }

    @Override
    public void onReservationCancelled() {
        releaseTickets(false);
    }

    @Override
    public void displayCaptcha(CaptchaChallenge challenge) {
        Logger2.debug("--------TmIntegratedCheckoutProgressActivity.displayCaptcha() about to displayCaptcha");

        Bundle args = new Bundle();
        args.putSerializable("CAPTCHA", challenge);
        // CartManager.getEvent() must return an event here, because its tap id is read without a
        // null check.
        args.putString("BUNDLE_KEY_EVENT_ID", CartManager.getEvent().getTapId());
        Intent intent = new Intent(this, TmCaptchaActivity.class);
        intent.putExtras(args);

        // The result comes back under the captcha request code, which onActivityResult turns into
        // a retry when it is OK.
        startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_CAPTCHA_ACTIVITY);
    }

    @Override
    public void displayCaptchaV2(CaptchaV2Challenge challenge) {
        Logger2.debug("--------FindTicketFragment.displayCaptcha() about to displayCaptcha");

        Bundle args = new Bundle();
        args.putSerializable("CAPTCHA", challenge);
        args.putString("BUNDLE_KEY_EVENT_ID", CartManager.getEvent().getTapId());
        Intent intent = new Intent(this, CaptchaV2Activity.class);
        intent.putExtras(args);
        // Both captcha versions share one request code, so they follow the same retry path.
        startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_CAPTCHA_ACTIVITY);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs while a child screen such as the captcha or payment screen covers this
        // one, so callbacks stop until releaseTickets registers again.
        CartManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The dialog appears only when a cart exists and the inherited back handling has not
        // already left the activity finishing.
        if (CartManager.getCart() != null && !isFinishing()) {
            //Show the exit cart dialog while a cart exists.
            getExitCartDialog().show();
        }
    }


    @Override
    public void onReservationError(Throwable t) {
        // Only a DataOperationException goes through the code checks; any other throwable, or
        // null, finishes without setting a result.
        if (t != null && t instanceof DataOperationException) {
            String errorCode = ((DataOperationException) t).getErrorCode();
            // Either of these two codes triggers one new reservation, and hasRetried sends a
            // repeat of them to the failure dialog instead.
            if (!StringUtils.isEmpty(errorCode)
                    && ("10028".equals(errorCode)
                    || "10029".equals(errorCode))
                    && !hasRetried) {
                releaseTickets(true);
                hasRetried = true;
            } else {
                if (!StringUtils.isEmpty(errorCode) && "40002".equals(errorCode)) {
                    // This code signs the member out before the failure dialog is shown.
                    MemberPreference.signOut(getApplicationContext());
                }
                // The error result is set before the dialog, so it is what the caller receives
                // when the dialog's button finishes the screen.
                setResult(TmActivityResultCode.RESULT_CODE_ERROR);
                showReserveFailDialog(t);
            }
        } else {
            finish();
        }
    }

    /**
     * displays ticket reservation failed dialog
     */
    private void showReserveFailDialog(Throwable t) {
        // No dialog is shown once the activity is finishing, and the listener is removed first so
        // no further callbacks arrive while it is open.
        if (!isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_ERROR", t);
            CartManager.unregisterListener(this);

            AlertDialogBox.reserveTicketsFailDialog(this, t, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void onFatalError(Throwable t) {
        // sending back fatal error information to the caller
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_ERROR", t);
        // The caller receives result code 314, with the throwable stored under BUNDLE_KEY_ERROR.
        setResult(314, data);
        finish();
    }

    @Override
    public void onCheckoutResult(CartEvent checkoutResult) {
        // not needed
    }

    @Override
    public void onStepComplete() {
        // not needed
    }

    @Override
    public void onPaymentCleared() {
        // not needed
    }

    @Override
    public void onPaymentFailed(Throwable t) {
        // not needed
    }

    @Override
    public void onPaymentMethodResult(boolean success, PaymentMethod paymentMethod, Throwable t) {
        // not needed
    }

    @Override
    protected void onCartRefresh() {
        // Also called from the price-change exit button, so this screen stops receiving cart
        // callbacks before it finishes.
        CartManager.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // no menu selection allowed
        return true;
    }

    @Override
    protected TrackerParams createTrackerParams() {
        TrackerParams params = new TrackerParams();
        Event event = CartManager.getEvent();
        if (event != null) {
            params.setEventParam(event);
            params.setVenueParam(event.getVenue());
            params.setArtistParam(event.getHeadlinerArtist());
            // The resale parameter is set only for resale checkouts and is otherwise left unset.
            if (resaleCheckout) {
                params.setResale(resaleCheckout);
            }
        }
        params.setPlatform("Native");
        return params;
    }

    @Override
    public void onCancelled(Throwable cause) {

    }

    @Override
    public void onPriceChanged(double oldPrice, double newPrice, String currencyCode, boolean isIncrease) {
        Logger2.debug("TmIntegratedListingsActivity priceChanged");

        // Both prices are formatted in the given currency, and isIncrease decides which dialog
        // shows them.
        CurrencyFormat currencyformater = new CurrencyFormat(currencyCode);
        if (isIncrease) {
            getPriceIncreasedDialog(currencyformater.format(oldPrice), currencyformater.format(newPrice)).show();
        } else {
            getPriceDecreasedDialog(currencyformater.format(oldPrice), currencyformater.format(newPrice)).show();
        }
    }

    @Override
    public void onNoInternet(Throwable error) {
        startActivity(ActivityIntents.createNoInternetIntent());
    }

    @Override
    public void onPaymentResult(boolean changeMadeToCart, Throwable error) {

    }

    /**
     * The dialog is built on the first call, so its message keeps the prices from that call and
     * later arguments are not used.
     */
    public AlertDialog getPriceDecreasedDialog(String oldPrice, String currentPrice) {
        if (priceDecreasedDialog == null) {
            priceDecreasedDialog = AlertDialogBox.createPriceDecreasedDialog(this,
                    getString(R.string.price_decreased_message, oldPrice, currentPrice),
                    getString(R.string.price_decreased_title), getDismissListener(), getExitListener());
        }
        return priceDecreasedDialog;
    }

    /**
     * Built once like the decrease dialog, with the same two button listeners.
     */
    public AlertDialog getPriceIncreasedDialog(String oldPrice, String newPrice) {
        if (priceIncreasedDialog == null) {
            priceIncreasedDialog = AlertDialogBox.createPriceIncreasedDialog(this,
                    getString(R.string.price_increased_message, oldPrice, newPrice),
                    getString(R.string.price_increased_title), getDismissListener(), getExitListener());
        }
        return priceIncreasedDialog;
    }

    public DialogInterface.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing accepts the new price through CartManager and leaves this screen
                    // running.
                    dialog.dismiss();
                    CartManager.acceptPriceChange();
                }
            };
        }
        return dismissListener;
    }

    public DialogInterface.OnClickListener getExitListener() {
        if (exitListener == null) {
            exitListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Exiting empties the cart, removes this listener through onCartRefresh and
                    // closes the screen.
                    dialog.dismiss();
                    CartManager.getCart().clearCart();
                    onCartRefresh();
                    finish();
                }
            };
        }
        return exitListener;
    }
}
