/*
 * Keeps process-wide state that the app's screens and services share through static accessors: the
 * application context, resources, login helper, a set of tracker objects and marketing-cloud SDK
 * callbacks. init creates the single instance once and must run before any method that reads
 * context, because most country, package and settings checks go through that field. Market checks
 * read the stored global country from UserPreference, except the North America check, which reads
 * the last two letters of the package name; the URL helpers build on these checks to swap domains
 * and add language query parameters. Connectivity is cached in a static status that listeners hear
 * about through setConnectivityStatus, and two maps keyed by two-letter country codes supply
 * country names and flags.
 */
package com.dranotix.android.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.icu.text.Collator;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.obrenor.app.AppResources;
import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.ws.ConnectivityStatus;
import com.mparticle.AttributionListener;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.dranotix.android.shared.login.CCPALoginHelper;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.models.TMDropDownItem;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.system.SharedConnectivityDelegate;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.AnswersTracker;
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.android.shared.tracking.LocationTracker;
import com.dranotix.android.shared.tracking.MParticleButtonTracker;
import com.dranotix.android.shared.tracking.OnboardingTracker;
import com.dranotix.android.shared.tracking.ToggleTracker;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.UserTrackingAggregator;
import com.dranotix.android.shared.tracking.lightstep.LightstepTrackerInterface;
import com.dranotix.android.shared.tracking.VoucherTracker;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.jvm.functions.Function1;

/**
 * <code>SharedToolkit</code> is a Singleton that will stay around during the entirety of the application's lifecycle.
 */
public class SharedToolkit {

    /**
     * Two-letter market codes, compared case-insensitively against either the stored global
     * country or the package-name suffix.
     */
    private static final String  PACKAGE_SUFFIX_UK = "uk";
    private static final String  PACKAGE_SUFFIX_IE = "ie";
    private static final String  PACKAGE_SUFFIX_MX = "mx";
    private static final String  PACKAGE_SUFFIX_NZ = "nz";
    private static final String  PACKAGE_SUFFIX_AU = "au";
    private static final String  PACKAGE_SUFFIX_NA = "na";
    /**
     * Query fragments appended to URLs: the ones starting with "?" begin a query string and the
     * ones starting with "&" extend one that is already there.
     */
    private static final String  en_lang_param     = "?language=en_US";
    private static final String  fr_lang_param     = "?language=FR";
    private static final String  fr_ca_lang_param = "?language=fr-ca";
    private static final String  mx_es_lang_param = "&language=es-mx";
    private static final String  mx_en_lang_param = "&language=en-mx";
    private static final String  en_MX            = "en-mx";
    private static final String  es_MX            = "es-mx";
    /**
     * Holds values set by one part of the app and read by another, such as MFA parameters and a
     * payment nonce or error; nothing here clears them, so a value stays until a caller sets it
     * again.
     */
    private static Map<String, Object> mfaParams;
    private static String venmoPaymentError;
    private static String venmoPaymentNonce;

    public static NotificationManager.NotificationLaunchIntentProvider getNotificationIntentProvider() {
        return intentProvider;
    }

    public static void setNotificationIntentProvider(NotificationManager.NotificationLaunchIntentProvider intentProvider) {
        SharedToolkit.intentProvider = intentProvider;
    }

    public static RegistrationManager.RegistrationEventListener getRegistrationEventListener() {
        return registrationEventListener;
    }

    public static void setRegistrationEventListener(RegistrationManager.RegistrationEventListener registrationEventListener) {
        SharedToolkit.registrationEventListener = registrationEventListener;
    }

    public static RegionMessageManager.GeofenceMessageResponseListener getGeofenceMessageResponseListener() {
        return geofenceMessageResponseListener;
    }

    public static void setGeofenceMessageResponseListener(RegionMessageManager.GeofenceMessageResponseListener geofenceMessageResponseListener) {
        SharedToolkit.geofenceMessageResponseListener = geofenceMessageResponseListener;
    }

    public static RegionMessageManager.ProximityMessageResponseListener getProximityMessageResponseListener() {
        return proximityMessageResponseListener;
    }

    public static void setProximityMessageResponseListener(RegionMessageManager.ProximityMessageResponseListener proximityMessageResponseListener) {
        SharedToolkit.proximityMessageResponseListener = proximityMessageResponseListener;
    }

    /**
     * SDK callbacks kept here so they can be handed to the marketing-cloud SDK when it is
     * configured; each stays null until its setter or setSFMCListeners runs.
     */
    private static NotificationManager.NotificationLaunchIntentProvider intentProvider;

