/*
 * Hosts a verified fan registration page in a WebView and walks a numbered chain of steps that
 * decides whether the page opens signed in. onCreated enters step 2, which either shows a dialog
 * that closes the screen when the feature is switched off, or fetches the advertising id. That
 * id's callback enters step 3, which fetches an OAuth token only for a signed-in member without
 * presence login, and the token callback enters step 4 to load a token-bearing URL carrying device
 * and member query parameters. A failed token fetch, a malformed URL, an unsuccessful sign-in and
 * the signed-out path all fall back to loadBaseUrl. The page can ask for native sign-in through
 * the JavaScript bridge, and a successful result re-enters step 3.
 */
package com.dranotix.mobile.android.library.ui.activity.verifiedfan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.FetchOAuthTask;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.AsyncReachAbilityResponse;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.activity.TmSignInActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.voltron.Identity;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import com.dranotix.mobile.android.library.util.GoogleAdvertisingIdRetriever;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.mobile.android.library.handlers.AsyncReachAbilityTask;
import com.obrenor.app.model.LatLon;
import com.dranotix.mobile.android.library.ui.activity.IntentFactory;
import com.obrenor.app.util.Logger;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;

public class OnTourWebView extends VerifiedFanBaseActivity implements AsyncReachAbilityResponse, GoogleAdvertisingIdRetriever.AdvertisingIdListener, FetchOAuthListener {

    //region fields
    private AsyncReachAbilityTask fetchTask;
    /**
     * Weak references to this activity, handed to the background advertising id retriever so the
     * task holds the activity only weakly.
     */
    private WeakReference<GoogleAdvertisingIdRetriever.AdvertisingIdListener> listenerRef;
    private WeakReference<Context> contextRef;

    private WebView webView;
    private CookieManager cookieManager;

    private String baseUrl;
    /**
     * Template that must contain "{token}" for step 4 to load anything; it may be relative to
     * baseUrl.
     */
    private String oAuthUrl;

    private Class previousPage;
    private String campaign;
    private String referral;

    //give the access needed to call the webpage
    private String oauthToken;
    /**
     * Set by onAdvertisingIdRetrieved just before step 3 runs, and sent as deviceId when step 4
     * builds its URL.
     */
    private String advertisingId;
    //endregion

    //region life cycle events
    public static void start(Context context, String baseUrl, String OAuthUrl) {
        Intent intent = new Intent(context, OnTourWebView.class);
        intent.putExtra("vfWebRegistrationBaseURL", baseUrl);
        intent.putExtra("vfWebRegistrationOAuthURL", OAuthUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layouts.onTour);

        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.ActionBarIds.toolbar);
        setToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ResourceIds.Drawables.back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        contextRef = new WeakReference<>(this);
        listenerRef = new WeakReference<>(this);

