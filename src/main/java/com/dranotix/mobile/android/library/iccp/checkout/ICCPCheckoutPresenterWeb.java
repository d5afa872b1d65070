/*
 * Wraps a base checkout presenter to run checkout as a web page in a WebView, passing lifecycle
 * calls and accessors to the wrapped presenter and adding the web behaviour. On creation it
 * attaches a JavaScript bridge, a navigation client and a chrome client to the view's WebView,
 * then asks an identity cookie manager to set the sign-in cookie. The cookie callbacks either load
 * the checkout URL or open native sign-in. Supported checkout URLs stay in the WebView and other
 * URLs open in an external browser. The page reports timer, step, purchase and error events
 * through the bridge, and these update the view's timer, buttons and dialogs and feed the tracker.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.FetchOAuthTask;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.iccp.IdentityCookieManager;
import com.dranotix.mobile.android.library.iccp.JSInterface;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.util.CheckoutTrackingUtil;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import timber.log.Timber;
import com.dranotix.android.shared.TmActivityResultCode;

public class ICCPCheckoutPresenterWeb implements ICCPCheckoutPresenter, WebErrorDialogListener,
        IdentityCookieManager.IdentityCookieListener, ReservationExpiredDialogListener,
        PurchaseFailedDialogListener, FetchOAuthListener {

    /**
     * Wrapped presenter that holds the view, navigator, view model, tracker and helpers; every
     * getter below returns its value.
     */
    private final ICCPCheckoutPresenter base;

    private ICCPCheckoutPresenterWeb.ICCPJSAndroidCheckoutInterface jsAndroid;

    /**
     * Created in onCreate and handed to the OAuth fetch in onUpdateLogin, so onCreate must run
     * before any login result arrives.
     */
    private IdentityCookieManager identityCookieManager;

    /**
     * Set in onCreate; later used to post work to the UI thread, start sign-in and build popup
     * WebViews.
     */
    private AppCompatActivity activity;

    public ICCPCheckoutPresenterWeb(ICCPCheckoutPresenter base) {
        this.base = base;
    }

    @Override
    public void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel) {
        // The base presenter is created before initWebView because initWebView reaches the WebView
        // through getView(), which the base supplies.
        this.activity = activity;
        base.onCreate(activity, viewModel);
        initWebView();
        // The listener is registered before addIdentityCookie so that the set or not-set callback
        // reaches this presenter.
        identityCookieManager = new IdentityCookieManager().addListener(this);
        identityCookieManager.addIdentityCookie();
    }

    public void onUpdateLogin() {
        // Picks the token source: if the authentication login preference is off, a background
        // FetchOAuthTask runs; if it is on, the token is read from the authentication manager.
        // Both report to the cookie manager, not to this presenter.
        boolean isAuthenticationEnabled = AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext());
        if (!isAuthenticationEnabled) {
            FetchOAuthTask task = new FetchOAuthTask(identityCookieManager, getClass().getSimpleName());
            task.execute();
    } else {
            updateOauthTokenFromAuthenticationSdk(identityCookieManager);
        }
    }

    @Override
    public void onBackPressed() {
        base.onBackPressed();
    }

    @Override
    public void onDestroy() {
        base.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 316: sign-up completed, 301: login completed
        if ((resultCode == TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED) ||
                (resultCode == TmActivityResultCode.RESULT_CODE_OK)) {
            // Only the two success result codes refresh the token; any other result, including a
            // cancelled sign-in, leaves the page as it is.
            onUpdateLogin();
        }
    }

    /**
     * Handle any scenario of how we need to fetch a new oAuth value from
     * the identity store for Discovery's cookie setting.
     */
    private void updateOauthTokenFromAuthenticationSdk(FetchOAuthListener listener) {
        // There are three outcomes: a valid token is stored and reported at once on the calling
        // thread; an invalid but non-blank token is still stored and reported on the UI thread; a
        // blank token signs the user out and restarts sign-in.
        TMAuthenticationManager authManager = TMAuthenticationManager.getInstance();
        if (authManager.hasValidAccessToken()) {
            MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(),
                    authManager.getAccessToken());
            listener.onOAuthFetched();
        } else {
            String oAuth = authManager.getAccessToken();
            if (oAuth.isBlank()) {
                // The failure callback, sign-out and new sign-in activity all run on the UI
                // thread. The sign-in result comes back through onActivityResult, which calls
                // onUpdateLogin again.
                activity.runOnUiThread(() -> {
                    listener.onOAuthFailure();
                    // need to clear account data on authentication manager
                    // and in discovery
                    MemberPreference.signOut(SharedToolkit.getApplicationContext());
                    TMAuthenticationManager.getInstance().logout();
                    // and then do the login dance once more
                    Intent signInIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
                    activity.startActivityForResult(signInIntent, TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
                });
            } else {
                MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(),
                        oAuth);
                activity.runOnUiThread(() -> {
                    listener.onOAuthFetched();
                });
            }
        }
    }


    /**
     * The accessors below only forward to the wrapped presenter, so any state they return is owned
     * there.
     */
    @Override
    public ICCPCheckoutView getView() {
        return base.getView();
    }

    @Override
    public ICCPTracker getTracker() {
        return base.getTracker();
    }

    @Override
    public ICCPCheckoutNavigator getNavigator() {
        return base.getNavigator();
    }

    @Override
    public ICCPCheckoutViewModel getViewModel() {
        return base.getViewModel();
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return base.getLocalizationHelper();
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return base.getCheckoutUrlCategoriser();
    }

    @Override
    public void onIdentityCookieSet() {
        // Also the last step of the OAuth success path and of the fallback branch in
        // onIdentityCookieNotSet, so every route that continues checkout loads the same view-model
        // URL.
        getView().loadURL(getViewModel().getCheckoutURL());
    }

    @Override
    public void onIdentityCookieNotSet(IdentityCookieManager.Reason reason) {
        switch (reason) {
            case BUSY:
                // nothing we can do
                break;
            case USER_NOT_SIGNED_IN:
                nativeLogin();
                break;
            // Covers every other reason, including OAUTH_TOKEN_FETCH_FAILED sent from
            // onOAuthFailure, so a failed token fetch still loads checkout without the cookie.
            default:
                //Load the checkout anyway
                onIdentityCookieSet();
                break;
        }
    }

    @Override
    public void onWebErrorConfirmed(Dialog dialog) {
        Timber.d("onWebErrorConfirmed()");
        getView().dismissWebErrorDialog();
    }

    @Override
    public void onPurchaseFailureConfirmed(Dialog dialog) {
        Timber.d("onPurchaseFailureConfirmed()");
        getView().dismissPurchaseFailedDialog();
    }

    @Override
    public void onTicketReservationExpiredConfirmed(Dialog dialog) {
        Timber.d("onTicketReservationExpiredConfirmed()");
        getView().dismissReservationExpiredDialog();
        // Cookies are cleared before the page is blanked, and the null callback means the removal
        // is not awaited.
        CookieManager.getInstance().removeAllCookies(null);
        // Tracking needs both a non-empty checkout URL and an event; if either is missing, the
        // page is still blanked and checkout still closes.
        if (!TextUtils.isEmpty(getViewModel().getCheckoutURL()) && getViewModel().hasEvent()) {
            CheckoutTrackingUtil.trackTimeExpired(getViewModel().getCheckoutURL(), getViewModel().getEvent());
        }
        getView().loadURL("about:blank");
        getNavigator().closeCheckout();
    }

    private void initWebView() {
        // The bridge is kept in a field and registered under its own getName() value, so page
        // script reaches it by that name.
        this.jsAndroid = new ICCPCheckoutPresenterWeb.ICCPJSAndroidCheckoutInterface();
        WebView webView = getView().getWebView();
        webView.addJavascriptInterface(jsAndroid, jsAndroid.getName());
        webView.setWebViewClient(new ICCPCheckoutPresenterWeb.ICCPWebClient());
        webView.setWebChromeClient(new ICCPCheckoutPresenterWeb.ICCPWebChromeClient());
    }

    private boolean isApplicationRatingEnabled() {
        return !AppPreference.getIsDisabledAppRatingDialog(SharedToolkit.getApplicationContext());
    }

    private void nativeLogin() {
        getNavigator().openSignIn();
        Timber.d("nativeLogin()");
    }

    /**
     * Maps the seconds the page reports to the view: 45 shows 45; 0 shows 0 and opens the
     * expired-reservation dialog, whose confirmation closes checkout; any negative value, such as
     * the -1 sent after a purchase, hides the timer.
     */
    private void updateCartTimer(int seconds) {
        if (seconds > 0) {
            getView().showRemainingTime(seconds);
        } else if (seconds == 0) {
            getView().showRemainingTime(seconds);
            getView().showReservationExpiredDialog(this);
        }
        else if (seconds < 0) {
            getView().hideRemainingTime();
        }
    }

    @Override
    public void onOAuthFetched() {
        onIdentityCookieSet();
    }

    @Override
    public void onOAuthFailure() {
        // Sent as a reason the switch does not name, so it falls to the default branch and
        // checkout loads anyway.
        onIdentityCookieNotSet(IdentityCookieManager.Reason.OAUTH_TOKEN_FETCH_FAILED);
    }

    private class ICCPWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads, the older string one and the request one, go through the same
            // SmartUrl check, so the behaviour does not depend on platform level.
            return shouldOverrideUrlLoading(new ICCPUrl(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString()));
        }

        /**
         * Returning true stops the WebView from loading the URL itself; false lets it load. The
         * restricted www check comes first, so such pages go to the browser even if the
         * categoriser would accept them.
         */
        private boolean shouldOverrideUrlLoading(SmartUrl url) {
            Timber.d("WebViewClient.shouldOverrideUrlLoading(" + url.toString() + ")");

            if (url.isWww() && url.isTicketmaster() && url.isRestricted()) {
                // Open WWW Pages in a Browser.
                getNavigator().openBrowser(url.toString());

            } else {
                // Check if TMOL Checkout supports this URL
                ICCPConfigUrlCategoriser categoriser = getCheckoutUrlCategoriser();
                // For supported URLs, app-view URLs load as they are; others are rebuilt with
                // tmol() appended and loaded, and the original navigation is dropped by the final
                // return true.
                if (1 == categoriser.getCategory(url.toString())) {
                    //The string is supported in the checkout categorisation
                    Timber.i("SupportedURL: URL supported for checkout: " + url.toString());
                    if(url.isTMOLAppView()) {
                        return false;
                    }
                    getView().getWebView().loadUrl(url.append().tmol().build());

                } else if(getViewModel().isDirectCheckout()) {
                    if(url.isTMOLAppView()) {
                        getView().setTitle(url.toString(), null);
                        return false;
                    } else {
                        getView().setTitle(url.append().tmol().build(), null);
                        getView().loadURL(url.append().tmol().build());
                    }
                } else {
                    Timber.i("SupportedURL: URL not supported for checkout: " + url.toString());
                    //URL cannot be supported in checkout, open the default browser.
                    base.getNavigator().openBrowser(url.toString());
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Timber.d("WebViewClient.onPageLoadingStarted(" + url + ")");

            // Hides WebView (reveals ProgressIndicator)
            getView().hideWebView();
            SharedToolkit.getLightstepTracer().startCheckoutWebviewTrace(url);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Timber.d("WebViewClient.onPageLoadingFinished(" + url + ")");

            // Reveals WebView (hides ProgressIndicator)
            getView().showWebView();
            SharedToolkit.getLightstepTracer().stopCheckoutWebviewTrace(url);
            super.onPageFinished(webView, url);
        }


        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError sslError) {
            int primaryError = sslError.getPrimaryError();

            Timber.d("WebViewClient.onReceivedSslError(" + primaryError + ")");

            // Invalid certificates are always rejected; no prompt in direct checkout mode
            handler.cancel();
            if (!getViewModel().isDirectCheckout()) {
                CharSequence message = getLocalizationHelper().createSslErrorMessage(primaryError);

                getView().showSslErrorDialog(message, new SslErrorDialogListener() {
                    @Override
                    public void continueOnSSLError(Dialog dialog) {
                        Timber.d("WebViewClient.continueOnSSLError()");
                        dialog.dismiss();
                    }

                    @Override
                    public void abortOnSSLError(Dialog dialog) {
                        Timber.d("WebViewClient.abortOnSSLError()");
                        dialog.dismiss();

                        getView().loadURL("about:blank");
                        getNavigator().closeCheckout();
                    }
                });
            }
        }
    }

    private class ICCPWebChromeClient extends WebChromeClient {

        /**
         * Opens popup windows externally in the browser.
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Popups not started by a user gesture are declined by returning false.
            if (isUserGesture) {

                // The new WebView is added as a child of the opener and handed back through the
                // transport; sendToTarget completes window creation.
                WebView popupWebView = new WebView(activity);
                webView.addView(popupWebView);

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupWebView);

                popupWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString()));
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return shouldOverrideUrlLoading(new ICCPUrl(url));
                    }

                    // Every navigation in the popup goes to the external browser and returns true,
                    // so the popup itself never loads a page.
                    private boolean shouldOverrideUrlLoading(SmartUrl url) {
                        getNavigator().openBrowser(url.toString());
                        return true;
                    }
                });

                resultMsg.sendToTarget();
                return true;
            }
            return false;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsAlert(" + message + ")");

            // Returning true tells the WebView the app shows the dialog. The page's script waits
            // until the JsResult is confirmed or cancelled, which both dialog buttons do before
            // dismissing.
            getView().showWebConfirmDialog(message, new WebConfirmDialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    result.confirm();
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsConfirm(" + message + ")");

            // Confirm and cancel map to the page's confirm() returning true or false. The alert
            // path above uses the same dialog, so alerts also show a cancel choice.
            getView().showWebConfirmDialog(message, new WebConfirmDialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    result.confirm();
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            return true;
        }
    }

    private class ICCPJSAndroidCheckoutInterface implements JSInterface {

        /**
         * Built once per bridge and reused for every timer update.
         */
        private final Gson gson = new Gson();

        @Override
        public String getName() {
            // Page script calls the annotated methods below through this global name; methods
            // without @JavascriptInterface are not exposed to it.
            return "android";
        }

        @JavascriptInterface
        public void onCartExpirationTimerUpdate(String json) {
            Timber.d("JavaScript " + "onCartExpirationTimerUpdate(" + json + ")");
            // Null or empty payloads are ignored. Malformed JSON, or a payload that parses to
            // null, throws inside the try, is logged, and leaves the timer unchanged.
            if (!TextUtils.isEmpty(json)) {
                try {
                    CartExpirationTimer timer = gson.fromJson(json, CartExpirationTimer.class);
                    updateCartTimer(timer.getRemainingSeconds());
                } catch (
                        Exception e) {
                    Timber.e(e.getMessage());
                }

            }
        }

        @JavascriptInterface
        public void onUpsellsDisplayed() {
            Timber.d("JavaScript.onUpsellsDisplayed()");
            // The three step callbacks only track, each passing the current event and the last
            // visited event page from the view model.
            getTracker().onUpSellsDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onShippingDisplayed() {
            Timber.d("JavaScript.onShippingDisplayed()");
            getTracker().onShippingDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onBillingDisplayed() {
            Timber.d("JavaScript.onBillingDisplayed()");
            getTracker().onBillingDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onPurchaseCompleted(String json) {
            // Alias of onTicketPurchaseCompleted; the page may call either name.
            onTicketPurchaseCompleted(json);
        }

        /**
         * Updates the buttons, hides the cart timer and tracks the purchase.
         *
         * @param json the purchase details.
         */
        @JavascriptInterface
        public void onTicketPurchaseCompleted(String json) {
            Timber.d("JavaScript.onTicketPurchaseCompleted(" + json + ")");

            //Update ui
            if (isApplicationRatingEnabled()) {
                // The after-purchase button depends on the app-rating preference: rating when the
                // dialog is enabled, orders when it is disabled.
                getView().setButton(ICCPCheckoutView.Button.RATING);
            } else {
                getView().setButton(ICCPCheckoutView.Button.ORDERS);
            }
            updateCartTimer(-1);

            //trackings
            getTracker().onPurchaseCompleted(json, getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onPurchaseFailed(String json) {
            // Alias of onTicketPurchaseFailed, which the page may call instead.
            onTicketPurchaseFailed(json);
        }

        @JavascriptInterface
        public void onTicketPurchaseFailed(String json) {
            // The failure dialog uses this presenter as its listener, so confirming it only
            // dismisses the dialog and leaves the page loaded.
            Timber.d("onTicketPurchaseFailed(" + json + ")");

            //Update ui
            getView().showPurchaseFailedDialog(ICCPCheckoutPresenterWeb.this);

            //trackings
            getTracker().onPurchaseFailed(json, getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        /**
         * Called when TMOL wants an error message to be displayed.
         *
         * @param json The error message
         */
        @JavascriptInterface
        public void onError(String json) {
            Timber.d("JavaScript.onError(" + json + ")");
            getView().showWebErrorDialog(ICCPCheckoutPresenterWeb.this);

            // A null payload is tracked as "Unknown", so the tracker never gets null; the error
            // dialog is shown either way.
            String text = json == null ? "Unknown" : json;
            getTracker().onWebPageError(text, getViewModel().getEvent());
        }
    }
}
