/*
 * Shows an accessible-seating request page in a WebView. AppPreference builds the page URL from
 * the event id, event name and venue name passed in the intent, plus the signed-in member's
 * normalized email. onCreate installs the toolbar and title and decodes optional tracking
 * parameters, then reload builds the URL and creates, configures and loads the WebView on first
 * access. Its WebViewClient drives the progress shield, fills a section field once, logs a
 * tracking event when the page requests the post URL, and routes links by scheme. A back/forward
 * control panel follows the WebView history.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.RequestAccessibleSeatingParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.views.WebviewControlListener;
import com.dranotix.android.shared.views.WebviewControlPanel;

import org.json.JSONObject;

import com.obrenor.app.util.JsonHelper;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.android.shared.util.StringUtils;

public class AccessibleSeatingActivity extends AppCompatActivity implements WebviewControlListener {

    // whether the back/forward control panel may be shown.
    private boolean navigable;
    private WebView webView;
    private WebviewControlPanel controlPanel;
    private ProgressShield progressShield;
    /**
     * Created once by getDismissListener and shared with the progress shield.
     */
    private DialogInterface.OnClickListener dismissListener;
    private String eventId;
    private String eventName;
    private String venueName;
    private String accessibleUrl;

    private View actionBarView;
    private Toolbar toolbar;
    /**
     * Null when the serialized extra is missing or empty, in which case no seating-request event
     * is logged.
     */
    private SharedParams sharedParams;

    /**
     * Matched by exact string equality against every resource the page loads, so a URL with an
     * added query string does not match.
     */
    private final String postUrl = "https://apps.seating.example/mas-app-web/accessibleseating/post";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessible_seating);

        setToolbar(findViewById(R.id.toolbar));
        initActionBar();
        // These extras supply the values buildUrl passes to AppPreference; an absent extra leaves
        // its field null.
        eventId = getIntent().getStringExtra("mEventId");
        eventName = getIntent().getStringExtra("eventname");
        venueName = getIntent().getStringExtra("venuename");

        final String serializedSharedParams = getIntent().getStringExtra("serialized_sharedparams");

        if (!StringUtils.isEmpty(serializedSharedParams)) {
            final JsonHelper jsonHelper = new JsonHelper();
            sharedParams = jsonHelper.fromJson(serializedSharedParams, SharedParams.class);
        } else {
            sharedParams = null;
        }

        reload();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setToolbar(final View toolbarView) {

        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void initActionBar() {
        actionBarView = getLayoutInflater().inflate(R.layout.action_bar_custom, null);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final View customView = getSupportActionBar().getCustomView();
        if (customView != null) {
            TextView titleView = (TextView) customView.findViewById(R.id.title_view);
            titleView.setText(R.string.accessible_seating_title);
        }
    }

    public void reload() {
        // buildUrl must run first because the WebView loads accessibleUrl only when it is created;
        // once webView exists, a later reload rebuilds the URL but does not load it.
        buildUrl();
        getWebView();
    }

    public void buildUrl() {
        String emailAddress = "";
        final Member member = MemberPreference.getMember(getApplicationContext());
        // If there is no member or no email, or normalization throws, the email keeps its initial
        // value and the URL is still built.
        if (member != null && !StringUtils.isEmpty(member.getEmail())) {
            final String member_email_address = member.getEmail();
            try {
                emailAddress = Utils.normalizeEmail(member_email_address);
            } catch (final Exception e) {
            }
        }
        accessibleUrl = AppPreference.getAccessibleUrl(getApplicationContext(), eventId, emailAddress, eventName, venueName);
    }

    public WebView getWebView() {
        if (webView == null) {
            webView = (WebView) findViewById(R.id.web_view);
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

            // JavaScript must be enabled for the section-filling script injected in
            // onPageFinished.
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);

            // On press and release the WebView takes focus if it lacks it; returning false leaves
            // the touch to the WebView's own handling.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(final WebView view, final String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page so that the panel's back and forward state
                    // follows the new history.
                    updateControls();

                    // sectionPending starts true and is cleared here, so the section value is
                    // injected at most once: into the first page that finishes, and only when the
                    // intent carries "section name". Example: a section of Row 5 is written into
                    // the field as the script literal "Row 5".
                    if (sectionPending) {
                        if (getIntent().hasExtra("section name")) {
                            // quoted as a JS string literal so the extra cannot inject script
                            final String section = getIntent().getStringExtra("section name");
                            view.loadUrl("javascript:(function(){ " + "document.getElementById('accessibility_price_section').value = " + JSONObject.quote(section) + ";" + "})()");
                        }
                        sectionPending = false;
                    }
                    hideProgress();
                }

                @Override
                public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgress();
                }

                @Override
                public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    hideProgress();
                }

                @Override
                public void onLoadResource(WebView view, String url) {

                    if (url.equals(postUrl)) {
                        // The event is logged each time that resource loads, not once per screen.
                        if (sharedParams != null) {
                            SharedToolkit.getEventTracker().logEvent(new RequestAccessibleSeatingParams(sharedParams));
                        }
                    }
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                    // A URL containing closewebview ends the activity, and any other URL is routed
                    // by prefix below. Returning true in every case means the WebView never
                    // navigates on its own, so plain links go through loadUrl.
                    if (url == null || !url.contains("closewebview")) {

                        // allow the dialing of telephone numbers from the webview
                        if (url.startsWith("tel:") && url.length() > 6) {
                            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(intent);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else if (url.startsWith("geo:")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else if (url.startsWith("mailto:")) {
                            final Intent intent = WebViewUtil.mailToIntent(url);
                            startActivity(intent);
                            view.reload();
                        } else if (url != null && url.contains("accessibleseating.html")) {

                            // For the seating page, the WebView takes focus and gets the same
                            // focus-on-touch listener again before the page loads.
                            view.requestFocus(View.FOCUS_DOWN);
                            view.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(final View v, final MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                        case MotionEvent.ACTION_UP:
                                            if (!v.hasFocus()) {
                                                v.requestFocus();
                                            }
                                            break;
                                    }
                                    return false;
                                }
                            });
                            view.loadUrl(url);

                        } else {
                            view.loadUrl(url);
                        }
                    } else {
                        finish();
                    }
                    return true;
                }

            });

            // Navigation stays off when the URL is null or is the reset-password URL, so the panel
            // stays hidden even when there is history.
            setNavigable(isNotResetUrl(accessibleUrl));
            Logger2.log("url= " + accessibleUrl);
            webView.loadUrl(accessibleUrl);
            Logger2.log("url loaded");
            // Creating the panel here runs updateControls once; with no history yet, the panel
            // starts hidden with both buttons disabled.
            getControlPanel();
        }
        return webView;
    }

    public void updateControls() {
        // Example: when navigable, with one page behind and none ahead, the panel is shown with
        // back enabled and forward disabled.
        if (isNavigable() && (webView.canGoBack() || webView.canGoForward())) {
            getControlPanel().showPanel();
        } else {
            getControlPanel().hidePanel();
        }
        getControlPanel().setEnableBackward(webView.canGoBack());
        getControlPanel().setEnableForward(webView.canGoForward());
    }

    public WebviewControlPanel getControlPanel() {
        if (controlPanel == null) {
            controlPanel = (WebviewControlPanel) findViewById(R.id.control_panel);
            controlPanel.setOnClickListener(this);
            // controlPanel is assigned before this call, so the getControlPanel calls inside
            // updateControls return it instead of recursing.
            updateControls();
        }
        return controlPanel;
    }

    private boolean isNotResetUrl(final String url) {
        if (url == null) {
            return false;
        }
        return !url.equals(AppPreference.getResetPasswordUrl(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the client stops its callbacks from reaching this finished activity before
            // the reference is dropped.
            webView.setWebViewClient(null);
            webView = null;
        } catch (final NullPointerException e) {
            Logger2.log("context" + e);
        }
    }

    @Override
    public void onForwardClick() {
        // Each button checks the history before moving and then refreshes the panel state.
        if (webView.canGoForward()) {
            webView.goForward();
        }
        updateControls();
    }

    @Override
    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        updateControls();
    }

    @Override
    public void onZoomIn() {
        webView.zoomIn();
    }

    @Override
    public void onZoomOut() {
        webView.zoomOut();
    }

    private void setNavigable(final boolean navigable) {
        this.navigable = navigable;
    }

    private boolean isNavigable() {
        return navigable;
    }

    private ProgressShield getProgressShield() {
        if (progressShield == null) {
            // Built once per activity with the application context and the shared dismiss
            // listener.
            progressShield = new ProgressShield(getApplicationContext(), getDismissListener());
        }
        return progressShield;
    }

    private DialogInterface.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Dismissing through the shield also steps the WebView back one page.
                    getProgressShield().dismiss();
                    onBackClick();
                }

            };
        }
        return dismissListener;
    }

    public void hideProgress() {
        getProgressShield().dismiss();
    }

    public void showProgress() {
        showDialog(1);
    }

    /**
     * Read and cleared only by the WebViewClient's onPageFinished.
     */
    boolean sectionPending = true;
}