    private static NotificationManager.NotificationChannelIdProvider channelIdProvider;

    private static RegistrationManager.RegistrationEventListener registrationEventListener;

    private static RegionMessageManager.GeofenceMessageResponseListener geofenceMessageResponseListener;

    private static RegionMessageManager.ProximityMessageResponseListener proximityMessageResponseListener;

    /**
     * Sets all four callbacks at once through their single setters; a null argument replaces any
     * callback that was stored before.
     */
    public static void setSFMCListeners(NotificationManager.NotificationLaunchIntentProvider notificationLaunchIntentProvider,
                                        RegistrationManager.RegistrationEventListener registrationEventListener,
                                        RegionMessageManager.GeofenceMessageResponseListener geofenceMessageResponseListener,
                                        RegionMessageManager.ProximityMessageResponseListener proximityMessageResponseListener) {
        setNotificationIntentProvider(notificationLaunchIntentProvider);
        setRegistrationEventListener(registrationEventListener);
        setGeofenceMessageResponseListener(geofenceMessageResponseListener);
        setProximityMessageResponseListener(proximityMessageResponseListener);
    }

    public static boolean hasActiveConnection = false;

    /**
     * Guards init so that two threads calling it at once cannot both see a null instance and build
     * two toolkits.
     */
    private static final Object initLock = new Object(); // for locking the init method
    private static SharedToolkit instance;
    /**
     * Set to true only inside init, right after the instance is created, so isInit reports true
     * only after a successful first init.
     */
    private boolean isInit = false;

    // Location LocationMarketModel
    private static LocationMarketModel currentLocationMarketModel;

    // Login helper and trackers
    private static CCPALoginHelper loginHelper;
    /**
     * Tracker and helper references shared across the app; all start as null and are filled by
     * their setters, except loginHelper, which init creates, so callers must handle null before
     * setup.
     */
    private static UserTrackingAggregator userTracker;
    private static AppResources appResources;
    private static AbstractCategoryResource categoryResource;
    private static List<ConnectivityListener> listeners;
    private static LocationTracker locationTracker;
    private static ExactTargetTracker exactTargetTracker;

    private static Tracker tracker;
    private static EventTracker eventTracker;
    private static OnboardingTracker onboardingTracker;
    private static ToggleTracker toggleTracker;
    private static VoucherTracker voucherTracker;
    private static MParticleButtonTracker mParticleButtonTracker;
    private static FirebaseAnalyticsTracker mFirebaseAnalyticsTracker;
    private static AnswersTracker answersTracker;
    private static CommerceTracker commerceTracker;
    private static LightstepTrackerInterface lightstepTracer;

    /**
     * Last connectivity result, starting at UNKNOWN; isConnected overwrites it directly, while
     * setConnectivityStatus changes it and notifies listeners.
     */
    private static ConnectivityStatus connectivityStatus = ConnectivityStatus.UNKNOWN;
    /**
     * Read only by isConnected: once it holds anything other than UNKNOWN, a CONNECTED status is
     * reported as connected without asking isOnline.
     */
    private static ConnectivityStatus connectivityFeedback = ConnectivityStatus.UNKNOWN;
    /**
     * One-way flag: it can be set to true but nothing here resets it, so it marks that the ids
     * were set once in this process.
     */
    private static boolean hasSetCrashlyticsIds = false;
    private static AttributionListener appFlyerAtrributionListener;

    public static String getVenmoPaymentNonce() {
        return venmoPaymentNonce;
    }

    public static void setVenmoPaymentNonce(String venmoPaymentNonce) {
        SharedToolkit.venmoPaymentNonce = venmoPaymentNonce;
    }

    public static String getVenmoPaymentError() {
        return venmoPaymentError;
    }

    public static void setVenmoPaymentError(String venmoPaymentError) {
        SharedToolkit.venmoPaymentError = venmoPaymentError;
    }

    public static Map<String, Object> getMfaParams() {
        return mfaParams;
    }

    public static void setMfaParams(Map<String, Object> mfaParams) {
        SharedToolkit.mfaParams = mfaParams;
    }

