/*
 * Holds the checkout screen's logic and answers callbacks from the view and its dialogs. onCreate
 * stores the view model and binds the view to the activity. It registers itself as the view
 * listener, tracks a cart when the model has an event, and starts with the web view hidden. The
 * release-ticket handlers read the stored model, so onCreate must run first. Back and the
 * release-ticket button open a confirmation dialog: confirming blanks the page and closes
 * checkout, while cancelling only dismisses it. Each rating choice records a tracking label, may
 * turn the rating prompt off, and goes to the store or to the orders list.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.util.CheckoutTrackingUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import timber.log.Timber;

/**
 * Implementation of  {@link ICCPCheckoutPresenter} interface.
 * <p>
 * It is responsible of all the logic while showing checkout page.
 * For other responsibilities it relies on other components: navigation, tracking, view and view model.
 */
public class ICCPCheckoutPresenterBase implements ICCPCheckoutPresenter,
        ICCPCheckoutViewListener,
        ReleaseTicketDialogListener,
        RateApplicationDialogListener {
    private final ICCPCheckoutView view;
    private final ICCPTracker tracker;
    private final ICCPCheckoutNavigator navigator;
    private final LocalizationHelper localizationHelper;
    private final ICCPConfigUrlCategoriser checkoutUrlCategoriser;

    /**
     * Null until onCreate runs; the release-ticket handlers dereference it without a check.
     */
    private ICCPCheckoutViewModel model;

    public ICCPCheckoutPresenterBase(ICCPCheckoutView view, ICCPTracker tracker, ICCPCheckoutNavigator navigator,
                                     LocalizationHelper localizationHelper, ICCPConfigUrlCategoriser checkoutUrlCategoriser) {
        this.view = view;
        this.tracker = tracker;
        this.navigator = navigator;
        this.localizationHelper = localizationHelper;
        this.checkoutUrlCategoriser = checkoutUrlCategoriser;
    }

    @Override
    public void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel) {
        this.model = viewModel;

        view.onCreate(activity);
        view.setListener(this);
        view.setViewModel(viewModel);

        if (viewModel.hasEvent()) {
            tracker.trackExactTargetCart(viewModel.getEvent());
        }
        view.hideWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed()");
        // When view.isButton reports ORDERS or RATING, back does nothing at all, since neither the
        // navigator nor a dialog is involved. Otherwise the release-ticket dialog asks before
        // leaving.
        if (!view.isButton(ICCPCheckoutView.Button.ORDERS) && !view.isButton(ICCPCheckoutView.Button.RATING)) {

            view.showReleaseTicketDialog(this);
        }

    }

    @Override
    public void onDestroy() {
        // view is final and set in the constructor; the check only guards against a null having
        // been passed in.
        if (view != null) {
            view.dismissAllDialogs();
            WebView webView = view.getWebView();
            // The WebView is destroyed only after the dialogs are dismissed, and only when the
            // view returns one.
            if (webView!=null){
                webView.destroy();
            }
        }
    }

    @Override
    public ICCPCheckoutView getView() {
        return view;
    }

    @Override
    public ICCPTracker getTracker() {
        return tracker;
    }

    @Override
    public ICCPCheckoutNavigator getNavigator() {
        return navigator;
    }

    @Override
    public ICCPCheckoutViewModel getViewModel() {
        return model;
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return localizationHelper;
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return checkoutUrlCategoriser;
    }

    @Override
    public void onReleaseTicketTap() {
        Timber.d("onReleaseTicketTap()");

        view.showReleaseTicketDialog(this);
        // Tracking needs both a non-empty checkout URL and an event. For example, an empty URL
        // skips the tracking but the dialog is still shown.
        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackClickCancelButton(model.getCheckoutURL(), model.getEvent());
        }

    }

    @Override
    public void onReleaseTicketConfirmed(Dialog dialog) {

        Timber.d("onReleaseTicketConfirmed()");
        view.dismissReleaseTicketDialog();

        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackReleaseTicketConfirmation(model.getCheckoutURL(), model.getEvent());
            // Cart abandonment is recorded only under the same URL-and-event condition as the
            // confirmation tracking.
            tracker.onCartAbandoned(model.getEvent());

        }
        // The checkout page in the WebView is replaced with a blank page before the navigator
        // finishes the activity.
        getView().loadURL("about:blank");
        navigator.closeCheckout();
    }

    @Override
    public void onReleaseTicketCancelled(Dialog dialog) {

        Timber.d("onReleaseTicketCancelled()");
        view.dismissReleaseTicketDialog();
        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackReleaseTicketClose(model.getCheckoutURL(), model.getEvent());
        }

    }

    @Override
    public void onRateApplicationTap() {

        Timber.d("onRateApplicationTap()");
            // The three handlers below each receive this presenter as the dialog's listener.
            view.showRateApplicationDialog(this);
    }

    @Override
    public void onRateApplicationNow(Dialog dialog) {
        Timber.d("onRateApplicationNow()");

        view.dismissRateApplicationDialog();
        tracker.onApplicationRated("TM_Mob: Rate_Now");
        // "Rate now" and "No thanks" both turn the prompt off. "Rate later" leaves the preference
        // unchanged.
        setApplicationRatingEnabled(false);
        navigator.openRateApplication();
    }

    @Override
    public void onRateApplicationLater(Dialog dialog) {
        Timber.d("onRateApplicationLater()");
        view.dismissRateApplicationDialog();
        tracker.onApplicationRated("TM_Mob: Rate_Later");
        // openOrders also finishes checkout, so choosing later leaves the screen with the prompt
        // still enabled.
        navigator.openOrders();
    }

    @Override
    public void onRateApplicationNo(Dialog dialog) {
        Timber.d("onRateApplicationNo()");
        view.dismissRateApplicationDialog();
        tracker.onApplicationRated("TM_Mob: No Thanks");
        setApplicationRatingEnabled(false);
        navigator.openOrders();
    }

    @Override
    public void onGoToOrdersTap() {
        Timber.d("onGoToOrdersTap()");
        navigator.openOrders();
    }

    private void setApplicationRatingEnabled(boolean enabled) {
        // The stored flag is the inverse of the argument. For example,
        // setApplicationRatingEnabled(false) stores true for setDisableAppRatingDialog.
        AppPreference.setDisableAppRatingDialog(SharedToolkit.getApplicationContext(), !enabled);
    }

}
