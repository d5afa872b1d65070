/*
 * Decides what the web view loads, based on login state and user actions, and reaches the page
 * only through the ViewModel's URL LiveData and a WebViewClient registered with the view. On
 * create, a logged-in user gets the identity cookie set, and the cookie listener then loads the
 * base URL, or about:blank if the cookie is not set; a logged-out user gets about:blank straight
 * away. Resume repeats the logged-out check. Actions are observed only between start and stop, and
 * back or close blanks the page and closes the screen. An SSL error shows a dialog, and either
 * answer cancels the load.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.mobile.android.library.iccp.IdentityCookieManager;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;

import timber.log.Timber;

class GeneralWebContentModelImpl implements GeneralWebContentModel, LifecycleObserver {

    private final LifecycleOwner lifecycleOwner;
    private final GeneralWebContentView view;
    private final GeneralWebContentViewModel viewModel;
    private final GeneralWebContentNavigator navigator;
    private final DialogFactory dialogFactory;
    private final LocalizationHelper localizationHelper;

    /**
     * The client is handed to the view on create; the cookie listener is attached in the
     * constructor, before any cookie request is made.
     */
    private final GeneralWebContentWebViewClient client;
    private final CookieListener cookieListener;
    private final IdentityCookieManager cookieManager;
    private final ActionObserver actionObserver;

    /**
     * At most one dialog is tracked; displayDialog replaces it and stop dismisses it.
     */
    private Dialog dialog;

    public GeneralWebContentModelImpl(LifecycleOwner lifecycleOwner, GeneralWebContentView view, GeneralWebContentViewModel viewModel,
                                      GeneralWebContentNavigator navigator, DialogFactory dialogFactory, LocalizationHelper localizationHelper) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.dialogFactory = dialogFactory;
        this.localizationHelper = localizationHelper;
        this.client = new GeneralWebContentWebViewClient();
        this.cookieListener = new CookieListener();
        this.cookieManager = new IdentityCookieManager().addListener(this.cookieListener);
        this.actionObserver = new ActionObserver();
        // A lifecycle observer added while the owner is still being created catches up to its
        // current state, so create() runs for an activity built in onCreate.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create() {
        view.addWebViewClient(client);
        // Setting the URL to about:blank passes through the view's URL observer, which loads it
        // into the WebView.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            cookieManager.addIdentityCookie();
        } else {
            viewModel.setUrl("about:blank");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        // Observing with the owner, and removing the observer again in stop, means actions are
        // handled only while the screen is started.
        viewModel.getAction().observe(lifecycleOwner, actionObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume() {
        // Catches a logout that happened while the screen was in the background by blanking the
        // page on return.
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            viewModel.setUrl("about:blank");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        // Dialogs are closed whenever the screen stops, so none stays open over other screens.
        dismissCurrentDialog();
        viewModel.getAction().removeObserver(actionObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    private void displayDialog(Dialog dialog) {
        dismissCurrentDialog();
        this.dialog = dialog;
        // If the owner is already destroyed the dialog is stored but not shown, and the next
        // dismissCurrentDialog dismisses it.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            this.dialog.show();
        }
    }

    private void dismissCurrentDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Every callback except the SSL error only logs; page loading itself is not altered.
     */
    class GeneralWebContentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.d("WebViewClient.onPageStarted(" + url + ")");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.d("WebViewClient.onPageFinished(" + url + ")");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.d("WebViewClient.onReceivedError(" + errorCode + " - " + description + " - " + failingUrl + ")");
        }

        /**
         * The WebView calls this overload on API 23 and later, and the older overload above on
         * earlier versions.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Timber.d("WebViewClient.onReceivedError(" + error.getErrorCode() + " - " + error.getDescription() + " - " + request.getUrl() + ")");
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Timber.d("WebViewClient.onReceivedHttpError(" + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase() + " - " + request.getUrl() + ")");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Timber.d("WebViewClient.onReceivedSslError(" + error.getPrimaryError() + ")");
            // The message is built from the primary SSL error code. The load waits until the user
            // answers the dialog, and either answer cancels it.
            displayDialog(dialogFactory.createSSLErrorDialog(localizationHelper.createSslErrorMessage(error.getPrimaryError()), new SslErrorDialogListener() {
                @Override
                public void continueOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.continueOnSslError()");
                    handler.cancel();
                    // The model's dialog field still refers to this dialog until the next
                    // displayDialog or stop dismisses it again.
                    dialog.dismiss();
                }

                @Override
                public void abortOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.abortOnSslError()");
                    handler.cancel();
                    dialog.dismiss();
                }
            }));
        }
    }

    class CookieListener implements IdentityCookieManager.IdentityCookieListener {
        @Override
        public void onIdentityCookieSet() {
            // The cookie is in place, so the URL from the launch Intent is loaded.
            viewModel.setUrl(viewModel.getBaseUrl());
        }

        @Override
        public void onIdentityCookieNotSet(IdentityCookieManager.Reason reason) {
            // The reason is not used; any failure leaves an empty page.
            viewModel.setUrl("about:blank");
        }
    }

    class ActionObserver implements Observer<GeneralWebContentAction> {
        @Override
        public void onChanged(GeneralWebContentAction action) {
            // A null value from the LiveData is ignored, and so are actions other than the two
            // below.
            if (action != null) {
                switch (action) {
                    case ON_BACK_PRESSED:
                        // The page is blanked before the navigator closes the screen, so the
                        // WebView stops showing the content; the close case does the same.
                        viewModel.setUrl("about:blank");
                        navigator.close();
                        break;
                    case ON_CLOSE_PRESSED:
                        viewModel.setUrl("about:blank");
                        navigator.close();
                        break;
                }
            }
        }
    }
}
