/*
 * Loads event detail pages into a WebView and decides where each later navigation goes. loadEvent
 * builds the page URL from a host chosen by country code, a formatted event path and the query
 * values stored through the setters. The WebViewClient installed at construction classifies every
 * navigation by host and path. It then lets the WebView load it, starts checkout or login,
 * dispatches a deep link, opens another activity or an outside browser, or finishes the activity.
 * Event-type, offer-card and checkout notices go to the edpWebviewListener field, and the tracking
 * methods build analytics parameters from the stored event.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.OPELogViewEventDetailParams;
import com.dranotix.android.shared.tracking.OPELogViewOfferCardParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.models.QueueItData;
import com.dranotix.mobile.android.library.tracking.OmnitureFourTracker;
import com.dranotix.mobile.android.library.tracking.ual.edp.EdpWebviewListener;
import com.dranotix.mobile.android.library.ui.activity.CCPExperienceActivity;
import com.dranotix.mobile.android.library.ui.activity.CheckoutWebViewActivity;
import com.dranotix.mobile.android.library.util.CCPDevEnvironmentUtil;
import com.dranotix.mobile.android.library.util.EdpUtil;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.voltron.Identity;

import java.util.Formatter;
import java.util.Locale;

import timber.log.Timber;

/**
 * Customized WebView that loads EDP sites in the app.
 */
public class CCPWebView extends WebView {

    /**
     * This is a query fragment, not a log tag: loadEvent appends it only when the event has a
     * non-empty discovery ID.
     */
    private final String TAG = "&tmplatform=android-wv";
    /**
     * loadEvent always appends this, followed by the value from getCurrentLanguage, as the last
     * part of the URL.
     */
    private static final String LANG_TAG = "&lang=";

    private String loadingURL;
    /**
     * Page-finished URLs containing this or EDP_CALENDAR keep their back history and report
     * didViewOfferCard; all other URLs clear history.
     */
    private final String OFFER_CARD = "offer-card";
    private final String EDP_CALENDAR = "calendar";
    /**
     * The empty default means loadEvent leaves out the matching query parameter until a setter
     * supplies a value.
     */
    private String discreteId = "";
    private String originId = "";

    /**
     * These are static, so every construction rewrites them in initNaHostPaths and the last view
     * built decides the hosts that all instances use.
     */
    public static String CCP_HOST_US;
    public static String CCP_HOST_CA;

    /**
     * checkElp matches this against the lowercased URL, so any casing of the parameter counts.
     */
    private static final String ELP_PARAMETER = "elp=true";
    /**
     * Latches after the first routed navigation, so ELP detection runs once per view and isElp
     * keeps that first answer.
     */
    private boolean isElpChecked = false;
    private boolean isElp = false;

    /**
     * The %s receives the tap or discovery ID, so ID "ABC" yields
     * "/event/ABC?f_display_landing_popup=false&f_appview=true&f_appview_version=4". Because the
     * template already holds "?", every later parameter starts with "&".
     */
    public static final String CCP_PATH = "/event/%s?f_display_landing_popup=false&f_appview=true&f_appview_version=4";

    /**
     * Route codes are returned by checkMatchingUrl and switched on in shouldOverrideUrlLoading;
     * NO_MATCH falls to the default branch.
     */
    private static final int NO_MATCH = -1;
    private static final int CHECKOUT = 1;
    private static final int MICRO_SITE = 2;
    private static final int ARTIST = 3;
    private static final int VENUE = 4;
    private static final int EDP_PAGE = 5;
    private static final int JOIN_QUEUE = 6;
    private final static int VF_MOBILE_APP_NOT_SUPPORTED = 7;
    /**
     * Holds the most recent classification; checkMatchingUrl resets it to NO_MATCH on each call,
     * so no result carries over between URLs.
     */
    private int URL_FOUND;
    private static final int LNSTREAM = 8;

    private String originIdParamName = "";
    private String subChannelId = "";
    /**
     * loadEvent compares this case-sensitively with "US"; any other value, including "us" or null,
     * selects the CA host.
     */
    private String countryCode = "US";
    private Event event;
    private AlertDialog errorDialog;
    /**
     * Keeps the last URL loadEvent built.
     */
    private String eventLoadingUrl;