    public static LocationMarketModel getLocationMarketModel() { return currentLocationMarketModel; }
    public static UserTrackingAggregator getUserTracker() { return userTracker; }
    public static void setUserTracker(UserTrackingAggregator trackerToTrack) {  userTracker = trackerToTrack; }
    public static AttributionListener getAppFlyerAttributionListener() { return appFlyerAtrributionListener; }
    public static void setAppFlyerAttributionListener(AttributionListener ectrack) {  appFlyerAtrributionListener = ectrack; }
    public static LocationTracker getLocationTracker() { return locationTracker; }
    public static void setLocationTracker(LocationTracker trackerToTrack) {  locationTracker = trackerToTrack; }
    public static ExactTargetTracker getExactTargetTracker() { return exactTargetTracker; }
    public static void setExactTargetTracker(ExactTargetTracker ectrack) {  exactTargetTracker = ectrack; }
    public static Tracker getTracker() { return tracker; }
    public static void setTracker(Tracker trackerToTrack) { SharedToolkit.tracker = trackerToTrack; }
    public static EventTracker getEventTracker() { return eventTracker; }
    public static void setEventTracker(EventTracker eventTracker) { SharedToolkit.eventTracker = eventTracker; }
    public static CommerceTracker getCommerceTracker() { return commerceTracker; }
    public static LightstepTrackerInterface getLightstepTracer() { return lightstepTracer; }
    public static void setLightstepTracer(LightstepTrackerInterface tracer) { SharedToolkit.lightstepTracer = tracer; }
    public static void setCommerceTracker(CommerceTracker commerceTracker) { SharedToolkit.commerceTracker = commerceTracker; }
    public static OnboardingTracker getOnboardingTracker() { return onboardingTracker; }
    public static void setOnboardingTracker(OnboardingTracker onboardingTracker) { SharedToolkit.onboardingTracker = onboardingTracker; }
    public static ToggleTracker getToggleTracker() { return toggleTracker; }
    public static void setToggleTracker(ToggleTracker toggleTracker) { SharedToolkit.toggleTracker = toggleTracker; }
    public static VoucherTracker getVoucherTracker() { return voucherTracker; }
    public static void setVoucherTracker(VoucherTracker trackerToTrack) { voucherTracker = trackerToTrack; }
    public static MParticleButtonTracker getmParticleButtonTracker() { return mParticleButtonTracker; }
    public static void setmParticleButtonTracker(MParticleButtonTracker mParticleButtonTracker) { SharedToolkit.mParticleButtonTracker = mParticleButtonTracker; }
    public static void setFirebaseAnalyticsTracker(FirebaseAnalyticsTracker tracker) { SharedToolkit.mFirebaseAnalyticsTracker = tracker; }
    public static FirebaseAnalyticsTracker getFirebaseAnalyticsTracker() { return SharedToolkit.mFirebaseAnalyticsTracker; }
    public static void setAnswersTracker(AnswersTracker tracker) { SharedToolkit.answersTracker = tracker; }
    public static AnswersTracker getAnswersTracker() { return SharedToolkit.answersTracker; }

    /**
     * Private so that init is the only way to create the single instance.
     */
    private SharedToolkit() {
    }

    /**
     * Returns null until init has run; callers that need the instance should check isInit first.
     */
    public static SharedToolkit getInstance() {
        return instance;
    }

    /**
     * Only the first call has any effect: later calls, even with other resources, leave the stored
     * resources, context and login helper unchanged.
     */
    public static void init(Context context, AppResources appResources, AbstractCategoryResource categoryResource) {
        synchronized (initLock) {
            if (instance == null) {
                instance = new SharedToolkit();
                instance.isInit = true;
                SharedToolkit.appResources = appResources;
                SharedToolkit.categoryResource = categoryResource;
                // Shares the app resources with ResourceFetcher.
                ResourceFetcher.setResources(appResources);
                // Keeps the application context instead of the one passed in, so an Activity given
                // here is not held for the life of the process.
                SharedToolkit.context = context.getApplicationContext();
                // init the login helper with the application context
                SharedToolkit.loginHelper = new CCPALoginHelper(SharedToolkit.context);
            }
        }
    }

    /**
     * Checks both the instance and its flag, so it is false before init and during the moment
     * between creating the instance and setting the flag.
     */
    public static boolean isInit() { return (instance != null && instance.isInit); }

    public static Context getApplicationContext() { return context; }
    public static AbstractCategoryResource getCategoryResource() { return categoryResource; }
    public static CCPALoginHelper getLoginHelper() { return loginHelper; }
    public static SFMCSdk getSFMCSdk() { return sfmcSDK; }
    public static void setSFMCSdk(SFMCSdk sdk) {  sfmcSDK = sdk; }
    public static PushModuleInterface getTmPushModuleInterface() { return tmPushModuleInterface; }

