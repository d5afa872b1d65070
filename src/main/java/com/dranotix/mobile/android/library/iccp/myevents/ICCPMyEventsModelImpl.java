/*
 * Drives the My Events web page from user-state changes and view events. It clears cookies and
 * blanks the page on sign-out or e-mail change, and starts an OAuth cookie request on sign-in
 * whose callback then picks the URL to load. Link taps inside the WebView go through handleUrl,
 * which either lets the WebView load them, sends them to native screens through the navigator, or
 * opens them elsewhere, some only after a prompt. State is shared through the view model (URL,
 * user state, events) and through a volatile urlMatcher that the JavaScript bridge rebuilds from
 * order details. Observers are attached in start and removed in stop, and the WebView client and
 * bridge reach the view only when ON_VIEW_CREATED arrives.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.android.shared.util.SmartUrlBase;

import app.ICCPMyEventsModel;
import app.ICCPMyEventsView;
import app.ICCPMyEventsViewModel;
import app.ICCPUrlProvider;
import app.JsBridge;
import app.Logger;
import app.Navigator;
import app.OAuthCookieSetter;
import app.OrderDetails;
import app.Presenter;
import app.PresenterFactory;
import app.PromptCallback;
import app.SslPromptCallback;
import app.Tracker;
import app.UrlMatcher;
import app.UserState;
import app.ViewEvent;
import o.jt;
import o.u269u433;
import o.u26au269;
import o.u26au3b9;
import o.u27fu3b9;
import o.u29c;

/**
 * Every helper object is created once in the constructor and held in a final field, so stop can
 * remove exactly the observer instances that start registered.
 */
class ICCPMyEventsModelImpl implements ICCPMyEventsModel, u26au269 {
    private final u269u433 lifecycleOwner;
    private final ICCPMyEventsView view;
    private final ICCPMyEventsViewModel viewModel;
    private final Navigator navigator;
    private final Tracker tracker;

    private final PresenterFactory presenterFactory;
    private final ICCPUrlProvider urlProvider;
    private final String defaultUrl;

    private final UserStateObserver userStateObserver;
    private final CookieCallback cookieCallback;
    private final UiEventObserver uiEventObserver;
    private final WebViewClient webViewClient;
    private final OrdersJsBridge jsBridge;

    /**
     * The prompt currently shown, or null when there is none; attachPresenter stops the previous
     * one before replacing it, so at most one is held.
     */
    private Presenter presenter;
    /**
     * Written by presentOrderDetails, a JavaScript interface method that runs on a WebView
     * background thread, and read by handleUrl in WebViewClient callbacks; volatile makes each
     * newly assigned matcher visible across those threads.
     */
    private volatile UrlMatcher urlMatcher;

    public ICCPMyEventsModelImpl(u269u433 lifecycleOwner,
                                 ICCPMyEventsView view,
                                 ICCPMyEventsViewModel viewModel,
                                 Navigator navigator,
                                 Tracker tracker,
                                 PresenterFactory presenterFactory,
                                 ICCPUrlProvider urlProvider,
                                 String defaultUrl) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.tracker = tracker;
        this.presenterFactory = presenterFactory;
        this.urlProvider = urlProvider;
        this.defaultUrl = defaultUrl;

        userStateObserver = new UserStateObserver();
        cookieCallback = new CookieCallback();
        uiEventObserver = new UiEventObserver();
        webViewClient = new ModelWebViewClient();
        jsBridge = new OrdersJsBridge();

        // The first matcher has no order details; presentOrderDetails replaces it once the page
        // reports an order.
        urlMatcher = new UrlMatcher.Builder().build();

