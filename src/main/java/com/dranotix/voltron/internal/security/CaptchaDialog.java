/*
 * Shows a web page in a dialog so the user can solve a captcha, then passes the resulting token to
 * a shared holder. The Builder collects the activity, URL, request headers and holder, and
 * showDialog checks all four before it creates, sets up and shows the dialog. The page loads with
 * a callback scheme appended to its URL. When the page navigates to a URL containing that scheme,
 * the text after the last slash becomes the token and the dialog closes. Pressing back stores null
 * instead.
 */
package com.dranotix.voltron.internal.security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

import com.dranotix.voltron.okhttp.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

final class CaptchaDialog extends Dialog {

    /**
     * Both constants are appended to the caller's URL in this order, so a URL ending in "/captcha"
     * becomes "/captcha.html?callbackScheme=" followed by the response scheme.
     */
    private static final String URL_CALLBACK = ".html?callbackScheme=";
    private static final String URL_CAPTCHA_RESPONSE = "ticketmaster-g-recaptcha-response://";

    /**
     * Set by the Builder before setupCaptcha runs and used without a null check, which is why
     * dialogs are only created through the Builder.
     */
    private ServiceTokenHelper.CaptchaResponseHolder responseHolder;

    public static class Builder {

        private Activity activity;
        private String url;
        private Map<String, String> headers;
        private ServiceTokenHelper.CaptchaResponseHolder responseHolder;

        public Builder setActivity(final Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        /**
         * Copies each header pair into a map for WebView.loadUrl. A repeated header name keeps
         * only its last value, and an empty Headers object yields an empty map that
         * assertParameters then rejects.
         */
        public Builder setHeaders(final Headers headers) {

            final Map<String, String> map = new HashMap<>();

            if (headers.size() > 0) {
                for (int i = 0, l = headers.size(); i < l; i++) {
                    map.put(headers.name(i), headers.value(i));
                }
            }

            this.headers = map;
            return this;
        }

        public Builder setCaptchaResponseHolder(final ServiceTokenHelper.CaptchaResponseHolder responseHolder) {
            this.responseHolder = responseHolder;
            return this;
        }

        /**
         * Throws IllegalStateException before anything is created if any of the four inputs is
         * missing or empty.
         */
        public void showDialog() throws IllegalStateException {

            assertParameters();

            final CaptchaDialog dialog = new CaptchaDialog(activity);
            dialog.responseHolder = responseHolder;
            dialog.setupCaptcha(url, headers);
            dialog.show();
        }

        private void assertParameters() throws IllegalStateException {

            if (activity == null) {
                throw new IllegalStateException("activity cannot be null.");
            }

            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("url cannot be empty.");
            }

            if (headers == null || headers.size() == 0) {
                throw new IllegalStateException("headers cannot be empty.");
            }

            if (responseHolder == null) {
                throw new IllegalStateException("captchaResponseHolder cannot be null.");
            }
        }
    }

    private CaptchaDialog(final Activity activity) {

        super(activity);

        // The window feature is requested in the constructor because it must come before
        // setContentView, which runs later in setupCaptcha.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog, so only the back button or a returned token
        // ends it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // A null token tells the holder the user left without solving the captcha.
        responseHolder.setSolutionToken(null);
    }

    @Override
    protected void onStart() {

        super.onStart();

        final Window window = getWindow();
        // Removing the window background leaves the dialog's look entirely to its layout.
        window.setBackgroundDrawable(null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupCaptcha(final String url, final Map<String, String> headers) {

        final String finalUrl = url + URL_CALLBACK + URL_CAPTCHA_RESPONSE;

        setContentView(R.layout.vtm__dialog_captcha);

        final ViewSwitcher viewSwitcher = findViewById(R.id.vtm_view_switcher);

        final WebView webView = findViewById(R.id.vtm_captcha_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                // Child 0 stays visible until the first page finishes loading. The guard stops
                // later page loads from calling showNext again and flipping the switcher back.
                if (viewSwitcher.getDisplayedChild() == 0) {
                    viewSwitcher.showNext();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true keeps the WebView from trying to open the custom callback scheme
                // and hands the URL to the token parser instead.
                if (url.contains(URL_CAPTCHA_RESPONSE)) {
                    handleCaptchaResponse(url);
                    return true;
                }

                return false;
            }
        });
        webView.loadUrl(finalUrl, headers);
    }

    private void handleCaptchaResponse(final String url) {

        final int startingIndex = url.lastIndexOf("/") + 1;
        final String response;

        if (startingIndex < url.length()) {
            response = url.substring(startingIndex);

        } else {
            response = null;
        }

        responseHolder.setSolutionToken(response);
        dismiss();
    }
}
