/*
 * Runs the ticket-listings step of checkout. It shows a loading view, copies event and resale
 * flags from the launch extras into a shared CheckoutState, and may solve a hash-cash puzzle
 * before it continues. When CartManager reports reserved tickets or no tickets, it loads offers
 * through OffersHandler. A tap on a best-available control or on a resale offer goes through
 * sign-in if no member is stored, then starts TmIntegratedCheckoutProgressActivity for a result.
 * Most outcomes end in finishWithResult, which maps them onto this activity's result. The
 * awaitingSignIn and expiredDuringSignIn flags hold back cart expiry until the sign-in screen
 * returns.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PaymentMethod;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.animation.CustomAnimation;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.ExpandSectionViewParams;
import com.dranotix.android.shared.tracking.ResaleTicketsFilterSortParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.impressions.ViewResaleTickets;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.HashCashUtil;
import com.dranotix.android.shared.util.HashCashWorkerTask;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;

import java.util.ArrayList;
import java.util.List;

import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.dranotix.mobile.android.library.checkout.listings.CheckoutState;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.checkout.listings.LayoutHelper;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.dranotix.mobile.android.library.checkout.listings.OffersAdapter;
import com.dranotix.mobile.android.library.checkout.listings.OffersHandler;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.checkout.ResaleCheckoutState;
import com.dranotix.mobile.android.library.checkout.listings.ResaleToggle;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.checkout.VenueHelper;
import com.dranotix.mobile.android.library.checkout.listings.VfsHandler;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Registers itself with CartManager as a CheckoutProgressListener. It handles its own clicks and
 * list-item clicks, and exposes its helpers and state through public getters to the listings
 * classes it creates.
 */