        lifecycleOwner.getLifecycle().ॱ(this);
    }

    /**
     * Receives the results of the OAuthCookieSetter started in handleUserState on sign-in.
     */
    class CookieCallback implements OAuthCookieSetter.Callback {
        @Override
        public void loadUserUrl() {
            UserState user = viewModel.getUserState().getValue();

            // Chooses the URL once the cookie step is done: the default URL when nothing was saved
            // or the e-mail changed, and otherwise the saved URL pushed back through setUrl so the
            // view's URL observer can load it, which the view skips if the WebView already shows
            // that URL.
            if (!viewModel.hasSavedUrl()) {
                Logger.debug("Used update - Loading default Url due to not having one | " + user.toString());
                viewModel.setUrl(defaultUrl);
            }
            else if (user.isEmailChanged()) {
                Logger.debug("User update - Loading default Url due to e-mail change | " + user.toString());
                viewModel.setUrl(defaultUrl);
            }
            else {
                Logger.debug("User update - Loading saved Url | " + user.toString());
                viewModel.setUrl(viewModel.getUrl().getValue());
            }
        }

        @Override
        public void onStateRequested(OAuthCookieSetter.State state) {
            // Replaces the user state with UserState.refreshed of the current value, for the
            // user-state observers registered in start.
            viewModel.setUserState(UserState.refreshed(viewModel.getUserState().getValue()));
        }
    }

    class UserStateObserver implements u27fu3b9 {
        /**
         * The last state handled, compared with equals so an equal value delivered twice is
         * dropped; it starts null, so the first non-null state is always handled.
         */
        private UserState lastUser;

        private UserStateObserver() {}

        @Override
        public void onChanged(Object value) {
            handleUserState((UserState) value);
        }

        public void handleUserState(UserState user) {
            if (user == null) {
                return;
            }

            if (user.equals(lastUser)) {
                Logger.debug("User update - Skipping due to double delivery | " + user.toString());
                return;
            }
            else {
                lastUser = user;
            }

            // Both branches can run for one state: a signed-in user whose e-mail changed first
            // gets cookies cleared and the page blanked, then a new cookie request; the clear is
            // issued before the request starts.
            if (user.isSignedOut() || user.isEmailChanged()) {
                Logger.debug("User update - Removing all cookies due to sign out or e-mail change | " + user.toString());

                clearCookies();
                // The view loads about:blank as it is rather than converting it to EDP form, so
                // the previous page is no longer shown.
                viewModel.setUrl("about:blank");
            }

            if (user.isSignedIn()) {
                Logger.debug("User update - Adding OAuth cookie due to sign in | " + user.toString());

                // A new setter is created for each sign-in, and cookieCallback receives its
                // results.
                new OAuthCookieSetter(cookieCallback).execute();
            }
        }

        private void clearCookies() {
            // removeAllCookies exists from API 21, while older releases only have removeAllCookie;
            // the null argument asks for no completion callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }
        }
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_START)
    public void start() {
        // ICCPMyEventsModelImpl_LifecycleAdapter calls this on ON_START; both observers are tied
        // to lifecycleOwner.
        viewModel.getUserState().observe(lifecycleOwner, userStateObserver);
        viewModel.getEvents().observe(lifecycleOwner, uiEventObserver);
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_STOP)
    public void stop() {
        // Removes the observers in the reverse order of start, so no event or user update is
        // handled while stopped.
        viewModel.getEvents().removeObserver(uiEventObserver);
        viewModel.getUserState().removeObserver(userStateObserver);
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_DESTROY)
    public void onDestroy() {
        // Called by the adapter on ON_DESTROY.
        lifecycleOwner.getLifecycle().ˎ(this);
    }

    class UiEventObserver implements u27fu3b9 {
        @Override
        public void onChanged(Object value) {
            handleEvent((ViewEvent) value);
        }

        public void handleEvent(ViewEvent event) {
            if (event == null) {
                return;
            }

            // Events not listed here, such as the ticket events posted by the bridge, are ignored
            // by this observer and handled by the view.
            switch (event) {
                case ON_VIEW_CREATED:
                    // The view posts ON_VIEW_CREATED at the end of createView, after its binding
                    // exists, so both calls reach an inflated WebView; until then the view's own
                    // client is in place.
                    view.setWebViewClient(webViewClient);
                    view.addJsBridge(jsBridge);
                    break;
                case ON_SIGN_IN_PRESSED:
                    navigator.signIn();
                    break;
                case ON_BACK_PRESSED:
                    navigator.navigateBack();
                    break;
            }
        }
    }

    /**
     * The new presenter is started only when the lifecycle is at least CREATED; otherwise it is
     * stored without being started.
     */
    private void attachPresenter(Presenter presenter) {
        detachPresenter();

        this.presenter = presenter;

        if (lifecycleOwner.getLifecycle().ˊ().isAtLeast(u26au3b9.u131.CREATED)) {
            this.presenter.start();
        }
    }

    private void detachPresenter() {
        if (presenter == null) {
            return;
        }

        presenter.stop();
        presenter = null;
    }

    /**
     * Both shouldOverrideUrlLoading overloads funnel into handleUrl, so the string-based and
     * request-based callbacks route links the same way.
     */
    class ModelWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(new SmartUrlBase(url));
        }

        @Override
        @SuppressLint("NewApi")
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(new SmartUrlBase(request.getUrl()));
        }

        // Returns false only for My Events pages already in EDP form, so the WebView loads them itself.
        private boolean handleUrl(final SmartUrl url) {
            Logger.debug("WebViewClient.shouldOverrideUrlLoading(" + url.toString() + ")");

            // URLs that fail isWww or the host check leave the app: map links go to the native
            // map, and anything else goes through a confirmation prompt.
            if (!url.isWww() || !url.isTicketMaster()) {
                if (url.isGoogleMap()) {
                    navigator.openMap(url);
                } else {
                    openAfterPrompt(url);
                }
            }
            else if (url.isMyEvents()) {
                // Example: a My Events link not yet in EDP form is rewritten with getEDPICCP and
                // set on the view model, and the WebView's own load is cancelled by returning
                // true; the view's URL observer then loads the rewritten URL.
                if (url.isEDPICCP()) {
                    return false;
                } else {
                    viewModel.setUrl(url.getEDPICCP());
                }
            }
            else if (url.isVenue()) {
                navigator.openVenue(url.getVenueId());
            }
            else if (url.isArtist()) {
                navigator.openArtist(url.getArtistId());
            }
            else {
                String change = url.toString();

                // Remaining URLs are tested against the current matcher in primary, secondary,
                // tertiary order; the first match picks the target, and URLs that match none go to
                // the default target.
                if (urlMatcher.matchesPrimary(change)) {
                    navigator.openInTarget(urlProvider.getPrimaryTarget(), url);
                }
                else if (urlMatcher.matchesSecondary(change)) {
                    navigator.openUrl(url);
                }
                else if (urlMatcher.matchesTertiary(change)) {
                    navigator.openInTarget(urlProvider.getSecondaryTarget(), url);
                }
                else {
                    navigator.openInTarget(urlProvider.getDefaultTarget(), url);
                }
            }

            return true;
        }

        private void openAfterPrompt(final SmartUrl url) {
            // The URL opens only if the user confirms; on dismiss the WebView stays where it was,
            // because handleUrl has already returned true.
            attachPresenter(presenterFactory.createPrompt(new PromptCallback() {
                @Override
                public void onConfirm() {
                    navigator.openUrl(url);
                }

                @Override
                public void onDismiss() {
                    // no-op
                }
            }));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.debug("WebViewClient.onPageStarted(" + url + ")");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("WebViewClient.onPageFinished(" + url + ")");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.debug("WebViewClient.onReceivedError(" + errorCode + " - " + description + " - " + failingUrl + ")");
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Logger.debug("WebViewClient.onReceivedError(" + error.getErrorCode() + " - " + error.getDescription() + " - " + request.getUrl() + ")");
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Logger.debug("WebViewClient.onReceivedHttpError(" + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase() + " - " + request.getUrl() + ")");
        }

        // The load is cancelled on a certificate error, whichever option the user picks.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            // getPrimaryError gives the most severe SSL error, and urlProvider turns it into the
            // prompt text.
            Logger.debug("WebViewClient.onReceivedSslError(" + error.getPrimaryError() + ")");

            String message = urlProvider.getSslErrorMessage(error.getPrimaryError());
            SslPromptCallback callback = new SslPromptCallback() {
                @Override
                public void onContinue() {
                    Logger.debug("WebViewClient.continueOnSslError()");

                    handler.cancel();
                }

                @Override
                public void onAbort() {
                    Logger.debug("WebViewClient.abortOnSslError()");

                    handler.cancel();
                }
            };

            // Shown through attachPresenter, so any earlier prompt is stopped first.
            attachPresenter(presenterFactory.createSslPrompt(message, callback));
        }
    }

    /**
     * Exposed to page JavaScript under the name from getName once the view adds it; because its
     * methods run off the main thread, they pass work on through postEvent instead of touching
     * views.
     */
    class OrdersJsBridge implements JsBridge {
        @JavascriptInterface
        public void onOrdersLoaded() {
            Logger.debug("JavaScript.onOrdersLoaded()");

            // The view's event observer ends the loading indicator on this event.
            viewModel.postEvent(ViewEvent.ON_TICKET_LIST_LOADED);
            tracker.trackOrdersLoaded();
        }

        @JavascriptInterface
        public void onOrderDetailsDisplayed() {
            Logger.debug("JavaScript.onOrderDetailsDisplayed()");

            // The view responds by calling showTicketDetails on its WebView helper.
            viewModel.postEvent(ViewEvent.ON_TICKET_DETAILS_LOADED);
        }

        @JavascriptInterface
        public void presentOrderDetails(String json) {
            Logger.debug("JavaScript.presentOrderDetails()");

            // Malformed JSON or a failing tracker call is only logged, and the previous matcher
            // then stays in place because the assignment is never reached.
            try {
                OrderDetails details = new jt().ॱ(json, OrderDetails.class);
                tracker.trackOrderDetails(details);

                // A fully built matcher replaces the old one in a single assignment, so handleUrl
                // never sees one that is only half built.
                urlMatcher = new UrlMatcher.Builder()
                        .withOrderDetails(details)
                        .build();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }

        @Override
        public String getName() {
            // Page scripts reach this bridge through the global object with this name.
            return "android";
        }
    }
}
