/*
 * Routes an incoming Branch deep link to the right screen and reports the link for analytics. On
 * each resume the activity starts a Branch session with the link as received, then rewrites the
 * link's query into utm form and tracks the rewritten link together with a vetted referrer. The
 * session result reaches handleBranchData through the static dispatchBranchData bridge; that
 * method picks a destination from the link data, starts it and finishes this activity. The session
 * is closed on each pause and reopened on the next resume.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.appindexing.AndroidAppUri;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.DeepLinkOpenedParams;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.activity.verifiedfan.OnTourWebView;
import com.dranotix.mobile.android.library.ui.activity.verifiedfan.VerifiedFanWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.branch.referral.BranchError;
import com.dranotix.mobile.android.library.ui.common.BranchTracker;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.R;
import com.dranotix.android.shared.util.StringUtils;

import org.json.JSONObject;

public class BranchActivity extends AbstractActivity {
    /**
     * Spinner shown for the whole time the activity waits for Branch; it is looked up in
     * onCreated, so setProgressVisible must not run before that.
     */
    private ProgressBar progressBar;

    protected void onStartDeepLink() {
        // Deep links are tracked in trackDeepLink instead.
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is given the intent data before the utm rewrite below, so Branch sees the
        // link exactly as it arrived while tracking sees the rewritten one.
        BranchTracker.getInstance(getApplicationContext()).initSession(new BranchInitCallback(this), getIntent().getData(), this);

        // parse utm query params and set them on the uri
        if (getIntent().getData() != null) {
            String query = getIntent().getData().getQuery();
            Map<String, String> utmQueryParams = parseQueryParams(query);
            Uri uriWithUtmParams = appendUtmParams(getIntent().getData(), utmQueryParams);
            // Replacing the intent data means trackDeepLink, and any later resume, read the utm
            // form of the link.
            getIntent().setData(uriWithUtmParams);
        }

        // get deeplink data & track
        trackDeepLink(getIntent());
    }

    /**
     * Handles the link data delivered by Branch, or logs the error and opens the main event list.
     * @param data link data from Branch
     * @param error error from Branch, null on success
     */
    private void handleBranchData(JSONObject data, BranchError error) {
        // Only one destination is opened per call, because every branch ends by finishing this
        // activity or returning.
        if (error == null) {
            Logger2.debug("branch.data=" + data.toString());
            String baseUrl = data.optString("vfWebRegistrationBaseURL");
            String oauthUrl = data.optString("vfWebRegistrationOAuthURL");
            String canonicalUrl = data.optString("$canonical_url");
            // Both on-tour URLs must be present; if only one is set, the link falls through to the
            // checks below.
            if (!StringUtils.isEmpty(baseUrl) && !StringUtils.isEmpty(oauthUrl)) {
                openOnTourWeb(baseUrl, oauthUrl);
            } else if (StringUtils.isEmpty(data.optString("dealsIdentifier")) || StringUtils.isEmpty(canonicalUrl)) {
                if (!StringUtils.isEmpty(data.optString("fanBasedMarketingIdentifier")) && !StringUtils.isEmpty(canonicalUrl)) {
                    openFanBasedMarketing(canonicalUrl, Uri.parse(data.optString("$canonical_url")).buildUpon().build());
                    return;
                }
                // length() counts the keys in the link data, so data carrying five or fewer keys,
                // e.g. only Branch's own bookkeeping fields, always opens the event list.
                if (data.length() <= 5) {
                    openMainEventList();
                } else if (!StringUtils.isEmpty(data.optString("reserveArtistIdentifier"))) {
                    openMainEventList();
                } else if (!StringUtils.isEmpty(data.optString("eventIdentifier"))) {
                    openMainEventList();
                } else if (StringUtils.isEmpty(data.optString("artistIdentifier")) && StringUtils.isEmpty(data.optString("venueIdentifier")) && StringUtils.isEmpty(data.optString("homeIdentifier"))) {
                    Logger2.debug("branch.invalidLink");
                    if (!StringUtils.isEmpty(data.optString("$canonical_url"))) {
                        Uri uri = Uri.parse(data.optString("$canonical_url")).buildUpon().build();
                        Bundle extras = new Bundle();
                        Intent intent;
                        // Hosts in the three verified-fan domains open the verified-fan web view;
                        // every other host goes to the brands check and then to MainActivity.
                        if (!isComDomainOf(uri.getHost(), "tmverifiedfan") && !isComDomainOf(uri.getHost(), "ontouraccess")
                                && !isComDomainOf(uri.getHost(), "verifiedfan.ticketmaster")) {
                            if (isComDomainOf(uri.getHost(), "livenationforbrands")) {
                                openFanBasedMarketing(canonicalUrl, uri);
                                return;
                            }
                            intent = new Intent(getApplicationContext(), MainActivity.class);
                            // The order number is passed on only when the link carries one, and
                            // only to MainActivity.
                            if (!StringUtils.isEmpty(data.optString("orderNumber"))) {
                                extras.putString("orderNumber", data.optString("orderNumber"));
                                intent.putExtras(extras);
                            }
                        } else {
                            extras.putString("BUNDLE_KEY_URL", uri.toString());
                            extras.putString("BUNDLE_KEY_PAGE_TITLE", "Verified Fan");
                            // The auth token is attached only when a member is stored, so
                            // signed-out users get the page without it.
                            if (MemberPreference.getMember(getApplicationContext()) != null) {
                                extras.putString("BUNDLE_KEY_AUTH_TOKEN", MemberPreference.getOAuthToken(getApplicationContext()));
                            }
                            intent = new Intent(getApplicationContext(), VerifiedFanWebView.class);
                            intent.putExtras(extras);
                        }
                        // Both destination intents carry the canonical URI as their data.
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    } else {
                        openMainEventList();
                    }
                } else {
                    openMainEventList();
                }
            } else {
                openHolidayDeals(canonicalUrl);
            }
            return;
        }
        // On a Branch error the link data is ignored and the user still lands on the event list.
        Logger2.error(error.getMessage(), new Object[0]);
        openMainEventList();
    }

    /**
     * Whether the host is the .com domain of that name or one of its subdomains; a host that only
     * holds the name elsewhere is another domain.
     */
    private static boolean isComDomainOf(String host, String name) {
        // The leading dot stops look-alike hosts from matching, e.g. with name "tmverifiedfan",
        // "a.tmverifiedfan.com" and "tmverifiedfan.com" match, but "xtmverifiedfan.com" and
        // "tmverifiedfan.com.au" do not.
        return host.equals(name + ".com") || host.endsWith("." + name + ".com");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored and the activity stays open.
        if (requestCode == 1501) {
            finish();
        }
    }

    /**
     * Tracks the incoming deeplink with its query params and referrer.
     *
     * @param intent
     */
    private void trackDeepLink(Intent intent) {
        if (intent.getData() != null) {
            final HashMap<String, String> incomingParams = new HashMap<>();
            // Only query parameters with non-empty values are kept, e.g. "a=1&b=" yields just a=1.
            for (String paramName : intent.getData().getQueryParameterNames()) {
                String paramVal = intent.getData().getQueryParameter(paramName);
                if (!StringUtils.isEmpty(paramVal)) {
                    incomingParams.put(paramName, paramVal);
                }
            }

            String incomingUrl = "";
            if (!StringUtils.isEmpty(intent.getData().toString())) {
                incomingUrl = intent.getDataString();
                incomingParams.put("incoming_url", incomingUrl);
            }
            String referrer = "";
            Uri referrerUri = resolveReferrerUri();
            if (referrerUri != null) {
                referrer = referrerUri.toString();
                // The referrer is recorded only when resolveReferrerUri accepts it; otherwise
                // referrer stays empty.
                incomingParams.put("Referral", referrer);
            }
            if (incomingParams.size() > 0) {
                SharedToolkit.getUserTracker().setDeepLinkUserAttributes(incomingParams);
            }
            // The campaign id comes from the "nId" intent extra and is stored under both
            // "campaign" and "c".
            String campaignId = intent.getStringExtra("nId");
            if (!StringUtils.isEmpty(campaignId)) {
                incomingParams.put("campaign", campaignId);
                incomingParams.put("c", campaignId);
            }
            DeepLinkOpenedParams params = new DeepLinkOpenedParams();
            // For signed-in users the event also carries referrer and link, each possibly an empty
            // string when nothing was found.
            if (MemberPreference.isSignedIn(getApplicationContext())) {
                params.getParams().put("Referral", referrer);
                params.getParams().put("Link", incomingUrl);
            }
            // Remains non-null here, since the whole method is guarded by the same check.
            if (intent.getData() != null) {
                params.createParamMap(intent.getData());
                attachAttributionFlags(params);
                SharedToolkit.getEventTracker().logEvent(params);
                Logger2.debug("Branch DeepLink fired with category " + params.getCustomFlags().get("Google.Category"));
            }
        }
    }

    /**
     * Returns the referrer, or null when it is missing, has an unexpected scheme,
     * or is the app crawler or this app itself.
     * @return referrerUrl
     */
    private Uri resolveReferrerUri(){
        Uri referrerUri = getReferrer();
        if (referrerUri == null) {
            return null;
        }
        String scheme = referrerUri.getScheme();
        // A referrer with scheme "http", or with the scheme produced by decodeString, is returned
        // unchanged.
        if (!scheme.equals("http")) {
            if (!scheme.equals(decodeString((byte) 0, 1009333243, -91, (short) -99, -1024889513).intern())) {
                // For "android-app" referrers only external packages are kept: the Google app
                // crawler and any package whose name contains this app's package prefix yield
                // null.
                if (scheme.equals("android-app")) {
                    String referrerPackage = AndroidAppUri.newAndroidAppUri(referrerUri).getPackageName();
                    if (!referrerPackage.equals("com.google.appcrawler")) {
                        if (referrerPackage.contains("com.dranotix.mobile.android")) {
                            return null;
                        }
                        return referrerUri;
                    }
                }
                // Also reached for any other scheme, which is never reported.
                return null;
            }
        }
        return referrerUri;
    }

    @Override
    public Uri getReferrer() {
        // From API 22 the platform supplies the referrer; older versions read it from the intent
        // extras below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return super.getReferrer();
        }
        return resolveIntentReferrer();
    }

    private Uri resolveIntentReferrer(){
        Intent intent = getIntent();
        // The parcelable referrer extra wins over the name extra.
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }

        String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrerName != null) {
            try {
                referrer = Uri.parse(referrerName);
            } catch (ParseException e) {
                return null;
            }
            return referrer;
        }
        return null;
    }

    /**
     * Parses a query string into key/value pairs.
     * @param paramStr query string of the uri
     */
    public Map<String, String> parseQueryParams(String paramStr) {
        Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(paramStr)) {
            // Pairs are split on "&" and kept only when splitting on "=" gives exactly two parts,
            // e.g. "a=1&b&c=2=3&d=" yields only a=1; a repeated key keeps its last value.
            String [] params = paramStr.split("&");
            for (String param : params) {
                if (!(StringUtils.isEmpty(param) || !param.contains("=") || param.split("=").length != 2)) {
                    map.put(param.split("=")[0], param.split("=")[1]);
                }
            }
        }

        return map;
    }

    /**
     * Renames the link's query params to utm params and rebuilds the uri query from the given params.
     * @param uri branch link
     * @param utmQueryParams extracted params from queryStr
     * @return an uri with query params appended
     */
    private Uri appendUtmParams(Uri uri, Map<String, String> utmQueryParams) {
        Logger2.debug("BranchActivity Old Branch Uri is " + uri.toString());
        // Branch parameter names are matched case-insensitively, but the map lookup uses the
        // lower-case key, so only lower-case names carry their value over.
        for (String name : uri.getQueryParameterNames()) {
            if (name.equalsIgnoreCase("channel")) {
                utmQueryParams.put("utm_source", utmQueryParams.get("channel"));
                utmQueryParams.remove("channel");
            } else if (name.equalsIgnoreCase("feature")) {
                utmQueryParams.put("utm_medium", utmQueryParams.get("feature"));
                utmQueryParams.remove("feature");
            } else if (name.equalsIgnoreCase("campaign")) {
                utmQueryParams.put("utm_campaign", utmQueryParams.get("campaign"));
                utmQueryParams.remove("campaign");
            } else if (name.equalsIgnoreCase("tags")) {
                utmQueryParams.put("utm_content", utmQueryParams.get("tags"));
                utmQueryParams.remove("tags");
            } else if (name.equalsIgnoreCase("keywords")) {
                utmQueryParams.put("utm_term", utmQueryParams.get("keywords"));
                utmQueryParams.remove("keywords");
            }
        }

        // The old query is dropped and rebuilt only from the map, so parameters rejected by
        // parseQueryParams disappear from the link.
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
        Iterator<Map.Entry<String, String>> iter = utmQueryParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // "source" and "medium" become utm_source and utm_medium; with "channel=fb&source=x"
            // the query ends up holding utm_source twice, in HashMap order.
            if (entry.getKey().equalsIgnoreCase("source")) {
                uriBuilder.appendQueryParameter("utm_source", entry.getValue());
            } else if (entry.getKey().equalsIgnoreCase("medium")) {
                uriBuilder.appendQueryParameter("utm_medium", entry.getValue());
            } else {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            // Removing each entry as it is written leaves the caller's map empty when the method
            // returns.
            iter.remove();
        }
        Logger2.debug("BranchActivity New Branch Uri with utm params is " + uriBuilder.toString());
        return uriBuilder.build();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent lets the following onResume handle the new link rather than the
        // one that first opened the activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with initSession in onResume, so each resume starts a fresh session.
        BranchTracker.getInstance(getApplicationContext()).closeSession();
    }

    // Tables and offsets for decoding obfuscated string constants
    private static int lengthBase = 96;
    /**
     * Read by decodeString whenever it is non-null; shortTable is consulted only when charTable is
     * null.
     */
    private static byte[] charTable = {102, 95, 99, 111, 0};
    private static short[] shortTable;
    private static int indexBase = -1009333243;
    private static int charBase = 1024889617;

    /**
     * Builds a string from the tables: the length is length plus lengthBase, or is read from the
     * table when that sum is -1; the first character is offset plus charBase, and each following
     * character adds a table entry plus keyshort, XORed with key, walking the table backwards from
     * index num.
     */
    private static String decodeString(byte key, int keylength, int length, short keyshort, int offset) {
        StringBuilder stringBuilder = new StringBuilder();
        int len = length + lengthBase;
        boolean skipNum = len == -1;
        if (skipNum) {
            if (charTable != null) {
                len = (byte) (charTable[indexBase + keylength] + lengthBase);
            } else {
                len = (short) (shortTable[indexBase + keylength] + lengthBase);
            }
        }
        if (len > 0) {
            int num = keylength + len - 2 + indexBase + (skipNum ? 1 : 0);
            char schar = (char) (offset + charBase);
            stringBuilder.append(schar);
            for (int i = 1; i < len; i++) {
                if (charTable != null) {
                    schar += (byte) (charTable[num] + keyshort) ^ key;
                } else {
                    schar += (short) (shortTable[num] + keyshort) ^ key;
                }
                num--;
                stringBuilder.append(schar);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Static bridge that lets code outside this class deliver a Branch result to the private
     * handler.
     */
    public static void dispatchBranchData(
        BranchActivity thisObj,
        JSONObject data,
        BranchError branchError
    ) {
        thisObj.handleBranchData(data, branchError);
    }

    @Override
    protected void cancelRequest() {
        // The Branch session is closed in onPause.
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_branch);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The spinner stays visible until one of the open methods finishes the activity.
        setProgressVisible(true);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the task is also removed from recents; finishAffinity runs on
            // every version.
            finishAndRemoveTask();
        }
        finishAffinity();
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void openMainEventList() {
        Logger2.debug("branch.trigger.main.activity", new Object[0]);
        // The drawer key selects the main event list as MainActivity's initial section.
        startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"));
        finish();
    }

    private void openOnTourWeb(String baseUrl, String oauthUrl) {
        Logger2.debug("branch.trigger.onTourWeb.activity");
        // OnTourWebView receives both registration URLs.
        OnTourWebView.start(this, baseUrl, oauthUrl);
        finish();
    }

    private void openHolidayDeals(String url) {
        // The holiday-deals page gets the canonical URL under the "URL" extra.
        Intent smallInitializeIntent = new Intent(this, HolidayDealsWebViewActivity.class).putExtra("URL", url);
        startActivity(smallInitializeIntent);
        finish();
    }

    private void openFanBasedMarketing(String url, Uri uri) {
        Intent intent = new Intent(this, FanBasedMarketingWebViewActivity.class);
        intent.putExtra("URL", url);
        // The page title comes from the link's "title" query parameter, or is empty when that
        // parameter is absent.
        if (uri.getQueryParameter("title") != null) {
            intent.putExtra("PAGE_TITLE", uri.getQueryParameter("title"));
        } else {
            intent.putExtra("PAGE_TITLE", "");
        }
        startActivity(intent);
        finish();
    }

    private void attachAttributionFlags(DeepLinkOpenedParams params) {
        final Map<String, String> flagsMap = new HashMap<>();
        // Each deep-link event is tagged with this Google category, the value trackDeepLink logs
        // after sending.
        flagsMap.put("Google.Category", "attibution");
        params.setCustomFlags(flagsMap);
    }
}