    private EdpWebviewListener edpWebviewListener;
    private String deeplinkUrl;

    /**
     * Every constructor runs init, so the hosts, settings and client are set up however the view
     * is created or inflated.
     */
    public CCPWebView(Context context) {
        super(context);
        init();
    }

    public CCPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CCPWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * logEvent sets this, and openModalWebView passes its toString as the "class_name" extra when
     * it is non-null.
     */
    private Class lastVisitedEdp;

    /**
     * Stores the event, builds the URL in a fixed order and loads it: host, path, awtrc flag,
     * extra parameters, debug parameters, did, origin, subchannel, platform tag, then language.
     * For example, discreteId "d1", no origin or subchannel, a discovery ID and an en_US locale
     * end the URL with "&did=d1&tmplatform=android-wv&lang=en-us".
     */
    public void loadEvent(Event event) {
        this.event = event;
        String host;

        host = "US".equals(countryCode) ? CCP_HOST_US : CCP_HOST_CA;

        StringBuilder fullPathBuilder = new StringBuilder(host);

        Formatter formatter = new Formatter();
        // The tap ID is preferred; the discovery ID is formatted otherwise, even when it is empty
        // too.
        if (!TmUtil.isEmpty(event.getTapId())) {
            formatter.format(CCP_PATH, event.getTapId());
        } else {
            formatter.format(CCP_PATH, event.getDiscoveryID());
        }
        // Appending the Formatter adds its toString, which is the formatted path text.
        fullPathBuilder.append(formatter);

        // hasGoogleAwtrc returns a string, and only a case-insensitive "true" adds the flag.
        if (!TmUtil.isEmpty(event.hasGoogleAwtrc()) && event.hasGoogleAwtrc().equalsIgnoreCase("true")) {
            fullPathBuilder.append("&awtrc=true");
        }
        // The extra parameters are appended verbatim after the existing query, so they need their
        // own leading "&".
        if (!TmUtil.isEmpty(event.getExtraUrlParameters())) {
            fullPathBuilder.append(event.getExtraUrlParameters());
        }

        // Custom parameters from preferences are added only in debuggable builds.
        if (SharedToolkit.isDebuggable() && AppPreference.isEDPCustomUrlParams(SharedToolkit.getApplicationContext())) {
            fullPathBuilder.append(AppPreference.getEDPCustomUrlParams(SharedToolkit.getApplicationContext()));
        }

        if (!TmUtil.isEmpty(discreteId)) {
            fullPathBuilder.append("&did=").append(discreteId);
        }
        // The origin pair needs both a name and a value; either one empty drops the pair.
        if (!TmUtil.isEmpty(originId) && !TmUtil.isEmpty(originIdParamName)) {
            fullPathBuilder.append("&").append(originIdParamName).append("=").append(originId);
        }
        if (!TmUtil.isEmpty(subChannelId)) {
            fullPathBuilder.append("&subchannel_id=").append(subChannelId);
        }
        if (!TmUtil.isEmpty(event.getDiscoveryID())) {
            fullPathBuilder.append(TAG);
        }
        fullPathBuilder.append(LANG_TAG + getCurrentLanguage());

        this.eventLoadingUrl = fullPathBuilder.toString();
        loadUrl(eventLoadingUrl);
        Timber.i("Loading in CCP: " + fullPathBuilder);
    }

    /**
     * Normalises Locale.getDefault().toString() to lowercase with hyphens. Four supported tags
     * pass through, and any other tag falls back by substring, with "fr" checked before "es". For
     * example, fr_FR gives "fr-fr" and then "fr-ca", de_DE gives "en-us", and en_ES gives "es-us"
     * because the country part contains "es".
     */
    private String getCurrentLanguage() {
        String currentLanguage = Locale.getDefault().toString().replace('_', '-').toLowerCase();
        if (currentLanguage.equals("en-us") || currentLanguage.equals("fr-ca") ||
                currentLanguage.equals("en-ca") || currentLanguage.equals("es-us")) {
            return currentLanguage;
        } else {
            if (currentLanguage.contains("fr")) {
                return "fr-ca";
            } else if (currentLanguage.contains("es")) {
                return "es-us";
            } else {
                return "en-us";
            }
        }
    }