public class TmIntegratedListingsActivity extends AbstractCartActivity implements CheckoutProgressListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Index into the offers adapter of the last tapped offer, already shifted past the list
     * header. It stays -1 until an offer is tapped, and startResaleCheckout uses it to look up the
     * VFS image for that row.
     */
    public int selectedPosition = -1;

    /**
     * Set by onItemClick and read by startResaleCheckout. The resale checkout dereferences it, so
     * it must be non-null by then.
     */
    public Offer selectedResaleOffer;

    private View actionBarView;

    private CheckoutState checkoutState;

    private ResaleToggle resaleToggle;

    private InfoView infoView = null;

    public OffersHandler offersHandler;

    /**
     * Reported as the number of primary listings in createTrackerParams. It becomes 1 once
     * CartManager reports TICKETS_RESERVED.
     */
    private int primaryListingsCount = 0;

    /**
     * Compared by value in trackVfsState, where only the expand state also logs the section-price
     * event.
     */
    private final String primaryExpandState = "primary expand";
    private final String primaryCollapseState = "primary collapse";

    LinearLayout progressContainer;

    public interface OffersCallback {
    }

    /**
     * Holds the same OffersHandler instance as offersHandler, seen through the OffersCallback
     * type.
     */
    private OffersCallback offersCallback;

    /**
     * Kept so onStop can cancel the puzzle work. It is null before the task is created and after
     * cancellation.
     */
    private HashCashWorkerTask hashCashTask;

    private OffersAdapter offersAdapter;

    private ListView offersListView;

    private AlertDialog exitCartDialog;

    private AlertDialog releaseResaleDialog;

    private LayoutHelper layoutHelper;

    private VfsHandler vfsHandler;

    /**
     * Set when a resale tap needs sign-in first. The sign-in branch of onActivityResult reads it
     * to start the resale checkout instead of the best-available one.
     */
    public boolean startResaleAfterSignIn = false;

    /**
     * True only while the login screen launched from startBestAvailableCheckout is open. The
     * resale sign-in paths set startResaleAfterSignIn instead of this flag.
     */
    private boolean awaitingSignIn = false;
    /**
     * Records a cart expiry that arrived while awaitingSignIn was true, so the expiry can be
     * handled once the sign-in screen returns.
     */
    private boolean expiredDuringSignIn = false;

    private DialogInterface.OnClickListener resaleClickListener;

    private DialogInterface.OnClickListener emptyClickListener;

    private DialogInterface.OnClickListener signOutListener;

    private DialogInterface.OnClickListener dismissListener;

    /**
     * Updated by the list's scroll listener. It is true during touch scrolling or a fling and
     * false once the list is idle.
     */
    public boolean scrolling = false;

    /**
     * Mirrors the fee checkbox in the options menu. The value is seeded by updateFeesDisplayState
     * and flipped by onOptionsItemSelected.
     */
    private boolean feesDisplayed = false;
    /**
     * Read from the launch extras. Because onCreate uses else-if, at most one of these two flags
     * is set from the bundle, and maintenance mode wins in startResaleCheckout.
     */
    private boolean resaleInMaintenance = false;
    private boolean resaleBeforeOnsale = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("TmIntegratedListingsActivity,onCreated..");
        // Pairs with removeListener in onDestroy, so checkout callbacks reach this activity only
        // during its lifetime.
        CartManager.addListener(this);
        setContentView(R.layout.checkout_primary_integrated_listings);
        // Puts the InfoView spinner into the progress container until hideProgress runs. Because
        // showLoadingView adds the view to a parent, it is called only once here.
        showLoadingView();
        setToolbar(findViewById(R.id.tool_bar));
        // The custom action bar view must exist before setToolbarTitles runs, because setTitle and
        // setSubtitle look up their TextViews inside it.
        initActionBar();
        // Called for its side effect of creating the checkoutState field; every later line in
        // onCreate dereferences checkoutState.
        getCheckoutState();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkoutState.setVenueTapId((String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_VENUE_TAP_ID"));
            checkoutState.setArtistTapId((String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_ARTIST_TAP_ID"));
            checkoutState.setArtistName((String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_ARTIST_NAME"));
            if (bundle.containsKey("Resale in Maintenance Mode")) {
                resaleInMaintenance = (boolean) bundle.get("Resale in Maintenance Mode");
            } else if (bundle.containsKey("Resale before Onsale")) {
                resaleBeforeOnsale = (boolean) bundle.get("Resale before Onsale");
            }
            // The app-wide TAPv2 or resale disable settings always suppress offer loading. Only
            // when neither is set does the bundle's not-resale-eligible flag decide, and it
            // defaults to false if the key is present without a boolean.
            if (AppPreference.isDisableTAPV2(getApplicationContext())
                    || AppPreference.isDisableResale(getApplicationContext())) {
                checkoutState.setSuppressGetOffers(true);
            } else if (bundle.containsKey("TM_CHECKOUT_BUNDLE_KEY_NOT_RESALE_ELIGIBLE")) {
                checkoutState.setSuppressGetOffers(bundle.getBoolean("TM_CHECKOUT_BUNDLE_KEY_NOT_RESALE_ELIGIBLE", false));
            }

            Logger2.debug("TmIntegratedListingsActivity,onCreated,venueTapId={}, artistTapId={}, artistName={}"
                            + ", supressGetOffers={}" + new Object[]{checkoutState.getVenueTapId(), checkoutState.getArtistTapId(),
                    checkoutState.getArtistName(), checkoutState.isSuppressGetOffers()});
        }
        checkoutState.getSeatingChartView().setVisibility(View.INVISIBLE);
        checkoutState.getProgressTextView().setVisibility(View.GONE);
        offersHandler = new OffersHandler(this);
        offersCallback = offersHandler;
        vfsHandler = new VfsHandler(this);
        resaleToggle = new ResaleToggle(this);

        // With a client puzzle available and hash cash enabled, startWithoutHashCash runs later
        // from the puzzle listener, after the solution is stored in the cart request. Otherwise it
        // runs right away.
        if (!AppPreference.isHashCashDisabled(getApplicationContext()) && HashCashUtil.hasClientPuzzle()) {
            startHashCashTask();
        } else {
            startWithoutHashCash();
        }
        // A quantity of zero means there is nothing to reserve. The server error dialog finishes
        // the activity with RESULT_CODE_CANCEL when its button is pressed.
        if (checkoutState.getQuantity() == 0) {
            showServerErrorDialog();
        }
        setToolbarTitles(getEventTitle(checkoutState.getEvent()), buildEventSubtitle(checkoutState.getEvent()));
        setupSeatingChart();
    }

    /**
     * Marks no reservation in progress, takes the event from CartManager, and either turns off VFS
     * when it is disabled in settings or asks VfsHandler to load images for the event's tap id. A
     * null event passes a null id.
     */
    private void startWithoutHashCash() {
        CartManager.setReservationInProgress(false);
        // Called only for its side effect on checkoutState. The returned button is dropped here.
        checkoutState.getBestAvailableButton();
        checkoutState.setEvent(CartManager.getEvent());
        if (AppPreference.getDisableVfs(getApplicationContext())) {
            checkoutState.setVfsEligible(false);
        } else {
            vfsHandler.loadVfsImages(checkoutState.getEvent() != null ? checkoutState.getEvent().getTapId() : null);
        }
    }

    /**
     * Wires the seating chart only when the event, its venue and a non-empty chart URL all exist.
     * Otherwise the floating button keeps no click listener.
     */
    private void setupSeatingChart() {
        if (checkoutState.getEvent() != null && checkoutState.getEvent().getVenue() != null) {
            if (!StringUtils.isEmpty(checkoutState.getEvent().getVenue().getSeatingChartURL())) {
                checkoutState.getSeatingChartFab().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomAnimation.dragUpAndShowView(checkoutState.getSeatingChartView());
                        checkoutState.getSeatingChartFab().setVisibility(View.GONE);
                    }
                });
                // Called for their side effects on checkoutState. The returned buttons are not
                // used here.
                checkoutState.getCloseSeatingChartButton();
                checkoutState.getExpandVfsButton();
                // The screen size is kept in static fields on LayoutHelper, and -1 means it has
                // not been measured yet, so it is measured once per process.
                if (LayoutHelper.screenHeight == -1) {
                    LayoutHelper.initScreenSize(this);
                }
            }
        }
    }

    private void startHashCashTask() {
        HashCashWorkerTask.HashCashListener hashCashListener = new HashCashWorkerTask.HashCashListener() {
            @Override
            public void onHashCashWorkComplete(final String puzzleSolution) {
                // Writes the puzzle solution into the cart's VenueHelper request and stores the
                // request back before the normal start runs. This way the later cart request
                // carries the solution.
                VenueHelper venueHelper = CartManager.getCart().getCartRequest();
                venueHelper.setPuzzleSolution(puzzleSolution);
                CartManager.getCart().setCartRequest(venueHelper);
                startWithoutHashCash();
            }
        };

        hashCashTask = new HashCashWorkerTask(hashCashListener, HashCashUtil.getClientPuzzle());
    }

    public void initActionBar() {
        actionBarView = getLayoutInflater().inflate(R.layout.actionbar_integrated_listings_layout, null);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setToolbarTitles(final CharSequence title, final CharSequence subtitle) {
        setTitle(title);
        setSubtitle(subtitle);
    }

    @Override
    public void setTitle(final CharSequence title) {
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.text_view_main_text_1)).setText(title);
    }

    @Override
    public void setSubtitle(final CharSequence subtitle) {
        TextView subTitleText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.text_view_sub_text);
        subTitleText.setVisibility(View.VISIBLE);
        subTitleText.setText(subtitle);
    }

    /**
     * Builds "<date> - <venue name>". The date part is dropped when the formatter returns null,
     * the venue part is empty when the venue is null, and a null event gives an empty string.
     */
    private String buildEventSubtitle(final Event event) {
        String subtitle = "";
        if (event != null) {
            if (DateFormatter.getFormattedDate(event) != null)
                subtitle += DateFormatter.getFormattedDate(event) + " - ";
            subtitle += (event.getVenue() == null) ? "" : event.getVenue().getVenueName();
        }
        return subtitle;
    }

    private String getEventTitle(final Event event) {
        return event != null ? event.getTitle() : "";
    }

    @Override
    public void onCheckoutResult(final CartEvent cartEvent) {
    }

    @Override
    public void onCancelled(final Throwable cause) {
    }

    @Override
    public void onCheckoutProgress(final CheckoutStep progress) {
        Logger2.debug("TmIntegratedListingsActivity,setProgress,progress={}" +
                progress);
        // Once tickets are reserved, the offers are reloaded for the same event and quantity. The
        // reserved flag also makes later resale taps ask for release confirmation first.
        if (CheckoutStep.TICKETS_RESERVED == progress) {
            offersHandler.setTicketsReserved(true);
            primaryListingsCount = 1;
            offersHandler.resetOffers();
            Logger2.debug("TmIntegratedListingsActivity,setProgress{}" +
                    checkoutState.getEvent());
            Logger2.debug("TmIntegratedListingsActivity,offersHandler{}" +
                    offersHandler);
            // Needs a non-null event, since its tap id is read directly.
            offersHandler.loadOffers(checkoutState.getEvent().getTapId(), checkoutState.getQuantity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("TmIntegratedListingsActivity,onPause");
        // When nothing is reserved, the abandoned-cart preference is cleared to false each time
        // the screen pauses.
        if (!offersHandler.hasTicketsReserved()) {
            CheckoutPreference.setUserAbandonedCart(getApplicationContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("TmIntegratedListingsActivity,onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("TmIntegratedListingsActivity,onStop, dismissing shield");
        // Cancels the puzzle task with interruption and drops the reference, so a later onStop
        // does nothing more.
        if (hashCashTask != null) {
            hashCashTask.cancel(true);
            hashCashTask = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no CartManager callback reaches an activity
        // that is being torn down.
        CartManager.removeListener(this);
        super.onDestroy();
        Logger2.debug("TmIntegratedListingsActivity,onDestroy, clearing cart..");
    }

    @Override
    public void handleCheckoutError(Throwable cause) {
        // Only DataOperationException errors are examined by code. A null cause or any other
        // exception type finishes quietly with RESULT_CODE_CANCEL.
        if (cause != null && cause instanceof DataOperationException) {
            String errorCode = ((DataOperationException) cause).getErrorCode();
            // Error code "40002" sets RESULT_CODE_INVALID_MEMBER and finishes directly, without
            // going through finishWithResult. Code "20260" asks whether to sign out, and any other
            // code shows the generic error dialog.
            if (!StringUtils.isEmpty(errorCode) && errorCode.equals("40002")) {
                setResult(TmActivityResultCode.RESULT_CODE_INVALID_MEMBER, null);
                finish();
            } else if (!StringUtils.isEmpty(errorCode) && errorCode.equals("20260")) {
                AlertDialogBox.createConfirmationDialog(this,
                        getString(AlertDialogBox.getMessageMap().get("20260")),
                        getString(AlertDialogBox.getTitleTextMap().get("220003")),
                        getString(R.string.data_error_dialog_ok_button),
                        getString(R.string.data_error_dialog_cancel_button), getSignOutListener(), getDismissListener()).show();
            } else {
                showErrorDialog(cause);
            }
        } else {
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
        }
    }

    /**
     * Lazily created and cached. It signs the member out and then finishes with
     * RESULT_CODE_CANCEL.
     */
    private final DialogInterface.OnClickListener getSignOutListener() {
        if (signOutListener == null) {
            signOutListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MemberPreference.signOut(getApplicationContext());
                    finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                }
            };
        }
        return signOutListener;
    }

    /**
     * Lazily created and cached. It dismisses the dialog, hides the loading view and finishes with
     * RESULT_CODE_CANCEL.
     */
    private final DialogInterface.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    hideProgress();
                    finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                }
            };
        }
        return dismissListener;
    }

    /**
     * A fresh listener is built for each dialog. Its only way out hides progress and finishes with
     * RESULT_CODE_CANCEL.
     */
    private void showErrorDialog(Throwable cause) {

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hideProgress();
                finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
            }
        };

        AlertDialogBox.createErrorDialog(this,
                getString(R.string.data_error_dialog_title), cause, onClickListener).show();
    }

    public void showServerErrorDialog() {
        AlertDialogBox.genericServerErrorDialog(
                this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                    }
                },
                getResources().getString(R.string.data_error_dialog_title_server_error),
                getResources().getString(R.string.data_error_dialog_title)).show();
    }

    @Override
    public void onPaymentResult(final boolean finalResult, final Throwable cause) {
    }

    @Override
    public void onReservationCancelled() {
        // Clears the reservation flag so a later best-available or resale attempt can start a new
        // reservation.
        CartManager.setReservationInProgress(false);
    }

    @Override
    public void displayCaptcha(CaptchaChallenge captcha) {
        Logger2.debug("--------TmIntegratedListingsActivity.displayCaptcha()" +
                " about to displayCaptcha");
        // Passes the challenge and the current CartManager event's tap id. A null CartManager
        // event would fail at getTapId.
        Bundle data = new Bundle();
        data.putSerializable("CAPTCHA", captcha);
        data.putString("BUNDLE_KEY_EVENT_ID", CartManager.getEvent().getTapId());
        // Both captcha versions use the same request code, so onActivityResult handles their
        // results the same way.
        final Intent intent = new Intent(this, TmCaptchaActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_CAPTCHA_ACTIVITY);
    }

    @Override
    public void displayCaptchaV2(CaptchaV2Challenge captcha) {
        Logger2.debug("--------FindTicketFragment.displayCaptcha()" +
                " about to displayCaptcha");
        Bundle data = new Bundle();
        data.putSerializable("CAPTCHA", captcha);
        data.putString("BUNDLE_KEY_EVENT_ID", CartManager.getEvent().getTapId());
        final Intent intent = new Intent(this, CaptchaV2Activity.class);
        intent.putExtras(data);
        startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_CAPTCHA_ACTIVITY);
    }

    @Override
    public void onPolling() {
        Logger2.debug("TmIntegratedListingsActivity,polling");
    }

    @Override
    public void onPaymentCleared() {
    }

    @Override
    public void onNoInternet(Throwable cause) {

    }

    @Override
    public void onRequestFailed(Throwable cause) {
    }

    @Override
    public void onPaymentFailed(final Throwable cause) {
        Logger2.debug(
                "paymentRejected() should never be called as the payment processing is not done while" +
                        " this view is listening.");
    }

    /**
     * Sets result 314 with the throwable under BUNDLE_KEY_ERROR and finishes, bypassing
     * finishWithResult's mapping.
     */
    @Override
    public void onFatalError(final Throwable cause) {
        final Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_ERROR", cause);
        setResult(314, intent);
        finish();
    }

    @Override
    public void onPaymentMethodResult(boolean success, PaymentMethod method, Throwable cause) {
    }

    @Override
    public void onPriceChanged(double previousTotalOrderCostInCents,
                               double currentTotalOrderCostInCents,
                               String errorCode, boolean isTypeB) {
    }

    /**
     * Unlike onCheckoutProgress, this clears the reserved flag and leaves primaryListingsCount
     * unchanged before the offers are reloaded.
     */
    @Override
    public void onNoTicketsFound() {
        Logger2.debug("noTicketsFound");
        offersHandler.setTicketsReserved(false);
        offersHandler.resetOffers();
        offersHandler.loadOffers(checkoutState.getEvent().getTapId(), checkoutState.getQuantity());
    }

    /**
     * Opens the login screen and closes this activity. No result is set here.
     */
    @Override
    public void onStepComplete() {
        startActivity(LoginIntents.createLoginIntent(getApplicationContext()));
        finish();
    }

    /**
     * Built on first use with the quantity and event tap id that are current then. Later changes
     * to either do not reach the adapter, and the event must be non-null at first call.
     */
    public OffersAdapter getOffersAdapter() {
        if (offersAdapter == null) {
            offersAdapter = new OffersAdapter(this, checkoutState.getQuantity(), checkoutState.getEvent().getTapId());
        }
        return offersAdapter;
    }

    public void startResaleCheckout() {
        Logger2.debug(
                "TmIntegratedListingsActivity.startResaleCheckout(), about to clear " +
                        "primary cart before starting resale checkout for offer={}" +
                        selectedResaleOffer);

        // The state label is picked in priority order: maintenance mode, then before-onsale, then
        // "Best Available".
        ResaleCheckoutState state;
        if (resaleInMaintenance) {
            state = new ResaleCheckoutState("Resale in Maintenance Mode");
        } else if (resaleBeforeOnsale) {
            state = new ResaleCheckoutState("Resale before Onsale");
        } else {
            state = new ResaleCheckoutState("Best Available");
        }
        VenueHelper venue = new VenueHelper(checkoutState.getEvent().getTapId());
        venue.setResaleOffer(selectedResaleOffer);
        venue.setTicketSelection(checkoutState.getTicketSelection());
        Logger2.debug("TmIntegratedListingsActivity.startResaleCheckout(), quantityOfTickets ={}" + checkoutState.getQuantity());
        CartManager.setResaleCheckoutState(state);
        CartManager.setEvent(checkoutState.getEvent());
        Logger2.debug("TmIntegratedListingsActivity.startResaleCheckout(), quantityOfTickets ={}" + checkoutState.getQuantity());
        // The requested quantity is the user's choice while the cart quantity is the offer's size.
        // For example, asking for 4 and tapping a 2-ticket offer gives requested 4 and quantity 2.
        CartManager.getCart().setRequestedQuantity(checkoutState.getQuantity());
        CartManager.getCart().setQuantity(selectedResaleOffer.getQuantity());

        CartManager.getCart().setCartRequest(venue);
        final Intent intent = new Intent(this, TmIntegratedCheckoutProgressActivity.class);
        intent.putExtra("BUNDLE_IS_RESALE_CHECKOUT", true);
        // VFS extras are attached only for an eligible event. The image URL comes from the tapped
        // row's position, and an empty URL skips the image extras.
        if (checkoutState.isVfsEligible()) {
            final String vfsImageURL = checkoutState.getVfsImageUrl(selectedPosition);
            if (!StringUtils.isEmpty(vfsImageURL)) {
                // Upgrades the image size segment in the URL. For example, a path containing
                // 420x280 gets 1280x720 in its place.
                final String highResVfsImageURL = vfsImageURL.replace("420x280", "1280x720");
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", vfsImageURL);
                // Both puts use the same key, so the later one wins and the extra holds the
                // high-resolution URL.
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", highResVfsImageURL);
            }
            intent.putExtra("VFS_ELIGABLE_INTENT_EXTRA", checkoutState.isVfsEligible());
            intent.putExtra("1-2", checkoutState.getViewFromSectionExtra());
        }
        // The result comes back to onActivityResult, which passes the child's result code
        // unchanged into finishWithResult.
        startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_RESALE_CHECKOUT_PROGRESS);
    }


    /**
     * Set up once. The non-selectable empty header and footer views shift every adapter position
     * by one, which onItemClick undoes by subtracting 1. The separate empty view shows when the
     * adapter has no rows.
     */
    public ListView getOffersListView() {
        if (offersListView == null) {
            offersListView = (ListView) findViewById(R.id.listView1);
            offersListView.setOnItemClickListener(this);
            final View emptyView = new View(this);
            offersListView.addHeaderView(emptyView, null, false);
            offersListView.addFooterView(emptyView, null, false);
            offersListView.setAdapter(getOffersAdapter());
            offersListView.setEmptyView(findViewById(R.id.empty_view));
            offersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                int lastFirstVisiblePosition = 0;
                private boolean shouldAnimate = true;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                        scrolling = true;
                    } else {
                        scrolling = false;
                    }
                }

                // Slides the bottom bar and the FAB out while scrolling down and back in at the top or when scrolling up
                @Override
                public void onScroll(
                        final AbsListView view, final int firstVisibleItem,
                        final int visibleItemCount, final int totalItemCount) {

                    if (view.getId() == offersListView.getId()) {
                        final int currentFirstVisibleItem = offersListView.getFirstVisiblePosition();
                        // Worked example: scrolling down from first visible 0 to 3 with
                        // shouldAnimate true slides both views off by their heights, and the FAB
                        // also moves by fabOffset, then clears the flag. Moving back from 3 to 2
                        // with the flag cleared, or reaching item 0, brings them back and sets the
                        // flag again.
                        if (firstVisibleItem == 0 || (currentFirstVisibleItem < lastFirstVisiblePosition && !shouldAnimate)) {
                            checkoutState.getBottomBar().animate().translationY(0);
                            checkoutState.getSeatingChartFab().animate().translationY(0);
                            shouldAnimate = true;
                        } else if (currentFirstVisibleItem > lastFirstVisiblePosition && shouldAnimate) {
                            checkoutState.getBottomBar().animate().translationY(checkoutState.getBottomBar().getHeight());
                            checkoutState.getSeatingChartFab().animate().translationY(checkoutState.getSeatingChartFab().getHeight() + LayoutHelper.fabOffset);
                            shouldAnimate = false;
                        }
                        // Saved on every scroll callback, so each comparison is against the
                        // previous callback's first position.
                        lastFirstVisiblePosition = currentFirstVisibleItem;
                    }
                }
            });
        }
        return offersListView;
    }

    /**
     * Created once with an empty title and message. The text is filled in by
     * showReleaseResaleDialog, the positive action runs getResaleClickListener, and the negative
     * action runs a no-op listener.
     */
    public AlertDialog getReleaseResaleDialog() {
        if (releaseResaleDialog == null) {
            releaseResaleDialog = AlertDialogBox.createReleaseResaleTicketsConfirmationDialog(this, "", "", getResaleClickListener(), getEmptyClickListener());
        }
        return releaseResaleDialog;
    }

    public DialogInterface.OnClickListener getEmptyClickListener() {
        if (emptyClickListener == null) {
            emptyClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }
        return emptyClickListener;
    }

    public void showReleaseResaleDialog() {
        final String releaseMessage = getString(R.string.release_resale_dialog_message_txt);
        getReleaseResaleDialog().setMessage(releaseMessage);
        getReleaseResaleDialog().show();
    }

    @Override
    public void onClick(final View view) {
        // Clicks that arrive after finish has begun are ignored, so they cannot start a new
        // checkout or dialog.
        if (isFinishing()) {
            return;
        }

        Logger2.info("TmIntegratedListingsActivity,onClick,view={}" +
                view);
        // Each branch matches by identity against the views held by checkoutState, so only those
        // exact instances are handled. Any other view does nothing.
        if (view == checkoutState.getIncludeResaleButton()) {
            Logger2.info("Include Resales button clicked,current UserAllowsIncludeResale={}" +
                    UserPreference.userAllowsIncludeResale(getApplicationContext()));
            resaleToggle.setIncludeResale(true);
            trackSeeResaleClicked();
        } else if (view == checkoutState.getBestAvailableButton()) {
            // The three plain checkout buttons, and a failed VFS expand, all lead to the same
            // best-available flow after the view is disabled for 2000 ms.
            disableViewTemporarily(view, 2000L);
            startBestAvailableCheckout();
        } else if (view == checkoutState.getCloseSeatingChartButton()) {
            CustomAnimation.dropDownViewAndShowFab(checkoutState.getSeatingChartView(), checkoutState.getSeatingChartFab());
        } else if (view == checkoutState.getExpandVfsButton()) {
            //track VFS expand
            if (!getLayoutHelper().expandVfs(this, checkoutState.getLowResVfsImageUrl())) {
                disableViewTemporarily(view, 2000L);
                startBestAvailableCheckout();

            }
            trackVfsState(checkoutState.isVfsEligible(), primaryExpandState);
        } else if (view == checkoutState.getPrimaryCheckoutButton()) {
            disableViewTemporarily(view, 2000L);
            startBestAvailableCheckout();
        } else if (view == checkoutState.getFindTicketsButton()) {
            disableViewTemporarily(view, 2000L);
            startBestAvailableCheckout();
        } else if (view == checkoutState.getSectionInfoButton()) {
            //showSectionInfo
            offersHandler.getSectionInfoDialog().show();
        } else if (view == checkoutState.getQuantityInfoButton()) {
            //show quantityInfo
            offersHandler.getQuantityInfoDialog().show();
        } else if (view == checkoutState.getCollapseVfsButton()) {
            //track VFS collapse
            if (CartManager.getCart() != null
                    && CartManager.getCart().getOffersResponse() != null) {
                List<Offer> offers = CartManager.getCart().getOffersResponse().getOffers();
                getLayoutHelper().collapseVfs(this, offers.size());
                trackVfsState(checkoutState.isVfsEligible(), primaryCollapseState);
            }
        }

    }

    /**
     * Copies the chosen quantity into both cart quantities. Then it either sends a member-less
     * user to sign in, which resumes in onActivityResult, or starts the checkout progress screen
     * directly with the VFS extras when the event is eligible.
     */
    private void startBestAvailableCheckout() {
        Logger2.info("Best Available Primary clicked");
        Logger2.info("Best Available Primary clicked quantityOfTickets: " + checkoutState.getQuantity());
        if (CartManager.getCart() != null && checkoutState != null) {
            CartManager.getCart().setQuantity(checkoutState.getQuantity());
            CartManager.getCart().setRequestedQuantity(checkoutState.getQuantity());
        }

        if (MemberPreference.getMember(getApplicationContext()) == null) {
            Logger2.info("member is null, initiating sign in....");
            Intent intent = LoginIntents.createLoginIntent(this);
            intent.putExtra("INITIATE_CART", true);
            // Setting the flag before the login screen opens lets onExpired postpone a cart expiry
            // until the sign-in result arrives.
            awaitingSignIn = true;
            startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
        } else {
            final Intent intent = new Intent(
                    getApplicationContext(),
                    TmIntegratedCheckoutProgressActivity.class);
            if (checkoutState.isVfsEligible()) {
                intent.putExtra("VFS_ELIGABLE_INTENT_EXTRA", true);
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", checkoutState.getLowResVfsImageUrl());
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", checkoutState.getHighResVfsImageUrl());
                intent.putExtra("1-2", checkoutState.getViewFromSectionExtra());
            }
            startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_OFFER_CARD_CHECKOUT);
        }
    }

    /**
     * Always sends the see-resale event when a tracker exists. The product impression is logged
     * only when the adapter, the shared params and the cart all exist, with a null currency when
     * there is no offers response.
     */
    public void trackSeeResaleClicked() {

        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.seeResaleClicked(createTrackerParams());
        }

        if (offersAdapter != null) {
            SharedParams sharedParams = buildSharedParams();
            if (sharedParams != null && CartManager.getCart() != null) {
                String currency = CartManager.getCart().getOffersResponse() != null ? CartManager.getCart().getOffersResponse().getCurrency() : null;
                ProductParamBuilder builder = new ProductParamBuilder().initWithOffers(
                        offersAdapter.getOffers(), currency)
                        .eventParams(sharedParams.getParams());
                // Prices and counts are added as strings. For example, a lowest price of 12.5
                // becomes "12.5" and 3 rows become "3".
                builder.getParams().put("Lowest Price", Double.toString(offersAdapter.getLowestPrice()));
                builder.getParams().put("Highest Price", Double.toString(offersAdapter.getHighestPrice()));
                builder.getParams().put("Number of returned results", Integer.toString(offersAdapter.getCount()));

                //log impression here
                SharedToolkit.getCommerceTracker().logImpression(new ViewResaleTickets(builder));
            }
        }
    }

    /**
     * Expand events report the first offer's section and total price, once the cart has an offers
     * response.
     */
    private void trackVfsState(boolean isEligable, String vfsState) {
        // The general VFS event goes out for both expand and collapse, carrying the event's
        // eligibility and the state string.
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams params = createTrackerParams();
            params.setViewFromSectionEligibility(isEligable);
            params.setVFSState(vfsState);
            tracker.trackVFS(params);
        }

        if (vfsState != null && vfsState.equals(primaryExpandState)
                && CartManager.getCart() != null && CartManager.getCart().getOffersResponse() != null) {
            List<Offer> offers = CartManager.getCart().getOffersResponse().getOffers();
            // StringUtils.isEmpty is applied to the offer list here, and an empty list skips the
            // section event.
            if (!StringUtils.isEmpty(offers)) {
                Offer offer = offers.get(0);
                SharedParams sharedParams = buildSharedParams();
                if (sharedParams != null) {
                    SharedToolkit.getEventTracker().logEvent(
                            new ExpandSectionViewParams.Builder(sharedParams)
                                    .sectionPrice(offer.getTotalOffer().getAmount())
                                    .sectionNumber(offer.getAttributes().getSection())
                                    .build());
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the plain checkout-progress request still finishes this screen
        // with RESULT_CODE_CANCEL. Any other result for that request falls through the later tests
        // to the final branch.
        if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_CHECKOUT_PROGRESS &&
                resultCode == RESULT_OK) {
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, data);
        } else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_RESALE_CHECKOUT_PROGRESS ||
                requestCode == TmActivityResultCode.ACTIVITY_CODE_OFFER_CARD_CHECKOUT) {
            finishWithResult(resultCode, data);
        } else if (requestCode == TmActivityResultCode.ACTIVITY_CODE_NO_TICKETS_REQUEST_CODE) {
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, data);
        } else if (requestCode == TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY) {
            if (resultCode == TmActivityResultCode.RESULT_CODE_OK || resultCode == TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED) {
                awaitingSignIn = false;
                if (expiredDuringSignIn) {
                    onExpired();
                    return;
                }
                if (startResaleAfterSignIn) {
                    startResaleCheckout();
                } else {
                    final Intent intent = new Intent(
                            getApplicationContext(),
                            TmIntegratedCheckoutProgressActivity.class);
                    if (checkoutState.isVfsEligible()) {
                        intent.putExtra("VFS_ELIGABLE_INTENT_EXTRA", true);
                        intent.putExtra("VFS_LOW_RES_IMAGE_PATH", checkoutState.getLowResVfsImageUrl());
                        intent.putExtra("VFS_LOW_RES_IMAGE_PATH", checkoutState.getHighResVfsImageUrl());
                        intent.putExtra("1-2", checkoutState.getViewFromSectionExtra());
                    }
                    startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_OFFER_CARD_CHECKOUT);
                }
            } else if (resultCode == TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE) {
                awaitingSignIn = false;
                if (expiredDuringSignIn) {
                    onExpired();
                    return;
                }
            }
        } else {
            finishWithResult(resultCode, data);
        }
    }

    /**
     * 301 and 305 become 101010002. 308
     * shows the exit-cart dialog and keeps the activity open. 303 and 419 pass through. 304 goes
     * to handleCartExpired. Anything else becomes 303. data is never null when the result is set.
     */
    private void finishWithResult(int resultCode, Intent data) {
        // The null data is replaced first, so every setResult below gets a non-null Intent.
        if (data == null) {
            data = new Intent();
        }
        if (resultCode == TmActivityResultCode.RESULT_CODE_OK ||
                resultCode == TmActivityResultCode.RESULT_CODE_PURCHASE_SUCCESSFUL) {
            setResult(101010002, data);
            Logger2.debug("TmIntegratedListingsActivity,activityFinish RESULT_CODE_PURCHASE_SUCCESSFUL, showing shield..");
            finish();
        } else if (resultCode == TmActivityResultCode.RESULT_CODE_SHOW_EXIT_DIALOG) {
            getExitCartDialog().show();
        } else if (resultCode == TmActivityResultCode.RESULT_CODE_CANCEL) {
            setResult(resultCode, data);
            finish();
        } else if (resultCode == TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED) {
            handleCartExpired();
        } else if (resultCode == TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION) {
            setResult(resultCode, data);
            finish();
        } else {
            setResult(TmActivityResultCode.RESULT_CODE_CANCEL, data);
            finish();
        }
    }

    @Override
    public void setProgressText(final String text) {
        checkoutState.getProgressTextView().setVisibility(View.VISIBLE);
        checkoutState.getProgressTextView().setText(text);
    }

    /**
     * Hides the loading and progress text. While the login screen is open the expiry is only
     * recorded, and it is handled when the sign-in result comes back. Otherwise it goes straight
     * to RESULT_CODE_TIMER_EXPIRED, which finishWithResult passes to handleCartExpired.
     */
    @Override
    public void onExpired() {
        Logger2.debug("TMIntegratedListingsActivity onExpired");
        hideProgress();
        checkoutState.getProgressTextView().setVisibility(View.GONE);
        if (awaitingSignIn) {
            expiredDuringSignIn = true;
        } else {
            finishWithResult(TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With an active cart, the exit dialog is shown and the user decides. Without one, the
        // activity finishes with RESULT_CODE_CANCEL.
        if (checkoutState.hasActiveCart()) {
            finishWithResult(TmActivityResultCode.RESULT_CODE_SHOW_EXIT_DIALOG, null);
        } else {
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
        }

    }

    @Override
    protected void onCartRefresh() {
        super.onCartRefresh();
        // offersHandler is assigned in onCreate, and the check skips the refresh while it is still
        // null.
        if (offersHandler != null) {
            offersHandler.refresh();
        }
    }

    public AlertDialog getExitCartDialog() {
        if (exitCartDialog == null) {
            // Created once. The confirm action abandons the cart when one exists, logs an "Abandon
            // Cart" event and finishes with RESULT_CODE_CANCEL. The other action only dismisses
            // the dialog.
            exitCartDialog = AlertDialogBox.exitCartDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (CartManager.getCart() != null) {
                        CartManager.getCart().abandon();
                    }
                    exitCartDialog.dismiss();
                    Taplytics.logEvent("Abandon Cart");
                    finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitCartDialog.dismiss();
                }
            }, checkoutState.getQuantity() > 1);
        }
        return exitCartDialog;
    }

    /**
     * Lazily created and cached as the release dialog's positive action. It follows the same
     * choice between sign-in and a direct resale checkout as onItemClick.
     */
    public DialogInterface.OnClickListener getResaleClickListener() {
        if (resaleClickListener == null) {
            resaleClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (MemberPreference.getMember(getApplicationContext()) == null) {
                        Logger2.info("member is null, initiating sign in....");
                        Intent intent = LoginIntents.createLoginIntent(getApplicationContext());
                        intent.putExtra("INITIATE_CART", true);
                        startResaleAfterSignIn = true;
                        startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
                    } else {
                        startResaleCheckout();
                    }
                }
            };
        }
        return resaleClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Undoes the header offset from getOffersListView. For example, tapping the first offer
        // row gives position 1, which becomes adapter index 0.
        int adjustedPosistion = position - 1;
        if (getOffersListView() == parent) {
            selectedResaleOffer = (Offer) getOffersAdapter().getItem(adjustedPosistion);
            selectedPosition = adjustedPosistion;
        }
        if (selectedResaleOffer != null) {
            // While primary tickets are held, the user must first confirm releasing them in the
            // dialog, whose positive action continues through getResaleClickListener.
            if (offersHandler.hasTicketsReserved()) {
                Logger2.debug("TmIntegratedListingsActivity,onItemClick,selectedResaleOffer={}" +
                        selectedResaleOffer);
                showReleaseResaleDialog();
            } else {
                if (MemberPreference.getMember(getApplicationContext()) == null) {
                    Logger2.info("member is null, initiating sign in....");
                    Intent intent = LoginIntents.createLoginIntent(getApplicationContext());
                    intent.putExtra("INITIATE_CART", true);
                    startResaleAfterSignIn = true;
                    startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
                } else {
                    startResaleCheckout();
                }
            }
        }
    }

    /**
     * Returns null when the state or its event is missing, and every caller here checks for null.
     * The display flags are fixed for this screen.
     */
    public SharedParams buildSharedParams() {
        if (checkoutState == null || checkoutState.getEvent() == null) {
            return null;
        }
        return new SharedParams.MapBuilder().appPlatform("Native")
                .initWithStoredMarketInfo()
                .initWithEvent(checkoutState.getEvent())
                .initWithVenue(checkoutState.getEvent().getVenue())
                .initWithPromoter(checkoutState.getEvent().getPromoter())
                .bestAvailableAvailable(true)
                .listViewAvailable(false)
                .ismAvailable(false)
                .defaultEventDisplayType("Best Available").build();
    }

    @Override
    public TrackerParams createTrackerParams() {
        final TrackerParams params = new TrackerParams();
        Logger2.debug("TmIntegratedListingsActivity,getTrackerParams,event={}" +
                checkoutState.getEvent());
        params.setPlatform("Native");
        // Fills gaps on the event itself before reading it. A missing venue gets a new Venue
        // carrying the venue tap id from the launch extras, and a missing headliner gets a
        // one-element artist list built from the artist tap id and name. These changes remain on
        // the event afterwards.
        if (checkoutState.getEvent() != null) {
            params.setEventParam(checkoutState.getEvent());
            if (checkoutState.getEvent().getVenue() == null) {
                Venue venue = new Venue();
                venue.setId(checkoutState.getVenueTapId());
                checkoutState.getEvent().setVenue(venue);
            }
            if (checkoutState.getEvent().getHeadlinerArtist() == null) {
                Artist artist = new Artist();
                artist.setTapId(checkoutState.getArtistTapId());
                artist.setArtistName(checkoutState.getArtistName());
                List<Artist> artists = new ArrayList<Artist>();
                artists.add(artist);
                checkoutState.getEvent().setArtists(artists);
            }
            params.setViewFromSectionEligibility(checkoutState.isVfsEligible());
            params.setVenueParam(checkoutState.getEvent().getVenue());
            params.setArtistParam(checkoutState.getEvent().getHeadlinerArtist());
            // Reports 0 primary listings until tickets are reserved and 1 afterwards.
            params.setNumberOfPrimaryListings(primaryListingsCount);
            params.setNumberOfResaleListings(checkoutState.getResaleListingsCount());
            Logger2.debug("TmIntegratedListingsActivity,getTrackerParams,artist={}" +
                    checkoutState.getEvent().getHeadlinerArtist());
            Logger2.debug("TmIntegratedListingsActivity,getTrackerParams,venue={}" +
                    checkoutState.getEvent().getVenue());
        }

        return params;
    }

    /**
     * Compares tap ids without regard to case. A missing event gives false, and a null stored id
     * also gives false through equalsIgnoreCase.
     */
    public boolean isEventInExperiment() {
        final String eventTapID = CheckoutPreference.getEventIDInExperiment(SharedToolkit.getApplicationContext());
        if (checkoutState != null && checkoutState.getEvent() != null) {
            return checkoutState.getEvent().getTapId().equalsIgnoreCase(eventTapID);
        } else {
            return false;
        }
    }

    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LayoutHelper(this);
        }
        return layoutHelper;
    }

    public CheckoutState getCheckoutState() {
        if (checkoutState == null) {
            checkoutState = new CheckoutState(this);
        }
        return checkoutState;
    }

    public ResaleToggle getResaleToggle() {
        return resaleToggle;
    }

    public InfoView getInfoView() {
        if (infoView == null) {
            infoView = new InfoView(this);
        }
        return infoView;
    }

    public void showLoadingView() {
        getProgressContainer().setVisibility(View.VISIBLE);
        getProgressContainer().addView(getInfoView());
        getInfoView().getLoadingInfoTextView().setVisibility(View.VISIBLE);
        getInfoView().getloadingTitleTextView().setVisibility(View.VISIBLE);
        getInfoView().getMainTextView().setVisibility(View.GONE);
        getInfoView().setProgressSpinner(true);
    }

    private LinearLayout getProgressContainer() {
        if (progressContainer == null) {
            progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        }
        return progressContainer;
    }

    /**
     * Only hides a container that was already looked up. The InfoView stays attached inside it.
     */
    @Override
    public void hideProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Flips the checkbox and feesDisplayed together. It tracks the new state, stores it as the
        // user's preference, and re-prices and redraws the offer rows, returning true to mark the
        // item handled.
        if (item.getItemId() == R.id.action_fees_display) {
            if (item.isChecked()) {
                item.setChecked(false);
                feesDisplayed = false;
            } else {
                item.setChecked(true);
                feesDisplayed = true;
            }
            final TrackerParams params = new TrackerParams();
            if (item.isChecked()) {
                params.setFeeDisplayCheckboxClicked("Checkbox_ON_FEES");
            } else {
                params.setFeeDisplayCheckboxClicked("Checkbox_OFF_NOFEES");
            }
            trackFeeToggleClick(params);
            trackResaleFilterSort();
            UserPreference.setFeeDisplayPricesWithFees(this, feesDisplayed);
            offersHandler.refreshPrices(true);
            getOffersAdapter().notifyDataSetChanged();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void trackFeeToggleClick(final TrackerParams params) {
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.trackFeeDisplayCheckboxClicked(params);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown when the fee toggle is disabled.
        if (AppPreference.isFeeToggleSettingDisabled(this)) {
            return false;
        } else {
            getMenuInflater().inflate(R.menu.menu_check_boxes, menu);
            // The default is recomputed each time the menu is created, and the checkbox is set
            // from it.
            updateFeesDisplayState();
            menu.findItem(R.id.action_fees_display).setChecked(feesDisplayed);
            return true;
        }
    }

    private void updateFeesDisplayState() {
        // Prefers the state's event and falls back to CartManager's event. Fees are shown only
        // when the app default is prices with fees and the event allows it. For example, a default
        // of true with an event that says false gives false, and no event at all gives false.
        feesDisplayed = checkoutState.getEvent() != null ? AppPreference.isDefaultPricesWithFees(this) && checkoutState.getEvent().shouldEventPriceBeDisplayedWithFees() :
                CartManager.getEvent() != null && AppPreference.isDefaultPricesWithFees(this) && CartManager.getEvent().shouldEventPriceBeDisplayedWithFees();
    }

    public boolean isFeesDisplayed() {
        return feesDisplayed;
    }

    public void trackResaleFilterSort() {
        SharedParams sharedParams = buildSharedParams();
        // Needs both shared params and an adapter, and nothing is logged without them. The int
        // casts drop the fraction, so a lowest price of 49.99 is reported as 49.
        if (sharedParams != null && offersAdapter != null) {

            ResaleTicketsFilterSortParams.Builder builder = new ResaleTicketsFilterSortParams.Builder(sharedParams)
                    .filterMin((int) offersAdapter.getLowestPrice())
                    .filterMax((int) offersAdapter.getHighestPrice())
                    .displayFees(isFeesDisplayed());
            // ticket price
            if (!StringUtils.isEmpty(offersAdapter.getSortField()) && offersAdapter.getSortField().contains("price")) {
                if (offersAdapter.isSortAscending()) {
                    builder.priceLowToHigh();
                } else {
                    builder.priceHighToLow();
                }
            } else {
                if (offersAdapter.isSortAscending()) {
                    builder.sectionLowToHigh();

                } else {
                    builder.sectionHighToLow();
                }
            }
            SharedToolkit.getEventTracker().logEvent(builder.build());
        }
    }

}