        // Order matters: the extras and the WebView must exist before runStep(2), because later
        // steps read baseUrl and oAuthUrl and call webView.loadUrl.
        loadExtras();
        initWebView();
        runStep(2);
    }

    /**
     * With no extras both URLs stay null.
     */
    private void loadExtras() {
        // Get the bundle
        Bundle bundle = getIntent().getExtras();

        // Extract the data
        if (bundle != null) {
            baseUrl = bundle.getString("vfWebRegistrationBaseURL");
            oAuthUrl = bundle.getString("vfWebRegistrationOAuthURL");
        }
    }

    private void initWebView() {
        cookieManager = CookieManager.getInstance();

        webView = (WebView) findViewById(ResourceIds.ActionBarIds.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JavascriptBridge to page scripts as the global object "android", so the page can
        // call android.showNativeLogin().
        webView.addJavascriptInterface(new JavascriptBridge(), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // Turns cookies back on after every finished load; loadBaseUrl turns them off just
                // before it loads the base page.
                cookieManager.setAcceptCookie(true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (!request.getUrl().toString().contains("privacy") && !request.getUrl().toString().contains("terms")) {
                    webView.loadUrl(request.getUrl().toString());
                } else {
                    startActivity(IntentFactory.createWebIntent(OnTourWebView.this, "Verified Fan", request.getUrl().toString()));
                }

                return true;
            }

            // String-based overload used by older WebViews, applying the same privacy/terms rule
            // to the raw URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!url.contains("privacy") && !url.contains("terms")) {
                    webView.loadUrl(url);
                } else {
                    startActivity(IntentFactory.createWebIntent(OnTourWebView.this, "Verified Fan", url));
                }

                return true;
            }
        });
    }

    private void launchSignIn() {
        // The result comes back through onActivityResult under ACTIVITY_CODE_SIGN_IN_ACTIVITY.
        startActivityForResult(new Intent(this, TmSignInActivity.class),
                ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY) {
            // Both OK codes count as a completed sign-in and restart at step 3 to fetch a token;
            // any other result, including a cancel, shows the base page without login.
            if (resultCode == ActivityResultCode.RESULT_CODE_OK
                    || resultCode == ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED) {
                runStep(3);
            } else {
                loadBaseUrl();
            }
        }
    }

    private void loadBaseUrl() {
        // Appends the webview_android marker as a query string and stops accepting cookies for
        // this load, until onPageFinished turns them back on.
        String url = baseUrl + "?webview_android";

        cookieManager.setAcceptCookie(false);
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        // Reading the deep-link extras here, just before pageViewed calls getTrackerParams, is
        // what puts campaign and referral into this page view.
        campaign = getIntent().getStringExtra("~campaign");
        referral = getIntent().getStringExtra("ref");

        SharedToolkit.getTracker().pageViewed(OnTourWebView.class, getTrackerParams());

        super.onPause();
    }

    //endregion

    private boolean isVerifiedFanDisabled() {
        return AppPreference.isDisableVerifiedFan(getApplicationContext());
    }

    // Steps: 1 connectivity check, 2 verified fan check and advertising id,
    // 3 sign-in check and OAuth fetch, 4 load the OAuth login link
    public void runStep(int step) {
        // Each step either completes here or starts an async task whose callback calls the next
        // step, so steps 3 and 4 usually run from callbacks rather than from this switch.
        switch (step) {
            case 1:
                // Starts a reachability check only when no active connection is recorded, then
                // goes straight on to step 2 without waiting; the result only updates
                // SharedToolkit.hasActiveConnection.
                if (!SharedToolkit.hasActiveConnection) {
                    fetchTask = new AsyncReachAbilityTask(false);
                    fetchTask.asyncResponseDelegate = this;
                    fetchTask.execute();
                }
                runStep(2);
                break;

            case 2:
                // When the feature is disabled, tapping the dialog button and cancelling the
                // dialog both finish the activity, so nothing is loaded.
                if (isVerifiedFanDisabled()) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    };

                    AlertDialog dialog = AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.Strings.fanPassServerError), "", onClickListener);

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });

                    dialog.show();
                } else {
                    // The id arrives in onAdvertisingIdRetrieved, which continues with step 3.
                    new GoogleAdvertisingIdRetriever(contextRef, listenerRef).execute();
                }
                break;

            case 3:
                // A token is fetched only for a signed-in member while presence login is off;
                // FetchOAuthTask reports back to onOAuthFetched or onOAuthFailure. Any other case
                // signs the member out locally and shows the base page.
                if (MemberPreference.isSignedIn(getApplicationContext()) &&  !AppPreference.isPresenceLoginEnabled(getApplicationContext())) {
                    new FetchOAuthTask(this, this.getClass().getSimpleName()).execute();
                } else {
                    MemberPreference.signOut(this);
                    loadBaseUrl();
                }
                break;
            case 4:
                String uriString = oAuthUrl;
                // If the template has no "{token}", step 4 loads nothing and the WebView keeps
                // whatever it was showing.
                if (uriString.contains("{token}")) {
                    uriString = uriString.replace("{token}", oauthToken);

                    try {
                        URL kiosksUrl = new URL(baseUrl);
                        URL url = new URL(kiosksUrl, uriString);
                        Uri uri = Uri.parse(url.toString());

                        Uri.Builder uriBuilder = uri.buildUpon();
                        appendDeviceParams(uriBuilder);
                        uri = uriBuilder.build();
                        
                        webView.loadUrl(uri.toString());
                    } catch (MalformedURLException e) {
                        // A malformed base or combined URL falls back to the base page without
                        // login.
                        loadBaseUrl();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the device description, member first and last name, refresh token and advertising id,
     * plus a latitude/longitude pair only when a saved location exists. Uri.Builder encodes each
     * value, and a null builder is left untouched.
     */
    private void appendDeviceParams(Uri.Builder uriBuilder) {
        if (uriBuilder != null) {
            String deviceInfo = "Android " + Build.VERSION.RELEASE + " / " + Build.MODEL;
            LatLon location = UserPreference.getCurrentLocation(this);

            uriBuilder
                    .appendQueryParameter("deviceInfo", deviceInfo)
                    .appendQueryParameter("firstName", MemberPreference.getMemberFirstName(this))
                    .appendQueryParameter("lastName", MemberPreference.getMemberLastName(this))
                    .appendQueryParameter("refreshToken", Identity.getInstance().getRefreshToken())
                    .appendQueryParameter("deviceId", advertisingId);

            if (location != null) {
                uriBuilder
                        .appendQueryParameter("location.latitude", String.valueOf(location.getLatitude()))
                        .appendQueryParameter("location.longitude", String.valueOf(location.getLongitude()));
            }
        }
    }

    @Override
    public void cancelRequest() {
        Logger.debug("OnTourWebView.cancelRequest()");
    }

    /**
     * Every menu item, including the up arrow, is tracked as a close click and leads to the main
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        trackCloseButtonClick();
        returnToMain();
        return true;
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and later the task is also removed from recents; finishAffinity then runs on
        // every version, closing this activity and those below it in the same task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }

        finishAffinity();
    }

    @Override
    public void onPostReachAbilityCheck(boolean abilityCheck, boolean hasActiveConnection) {
        // Stores the result globally, so a later step 1 skips the check once a connection is
        // known.
        SharedToolkit.hasActiveConnection = hasActiveConnection;
    }

    public void onServerFailure(String serverName, String error) {

        // Cancelling the error dialog leaves for the main screen.
        AlertDialogBox.createFanPassServerFailedErrorDialog(this, error, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                returnToMain();
                finish();
            }
        }).show();
    }

    @Override
    public TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();

        // Empty or null deep-link values are left out of the parameters.
        if (!StringUtils.isEmpty(campaign)) {
            params.setDeeplinkCampaign(campaign);
        }

        if (!StringUtils.isEmpty(referral)) {
            params.setDeeplinkReferral(referral);
        }

        // previousPage is reported at most once, then cleared.
        if (previousPage != null) {
            params.setPreviousPage(previousPage.getSimpleName());
            previousPage = null;
        }

        return params;
    }

    // region helpers
    private void trackCloseButtonClick() {
        Tracker tracker = SharedToolkit.getTracker();

        TrackerParams trackerParams;
        // Without a tracker no event is sent.
        if (tracker != null) {
            trackerParams = new TrackerParams();
            trackerParams.setFanPassCloseButtonClicked("TM_Mob: Fan_Pass_Close");
            tracker.trackFanPassCloseButtonClick(trackerParams);
        }
    }
    // endregion helpers

    // region Overrides
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; on the first page it falls through to the
        // default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onAdvertisingIdRetrieved(String advertisingId) {
        this.advertisingId = advertisingId;
        runStep(3);
    }

    @Override
    public void onOAuthFetched() {
        // The token is read from member preferences rather than passed to the callback, and step 4
        // substitutes it into the template.
        oauthToken = MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext());
        runStep(4);
    }

    @Override
    public void onOAuthFailure() {
        // A failed token fetch shows the base page without login.
        loadBaseUrl();
    }

    class JavascriptBridge {

        private JavascriptBridge() {}

        @JavascriptInterface
        public void showNativeLogin() {
            launchSignIn();
        }
    }
    // endregion
}