    /**
     * Stores the event without loading anything; page-start tracing, checkout and the tracking
     * methods read it.
     */
    public void setEvent(Event event) {
        this.event = event;
    }

    public void setDiscreteId(String discreteId) {
        this.discreteId = discreteId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setOriginIdParamName(String originIdParamName) {
        this.originIdParamName = originIdParamName;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    /**
     * Picks the US and CA hosts from string resources, using the variants without www1 when the
     * preference is set. Debug builds may then replace them.
     */
    private void initNaHostPaths() {
        if (AppPreference.isRemoveEdpWww1(getContext())) {
            CCP_HOST_US = getResources().getString(R.string.ccp_host_us_remove_www1);
            CCP_HOST_CA = getResources().getString(R.string.ccp_host_ca_remove_www1);
        } else {
            CCP_HOST_US = getResources().getString(R.string.ccp_host_us);
            CCP_HOST_CA = getResources().getString(R.string.ccp_host_ca);
        }

        // Debug builds may override the host with a configured dev environment path.
        if (SharedToolkit.isDebuggable()) {
            // Only the US host takes the dev path; the CA host changes only when that path
            // contains "preprod" and otherwise keeps its resource value.
            if (!TmUtil.isEmpty(CCPDevEnvironmentUtil.getInstance().getCCP_EDP_EnvironmentPath())) {

                CCP_HOST_US = CCPDevEnvironmentUtil.getInstance().getCCP_EDP_EnvironmentPath();
                if (CCP_HOST_US.contains("preprod")) {
                    CCP_HOST_CA = getResources().getString(R.string.ccp_host_ca_preprod);
                    if (AppPreference.isRemoveEdpWww1(getContext())) {
                        // The www1 preference is applied again here because the dev path bypasses
                        // the resource choice made above.
                        CCP_HOST_US = CCP_HOST_US.replace("www1", "www");
                        CCP_HOST_CA = CCP_HOST_CA.replace("www1", "www");
                    }
                }
            }
        }
    }

    /**
     * Hosts are set first so loadEvent can use them. The client below replaces the default one, so
     * all navigation goes through its routing.
     */
    private void init() {
        initNaHostPaths();
        initWebview();
        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                Timber.d("CCP EDP Webview: Resource: " + url);
                getCookie(url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.i("CCP EDP Webview: shouldOverrideUrlLoading url" + url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Timber.i(" CCP EDP Webview: NewApi shouldOverrideUrlLoading url" + request.getUrl());
                String url = request.getUrl().toString();

                checkElp(url);
                if (!isElp) {
                    checkQueueIt(url);
                }

                switch (checkMatchingUrl(url)) {
                    case CHECKOUT:
                        Log.d("XXX-CCPWebView", "shouldOverrideUrlLoading CHECKOUT called");
                        startCheckout(url);
                        return true;
                    case MICRO_SITE:
                        // The micro-site opens in a separate activity and the current one
                        // finishes; the cast assumes the view's context is an Activity and throws
                        // ClassCastException otherwise.
                        Intent intent = WebViewDelegate.getShellEventWebviewActivityIntentRequest(url);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();
                        return true;
                    case ARTIST:
                    case VENUE:
                        Intent nativeActivityIntent = new Intent();
                        nativeActivityIntent.setData(Uri.parse(url));
                        // Tries to open the artist or venue natively through deep-link dispatch
                        // and falls back to loading the URL in this view when dispatch fails.
                        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(new AppDeepLinkModuleLoader(), new CheckoutDeepLinkModuleLoader());
                        if (!deepLinkDelegate.dispatchFrom((Activity) getContext(), nativeActivityIntent).isSuccessful()) {
                            view.loadUrl(url);
                        }
                        return true;
                    case EDP_PAGE:
                    case JOIN_QUEUE:
                    // These pages stay inside this WebView.
                    case VF_MOBILE_APP_NOT_SUPPORTED:
                        Timber.i("CCP EDP Webview EDP_PAGE");
                        return false;
                    case LNSTREAM:
                        // Opens an outside browser and finishes the activity; returning false
                        // still lets the WebView continue this load.
                        WebViewUtil.launchBrowser((Activity) getContext(), url);
                        ((Activity) getContext()).finish();
                        return false;
                    default:
                        // Any unclassified URL, including NO_MATCH and unknown hosts, opens in a
                        // custom tab rather than in this view.
                        WebViewUtil.openInChromeCustomTab(getContext(), url);
                        return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Timber.i("CCP EDP Webview: Page start: " + url);
                getCookie(url);

                SharedToolkit.getLightstepTracer().startEdpWebviewTrace(url, event.getTapId(), view.getSettings().getUserAgentString());

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.i("CCP EDP Webview: Page finished: " + url);

                // History is handled before the trace stops.
                clearHistoryIfEventListPage(url);
                SharedToolkit.getLightstepTracer().stopEdpWebviewTrace(url);

                // The static flag is cleared before the event is sent, so one checkout exit is
                // reported once, on the next finished page.
                if (LorroviaUtil.exitFromCheckoutWebView) {
                    LorroviaUtil.exitFromCheckoutWebView = false;
                    LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "Checkout_Flow_Exit");
                }

                super.onPageFinished(view, url);
            }

            // Offer-card and calendar pages keep back history. Any other finished page clears it,
            // so Back cannot step through earlier pages.
            private void clearHistoryIfEventListPage(String url) {
                if (url.contains(OFFER_CARD) || url.contains(EDP_CALENDAR)) {
                    edpWebviewListener.didViewOfferCard();
                } else {
                    clearHistory();
                    edpWebviewListener.didStopOfferCard();
                }
            }

        });

    }

    /**
     * Enables JavaScript and DOM storage and blocks file URLs from reading other files or origins.
     * It prefixes the app's identifier to the default user agent so pages can recognise the app,
     * and allows mixed content in compatibility mode.
     */
    private void initWebview() {
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString("TM-Android-Mobile-App/240.0/" + getSettings().getUserAgentString());
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    }

    /**
     * Only the first call reports a type: ELP when the lowercased URL contains "elp=true", normal
     * otherwise. Later calls do nothing because of the latch.
     */
    private void checkElp(String url) {
        Timber.i("edp url:" + url);
        if (!isElpChecked) {
            url = url.toLowerCase();
            if (url.contains(ELP_PARAMETER)) {
                edpWebviewListener.onEventType(EdpUtil.EventType.EVENT_TYPE_ELP);
                isElp = true;
            } else {
                edpWebviewListener.onEventType(EdpUtil.EventType.EVENT_TYPE_NORMAL);
                isElp = false;
            }
            isElpChecked = true;
        }
    }

    /**
     * Reports QUEUE_IT when the lowercased URL contains one of the queue hosts, and NORMAL
     * otherwise. It runs on every routed navigation of a non-ELP event, so the type can switch
     * back and forth.
     */
    private void checkQueueIt(String url) {
        Timber.i("queue it url:" + url);
        url = url.toLowerCase();
        if (url.contains("queue.dranotix.com") || url.contains("queue.obrenor.com") ||
                url.contains("queue.ticketmaster.ca") || url.contains("queue.ticketmaster.net")) {
            edpWebviewListener.onEventType(EdpUtil.EventType.EVENT_TYPE_QUEUE_IT);
        } else {
            edpWebviewListener.onEventType(EdpUtil.EventType.EVENT_TYPE_NORMAL);
        }
    }

    /**
     * Micro-site hosts win outright; otherwise only recognised hosts are examined and unknown
     * hosts stay NO_MATCH. Within a recognised host each later check overwrites earlier ones, so
     * the last match wins: constant host, queue host, card-issuer host, event path,
     * artist/venue/stream path, then checkout. For example, a checkout URL whose path also
     * contains "event" returns EDP_PAGE, not CHECKOUT.
     */
    private int checkMatchingUrl(String url) {
        Uri uri = Uri.parse(url);
        URL_FOUND = NO_MATCH;
        if (isMicrositeUrl(uri)) {
            URL_FOUND = MICRO_SITE;
        } else if (isValidHost(uri)) {
            // Check for checkout links if EDP has any.
            if (isCheckoutUrl(url)) {
                URL_FOUND = CHECKOUT;
            }

            if (uri.getPath() != null) {
                // These are substring checks, so a path such as "/artists/12" also counts as
                // ARTIST.
                if (uri.getPath().contains("artist")) {
                    URL_FOUND = ARTIST;
                } else if (uri.getPath().contains("venue")) {
                    URL_FOUND = VENUE;
                } else if (uri.getPath().contains("lnplus") || uri.getPath().contains("extstream")) {
                    URL_FOUND = LNSTREAM;
                }
            }

            if (uri.getPath() != null && (uri.getPath().contains("event") || uri.getPath().contains("distil_identify_cookie"))) {

                URL_FOUND = EDP_PAGE;
            }

            if (uri.getPath() != null && uri.getHost().contains("americanexpress.com")) {

                URL_FOUND = EDP_PAGE;
            }

            if (uri.getHost() != null && (uri.getHost().contains("queue.ticketmaster") || uri.getHost().contains("ticketmastertest.queue-it.net")
                    || uri.getHost().contains("queue.obrenor"))) {

                URL_FOUND = JOIN_QUEUE;
            }

            if (uri.getHost() != null && uri.getHost().contains("ccp.tmconst.com")) {
                URL_FOUND = VF_MOBILE_APP_NOT_SUPPORTED;
            }

        }
        return URL_FOUND;
    }

    /**
     * Matches against the full URL string, so a pattern inside the query also marks the URL as
     * checkout.
     */
    private boolean isCheckoutUrl(String url) {
        return url.contains("checkout/order") || url.contains("/checkout/reserve") || url.contains("stage.checkout") || url.contains("checkout.tmus.preprod.ticketmaster")
                || url.contains("checkout.dranotix.com") || url.contains("checkout.ticketmaster.ca");
    }

    /**
     * Lowercases the host with Locale.US so matching ignores case and locale rules. A null Uri or
     * host is rejected, which routes the URL to the default branch.
     */
    private boolean isValidHost(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        String host = uri.getHost().toLowerCase(Locale.US);
        return isDomainOrSubdomain(host, "dranotix.com") || isDomainOrSubdomain(host, "ticketmaster.ca") ||
                isDomainOrSubdomain(host, "obrenor.ca") || isDomainOrSubdomain(host, "obrenor.com") ||
                isDomainOrSubdomain(host, "ticketmaster.net") || isDomainOrSubdomain(host, "obrenor.net") ||
                isDomainOrSubdomain(host, "ticketmastertest.queue-it.net") || isDomainOrSubdomain(host, "ccp.tmconst.com") ||
                isDomainOrSubdomain(host, "americanexpress.com");
    }

    /**
     * Micro-site hosts are subdomains of hosts that isValidHost also accepts, which is why
     * checkMatchingUrl tests this first.
     */
    private boolean isMicrositeUrl(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        String host = uri.getHost().toLowerCase(Locale.US);
        return isDomainOrSubdomain(host, "micro.ticketmaster.net") || isDomainOrSubdomain(host, "micro.dranotix.com") ||
                isDomainOrSubdomain(host, "micro.ticketmaster.ca") || isDomainOrSubdomain(host, "micro.obrenor.net") ||
                isDomainOrSubdomain(host, "micro.obrenor.com") || isDomainOrSubdomain(host, "micro.obrenor.ca");
    }

    /**
     * The leading dot keeps suffix matches on label boundaries: "a.example.com" matches
     * "example.com", and "otherexample.com" does not.
     */
    private static boolean isDomainOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a checkout activity already in the task and drops the
     * activities above it. The listener starts the intent, and nothing launches when the listener
     * is null.
     */
    private void openModalWebView(String checkoutUrl) {
        Intent intent = new Intent(getContext(), CheckoutWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("checkout_url", checkoutUrl);
        if (lastVisitedEdp != null) {
            intent.putExtra("class_name", lastVisitedEdp.toString());
        }
        intent.putExtra("EVENT", event);
        if (edpWebviewListener != null) {
            edpWebviewListener.startCheckout(intent);
        }
    }

    /**
     * Saves the event ID for resuming later, preferring the discovery ID over the tap ID (the
     * reverse of loadEvent) and using "" without an event. The sign-in check and launch are posted
     * to the view's queue so they run on the UI thread after the current callback returns.
     */
    public void startCheckout(final String checkoutUrl) {

        Context context = SharedToolkit.getApplicationContext();

        AppPreference.setEventIdForContinueWhereYouLeftOff(context, event == null ? "" : !TmUtil.isEmpty(event.getDiscoveryID()) ? event.getDiscoveryID() : event.getTapId());

        post(() -> {
            // Checkout opens only for a signed-in member whose login flow is enabled or whose
            // token is valid; otherwise login starts with the checkout URL so the flow can
            // continue afterwards.
            if (MemberPreference.isSignedIn(getContext())
                    && (AppPreference.isAuthenticationLoginEnabled(getContext())
                    || Identity.getInstance().isTokenValid())) {
                Log.d("XXX-CCPWebView", "startCheckout openModalWebView called");
                openModalWebView(checkoutUrl);
            } else {
                Log.d("XXX-CCPWebView", "startCheckout not signed in");
                edpWebviewListener.startLoginActivity(checkoutUrl);
            }
        });
    }

    /**
     * Stores the cookie string in the activity's static map keyed by URL. A null cookie stores
     * nothing, so an earlier value for that URL stays.
     */
    public void getCookie(String siteName) {
        String CookieValue = CookieManager.getInstance().getCookie(siteName);
        if(CookieValue != null)
            CCPExperienceActivity.cookies.put(siteName, CookieValue);
    }

    /**
     * One dialog is built lazily and reused. It cannot be cancelled, so only its button closes it
     * by finishing the activity through the listener, and the isShowing check prevents stacked
     * dialogs on repeated calls.
     */
    public void showErrorDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                if (errorDialog == null) {
                    errorDialog = AlertDialogBox.createUntitledDialog(
                            getContext(),
                            getContext().getString(R.string.webview_error_dialog_text),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    edpWebviewListener.finishActivity();
                                }
                            },
                            null);
                    errorDialog.setCancelable(false);
                    errorDialog.setCanceledOnTouchOutside(false);
                }
                if (!errorDialog.isShowing()) {
                    errorDialog.show();
                }
            }
        });
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void trackQueueItPageView(QueueItData queueItData) {
        TrackerParams params = getTrackParams(queueItData);
        SharedToolkit.getTracker().pageViewed(OmnitureFourTracker.CCPExperienceActivityQueueIt.class, params);
    }

    /**
     * Each field is null-checked before it is copied, so missing event, venue, artist or queue
     * data only leaves that parameter unset; only the first artist is used.
     */
    private TrackerParams getTrackParams(QueueItData queueItData) {
        TrackerParams params = new TrackerParams();
        params.setEventParam(event);
        if (event != null && event.getVenue() != null) {
            params.setVenueParam(event.getVenue());
        }
        if (event != null && !TmUtil.isEmpty(event.getArtists()) && event.getArtists().get(0) != null) {
            params.setArtistParam(event.getArtists().get(0));
        }

        if (queueItData != null && queueItData.getPage() != null && queueItData.getPage().getPageInfo() != null) {
            params.setPageNameDetailed(queueItData.getPage().getPageInfo().getPageName());
        }
        if(queueItData !=null && queueItData.getPage()!=null && queueItData.getPage().getAttributes()!=null){
            params.setResaleEligible(queueItData.getPage().getAttributes().getEventResaleEligible());
        }
        params.setPlatform("CCP");
        return params;
    }

    /**
     * Each event field is paired with the error text, for example title "Show" and error "timeout"
     * give "Show / timeout". Without a titled event only "CCPError" is sent.
     */
    public void trackCCPWebviewError(String error) {
        Bundle errorMessage = new Bundle();
        errorMessage.putString("CCPError", error);
        if (event != null && !TmUtil.isEmpty(event.getTitle())) {
            errorMessage.putString("EventName_Error", event.getTitle() + " / " + error);
            if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                errorMessage.putString("Event_DiscoID_Error", event.getDiscoveryID() + " / " + error);
            }
            if (!TmUtil.isEmpty(event.getTapId())) {
                errorMessage.putString("Event_TAP_ID_Error", event.getTapId() + " / " + error);
            }

        }
        SharedToolkit.getAnswersTracker().trackEvent(errorMessage);
    }

    /**
     * Records the class as the last visited page and sends its source name with the event's short
     * title. Only the list, ISM and offer-card classes send an event-tracker entry, where the
     * first two share one parameter type. It dereferences event, so one must be set first.
     */
    public void logEvent(Class className) {
        SharedParams.MapBuilder params = new SharedParams.MapBuilder()
                .appPlatform("CCP")
                .initWithStoredMarketInfo()
                .initWithEvent(event)
                .initWithVenue(event.getVenue());
        lastVisitedEdp = className;
        String sourceEDP = getSourceEdpName(className);
        params.sourceEDP(sourceEDP);
        trackFabric(sourceEDP, event.getShortTitle());

        if (className.equals(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class)) {
            SharedToolkit.getEventTracker().logEvent(new OPELogViewEventDetailParams(params.build()));
        } else if (className.equals(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class)) {
            SharedToolkit.getEventTracker().logEvent(new OPELogViewEventDetailParams(params.build()));
        } else if (className.equals(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class)) {
            SharedToolkit.getEventTracker().logEvent(new OPELogViewOfferCardParams(params.build()));
        }
    }

    /**
     * The prefix is TPE when the event has a discovery ID and OPE otherwise. Classes other than
     * the three known ones return "", which trackPage treats as no arrival source.
     */
    public String getSourceEdpName(Class className) {
        if (className.equals(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class)) {
            if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                return "TPE: List View";
            } else {
                return "OPE: List View";
            }
        } else if (className.equals(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class)) {
            if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                return "TPE: ISM";
            } else {
                return "OPE: ISM";
            }
        } else if (className.equals(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class)) {
            if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                return "TPE: View Offer Card";
            } else {
                return "OPE: View Offer Card";
            }
        }
        return "";
    }

    /**
     * Nothing is tracked when no tracker is available. List-view and offer-card pages share the
     * list-view flags, and ISM pages set their own.
     */
    public void trackPage(Class className) {
        Tracker tracker = SharedToolkit.getTracker();

        if (tracker != null) {
            TrackerParams params = new TrackerParams();

            if (event != null) {
                params.setEventParam(event);
                params.setVenueParam(event.getVenue());
                if (!TmUtil.isEmpty(event.getArtists()) && event.getArtists().get(0) != null) {
                    params.setArtistParam(event.getArtists().get(0));
                }
            }

            String sourceEdp = getSourceEdpName(className);


            if (!TmUtil.isEmpty(sourceEdp)) {
                params.setArrivedFrom(sourceEdp);
            }

            if (className.equals(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class) || className
                    .equals(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class)) {
                if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                    params.setIsTPEListView(true);
                } else {
                    params.setIsOPEListView(true);
                }
            } else if (className.equals(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class)) {
                if (!TmUtil.isEmpty(event.getDiscoveryID())) {
                    params.setIsTPEISMView(true);
                } else {
                    params.setIsOPEISMView(true);
                }
            }

            // The stored deep-link URL is reported only when setDeeplinkUrl supplied one.
            if (this.getDeeplinkUrl() != null) {
                params.setIncomingUrl(getDeeplinkUrl());
            }

            params.setPlatform("CCP");
            tracker.pageViewed(className, params);
        }
    }

    /**
     * Despite the bundle's name, this holds the view type, plus the event name when it is
     * non-empty.
     */
    public void trackFabric(String pagename, String eventName) {

        Bundle errorMessage = new Bundle();
        errorMessage.putString("viewType", pagename);
        if (!TmUtil.isEmpty(eventName)) {
            errorMessage.putString("eventName", eventName);
        }
        SharedToolkit.getAnswersTracker().trackEvent(errorMessage);
    }

}