    /*
    * Method to set the PushModuleSdk to the Toolkit to use in entire app
    * */
    public static void returnPushModule(Function1<PushModuleInterface, Object> listener) {
        // The SDK hands over the push module through a callback, so the module is cached and the
        // listener invoked only when that callback runs; until then getTmPushModuleInterface
        // returns whatever was last set, possibly null.
        SFMCSdk.requestSdk(sfmcSdk -> sfmcSdk.mp(pushModuleInterface -> {
            SharedToolkit.tmPushModuleInterface = pushModuleInterface;
            listener.invoke(pushModuleInterface);
        }));
    }
    public static void setTmPushModuleInterface(PushModuleInterface tmPushModuleInterface) { SharedToolkit.tmPushModuleInterface = tmPushModuleInterface; }

    /**
     * Returns if network connectivity is established or not
     *
     * @return true if established, false otherwise
     */
    public static boolean isConnected(Context mcontext) {
        // The status is written straight into the shared field here, without going through
        // setConnectivityStatus, so listeners are not told about changes found this way.
        connectivityStatus = SharedConnectivityDelegate.isConnected(mcontext);

        // A null result from the delegate is treated as offline rather than passed on.
        if (connectivityStatus == null) { return false; }
        // Example: delegate says CONNECTED and feedback was set to any value other than UNKNOWN,
        // so this returns true at once; with feedback still UNKNOWN the answer comes from isOnline
        // below.
        if (connectivityStatus == ConnectivityStatus.CONNECTED && connectivityFeedback != ConnectivityStatus.UNKNOWN) { return true; }
        return connectivityStatus.isOnline();
    }

    /**
     * Uses the stored application context, so init must have run first.
     */
    public static boolean isConnected() {
        return isConnected(getApplicationContext());
    }

    public static void setConnectivityStatus(ConnectivityStatus status) {
        // Listeners are called only when the status really changes; setting the same value twice
        // fires nothing.
        if (SharedToolkit.connectivityStatus != status) {
            SharedToolkit.connectivityStatus = status;
            // Before init there is no instance to notify, so the new status is stored but no
            // listener hears about it.
            if (isInit()) {
                instance.fireConnectivityChanged(SharedToolkit.connectivityStatus);
            }
        }
    }

    public static ConnectivityStatus getConnectivityStatus() { return connectivityStatus; }

    /**
     * Returns false before init, when there is no context, and when no network is active.
     */
    public static boolean isConnectedWiFi() {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is the one the system routes default traffic through, so a device
        // with both Wi-Fi and cellular reports whichever is currently the default.
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        // Capabilities can be null if the network went away after getActiveNetwork returned it,
        // which counts as not on Wi-Fi.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null &&
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

    }

    /**
     * Returns false before init or when the connectivity service is missing.
     */
    public static boolean isUsingCellData() {
        if (context == null) { return false; }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) { return false; }

