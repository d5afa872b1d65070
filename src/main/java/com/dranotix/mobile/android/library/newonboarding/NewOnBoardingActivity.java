/*
 * Runs a web-based onboarding flow inside a WebView and reports its outcome to the caller as an
 * activity result code. onCreate builds the page URL from an intent extra and wires a custom
 * WebViewClient plus a JavaScript bridge named "android". onStart loads the page, except when the
 * activity is coming back from being stopped. The page then calls the listener methods to report
 * analytics, ask for sign-in, signal readiness and pick the next destination. The flags
 * isJavaScriptReady and isInitialLoading are shared with the client so that it can finish with
 * JAVA_SCRIPT_FAILED if the page hits an SSL error or never signals readiness within the
 * configured timeout.
 */
package com.dranotix.mobile.android.library.newonboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.foundation.entity.cart.Cart;
import com.dranotix.foundation.entity.transaction.Product;
import com.dranotix.foundation.entity.transaction.Transaction;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.CheckOneTrustActivity;
import com.dranotix.mobile.android.library.databinding.NewonboardingLayoutBinding;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.OneTrustUtil;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.foundation.mapper.UALPageViewMapper;
import com.dranotix.foundation.unified.UnifiedWebViewUtil;

import java.util.List;
import java.util.Map;

public class NewOnBoardingActivity extends AppCompatActivity implements NewOnboardingWebviewListener {
    /**
     * Intent extra key whose value fills the welcome part of the URL template; without it
     * onboardingURL stays null and onStart finishes the activity.
     */
    public static final String ONBOARDING_WELCOME_URL = "ONBOARDING_WELCOME_URL";
    /**
     * Result codes handed to setResult; finishActivity forwards whatever code the page sends, so
     * these two are not read in this class.
     */
    public static final int FAVORITES_FRAGMENT = 100;
    public static final int HOME_FRAGMENT = 101;
    public static final int JAVA_SCRIPT_FAILED = 102;

    /**
     * Static, but overwritten in every onCreate from the app preference; postDelayed uses it as
     * the wait in milliseconds for appviewDidBecomeReady.
     */
    private static long ONBOARDING_TIMEOUT;

