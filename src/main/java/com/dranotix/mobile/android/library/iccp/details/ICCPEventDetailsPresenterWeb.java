/*
 * Adds web-page handling on top of another ICCPEventDetailsPresenter, which it wraps and forwards
 * most calls to. It listens to the wrapped presenter's lifecycle owner. ON_CREATE creates its two
 * stacks and installs its own WebViewClient and WebChromeClient. ON_START starts the wrapped
 * presenter, and ON_RESUME may load the last finished URL again. The WebViewClient sorts each
 * navigation by URL category: it loads the page in place, hands it to the navigator (another
 * event, venue, artist, login or checkout), or opens it in the external browser. Back and home
 * first let the wrapped presenter act, then fall back to WebView history or close the screen.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import java.util.Stack;

import timber.log.Timber;

public class ICCPEventDetailsPresenterWeb implements ICCPEventDetailsPresenter, WebErrorDialogListener, LifecycleEventObserver {
    /**
     * The wrapped presenter. Every getter and most callbacks delegate to it, so the view, model,
     * navigator and categorisers all come from it.
     */
    private final ICCPEventDetailsPresenter base;
    /**
     * Created on ON_CREATE and null before that. Back handling and resumeTicketSelection compare
     * its top with Page.TICKET_OFFERS, and openInBrowser checks whether it is empty.
     */
    private Stack<Page> pageHistory;
    /**
     * Holds the URL of each finished page load, pushed in onPageFinished and popped by
     * resumeTicketSelection. It is null until ON_CREATE.
     */
    private Stack<String> lastVisitedUrlStack;

    /**
     * Registering here means base must already return a lifecycle owner when this constructor
     * runs. All setup work waits for the events handled in onStateChanged.
     */
    ICCPEventDetailsPresenterWeb(ICCPEventDetailsPresenter base) {
        this.base = base;
        getLifecycleOwner().getLifecycle().addObserver(this);
    }

    // region LifecycleEventObserver

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Any other event, such as ON_PAUSE or ON_STOP, falls through the switch and does nothing.
        switch (event) {
            case ON_CREATE:
                // The stacks are created before initWebView, so the clients installed there find
                // them when page callbacks start arriving.
                pageHistory = new Stack<>();
                lastVisitedUrlStack = new Stack<>();
                initWebView();
                break;

            case ON_START:
                // The wrapped presenter is started here, driven by the lifecycle, because this
                // class's own start() is empty.
                base.start();
                break;

            case ON_RESUME:
                resumeTicketSelection();
                break;

            case ON_DESTROY:
                // Detaching on destroy stops further lifecycle events from reaching this
                // presenter.
                getLifecycleOwner().getLifecycle().removeObserver(this);
                break;
        }
    }

    // endregion

    // region base overrides

    @Override
    public boolean onOptionHomeSelected() {
        // Home acts like back: if base does not consume it, this class's onBackPressed runs. In
        // either case the method returns true.
        boolean handled = base.onBackPressed();
        if (!handled) {
            handled = true;
            onBackPressed();
        }
        return handled;
    }

    @Override
    public boolean onOptionCalendarSelected() {
        return base.onOptionCalendarSelected();
    }

    @Override
    public boolean onOptionShareSelected() {
        return base.onOptionShareSelected();
    }

    @Override
    public boolean onBackPressed() {
        // When base declines, the fallbacks run in order. First the WebView steps back in its
        // history. If it cannot, and the top tracked page is ticket offers, the page is reloaded
        // instead of leaving. Otherwise the event details screen closes. The result is true on
        // every path, so the caller never runs its own back action.
        boolean handled = base.onBackPressed();
        if (!handled) {
            handled = true;
            if (getView().getWebView().canGoBack()) {
                getView().getWebView().goBack();
            } else if (!pageHistory.isEmpty() && Page.TICKET_OFFERS.is(pageHistory.peek())) {
                getView().getWebView().reload();
            } else {
                getNavigator().closeEventDetails();
            }
        }
        return handled;
    }

    /**
     * Runs on every ON_RESUME. It acts only when both stacks are non-empty and the top tracked
     * page is ticket offers. Loading the popped URL will push a URL again when onPageFinished
     * fires for that load.
     */
    private void resumeTicketSelection() {
        //pop the last visited url and load it again if the current page is the ticket offers page
        if (!lastVisitedUrlStack.isEmpty() && !pageHistory.isEmpty() && Page.TICKET_OFFERS.is(pageHistory.peek())) {
            final String urlPage = lastVisitedUrlStack.pop();
            getView().getWebView().loadUrl(urlPage);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return base.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return base.getLifecycleOwner();
    }

    @Override
    public AppCompatActivity getActivity() {
        return base.getActivity();
    }

    @Override
    public ICCPEventDetailsView getView() {
        return base.getView();
    }

    @Override
    public ICCPEventDetailsViewModel getModel() {
        return base.getModel();
    }

    @Override
    public ICCPEventDetailsNavigator getNavigator() {
        return base.getNavigator();
    }

    @Override
    public ICCPTracker getTracker() {
        return base.getTracker();
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return base.getLocalizationHelper();
    }

    @Override
    public ICCPConfigUrlCategoriser getEventDetailUrlCategoriser() {
        return base.getEventDetailUrlCategoriser();
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return base.getCheckoutUrlCategoriser();
    }

    @Override
    public void start() {
        //the base presenter is started from the ON_START lifecycle event
    }

    // endregion

    // region WebErrorDialogListener

    @Override
    public void onWebErrorConfirmed(Dialog dialog) {
        Timber.d("onWebErrorConfirmed()");
        // Confirming only closes the dialog; no reload or navigation follows.
        getView().dismissWebErrorDialog();
    }

    // endregion

    // region ICCPEventDetailsPresenter

    @Override
    public void startLoginOrCheckout(String url) {
        base.startLoginOrCheckout(url);
    }

    // endregion

    // region Details internal methods

    private void initWebView() {
        // Replaces any clients already set on the view's WebView. It runs on ON_CREATE, after the
        // stacks exist.
        WebView webview = getView().getWebView();
        webview.setWebViewClient(new ICCPWebViewClient());
        webview.setWebChromeClient(new ICCPWebChromeClient());
    }

    private void openBlacklistedInBrowser(String url) {
        // Both answers close the event details screen; accepting first opens the URL in the
        // external browser.
        getView().showOpenBlacklistedInBrowserDialog(new OpenInBrowserDialogListener() {
            @Override
            public void openInBrowserAccepted(Dialog dialog) {
                dialog.dismiss();
                getNavigator().openBrowser(url);
                getNavigator().closeEventDetails();
            }

            @Override
            public void openInBrowserDenied(Dialog dialog) {
                dialog.dismiss();
                getNavigator().closeEventDetails();
            }
        });
    }

    /**
     * Opens the URL externally without asking. The details screen closes only when pageHistory is
     * empty; otherwise it stays open behind the browser.
     */
    private void openInBrowser(String url) {
        getNavigator().openBrowser(url);
        if (pageHistory.isEmpty()) {
            getNavigator().closeEventDetails();
        }
    }

    // endregion

    // region classes extending web clients

    private class ICCPWebViewClient extends WebViewClient {
        /**
         * The String overload and the request overload both wrap the URL in an ICCPUrl and pass it
         * to the same private routing method below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlLoading(new ICCPUrl(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString()));
        }

        /**
         * Returning false lets the WebView load the URL itself; returning true means this method
         * has dealt with it. For an event URL whose id equals getTapID(), the result is false only
         * when isICCPApplication is true. Otherwise a rebuilt URL is sent to loadUrl, which comes
         * back through this method, and true is returned.
         */
        private boolean shouldOverrideUrlLoading(SmartUrl url) {
            Timber.d("WebViewClient.shouldOverrideUrlLoading(%s)", url.toString());
            // Category 1 is the only value treated as an event-details URL; any other value goes
            // to the else branch below.
            if (getEventDetailUrlCategoriser().getCategory(url.toString()) == 1) {
                Timber.i("SupportedURL: URL supported for event details: %s", url);
                // The blacklist check comes before the event id comparison, so a blacklisted URL
                // for the current event still gets the open-in-browser dialog.
                if (url.isBlacklisted()) {
                    openBlacklistedInBrowser(url.toString());
                } else if (getModel().getTapID().equals(url.getEventId())) {
                    if (url.isICCPApplication()) return false;
                    String urlString;
                    // The consent-category and vendor additions are appended only when the consent
                    // helper reports the tag-manager category as enabled.
                    if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
                        urlString = url.append().iccp().consentCategories().consentVendors().build();
                    } else {
                        urlString = url.append().iccp().build();
                    }
                    getView().getWebView().loadUrl(urlString);
                } else if (url.isQueue()) {
                    return false;
                }
                else {
                    getNavigator().openEventDetails(url.getEventId(), url.toString());
                }
            } else {
                // A URL that passes isWww and either host check is mapped to a native screen where
                // one fits. Checkout gets the tmol addition unless isTMOLAppView already holds,
                // and anything unmatched opens externally.
                if (url.isWww() && (url.isTicketmaster() || url.isObrenor())) {
                    Timber.i("SupportedURL: URL not supported for event details: %s", url);
                    if (url.isCheckout()) {
                        if (url.isTMOLAppView()) {
                            startLoginOrCheckout(url.toString());
                        } else {
                            startLoginOrCheckout(url.append().tmol().build());
                        }
                    } else if (url.isVenue()) {
                        getNavigator().openVenueDetails(url.getVenueId());
                    } else if (url.isArtist()) {
                        getNavigator().openArtistDetails(url.getArtistId());
                    } else {
                        openInBrowser(url.toString());
                    }
                } else {
                    // Queue URLs load inside the WebView in this branch too; every other URL here
                    // opens in the external browser.
                    if (url.isQueue()) {
                        return false;
                    }
                    Timber.i("SupportedURL: URL not supported for event details: %s", url);
                    openInBrowser(url.toString());
                }
            }
            // Reached by every branch that did not return false, so the WebView does not load
            // those URLs itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.d("WebViewClient.onPageStarted(" + url + ")");
            // The WebView stays hidden from page start until onPageFinished shows it. The trace
            // started here carries the tap id and user agent, and onPageFinished stops it using
            // the same URL.
            getView().hideWebView();
            SharedToolkit.getLightstepTracer().startEdpWebviewTrace(url, getModel().getTapID(),
                    view.getSettings().getUserAgentString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.d("WebViewClient.onPageFinished(" + url + ")");
            // Every finished load is pushed, including reloads and back steps, so the stack can
            // hold the same URL more than once.
            lastVisitedUrlStack.push(url);
            getView().showWebView();
            SharedToolkit.getLightstepTracer().stopEdpWebviewTrace(url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Timber.d("WebViewClient.onReceivedSslError(" + error.getPrimaryError() + ")");
            // The message is built by the localization helper from the primary error code. The
            // handler is final so the dialog callbacks can answer it later. The abort choice also
            // closes the event details screen.
            getView().showSslErrorDialog(
                    getLocalizationHelper().createSslErrorMessage(error.getPrimaryError()), new SslErrorDialogListener() {
                        @Override
                        public void continueOnSSLError(Dialog dialog) {
                            Timber.d("WebViewClient.continueOnSSLError()");
                            handler.cancel();
                            dialog.dismiss();
                        }

                        @Override
                        public void abortOnSSLError(Dialog dialog) {
                            Timber.d("WebViewClient.abortOnSSLError()");
                            handler.cancel();
                            getNavigator().closeEventDetails();
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Replaces the WebView's default JavaScript alert and confirm dialogs with the app's confirm
     * dialog from the view.
     */
    private class ICCPWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView this code handles the alert. The page waits until
            // the listener calls confirm or cancel on result.
            Timber.d("WebChromeClient.onJsAlert(" + message + ")");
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
            // Follows the same flow as onJsAlert. The page's confirm() call returns true after
            // result.confirm and false after result.cancel.
            Timber.d("WebChromeClient.onJsConfirm(" + message + ")");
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

    // endregion
}