        // True only when the active network is both connected and of the mobile type; a connecting
        // or Wi-Fi network gives false.
        NetworkInfo curNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (curNetworkInfo != null && curNetworkInfo.isConnected() && curNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static void setConnectivityFeedback(ConnectivityStatus status) {
        connectivityFeedback = status;
    }

    /**
     * Needs a tracker set through setTracker first; with none, getTracker returns null and this
     * call throws.
     */
    public static void setTrackingEnabled(boolean enabled) {
        if (enabled) { SharedToolkit.getTracker().enable(); }
        else {  SharedToolkit.getTracker().disable(); }
    }

    public static boolean hasSetCrashlyticsIds() { return hasSetCrashlyticsIds; }
    public static void setHasSetCrashlyticsIds() {  hasSetCrashlyticsIds = true; }

    /**
     * Check if the application is debuggable.
     *
     * @return True if the debuggable flag is set, else false.
     */
    public static boolean isDebuggable() {
        boolean isDebuggable = false;
        // Tests the debuggable bit in the application flags; a nonzero result means the build was
        // marked debuggable. Needs init, since context is read here.
        isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return isDebuggable;
    }

    /**
     * True if either the GPS or the network location provider is on; both must be off for false.
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isPhoneLocaleInternational() {
        // Takes the country of the first locale in the device's list, the user's top choice,
        // lowercased.
        String locale = context.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase();
        // Anything but Canada or the United States counts as international, including a locale
        // with an empty country, since "" matches neither.
        return !locale.equalsIgnoreCase("ca") && !locale.equalsIgnoreCase("us");
    }

    public static boolean isInternationalBuild() {
        // Same rule as the check above but on the stored global country instead of the device
        // locale.
        String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return !locale.equalsIgnoreCase("ca") && !locale.equalsIgnoreCase("us");
    }

    public static boolean isIrelandOrUnitedKingdomBuild() {
        // Stored country "uk" or "ie", in any case, picks these markets.
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase("uk") || locale.equalsIgnoreCase("ie");
    }

    /**
     * Reads the stored country twice, once per check; either match gives true.
     */
    public static boolean isAustraliaOrNewZealandBuild() {
        return isNewZealandBuild() || isAustraliaBuild();
    }

    /**
     * The market is taken from the last two characters of the package name, so
     * "com.dranotix.mobile.android.na" gives "na". The other market checks read the stored
     * global country instead.
     */
    public static boolean isNorthAmericaBuild() {
        String locale = getPackageName();
        // substring needs a package name of at least two characters; a shorter one would throw
        // StringIndexOutOfBoundsException.
        String contrySuffix = locale.substring(locale.length() - 2);
        return contrySuffix.equalsIgnoreCase(PACKAGE_SUFFIX_NA);
    }

    public static boolean isUnitedKingdomBuild() {
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase(PACKAGE_SUFFIX_UK);
    }

    public static boolean isIrelandBuild() {
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase(PACKAGE_SUFFIX_IE);
    }

    public static boolean isAustraliaBuild() {
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase(PACKAGE_SUFFIX_AU);
    }

    public static boolean isNewZealandBuild() {
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase(PACKAGE_SUFFIX_NZ);
    }

    public static boolean isMexicoBuild() {
        final String locale = UserPreference.getGlobalCountry(context).toLowerCase(Locale.getDefault());
        return locale.equalsIgnoreCase(PACKAGE_SUFFIX_MX);
    }

    /**
     * True for the United Kingdom, Ireland and Mexico markets, each read from the stored global
     * country.
     */
    public static boolean isOneTrustEnabled() {
        return isUnitedKingdomBuild() ||
                isIrelandBuild() ||
                isMexicoBuild();
    }

    /**
     * Mexico market on a device that is not set to Spanish; used to switch URLs to the English
     * Mexican language code.
     */
    public static boolean shouldAppendLanguageENMX() {
        return isMexicoBuild() && (!DeviceInfoUtil.isSpanish());
    }

    /**
     * Mexico market on a Spanish device; this picks "es-mx" in the language helpers below.
     */
    public static boolean isSpanishBuild() {
        return isMexicoBuild() && (DeviceInfoUtil.isSpanish());
    }

    /**
     * Same two-letter suffix that isNorthAmericaBuild compares, returned as it stands without
     * changing case.
     */
    public static String getPackageNameCountrySuffix() {
        String packageName = getPackageName();
        return packageName.substring(packageName.length() - 2);
    }

    /**
     * Package name of the running app from the stored context, so init must come first.
     */
    public static String getPackageName() {
        return context.getPackageName();
    }

    public static void applyWindowFlags(Activity activity) {
        // Set FLAG_SECURE when GDPR is enabled, but never in a debuggable build
        if (AppPreference.isGDPREnabled(activity) && !isDebuggable()) {
            // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
            // displays.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Opens the system notification settings page for this app's package; the context passed in,
     * not the stored one, starts the activity.
     */
    public static void launchNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        context.startActivity(intent);
    }

    /**
     * United Kingdom and Ireland markets use the UK host; every other market, including Australia
     * and Mexico, falls back to US.
     */
    public static TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        if(isIrelandOrUnitedKingdomBuild()) {
            return TicketsSDKSingleton.HostEnvironment.UK;
        }
        return TicketsSDKSingleton.HostEnvironment.US;
    }

    /**
     * Runs the OAuth fetch only when authentication login is turned off in preferences; otherwise
     * nothing runs and the listener is not called from here.
     */
    public static void onUpdateLogin(FetchOAuthListener oAuthListener, String countryCode) {
        if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
            FetchOAuthTask fetchOAuthTask = new FetchOAuthTask(oAuthListener, countryCode);
            fetchOAuthTask.execute();
        }
    }

    /**
     * Returns "es-mx" for a Spanish Mexico build and "en-mx" in every other case, including
     * non-Mexico markets.
     */
    public static String getLanguageSuffixParameter(){ return isSpanishBuild() ? es_MX : en_MX; }