    private WebView webView;
    private NewOnboardingWebviewJsInterface webViewJsInterface;
    /**
     * Set by appviewDidBecomeReady and read by both failure paths in the WebViewClient; once true,
     * SSL errors and the timeout no longer end the activity.
     */
    private boolean isJavaScriptReady = false;
    /**
     * Makes the readiness timeout start on the first finished page load only, not on later
     * navigations inside the page.
     */
    private boolean isInitialLoading = true;
    /**
     * Set in onRestart, which runs just before onStart when a stopped activity returns, so the
     * already-loaded page is kept; onStart clears it afterwards.
     */
    private boolean restarted;
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires. Success is judged from the stored signed-in state rather than the result code.
     * On success the page gets appviewDidSignIn with a JSON sign-in payload.
     */
    private ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (MemberPreference.isSignedIn(this.getApplicationContext())) {
            signInTrackAction("Success");
            webView.loadUrl("javascript:appviewDidSignIn(" + UniversalWebViewUtils.getJsonSignInString() + ")");
        }
        else {
            signInTrackAction("Failure");
        }
    });
    private String onboardingURL;
    private static final String SIGN_IN_OR_CREATE_ACCOUNT = "Sign in or Create Account";
    /**
     * Source label set by onShowSignIn(String) and cleared by onShowSignIn(), read when the
     * sign-in result is tracked.
     */
    private String analyticsPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String host = WebViewUtil.getWebViewHost(this);
        if (getIntent().hasExtra(ONBOARDING_WELCOME_URL)) {
            onboardingURL = getString(
                    R.string.new_onboarding_url_config,
                    host,
                    getIntent().getStringExtra(ONBOARDING_WELCOME_URL),
                    WebViewUtil.getCurrentLanguage());
        }

        TMAuthenticationManager.getInstance().configureLogin(this, null);
        ONBOARDING_TIMEOUT = AppPreference.getOnboardingTimeout(SharedToolkit.getApplicationContext());
        final WebViewClient webViewClient = new NewOnboardingWebViewClient();

        webViewJsInterface = new NewOnboardingWebviewJsInterface(this, new UALPageViewMapper());

        NewonboardingLayoutBinding browseBinding = DataBindingUtil
                .setContentView(this, R.layout.newonboarding_layout);
        webView = browseBinding.onboardingWebview;
        webView.setWebViewClient(webViewClient);
        // The page reaches the bridge as window.android, and its calls come back through this
        // activity's listener methods.
        webView.addJavascriptInterface(webViewJsInterface, "android");


        // Show the OneTrust screen once, unless OneTrust was already initialized
        if (!OneTrustUtil.INSTANCE.getWasOneTrustInitialized() &&
                !UserPreference.getOneTrustSeen(SharedToolkit.getApplicationContext())) {
            // The flag is stored before launching, so a later onCreate will not show the screen
            // again even if this one is dismissed.
            UserPreference.setOneTrustSeen(SharedToolkit.getApplicationContext());
            showOneTrustActivity();
        }
    }

    private void showOneTrustActivity() {
        startActivity(new Intent(NewOnBoardingActivity.this, CheckOneTrustActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked on every start, so a missing welcome extra ends onboarding with
        // JAVA_SCRIPT_FAILED before any page load.
        if (TmUtil.isEmpty(onboardingURL)) {
            setResult(JAVA_SCRIPT_FAILED);
            finish();
            return;
        }
        // Settings and the load happen on the first start; after a restart the existing page and
        // its JavaScript state are left as they are.
        if (!restarted) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.loadUrl(onboardingURL);
        }

        restarted = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and those below it in the task instead of returning a result
        // to the caller.
        finishAffinity();
    }

    private class NewOnboardingWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // An SSL failure before the page is ready resets the market id to 0 and fails the
            // onboarding; other error codes, and any error after readiness, are only passed to the
            // superclass.
            if (error.getErrorCode() == Constants.SSL_ERROR && !isJavaScriptReady) {
                UserPreference.setCurrentMarketId(getApplicationContext(), 0);
                setResult(JAVA_SCRIPT_FAILED);
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (isInitialLoading) {
                isInitialLoading = false;
                // Example: with a timeout of 10000 the page has ten seconds after its first load
                // to call appviewDidBecomeReady, or the activity finishes with JAVA_SCRIPT_FAILED
                // and the market id reset to 0.
                webView.postDelayed(() -> {
                    if (!isJavaScriptReady) {
                        UserPreference.setCurrentMarketId(getApplicationContext(), 0);
                        setResult(JAVA_SCRIPT_FAILED);
                        finish();
                    }
                }, ONBOARDING_TIMEOUT);

            }

            // The fade only runs while the view is fully transparent; it ends at alpha 1, so
            // device info is sent once, when the one-second fade completes, and not on later page
            // loads.
            if (webView.getAlpha() == 0) {
                webView.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setInterpolator(new LinearInterpolator())
                        .withLayer()
                        .withEndAction(() -> view.loadUrl("javascript:appviewDidReceiveDeviceInformation(" + UniversalWebViewUtils.getJsonDeviceInfoString() + ")"));
            }
        }
    }

    /**
     * Example: after onShowSignIn("Explore") on a non-RFOB URL, a successful sign-in tracks
     * "Explore - Sign in or Create Account" with action "Success".
     */
    private void signInTrackAction(String eventAction) {
        // RFOB URLs, or sign-ins without a source, use the plain label. Others are prefixed with
        // the source stored by onShowSignIn(String).
        UalAnalyticsDelegate.trackAction("Onboarding",
                WebViewUtil.isRFOBVersion(onboardingURL) || TmUtil.isEmpty(analyticsPrefix) ?
                        SIGN_IN_OR_CREATE_ACCOUNT :
                        analyticsPrefix + " - " + SIGN_IN_OR_CREATE_ACCOUNT,
                eventAction);
    }

    @Override
    public void didPerformActionWith(Map<String, String> action) {
        UalAnalyticsDelegate.trackAction(action);
    }

    @Override
    public void didViewPage(Map<String, String> pageView) {
        UalAnalyticsDelegate.trackPageView(pageView);
    }

    @Override
    public void onShowSignIn(String from) {
        // Stored before launching so the launcher callback can build the analytics label from it.
        analyticsPrefix = from;
        signIn();
    }

    @Override
    public void onUpdateLogin() {
        //do nothing
    }

    @Override
    public void onShowSignIn() {
        analyticsPrefix = null;
        signIn();
    }

    /**
     * The outcome arrives asynchronously in loginLauncher's callback, which tracks it and notifies
     * the page.
     */
    public void signIn() {
        Intent intentLogin = LoginUtil.getSignInIntent(this);
        loginLauncher.launch(intentLogin);
    }

    @Override
    public void onInitMFA(String from) {
        //ignore
    }

    @Override
    public void finishActivity(int preferredDestination) {
        // The destination code comes from the page; the favorites flags are updated whatever code
        // is passed.
        setResult(preferredDestination);
        AppPreference.setFavoritesVisited(getApplicationContext(), true);
        AppPreference.setCallToActionFavShow(getApplicationContext(), false);
        finish();
    }

    @Override
    public void onLoginStatusRequested() {
        // Answers the page's request with the current signed-in state read from preferences.
        UnifiedWebViewUtil.appviewLoginStatusUpdated(webView, MemberPreference.isSignedIn(getApplicationContext()));
    }

    @Override
    public void appviewDidBecomeReady(String payload) {
        isJavaScriptReady = true;
    }

    @Override
    public void didAddToCart(Cart cart,
                             List<Product> list,
                             Map<String, String> map) {

    }

    @Override
    public void didTransaction(Transaction transaction,
                               List<Product> list,
                               Map<String, String> map) {

    }

    @Override
    protected void onDestroy() {
        // The timestamp is written whenever onDestroy runs for an RFOB URL, including destruction
        // without finish, such as a configuration change.
        if (!TmUtil.isEmpty(onboardingURL) && WebViewUtil.isRFOBVersion(onboardingURL)) {
            AppPreference.setReturningFanOnBoardingLastKnownTimeStamp(getApplicationContext(), System.currentTimeMillis());
        }

        super.onDestroy();
    }
}
