/*
 * Sends the app's analytics calls to the mParticle SDK: screen views, plain events, commerce
 * events, identity logins and logouts, location and opt-out state. The constructor builds the SDK
 * options (an identify request, credentials, and an install type from a stored app version code)
 * and starts the SDK. Most tracking methods first return early on shouldNotTrack() or when the
 * consent check for the mParticle identity category fails, then build an MPEvent or CommerceEvent,
 * usually merged with the global dimensions, and pass it to the static logScreen/logEvent helpers.
 * Those helpers log to the SDK and then send a disclosure record. The static platform field is
 * written on each screen view that has params and read whenever global dimensions are built, so
 * later events carry the platform of the latest such screen.
 */
package com.dranotix.mobile.android.library.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.mparticle.AttributionError;
import com.mparticle.AttributionListener;
import com.mparticle.AttributionResult;
import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.mparticle.MParticleOptions;
import com.mparticle.commerce.CommerceEvent;
import com.mparticle.commerce.Impression;
import com.mparticle.commerce.Product;
import com.mparticle.commerce.TransactionAttributes;
import com.mparticle.identity.BaseIdentityTask;
import com.mparticle.identity.IdentityApi;
import com.mparticle.identity.IdentityApiRequest;
import com.mparticle.identity.IdentityApiResult;
import com.mparticle.identity.IdentityHttpResponse;
import com.mparticle.identity.MParticleUser;
import com.mparticle.identity.TaskFailureListener;
import com.mparticle.identity.TaskSuccessListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.android.shared.tracking.EditPaymentInformationParams;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.LocationTracker;
import com.dranotix.android.shared.tracking.MParticleButtonParams;
import com.dranotix.android.shared.tracking.MParticleButtonTracker;
import com.dranotix.android.shared.tracking.OnboardingParams;
import com.dranotix.android.shared.tracking.OnboardingTracker;
import com.dranotix.android.shared.tracking.ParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.SharedParams.MapBuilder;
import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.ToggleTracker;
import com.dranotix.android.shared.tracking.TrackerAdapter;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingData;
import com.dranotix.android.shared.tracking.VoucherTracker;
import com.dranotix.android.shared.tracking.VoucherTrackingParams;
import com.dranotix.android.shared.tracking.product.TmProduct;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParamProvider;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.tracking.mparticle.MParticleCredentials;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * One tracker object serves many tracking interfaces, so each override below is a separate entry
 * point, and there is no call order between them. It also listens for identity task results and
 * attribution callbacks. None of the instance methods keep per-call state. The only shared state
 * is the static platform field and the main-looper handler used when the SDK is restarted.
 */