    /**
     * A French device wins over the market check and gets the "?" fr-ca form; otherwise Spanish
     * Mexico builds get the es-mx form and all others the en-mx form, both starting with "&".
     */
    public static String getLanguageParameter() {
        return DeviceInfoUtil.isFrench()
                ? fr_ca_lang_param
                : isSpanishBuild()
                ? mx_es_lang_param
                : mx_en_lang_param;
    }

    /**
     * replace swaps every occurrence, so a URL carrying "es-mx" twice gets both changed to
     * "en-mx"; outside the English-Mexico case the URL comes back unchanged.
     */
    public static String modifyURLParameter(String url) {
        if(shouldAppendLanguageENMX()){
            return url.replace(es_MX, en_MX);
        }
        return url;
    }

    /**
     * Default locale as a lowercased language tag, for example en-US becomes "en-us".
     */
    public static String getLocale(){
        return Locale.getDefault().toLanguageTag().toLowerCase(Locale.getDefault());
    }

    /**
     * Always returns the fixed list "US,CA".
     */
    public static String getCountryCode(){
        StringBuilder builder = new StringBuilder();
        builder.append("US");
        builder.append(",");
        builder.append("CA");
        return builder.toString();
    }

    public static String modifyUrlWithLanguage(String url){
        if(isNorthAmericaBuild()){
            String language = Locale.getDefault().getLanguage();
            // The stored country picks the domain swap; only "ca", "nz" and "mx" change it, and
            // any other value keeps ".com".
            String country  = UserPreference.getGlobalCountry(getApplicationContext());
            if(country.equalsIgnoreCase("ca")){
                // Only the first literal ".com" in the URL, the host, is replaced.
                url = url.replaceFirst("\\.com",".ca");
            }
            if(country.equalsIgnoreCase("nz")){
                url = url.replaceFirst("\\.com",".nz");
            }
            if(country.equalsIgnoreCase("mx")){
                url = url.replaceFirst("\\.com",".mx");
            }
            // Any default language whose code contains "fr" gets the French parameter; every other
            // language gets the en_US one.
            if(language.toLowerCase().contains("fr")){
               url = url.concat(fr_lang_param);
            }else{
               url = url.concat(en_lang_param);
            }
        }
        // Checked separately from the North America branch, so a build that passes both tests gets
        // both language parameters appended.
        if (isMexicoBuild()) {
            url = url.concat(getLanguageParameter());
        }

        return url;
    }

    /**
     * A plain substring test on the whole URI string, so the address can appear anywhere in it,
     * including inside a query parameter.
     */
    public static boolean isNaDomain(Uri url){
        return url.toString().contains("https://www.dranotix.com/");
    }

    public static boolean isUkDomain(Uri url){
        return url.toString().contains("ticketmaster.co.uk");
    }

    /**
     * Builds a VIEW intent limited to one app package; starting it when that package isn't
     * installed throws ActivityNotFoundException.
     */
    public static Intent naIntent(Uri uri){
        Intent intentNA = new Intent(Intent.ACTION_VIEW);
        intentNA.setData(uri);
        intentNA.setPackage("com.dranotix.mobile.android.na");
        return intentNA;
    }

    /**
     * isEuroEvent is unboxed here, so passing null throws NullPointerException; true picks
     * legacyId and false picks flagId.
     */
    public static String getLegacyID(String legacyId, String flagId, Boolean isEuroEvent)
    {
        return (isEuroEvent ? legacyId : flagId);
    }

    public static Drawable getCountryFlag(String countryNameInit) {
        // Lowercased before lookup so "MX" and "mx" find the same flag; a null argument throws
        // here.
        countryNameInit = countryNameInit.toLowerCase(Locale.ROOT);
        Objects.nonNull(countryNameInit);
        // Empty or unknown codes skip the map and fall through to the United States flag below.
        if(countryNameInit != null && !countryNameInit.isEmpty() && countryAbbrevFlagMap.containsKey(countryNameInit)) {
            int flagId = countryAbbrevFlagMap.get(countryNameInit);
            return ResourcesCompat.getDrawable(getApplicationContext().getResources(), flagId, null);
        } else {
            return ResourcesCompat.getDrawable(getApplicationContext().getResources(), com.dranotix.prepurchase.R.drawable.flag_united_states, null);
        }
    }

