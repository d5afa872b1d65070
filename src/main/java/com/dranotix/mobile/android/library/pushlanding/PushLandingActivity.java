/*
 * Shows a web page opened from a push notification. onCreate takes the URL, title and toolbar
 * visibility from intent extras, or builds a default URL from the web view host and current
 * language. onStart loads the page with JavaScript enabled, but skips reloading when the start
 * follows onRestart. The page client fades the web view in and then hands device information to
 * the page's script, and a successful sign-in result hands over sign-in data the same way. The
 * system back action also calls finishAffinity.
 */
package com.dranotix.mobile.android.library.pushlanding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.mobile.android.library.util.WebViewUtil;

import io.lormelix.capture.webview.WebViewCapture;

import java.util.IllegalFormatException;

import timber.log.Timber;

public class PushLandingActivity extends AppCompatActivity {
    static final String PUSHLANDING_WEBVIEW = "PUSHLANDING_WEBVIEW";
    private String pushURL;
    /**
     * Set in onRestart and cleared at the end of onStart, so only a start that follows a restart
     * skips reloading the URL.
     */
    private boolean restarted;
    private String title;
    private WebView webView;
    /**
     * Stays true when no URL extra is given. When a URL extra is present, a missing PAGE_NO_NAV
     * reads as false and the toolbar is shown.
     */
    private boolean noNav = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String webViewHost = WebViewUtil.getWebViewHost(this);
        Bundle extras = getIntent().getExtras();
        // An IllegalFormatException from formatting falls back to the same default URL, formatted
        // with host and language.
        try {
            if (extras != null && extras.containsKey("URL")) {
                this.pushURL = extras.getString("URL");
                this.title = extras.getString("PAGE_TITLE");
                this.noNav = extras.getBoolean("PAGE_NO_NAV", false);
            } else {
                this.pushURL = getString(R.string.push_landing_url, new Object[]{webViewHost, WebViewUtil.getCurrentLanguage()});
            }
        } catch (IllegalFormatException ex) {
            Timber.e(ex);
            this.pushURL = getString(R.string.push_landing_url, new Object[]{webViewHost, WebViewUtil.getCurrentLanguage()});
        }
        final PushLandingWebViewClient pushLandingWebViewClient = new PushLandingWebViewClient();
        setContentView(R.layout.webview_push_landing);
        setToolbar(findViewById(R.id.tool_bar));
        // With noNav set, the toolbar is hidden. Otherwise a non-empty PAGE_TITLE replaces the
        // activity title.
        if (noNav) {
            getSupportActionBar().hide();
        } else if (!TmUtil.isEmpty(title)) {
            setTitle(title);
        }
        WebView webView = (WebView) findViewById(R.id.webview);
        this.webView = webView;
        webView.clearCache(true);
        this.webView.setWebViewClient(pushLandingWebViewClient);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Takes the toolbar from the content view, so it is called after setContentView. The home
     * button shows a close icon.
     */
    public void setToolbar(View view) {
        setSupportActionBar((Toolbar) view);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setHomeAsUpIndicator(com.dranotix.android.shared.R.drawable.ic_close_white);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stops loading, then calls the superclass back handler, so the finishAffinity in this
        // class's onBackPressed is not reached from the toolbar.
        if (item.getItemId() == android.R.id.home) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.stopLoading();
            }
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // JavaScript is enabled before the first load, and the later javascript: URLs rely on it.
        if (!this.restarted) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            WebViewCapture.instrument(this.webView);
            this.webView.loadUrl(this.pushURL);
        }
        this.restarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.restarted = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a sign-in result with one of the three success codes calls the page's
        // appviewDidSignIn with the sign-in JSON.
        if (requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY
                && (resultCode == ActivityResultCode.RESULT_CODE_OK
                || resultCode == ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED
                || resultCode == Constants.RESULT_CODE_USER_SIGNED_IN)) {
            WebView webView = this.webView;
            String script = "javascript:appviewDidSignIn(" + UniversalWebViewUtils.getJsonSignInString() + ")";
            WebViewCapture.instrument(webView);
            webView.loadUrl(script);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Stores the request code as this activity's result, marks favorites as visited, turns off the
     * favorite call-to-action, then finishes.
     */
    @Override
    public void finishActivity(int requestCode) {
        setResult(requestCode);
        AppPreference.setFavoritesVisited(getApplicationContext(), true);
        AppPreference.setCallToActionFavShow(getApplicationContext(), false);
        finish();
    }

    private class PushLandingWebViewClient extends WebViewClient {
        private PushLandingWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fades in only while alpha is exactly 0. Once the fade ends alpha is 1, so the
            // device-info script runs only after the first fade.
            if (PushLandingActivity.this.webView.getAlpha() == 0.0f) {
                PushLandingActivity.this.webView.animate().alpha(1.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).withLayer().withEndAction(() -> {
                    String script = "javascript:appviewDidReceiveDeviceInformation(" + UniversalWebViewUtils.getJsonDeviceInfoString() + ")";
                    WebViewCapture.instrument(view);
                    view.loadUrl(script);
                });
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Hands the lost render process to WebViewCrashHandler with a callback that finishes
            // this activity unless it is already finishing or destroyed.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
                if (!PushLandingActivity.this.isFinishing() && !PushLandingActivity.this.isDestroyed()) {
                    PushLandingActivity.this.finish();
                }
            });
        }
    }
}