public class MParticleTracker extends TrackerAdapter implements UserTracker,
        LocationTracker, EventTracker, CommerceTracker, OnboardingTracker,
        ToggleTracker, VoucherTracker, MParticleButtonTracker, TaskFailureListener,
        TaskSuccessListener, AttributionListener {

    /**
     * Key under which the app version code is saved in the default shared preferences. isUpgrade
     * reads it at the next start to decide the install type.
     */
    private static final String KEY_LAST_REPORTED_APP_VERSION_CODE = "key_last_reported_version";

    /**
     * Value returned when no version code has been stored yet, for example on a fresh install.
     * isUpgrade treats it as "not an upgrade".
     */
    private static final int NO_REPORTED_VERSION = -1;
    /**
     * Bound to the main looper. enable() posts MParticle.start through it once an SDK reset
     * finishes, so the restart runs on the main thread rather than inside the reset callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared, mutable platform label added to every global-dimension map. getScreenViewData
     * overwrites it on each screen view with params, either with the params' platform or with the
     * default. So an event logged after a screen with another platform reports that platform until
     * the next such screen view.
     */
    public static String platform = "Native";

    /**
     * The start sequence depends on order. The options, including isUpgrade, are built before the
     * current version code is stored, so isUpgrade compares against the code saved by the previous
     * run. When resetMParticle is true, the SDK's stored state is cleared before start.
     */
    public MParticleTracker(Context context, boolean resetMParticle) {
        MParticleOptions options = getMParticleOptions(context);

        // Must stay after getMParticleOptions. If it ran first, isUpgrade would compare the
        // current code with itself and never report an upgrade.
        storeReportedVersion(context);

        if (resetMParticle) {
            MParticle.reset(context);
        }

        MParticle.start(options);
    }

    /**
     * Logs the page class and delegates naming to PageNames. pageViewed treats a null result as
     * "do not track", so this may return null for pages with no known name.
     */
    public static String getPageName(Class currentPage, TrackerParams paramObject) {
        Timber.i("mParticle  ----------  track(   )  ----------" + currentPage.getSimpleName());
        return PageNames.getFullPageName(currentPage, paramObject);
    }

    /**
     * Builds the dimensions attached to most events: stored market info, login status, favorites
     * count, the current static platform and a UTM timestamp. Callers add their own keys to the
     * returned map before logging it.
     */
    public static Map<String, String> getGlobalLevelDimensions() {
        return new MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .userFavoritesCount()
                .appPlatform(platform)
                .setUtmTimestamp()
                .build()
                .getParams();
    }

    /**
     * Changes the caller's map in place. Because putAll is used, a global key overwrites any value
     * the caller already had under the same name.
     */
    private static void addSharedParams(Map<String, String> eventData) {
        eventData.putAll(getGlobalLevelDimensions());
    }

    /**
     * Does nothing if the SDK has not been started or eventData is null. Otherwise it adds the
     * global dimensions to the given map, which the caller can see afterwards, logs the screen,
     * and then sends a disclosure listing the categories of personal data involved.
     */
    public static void logScreen(String screenName, Map<String, String> eventData) {
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null && eventData != null) {
            addSharedParams(eventData);

            mParticleInstance.logScreen(screenName, eventData);
            DisclosureUtil.sendDisclosure(
                    DisclosureUtil.disclosure((builder) -> builder
                            .version(1)
                            .target("mParticle")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII(
                                    "BROWSING_HISTORY",
                                    "UNIQUE_IDENTIFIER",
                                    "EMAIL",
                                    "SEARCH_HISTORY",
                                    "GEOLOCATION_DATA")));

        }
    }

    /**
     * Static and without any consent or shouldNotTrack check of its own. The instance methods do
     * that gating before calling it. It does nothing when the SDK instance is absent, and the
     * disclosure is sent only after the event is logged.
     */
    public static void logEvent(MPEvent event) {
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.logEvent(event);
            DisclosureUtil.sendDisclosure(
                    DisclosureUtil.disclosure((builder) -> builder
                            .version(1)
                            .target("mParticle")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII(
                                    "PURCHASING_HISTORIES_OR_TENDENCIES",
                                    "CONSUMING_HISTORIES_OR_TENDENCIES",
                                    "SEARCH_HISTORY",
                                    "GEOLOCATION_DATA")));
        }
    }

    /**
     * Commerce counterpart of the MPEvent overload. It has the same null-instance guard, and its
     * disclosure adds the identifier and browsing-history categories to the purchase and
     * consumption ones.
     */
    public static void logEvent(CommerceEvent event) {
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.logEvent(event);
            DisclosureUtil.sendDisclosure(
                    DisclosureUtil.disclosure((builder) -> builder
                            .version(1)
                            .target("mParticle")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII(
                                    "PURCHASING_HISTORIES_OR_TENDENCIES",
                                    "CONSUMING_HISTORIES_OR_TENDENCIES",
                                    "UNIQUE_IDENTIFIER",
                                    "BROWSING_HISTORY",
                                    "SEARCH_HISTORY",
                                    "GEOLOCATION_DATA"
                            )));
        }
    }

    // Explicit method to get ahold of IdentityApi
    public static IdentityApi getIdentity() {
        // Returns null, not a default API, when the SDK has not been started, so callers must
        // check the result.
        MParticle mParticleInstance = MParticle.getInstance();
        return mParticleInstance != null ? mParticleInstance.Identity() : null;
    }

    /**
     * Null when the SDK is absent. It can also be null when the identity API has no current user.
     * Callers here check for null before setting attributes.
     */
    public static MParticleUser getCurrentUser() {
        MParticle mParticleInstance = MParticle.getInstance();
        return mParticleInstance != null ? mParticleInstance.Identity().getCurrentUser() : null;
    }

    /**
     * Called from the constructor and again from enable() on each restart. The identify request
     * therefore reflects the login and PII settings at the moment of each (re)start, not only at
     * first launch.
     */
    private MParticleOptions getMParticleOptions(Context context) {
        UserPreference.getGlobalCountry(context);

        // Starts from an empty user. If the next check fails, the SDK identifies an anonymous user
        // with no email or customer id.
        IdentityApiRequest.Builder builder = IdentityApiRequest.withEmptyUser();

        // Email and customer id go into the initial identify request only when the user is logged
        // in and PII sharing is on. Otherwise the SDK starts with an empty user.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()
                && !AppPreference.isMParticlePIIDisabled(context)) {
            // The stored email is decrypted before it is sent. The customer id is sent as the
            // stored hmac id.
            String email = MemberPreference.getDecryptedMemberEmail(context);
            builder.email(email);

            String customerId = MemberPreference.getTmMemberHmacid(context);
            builder.customerId(customerId);
        }

        IdentityApiRequest identityRequest = builder.build();

        // The identify task reports to this object's onSuccess/onFailure. Attribution results go
        // to the listener held by SharedToolkit. The install type is KnownUpgrade only when
        // isUpgrade sees a higher code than the one stored last time. Otherwise the SDK is left to
        // detect it.
        return MParticleOptions.builder(context)
                .credentials(MParticleCredentials.INSTANCE.getAPI_KEY(), MParticleCredentials.INSTANCE.getAPI_SECRET())
                .logLevel(MParticle.LogLevel.ERROR)
                .identifyTask(new BaseIdentityTask()
                        .addFailureListener(this)
                        .addSuccessListener(this))
                .identify(identityRequest)
                .attributionListener(SharedToolkit.getAppFlyerAttributionListener())
                .installType((isUpgrade(context)) ? MParticle.InstallType.KnownUpgrade :
                        MParticle.InstallType.AutoDetect)
                .build();
    }

    @Override
    public void onFailure(IdentityHttpResponse identityHttpResponse) {
        // Only logs the failed identity response. There is no retry, so the SDK keeps whatever
        // user it had before the failed call.
        Timber.d("MParticleTracker identifyTask onFailure", identityHttpResponse.toString());
    }

    @Override
    public void onSuccess(IdentityApiResult identityApiResult) {
        // Logging only. The SDK itself switches the current user on success. Nothing here stores
        // the result.
        Timber.d("MParticleTracker identifyTask onSuccess", identityApiResult.toString());
    }

    /**
     * Example: stored 41 and current 42 gives true (upgrade). Stored 42 and current 42 gives
     * false. Nothing stored yet gives -1 and therefore false. A lower current code, as after a
     * downgrade, also gives false.
     */
    private boolean isUpgrade(Context context) {
        int lastReportedVersion = getReportedVersion(context);
        int currentVersion = ToolkitHelper.getAppVersionCode(context);

        // The sentinel check comes first, so a fresh install is never reported as an upgrade, even
        // though every real version code exceeds -1.
        return lastReportedVersion != NO_REPORTED_VERSION && currentVersion > lastReportedVersion;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later. A later read in
     * the same process, as in enable(), already sees the new code, so that restart reports
     * AutoDetect.
     */
    private void storeReportedVersion(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt(KEY_LAST_REPORTED_APP_VERSION_CODE,
                ToolkitHelper.getAppVersionCode(context)).apply();
    }

    private int getReportedVersion(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the -1 sentinel when the key is missing.
        return preferences.getInt(KEY_LAST_REPORTED_APP_VERSION_CODE, NO_REPORTED_VERSION);
    }


    @Override
    public void pageViewed(Class currentPage, TrackerParams tParams) {
        // First gate: the adapter's tracking switch. Returning here also skips the consent check
        // and page-name lookup.
        if (shouldNotTrack()) {
            return;
        }

        // Second gate: the consent setting for the mParticle identity category. Without that
        // consent nothing at all is sent for this call.
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        String pageName = getPageName(currentPage, tParams);

        Timber.d("pageViewed: pageName %s", pageName);

        // A page class with no known name is dropped rather than logged under a placeholder.
        if (pageName == null) {
            Timber.i("mParticle:  no pageName found, tracking aborted.");
            return;
        }

        // The screen map is freshly built, so the global dimensions merged in by logScreen change
        // only that map. As a side effect, building it updates the static platform.
        logScreen(pageName, getScreenViewData(tParams, pageName));
        Timber.i("mParticle ---------- track()  ----------  complete");
    }

    @Override
    public void ualPageViewed(final Map<String, String> params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        // The superclass runs only after both gates pass, so when tracking is off the superclass
        // is not told about the page either.
        super.ualPageViewed(params);
        // The screen name is read from the parameter key that UalAnalyticsDelegate defines.
        // Without it the call is dropped. With it, logScreen adds the global dimensions into the
        // caller's params map.
        String screenName = params.get(UalAnalyticsDelegate.getPageNameParam());
        if(screenName != null) {
            logScreen(screenName, params);
        }
    }

    /**
     * Starts from market, login and favorites data and adds content-specific keys. Event, artist
     * and venue params are mutually exclusive, and event takes priority: params with both an event
     * and an artist get only the event-page keys. Cart, platform, module, detail, category,
     * deep-link and favorites keys are added independently, after the content block.
     */
    private Map<String, String> getScreenViewData(TrackerParams params, String pageName) {
        MapBuilder screenViewMap = new MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .userFavoritesCount();

        if (params != null) {
            if (params.getEventParam() != null) {
                addEdpScreenViewParams(screenViewMap, params, pageName);
            } else if (params.getArtistParam() != null) {
                addArtistScreenviewParams(screenViewMap, params, pageName);
            } else if (params.getVenueParam() != null) {
                addVenueScreenviewParams(screenViewMap, params, pageName);
            }

            if (params.getCartParam() != null) {
                addCartScreenViewParams(screenViewMap, params);
            }

            // Sets both the screen's platform key and the static field read by
            // getGlobalLevelDimensions. A screen without an explicit platform resets the shared
            // value to "Native".
            if (params.getPlatform() != null) {
                screenViewMap.appPlatform(params.getPlatform());
                platform = params.getPlatform();
            } else {
                platform = "Native";
                screenViewMap.appPlatform("Native");
            }

            if (params.getModulesAvailable() != null) {
                screenViewMap.modulesAvailable(params.getModulesAvailable());
            }

            // Applied after the event-page step, which may already have set a detailed name
            // composed from the arrival source. So this explicit value is written later than the
            // composed one.
            if (params.getPageNameDetailed() != null) {
                screenViewMap.pageNameDetailed(params.getPageNameDetailed());
            }

            if (params.getMajorCategory() != null) {
                screenViewMap.majorCatName(params.getMajorCategory());
            }

            if (!TmUtil.isEmpty(params.getIncomingUrl())) {
                screenViewMap.fromDeepLink(params.getIncomingUrl());
            }

            if (!TmUtil.isEmpty(params.getFavoritesPageviewInfo())) {
                screenViewMap.initFavoritesPageInfo(params.getFavoritesPageviewInfo());
            }
        }

        return screenViewMap.build().getParams();
    }

    /**
     * Only reached when the event param is non-null, so the event dereference on the venue check
     * cannot see a null event. Example: pageName "EDP" with arrivedFrom "search" gives the
     * detailed name "EDP: search".
     */
    private void addEdpScreenViewParams(MapBuilder screenViewMap, TrackerParams params, String pageName) {
        screenViewMap.initWithEvent(params.getEventParam());

        if (params.getArrivedFrom() != null) {
            screenViewMap.sourceEDP(params.getArrivedFrom());
            screenViewMap.pageNameDetailed(pageName + ": " + params.getArrivedFrom());
        }

        if (!TmUtil.isEmpty(params.getIncomingUrl())) {
            screenViewMap.fromDeepLink(params.getIncomingUrl());
        }

        // The venue comes from the event object itself, not from the separate venue param, which
        // this branch never reads.
        if (params.getEventParam().getVenue() != null) {
            screenViewMap.initWithVenue(params.getEventParam().getVenue());
        }
    }

    /**
     * Category name and id are added only as pairs. A name without its id is skipped here,
     * although getScreenViewData may still add the major category name on its own later. pageName
     * is accepted but not used.
     */
    private void addArtistScreenviewParams(MapBuilder screenViewMap,
                                           TrackerParams params,
                                           String pageName) {
        if (params.getArtistParam() != null) {
            screenViewMap.initWithArtist(params.getArtistParam());
        }

        if (params.getMajorCategory() != null && params.getMajorCategoryId() != null) {
            screenViewMap.majorCatName(params.getMajorCategory());
            screenViewMap.majorCatId(params.getMajorCategoryId());
        }

        if (params.getMinorCategory() != null && params.getMinorCategoryId() != null) {
            screenViewMap.minorCatName(params.getMinorCategory());
            screenViewMap.minorCatId(params.getMinorCategoryId());
        }

        if (params.getArrivedFrom() != null) {
            screenViewMap.sourceEDP(params.getArrivedFrom());
        }
    }

    /**
     * Adds venue keys and the arrival source. pageName is accepted but not used.
     */
    private void addVenueScreenviewParams(MapBuilder screenViewMap,
                                          TrackerParams params,
                                          String pageName) {
        if (params.getVenueParam() != null) {
            screenViewMap.initWithVenue(params.getVenueParam());
        }

        if (params.getArrivedFrom() != null) {
            screenViewMap.sourceEDP(params.getArrivedFrom());
        }
    }

    /**
     * Adds resale and ticket-type keys for the cart. It calls initWithStoredMarketInfo again on
     * the same builder, after the market info added at the start of getScreenViewData.
     */
    private void addCartScreenViewParams(MapBuilder screenViewMap,
                                         TrackerParams params) {
        screenViewMap.initResaleFlag(params.getCartParam())
                .initTicketType(params.getReserveTicketsParams())
                .initWithStoredMarketInfo()
                .initResaleEligible(params);
    }

    /**
     * Logs the "Sign In" event with the auth type, then moves the SDK to the member's identity.
     * The identity login re-runs the tracking, consent and PII checks in loginUser, so the event
     * can be sent while the identity change is skipped.
     */
    @Override
    public void signIn(UserTrackingData trackingData, String authType) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> eventData = getGlobalLevelDimensions();
        eventData.put("Auth Type", authType);
        MPEvent event = new MPEvent.Builder("Sign In", MParticle.EventType.Other).info(eventData).build();
        logEvent(event);
        // Runs after the event is logged, so the sign-in event is recorded before the login
        // request changes the current user.
        identifyLoginEvent(trackingData);
    }

    @Override
    public void signInFailure(UserTrackingData unused, String errorMessage) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> eventData = getGlobalLevelDimensions();
        eventData.put("Error", errorMessage);
        MPEvent event = new MPEvent.Builder("Sign In Failure", MParticle.EventType.Other).info(eventData).build();
        logEvent(event);
    }

    @Override
    public void signOut() {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = getGlobalLevelDimensions();
        MPEvent signOutEvent = new MPEvent.Builder("Sign Out", MParticle.EventType.Other).info(map).build();
        logEvent(signOutEvent);
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.Identity().logout().addFailureListener(this).addSuccessListener(this);
        }

        Timber.d("MParticleTracker Sign Out event");
    }

    @Override
    public void signUp(UserTrackingData unused, boolean usedFacebook) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> unusedMap = getGlobalLevelDimensions();
        unusedMap.put("Used FB", String.valueOf(usedFacebook));
        MPEvent signUpEvent = new MPEvent.Builder("Create Account", MParticle.EventType.Other).info(unusedMap).build();
        logEvent(signUpEvent);
    }

    @Override
    public void signUpFailure(UserTrackingData unused, String errorMessage) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = getGlobalLevelDimensions();
        map.put("Error", errorMessage);
        MPEvent signUpFailureEvent = new MPEvent.Builder("Create Account Failure", MParticle.EventType.Other).info(map).build();
        logEvent(signUpFailureEvent);
    }

    @Override
    public void resetPassword(UserTrackingData unused) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = getGlobalLevelDimensions();
        MPEvent resetPasswordEvent = new MPEvent.Builder("Password Reset", MParticle.EventType.Other).info(map).build();
        logEvent(resetPasswordEvent);
    }

    @Override
    public void resetPasswordFailure(UserTrackingData unused) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = getGlobalLevelDimensions();
        MPEvent resetPasswordFailureEvent = new MPEvent.Builder("Password Reset Failure", MParticle.EventType.Other).info(map).build();
        logEvent(resetPasswordFailureEvent);
    }

    @Override
    public void facebookSignIn(String facebookId) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }

        IdentityApiRequest request = createIdentifyLoginRequest()
                .userIdentity(MParticle.IdentityType.Facebook, facebookId)
                .build();
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.Identity().login(request);
        }
    }

    @Override
    public void linkFacebook(UserTrackingData unused) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("Facebook Solical Login", "Link With FB");
        MPEvent linkWithFacebookEvent = new MPEvent.Builder("Link With FB", MParticle.EventType.Other).info(map).build();
        logEvent(linkWithFacebookEvent);
    }

    @Override
    public void facebookSignOut() {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.Identity().logout();
        }
    }

    @Override
    public void facebookEmailDenied() {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("Facebook Solical Login", "Facebook Email Access Denied by User");
        MPEvent linkWithFacebookEmailDeniedEvent = new MPEvent.Builder("Facebook Email Denied", MParticle.EventType.Other).info(map).build();
        logEvent(linkWithFacebookEmailDeniedEvent);
    }

    @Override
    public void marketChange(final LocationTracker.LocationSearchParams params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }
        if (!CountrySelectionManager.INSTANCE.getHasModifiedGAUserAttribute()) {

            // Set first, so even if a later step in this block throws, the update is not attempted
            // again.
            CountrySelectionManager.INSTANCE.setHasModifiedGAUserAttribute(true);

            Map<String, String> map = new ArrayMap<>();
            map.put("Market ID", params.getMarketId());
            map.put("Market Name", params.getMarketName());
            map.put("Longitude", params.getLng());
            map.put("Latitude", params.getLat());

            // update the market parameters that are sent out
            MPEvent marketChangeEvent = new MPEvent.Builder("Update Browse Location", MParticle.EventType.Location).info(map).build();
            logEvent(marketChangeEvent);

            // update the market parameter user attributes
            MParticleUser user = getCurrentUser();
            if (user != null) {
                // The domain is upper-cased with Locale.ROOT so that locale-specific case rules
                // cannot change the letters. For example, "us" becomes "US".
                user.setUserAttribute("Browse Market Domain", params.getDomain().toUpperCase(Locale.ROOT));
                user.setUserAttribute("Browse Longitude", params.getLng());
                user.setUserAttribute("Browse Latitude", params.getLat());
                user.setUserAttribute("Market ID", params.getMarketId());
                DisclosureUtil.sendDisclosure(
                        DisclosureUtil.disclosure((builder) -> builder
                                .version(1)
                                .target("mParticle")
                                .justificationType("MARKETING")
                                .type("DISCLOSED")
                                .addDisclosedPII(
                                        "GEOLOCATION_DATA"
                                )));
            }
        }
    }

    @Override
    public void locationChange(final Location location) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MParticle mParticleInstance = MParticle.getInstance();
        if (shouldSharePIIWithMParticle() && mParticleInstance != null) {
            mParticleInstance.setLocation(location);
        }
    }

    /**
     * Turns the member data into identity pairs and hands them to loginUser, which applies its own
     * gates.
     */
    private void identifyLoginEvent(UserTrackingData data) {
        Map<MParticle.IdentityType, String> userIdentities = getIdentityUserInfo(data);
        loginUser(userIdentities);
    }

    /**
     * Returns an empty map when there is no member. If decrypting the email fails, the error is
     * logged and the email is left out, but the customer id is still added. The map therefore
     * holds zero, one or two identities.
     */
    private Map<MParticle.IdentityType, String> getIdentityUserInfo(UserTrackingData trackingData) {
        Member member = trackingData.getMember();
        Map<MParticle.IdentityType, String> userIdentities = new ArrayMap<>();

        if (member != null) {
            try {
                String email = Utils.decrypt(member.getEmail());
                userIdentities.put(MParticle.IdentityType.Email, email);
            } catch (GeneralSecurityException | IOException e) {
                Timber.i(e.getMessage());
            }

            userIdentities.put(MParticle.IdentityType.CustomerId, member.getHmacId());
        }

        return userIdentities;
    }

    /**
     * Repeats the tracking and consent gates and adds the PII check, because it is the step that
     * sends identities. An empty identity map still issues a login request carrying only the
     * current user's existing identities.
     */
    private void loginUser(Map<MParticle.IdentityType, String> userIdentities) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }

        IdentityApiRequest.Builder requestBuilder = createIdentifyLoginRequest();
        // Each given identity type replaces the same type copied from the current user, and other
        // copied types stay.
        for (Map.Entry<MParticle.IdentityType, String> identity : userIdentities.entrySet()) {
            requestBuilder.userIdentity(identity.getKey(), identity.getValue());
        }
        IdentityApiRequest request = requestBuilder.build();
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null) {
            mParticleInstance.Identity().login(request)
                    .addFailureListener(this)
                    .addSuccessListener(this);
        }
    }

    /**
     * Seeding from the current user carries that user's existing identities into the request, so
     * callers add to them rather than replace them. When the SDK has no user, an empty request is
     * used instead.
     */
    private IdentityApiRequest.Builder createIdentifyLoginRequest() {
        MParticleUser user = getCurrentUser();
        IdentityApiRequest.Builder request = user != null ? IdentityApiRequest.withUser(user) :
                IdentityApiRequest.withEmptyUser();
        return request;
    }

    @Override
    public void discoverFilter(Map<String, String> categories) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent filterEvent = new MPEvent.Builder("Filter - Discover View", MParticle.EventType.UserPreference)
                .info(categories)
                .addCustomFlag("Google.Label", getCsvOfCategories(categories))
                .build();
        logEvent(filterEvent);

        MParticleUser user = getCurrentUser();
        if (user != null) {
            user.setUserAttributeList("Favorite Event Categories", new ArrayList<>(categories.keySet()));
        }
    }

    /**
     * Joins the keys with ", " only between entries. Example: keys Music and Sports give "Music,
     * Sports". An empty map gives an empty string. The order follows the map's own key order.
     */
    private String getCsvOfCategories(Map<String, String> categories) {
        StringBuilder csvBuilder = new StringBuilder();
        for (String category : categories.keySet()) {
            if (csvBuilder.length() != 0) {
                csvBuilder.append(", ");
            }
            csvBuilder.append(category);
        }
        return csvBuilder.toString();
    }

    @Override
    public void logEvent(ParamProvider paramProvider) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent.Builder builder = new MPEvent.Builder(paramProvider.getEventName(),
                paramProvider.getEventType());
        Map<String, String> params = getGlobalLevelDimensions();

        if (!TmUtil.isEmpty(paramProvider.getParams())) {
            params.putAll(paramProvider.getParams());
        }

        builder.info(params);

        if (!TmUtil.isEmpty(paramProvider.getCustomFlags())) {
            for (Map.Entry<String, String> flag : paramProvider.getCustomFlags().entrySet()) {
                builder.addCustomFlag(flag.getKey(), flag.getValue());
            }
        }

        logEvent(builder.build());
    }

    @Override
    public void logImpression(CommerceParamProvider paramProvider) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Impression impression = getImpressionFromParams(paramProvider);
        CommerceEvent impressionEvent = new CommerceEvent.Builder(impression)
                .customAttributes(paramProvider.getSharedParams())
                .currency(paramProvider.getCurrency())
                .build();
        logEvent(impressionEvent);
    }

    @Override
    public void logCommerceEvent(CommerceParamProvider paramProvider) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (TmUtil.isEmpty(paramProvider.getProducts())) {
            return;
        }

        Product product = tmProductToProduct(paramProvider.getProducts().get(0));
        CommerceEvent.Builder builder = new CommerceEvent.Builder(paramProvider.getProductAction(),
                product);

        if (paramProvider.getProducts().size() > 1) {
            for (int i = 1; i < paramProvider.getProducts().size(); i++) {
                builder.addProduct(tmProductToProduct(paramProvider.getProducts().get(i)));
            }
        }

        builder.transactionAttributes(paramProvider.getTransactionAttributes())
                .customAttributes(paramProvider.getSharedParams())
                .currency(paramProvider.getCurrency());

        logEvent(builder.build());
    }

    @Override
    public void logPaymentMethodEdit(EditPaymentInformationParams editPaymentInformationParams) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent paymentMethodEditEvent = new MPEvent.Builder(
                "Edit Payment Information",
                MParticle.EventType.Other)
                .info(editPaymentInformationParams.getParamMap())
                .addCustomFlag("Google.Label", editPaymentInformationParams.getParamMap().get("Card Type"))
                .build();

        logEvent(paymentMethodEditEvent);

    }

    /**
     * The first product creates the impression and later ones are appended. An empty product list
     * returns null.
     */
    private Impression getImpressionFromParams(CommerceParamProvider paramProvider) {
        Impression impression = null;
        for (TmProduct tmProduct : paramProvider.getProducts()) {
            Product product = tmProductToProduct(tmProduct);
            if (impression == null) {
                impression = new Impression(paramProvider.getEventName(), product);
            } else {
                impression.addProduct(product);
            }
        }
        return impression;
    }

    /**
     * Maps each field across unchanged. The product's own attributes become the SDK product's
     * custom attributes.
     */
    private Product tmProductToProduct(TmProduct tmProduct) {
        Product.Builder builder = new Product.Builder(tmProduct.getName(), tmProduct.getId(),
                tmProduct.getPrice());

        return builder.quantity(tmProduct.getQuantity())
                .category(tmProduct.getCategory())
                .brand(tmProduct.getBrand())
                .variant(tmProduct.getVariant())
                .customAttributes(tmProduct.getAttributes())
                .build();
    }

    /**
     * Unlike tmProductToProduct, it ignores any brand on the product. The brand is a fixed prefix
     * followed by the country code passed in by the caller.
     */
    private Product ualProductToProduct(UalProduct ualProduct, String country) {
        return new Product.Builder(ualProduct.getName(), ualProduct.getId(),
                ualProduct.getPrice())
                .quantity(ualProduct.getQuantity())
                .category(ualProduct.getCategory())
                .brand("Ticketmaster " + country)
                .variant(ualProduct.getVariant())
                .customAttributes(ualProduct.getAttributes())
                .build();
    }

    @Override
    public void logOnboardingEvent(OnboardingParams onboardingParams) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent event = new MPEvent.Builder(onboardingParams.getEventName(),
                MParticle.EventType.Other)
                .info(getGlobalLevelDimensions())
                .build();
        logEvent(event);
    }

    @Override
    public void trackVoucherAddition(VoucherTrackingParams params) {

        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("Voucher Code Added", params.getVoucherCode());
        map.put("Voucher Value Added", params.getVoucherValue().toString());
        MPEvent voucherAdditionEvent = new MPEvent.Builder(
                params.getEventName(),
                MParticle.EventType.Other)
                .info(map)
                .build();
        logEvent(voucherAdditionEvent);
    }

    @Override
    public void trackVoucherAddtionFailure(VoucherTrackingParams params) {

        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("Voucher Code Invalid", params.getVoucherCode());
        MPEvent voucherAdditionFailureEvent = new MPEvent.Builder(
                params.getEventName(),
                MParticle.EventType.Other)
                .info(map)
                .build();
        logEvent(voucherAdditionFailureEvent);
    }

    @Override
    public void trackVoucherRemoval(VoucherTrackingParams params) {

        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("Voucher Code Removed", params.getVoucherCode());
        map.put("Voucher Value Removed", params.getVoucherValue().toString());
        MPEvent voucherRemovalEvent = new MPEvent.Builder(
                params.getEventName(),
                MParticle.EventType.Other)
                .info(map)
                .build();
        logEvent(voucherRemovalEvent);
    }

    @Override
    public void logToggleStatus(ToggleStatusParams toggleStatusParams) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent toggleStatusParamsEvent = new MPEvent.Builder(
                toggleStatusParams.getEventName(),
                MParticle.EventType.Other)
                .build();

        logEvent(toggleStatusParamsEvent);
    }

    @Override
    public void logButtonStatus(MParticleButtonParams mParticleButtonParams) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        MPEvent mParticlebuttonParamsEvent = new MPEvent.Builder(
                mParticleButtonParams.getEventName(),
                MParticle.EventType.Other)
                .build();

        logEvent(mParticlebuttonParamsEvent);
    }

    @Override
    public void tmxPageView(final Class currentPage, final TrackerParams tParams) {
        super.tmxPageView(currentPage, tParams);
        pageViewed(currentPage, tParams);
    }

    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        super.trackResaleInMaintenanceModeView(params);
        MPEvent resaleInMaintenanceModeViewEvent = new MPEvent.Builder(
                "Resale-MaintenanceMode-EDPView",
                MParticle.EventType.Other)
                .build();
        logEvent(resaleInMaintenanceModeViewEvent);
    }

    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        super.trackResaleInMaintenanceModeFindTicketsClick(params);

        MPEvent resaleInMaintenanceModeFindTicketsClickEvent = new MPEvent.Builder(
                "Resale-MaintenanceMode-FindTickets",
                MParticle.EventType.Other)
                .build();
        logEvent(resaleInMaintenanceModeFindTicketsClickEvent);
    }

    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        super.trackResaleBeforeOnsaleView(params);

        MPEvent resaleBeforeOnsaleViewEvent = new MPEvent.Builder(
                "Resale-BeforeOnsale-EDPView",
                MParticle.EventType.Other)
                .build();
        logEvent(resaleBeforeOnsaleViewEvent);
    }

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        super.trackResaleBeforeOnsaleFindTicketsClick(params);

        MPEvent resaleBeforeOnsaleViewEvent = new MPEvent.Builder(
                "Resale-BeforeOnsale-FindTickets",
                MParticle.EventType.Other)
                .build();
        logEvent(resaleBeforeOnsaleViewEvent);
    }


    /**
     * Read from app preferences on each call, so a changed setting applies to the next identity or
     * location call without a restart.
     */
    private boolean shouldSharePIIWithMParticle() {
        return (!AppPreference.isMParticlePIIDisabled(SharedToolkit.getApplicationContext()));
    }

    @Override
    public void trackNativeReserveError(boolean success, Event event, String statusCode,
                                        String errorReason) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        // Example: success gives the text "null". A failure with status "409" gives "409". A
        // failure with no status also gives the text "null", so the attribute is never a Java
        // null.
        String globalFailureReason = success || statusCode == null ? "null" : statusCode;
        boolean isSignedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost();
        SharedParams eventData = new MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(event)
                .isSignedIn(isSignedIn)
                .tapReserveParams(success, globalFailureReason, errorReason)
                .build();
        MPEvent tapReserveEvent = new MPEvent.Builder(
                "Reserve-Request-TAP",
                MParticle.EventType.Other)
                .info(eventData.getParams())
                .build();
        logEvent(tapReserveEvent);
    }

    @Override
    public void trackEvent(String action, String category, String label, String value) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> map = getGlobalLevelDimensions();
        map.put("$Label", label);
        map.put("$Value", value);
        MPEvent event = new MPEvent.Builder(action, MParticle.EventType.Other)
                .info(map)
                .category(category)
                .build();
        logEvent(event);
    }

    @Override
    public void ualTrackEvent(Map<String, String> eventData) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (eventData.containsKey("data-event-label")) {
            eventData.put("$Label", eventData.get("data-event-label"));
        }
        if (eventData.containsKey("data-event-value")) {
            eventData.put("$Value", eventData.get("data-event-value"));
        }
        MPEvent.Builder builder= new MPEvent.Builder(eventData.get("data-event-action"), MParticle.EventType.Other)
                .info(eventData);
        if (eventData.containsKey("data-event-category")) {
            builder.category(eventData.get("data-event-category"));
        }
        MPEvent event = builder.build();
        logEvent(event);
    }

    @Override
    public void ualTrackEvent(Map<String, String> eventData, Map<String, String> flags) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (eventData.containsKey("data-event-label")) {
            eventData.put("$Label", eventData.get("data-event-label"));
        }
        if (eventData.containsKey("data-event-value")) {
            eventData.put("$Value", eventData.get("data-event-value"));
        }
        MPEvent.Builder builder= new MPEvent.Builder(eventData.get("data-event-action"), MParticle.EventType.Other)
                .info(eventData);
        if (eventData.containsKey("data-event-category")) {
            builder.category(eventData.get("data-event-category"));
        }
        if (flags != null && !flags.isEmpty()) {
            for (Map.Entry<String, String> entry : flags.entrySet()) {
                builder.addCustomFlag(entry.getKey(), entry.getValue());
            }
        }
        MPEvent event = builder.build();
        logEvent(event);
    }

    @Override
    public void ualTrackTransaction(final UalTransaction transaction,
                                    final List<UalProduct> products,
                                    final Map<String, String> customAttributes) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (TmUtil.isEmpty(products)) {
            return;
        }

        String country = customAttributes.get("page.attributes.country");
        if (country == null) {
            country = "US";
        }
        Product product = ualProductToProduct(products.get(0), country);
        CommerceEvent.Builder builder = new CommerceEvent.Builder(Product.PURCHASE, product);

        if (products.size() > 1) {
            for (int i = 1; i < products.size(); i++) {
                builder.addProduct(ualProductToProduct(products.get(i), country));
            }
        }

        addSharedParams(customAttributes);

        TransactionAttributes attributes = new TransactionAttributes();
        attributes.setId(transaction.getTransactionId());
        attributes.setRevenue(transaction.getTotalAmount());
        attributes.setShipping(transaction.getShipping());
        attributes.setTax(transaction.getTax());

        builder.transactionAttributes(attributes)
                .customAttributes(customAttributes)
                .currency(transaction.getCurrency());

        logEvent(builder.build());
    }

    @Override
    public void ualTrackAddToCart(final UalCart transaction,
                                  final List<UalProduct> products,
                                  final Map<String, String> customAttributes) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        if (TmUtil.isEmpty(products)) {
            return;
        }

        String country = customAttributes.get("page.attributes.country");
        if (country == null) {
            country = "US";
        }
        Product product = ualProductToProduct(products.get(0), country);
        CommerceEvent.Builder builder = new CommerceEvent.Builder(Product.ADD_TO_CART, product);

        if (products.size() > 1) {
            for (int i = 1; i < products.size(); i++) {
                builder.addProduct(ualProductToProduct(products.get(i), country));
            }
        }

        addSharedParams(customAttributes);

        TransactionAttributes attributes = new TransactionAttributes();
        attributes.setRevenue(transaction.getTotalAmount());
        attributes.setShipping(transaction.getShipping());
        attributes.setTax(transaction.getTax());

        builder.transactionAttributes(attributes)
                .customAttributes(customAttributes)
                .currency(transaction.getCurrency());

        logEvent(builder.build());
    }

    @Override
    public void ualTrackViewItem(Map<String, String> extra, DiscoveryEvent discoveryEvent) {
        Timber.tag("TRACK_VIEW_TTEM_MPARTICLE").d(extra.toString());
    }

    @Override
    public void trackIdentityLogin(boolean success, String result, String error) {
        if (shouldNotTrack()) {
            return;
        }

        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comMparticleIdentity,
                SharedToolkit.getApplicationContext()) ) {
            return;
        }

        Map<String, String> unusedMap = getGlobalLevelDimensions();

        if (!success) {
            unusedMap.put("loginError", error);
        }

        unusedMap.put("loginResult", result);
        unusedMap.put("loginSucceeded", String.valueOf(success));

        MPEvent identityLoginEvent = new MPEvent.Builder("Identity Login Report",
                MParticle.EventType.Other).info(unusedMap).build();
        logEvent(identityLoginEvent);
    }

    @Override
    public void trackDoNotSell() {
        getGlobalLevelDimensions();

        MPEvent identityLoginEvent = new MPEvent.Builder("Do not sell",
                MParticle.EventType.Other).build();
        logEvent(identityLoginEvent);
    }

    @Override
    public void trackUnDoNotSell() {
        getGlobalLevelDimensions();

        MPEvent identityLoginEvent = new MPEvent.Builder("Undo not sell",
                MParticle.EventType.Other).build();
        logEvent(identityLoginEvent);
    }

    @Override
    public void disable() {
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance != null && !mParticleInstance.getOptOut()) {
            mParticleInstance.setOptOut(true);
        }
    }

    @Override
    public void enable() {
        MParticle mParticleInstance = MParticle.getInstance();
        if (mParticleInstance == null) {
            MParticle.reset(SharedToolkit.getApplicationContext(), () -> handler.post(() -> {
                MParticle.start(getMParticleOptions(SharedToolkit.getApplicationContext()));
            }));
        } else if (mParticleInstance.getOptOut()) {
            // Cleared before the reset, on the instance that is about to be replaced.
            mParticleInstance.setOptOut(false);

            MParticle.reset(SharedToolkit.getApplicationContext(), () -> handler.post(() -> {
                MParticle.start(getMParticleOptions(SharedToolkit.getApplicationContext()));

            }));
        }
    }

    @Override
    public void orderConfirmationShowTicketsButtonClicked(final TrackerParams params) {

    }

    @Override
    public void ticketTransferInitiated(final TrackerParams params) {
        UalAnalyticsDelegate.trackAction("PSDK", "TransferInit", "ACTION_TRANSFER_INITIATED");
    }

    @Override
    public void ticketTransferCancelled(final TrackerParams params) {
        UalAnalyticsDelegate.trackAction("PSDK", "TransferCancelled", "ACTION_TRANSFER_CANCELLED");

    }

    @Override
    public void postingConfirmation(final TrackerParams params) {
        UalAnalyticsDelegate.trackAction("PSDK", "ResaleInit", "ACTION_RESALEINITIATED");
    }

    @Override
    public void editPayout(final TrackerParams params) {
        UalAnalyticsDelegate.trackAction("PSDK", "ResaleUpdated", "ACTION_RESALEUPDATED");
    }

    @Override
    public void removePosting(final TrackerParams params) {
        UalAnalyticsDelegate.trackAction("PSDK", "ResaleCancelled", "ACTION_RESALECANCELLED");
    }

    @Override
    public void onResult(final AttributionResult attributionResult) {
        if (attributionResult.getServiceProviderId() == 92) {
            Timber.d("AppsFlyer AttributionResult:%s", attributionResult.toString());
            if(SharedToolkit.getAppFlyerAttributionListener() != null){
                SharedToolkit.getAppFlyerAttributionListener().onResult(attributionResult);
            }
        }
    }

    @Override
    public void onError(final AttributionError attributionError) {
        Log.d("ATTRIBUTION ERROR", attributionError.toString());
    }
}