    /**
     * Looks up the stored global country in the name map and returns its localized string
     * resource.
     */
    public static String getCountryName() {
        String countryAbbrev =  UserPreference.getGlobalCountry(getApplicationContext());
        Objects.nonNull(countryAbbrev);
        // Null or empty stored country, or a code not in the map, ends with the United States name
        // below.
        if (countryAbbrev != null && !countryAbbrev.isEmpty()) {
            countryAbbrev = countryAbbrev.toLowerCase(Locale.ROOT);
            if (countryAbbrevNameMap.containsKey(countryAbbrev)) {
                int id = countryAbbrevNameMap.get(countryAbbrev);
                return context.getString(id);
            }
        }
        return context.getString(R.string.united_states);
    }

    /**
     * Asked for in every build whose package suffix is not "na".
     */
    public static boolean shouldRequestBackgroundLocation() { return !isNorthAmericaBuild(); }

    /**
     * Both maps are filled by the static blocks below with the same country codes, so a key found
     * in one also exists in the other; getGlobalCountryList relies on this when it reads the flag
     * for each name.
     */
    private static Map<String, Integer> countryAbbrevNameMap = new HashMap<>();
    private static Map<String, Integer> countryAbbrevFlagMap = new HashMap<>();

    static {
        // Country abbreviation to country name string resource.
        countryAbbrevNameMap.put("us", R.string.united_states);
        countryAbbrevNameMap.put("ca", R.string.canada);
        countryAbbrevNameMap.put("au", R.string.australia);
        countryAbbrevNameMap.put("nz", R.string.new_zealand);
        countryAbbrevNameMap.put("mx", R.string.mexico);
        countryAbbrevNameMap.put("uk", R.string.united_kingdom);
        countryAbbrevNameMap.put("ie", R.string.ireland);
        countryAbbrevNameMap.put("be", com.dranotix.prepurchase.R.string.belgium);
        countryAbbrevNameMap.put("cz", com.dranotix.prepurchase.R.string.czech_republic);
        countryAbbrevNameMap.put("dk", com.dranotix.prepurchase.R.string.denmark);
        countryAbbrevNameMap.put("de", com.dranotix.prepurchase.R.string.germany);
        countryAbbrevNameMap.put("es", com.dranotix.prepurchase.R.string.spain);
        countryAbbrevNameMap.put("nl", com.dranotix.prepurchase.R.string.netherlands);
        countryAbbrevNameMap.put("no", com.dranotix.prepurchase.R.string.norway);
        countryAbbrevNameMap.put("at", com.dranotix.prepurchase.R.string.austria);
        countryAbbrevNameMap.put("pl", com.dranotix.prepurchase.R.string.poland);
        countryAbbrevNameMap.put("za", com.dranotix.prepurchase.R.string.south_africa);
        countryAbbrevNameMap.put("fi", com.dranotix.prepurchase.R.string.finland);
        countryAbbrevNameMap.put("se", com.dranotix.prepurchase.R.string.sweden);
        countryAbbrevNameMap.put("ch", com.dranotix.prepurchase.R.string.switzerland);
        countryAbbrevNameMap.put("ae", com.dranotix.prepurchase.R.string.united_arab_emirates);
    }

    static {
        // Country abbreviation to flag drawable resource.
        countryAbbrevFlagMap.put("us", com.dranotix.prepurchase.R.drawable.flag_united_states);
        countryAbbrevFlagMap.put("ca", com.dranotix.prepurchase.R.drawable.flag_canada);
        countryAbbrevFlagMap.put("au", com.dranotix.prepurchase.R.drawable.flag_australia);
        countryAbbrevFlagMap.put("nz", com.dranotix.prepurchase.R.drawable.flag_new_zealand);
        countryAbbrevFlagMap.put("mx", com.dranotix.prepurchase.R.drawable.flag_mexico);
        countryAbbrevFlagMap.put("uk", com.dranotix.prepurchase.R.drawable.flag_united_kingdom);
        countryAbbrevFlagMap.put("ie", com.dranotix.prepurchase.R.drawable.flag_ireland);
        countryAbbrevFlagMap.put("be", com.dranotix.prepurchase.R.drawable.flag_belgium);
        countryAbbrevFlagMap.put("cz", com.dranotix.prepurchase.R.drawable.flag_czech);
        countryAbbrevFlagMap.put("dk", com.dranotix.prepurchase.R.drawable.flag_denmark);
        countryAbbrevFlagMap.put("de", com.dranotix.prepurchase.R.drawable.flag_germany);
        countryAbbrevFlagMap.put("es", com.dranotix.prepurchase.R.drawable.flag_spain);
        countryAbbrevFlagMap.put("nl", com.dranotix.prepurchase.R.drawable.flag_netherlands);
        countryAbbrevFlagMap.put("no", com.dranotix.prepurchase.R.drawable.flag_norway);
        countryAbbrevFlagMap.put("at", com.dranotix.prepurchase.R.drawable.flag_austria);
        countryAbbrevFlagMap.put("pl", com.dranotix.prepurchase.R.drawable.flag_poland);
        countryAbbrevFlagMap.put("za", com.dranotix.prepurchase.R.drawable.flag_southafrica);
        countryAbbrevFlagMap.put("fi", com.dranotix.prepurchase.R.drawable.flag_finland);
        countryAbbrevFlagMap.put("se", com.dranotix.prepurchase.R.drawable.flag_sweden);
        countryAbbrevFlagMap.put("ch", com.dranotix.prepurchase.R.drawable.flag_switzerland);
        countryAbbrevFlagMap.put("ae", com.dranotix.prepurchase.R.drawable.flag_uae);
    }

    /**
     * Builds one dropdown item per entry of the name map, sorts by localized name and then drops
     * disabled markets.
     */
    public static List<TMDropDownItem> getGlobalCountryList() {
        Resources resources = getApplicationContext().getResources();
        List<TMDropDownItem> countryDropDownItems = new ArrayList<>();
        // A null list means no markets are filtered out; an empty list has the same effect through
        // the filter.
        List<String> disabledMarketList = AppPreference.getDisabledMarkets(context);

        // HashMap order is not defined, so the list is in no useful order until the sort below.
        countryAbbrevNameMap.forEach((s, integer) -> countryDropDownItems.add(
                new TMDropDownItem(
                        resources.getString(
                                countryAbbrevNameMap.get(s)),
                                countryAbbrevFlagMap.get(s),
                                s
                )
        ));
        // Sort the list by country name in accordance with its locale
        Collator col = Collator.getInstance(Locale.getDefault());
        // PRIMARY strength ignores case and accents, so names such as "Österreich" sort with the O
        // names.
        col.setStrength(Collator.PRIMARY);
        countryDropDownItems.sort((first, second) -> col.compare(first.getCountry(), second.getCountry()));

        // With no disabled list the sorted list itself is returned, which the caller may change.
        if (disabledMarketList == null) {
            return countryDropDownItems;
        }

        // filter disabled markets from global markets
        return countryDropDownItems.stream().filter(c -> !disabledMarketList.contains(c.getCountryInitials())).collect(Collectors.toList());

    }

    /**
     * Inserts the new item just after targetCountry; when the target is missing, or is the last
     * item, the item is appended at the end instead.
     */
    private static void addCountryFlagAfter(String targetCountry, String country, int flag, String initials, List<TMDropDownItem> list) {
        int index = findIndexOfCountryFlag(targetCountry, list);
        if (index >= 0) {
            list.add(index, new TMDropDownItem(country, flag, initials));
        } else {
            list.add(new TMDropDownItem(country, flag, initials));
        }
    }

    /**
     * Returns the position right after the first item whose name equals countryToFind, or -1 for a
     * null or empty name or no match.
     */
    private static int findIndexOfCountryFlag(String countryToFind, List<TMDropDownItem> list) {
        if(countryToFind == null || countryToFind.isEmpty()){
            return -1;
        }

        OptionalInt indexOpt = IntStream.range(0, list.size()).filter(i -> countryToFind.equals(list.get(i).getCountry())).findFirst();
        // Example with three items and the match at index 2: 2 is not below 2, so -1 is returned
        // and addCountryFlagAfter appends, which still puts the new item after the target.
        if (indexOpt.isPresent() && indexOpt.getAsInt() < list.size() - 1) {
            return indexOpt.getAsInt() + 1;
        }
        return -1;
    }

    private static SFMCSdk sfmcSDK;
    private static PushModuleInterface tmPushModuleInterface;
    private static Context context;

    // Network Listeners
    private void fireConnectivityChanged(ConnectivityStatus event) {
        // Listeners are called in list order on the thread that changed the status; with no list
        // set, nothing is notified.
        if (listeners != null) { for (ConnectivityListener listener: listeners) listener.onConnectivityChange(event); }
    }

    /**
     *
     * @param loc the current location market
     */
    public static void setCurrentLocationMarketModel(LocationMarketModel loc) {
        // Replaces the market model returned by getLocationMarketModel; null is stored as is.
        currentLocationMarketModel = loc;
    }
}
