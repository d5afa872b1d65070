/*
 * Runs app startup as a chain of numbered launch steps. next() logs how long the previous step
 * took, then runs the current step: app settings, a Play Services check, bounding-box loading,
 * onboarding, location permission and market identification. Handlers and listener callbacks
 * re-enter next() with the following step. Messages from sendMsgRequest run a start or a stop on a
 * pool thread that prepares a Looper and then loops it until stop() quits it. Static flags are
 * shared by all instances and gate steps, and the caller learns every outcome only through the
 * InitializerListener.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.MarketId;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.mobile.android.library.handlers.DefaultBoundingBoxHandler;
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler;
import com.dranotix.mobile.android.library.handlers.MarketIdentifier;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.AppSettingsResponse;
import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Each instance owns its handlers, executor and screen references, but the progress flags below
 * are static and so are shared by every instance in the process.
 */
public class AppInitializer {

    /**
     * Message types for sendMsgRequest; InitializerMsg.run maps START and
     * START_LOCATION_INITIALIZER to start() with different first steps, and STOP to stop().
     */
    public static final int START = 0;
    public static final int STOP = 1;
    public static final int START_LOCATION_INITIALIZER = 2;

    /**
     * Launch steps for next(). The order they run in is set by the switch in next(), not by their
     * values; negative values are failure steps, and 5 and 12 are not assigned.
     */
    public static final int JUST_STARTED = 0;
    public static final int CHECK_PLAY_SERVICES = 1;
    public static final int RUNNING_LATEST_VERSION = 2;
    public static final int IAS_REGISTRATION_COMPLETE = 3;
    public static final int DEFAULT_BOUNDING_BOXES_LOADED = 4;
    public static final int MARKET_IDENTIFIED = 6;
    public static final int HAS_LOCATION_PERMISSION = 7;
    public static final int APP_SETTINGS_FAILED = -2;
    public static final int REGISTRATION_FAILED = -1;
    public static final int NO_LOCATION_PERMISSION = 8;
    public static final int CHECK_APP_SETTINGS_FOR_UPDATES = 9;
    public static final int START_NEW_ONBOARDING = 10;
    public static final int START_NEW_INTL_ONBOARDING = 11;
    public static final int CHECK_QA_APP_SETTINGS_FOR_UPDATES = 13;
    public static final int CHECK_PRE_APP_SETTINGS_FOR_UPDATES = 14;
    public static final int CHECK_PROD_APP_SETTINGS_FOR_UPDATES = 15;

    /**
     * Multiplier that turns the stored suppression duration in seconds into milliseconds in
     * isReturningFanOnBoardingSuppressed.
     */
    public static final int CONVERT_TIME_SECONDS_TO_MS = 1000;

    /**
     * Source-retained IntDef, so it only guides lint; at runtime next() accepts any int, and a
     * value the switch lacks is only logged and does nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({JUST_STARTED, CHECK_PLAY_SERVICES, RUNNING_LATEST_VERSION, IAS_REGISTRATION_COMPLETE,
            DEFAULT_BOUNDING_BOXES_LOADED, MARKET_IDENTIFIED, HAS_LOCATION_PERMISSION, APP_SETTINGS_FAILED,
            REGISTRATION_FAILED, NO_LOCATION_PERMISSION, CHECK_APP_SETTINGS_FOR_UPDATES, START_NEW_ONBOARDING,
            START_NEW_INTL_ONBOARDING, CHECK_QA_APP_SETTINGS_FOR_UPDATES, CHECK_PRE_APP_SETTINGS_FOR_UPDATES,
            CHECK_PROD_APP_SETTINGS_FOR_UPDATES})
    public @interface LaunchProgress {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({START, STOP, START_LOCATION_INITIALIZER})
    public @interface MessageType {
    }

    /**
     * Names used only in the startup timing logs; a step added without an entry here logs as
     * "null" through String.format.
     */
    private final Map<Integer, String> launchProgressNames = new HashMap<Integer, String>() {{
        put(JUST_STARTED, "JUST_STARTED");
        put(CHECK_PLAY_SERVICES, "CHECK_PLAY_SERVICES");
        put(RUNNING_LATEST_VERSION, "RUNNING_LATEST_VERSION");
        put(IAS_REGISTRATION_COMPLETE, "IAS_REGISTRATION_COMPLETE");
        put(DEFAULT_BOUNDING_BOXES_LOADED, "DEFAULT_BOUNDING_BOXES_LOADED");
        put(MARKET_IDENTIFIED, "MARKET_IDENTIFIED");
        put(HAS_LOCATION_PERMISSION, "HAS_LOCATION_PERMISSION");
        put(APP_SETTINGS_FAILED, "APP_SETTINGS_FAILED");
        put(REGISTRATION_FAILED, "REGISTRATION_FAILED");
        put(NO_LOCATION_PERMISSION, "NO_LOCATION_PERMISSION");
        put(CHECK_APP_SETTINGS_FOR_UPDATES, "CHECK_APP_SETTINGS_FOR_UPDATES");
        put(START_NEW_ONBOARDING, "START_NEW_ONBOARDING");
        put(START_NEW_INTL_ONBOARDING, "START_NEW_INTL_ONBOARDING");
        put(CHECK_QA_APP_SETTINGS_FOR_UPDATES, "CHECK_QA_APP_SETTINGS_FOR_UPDATES");
        put(CHECK_PRE_APP_SETTINGS_FOR_UPDATES, "CHECK_PRE_APP_SETTINGS_FOR_UPDATES");
        put(CHECK_PROD_APP_SETTINGS_FOR_UPDATES, "CHECK_PROD_APP_SETTINGS_FOR_UPDATES");
    }};

    /**
     * May be null; every fire method and the failure paths check it before calling, so a missing
     * listener silently drops outcomes.
     */
    private InitializerListener listener;
    /**
     * Built by initRequestHandlers only when a calling fragment or activity is still alive; when
     * null, HAS_LOCATION_PERMISSION falls back to the stored market id.
     */
    private MarketIdentifier marketIdentifierHandler;
    private DefaultBoundingBoxHandler boundingBoxHandler;
    private GlobalAppSettingHandler globalAppSettingHandler;
    /**
     * Replaced with a new pool by reinitialize and set to null by stop(); while null,
     * sendMsgRequest reports failure instead of scheduling.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
    /**
     * The loopers that messages have prepared on the pool threads; stop() quits them, so that
     * their threads end their loop and the pool can terminate.
     */
    private final Set<Looper> messageLoopers = ConcurrentHashMap.newKeySet();
    /**
     * Set to true just before the first CHECK_PLAY_SERVICES from any of its three entry points, so
     * the check runs once per process; afterwards postProcessAppSettings goes straight to
     * onboarding.
     */
    private static boolean arePlayServicesChecked = false;
    /**
     * Set only by fireInitializationComplete, and nothing in this class clears it.
     */
    private static boolean initializationIsComplete = false;
    /**
     * Toggled by handleNetworkConnection so that offline reports alternate between
     * onLocationUnknown and onLocationUnknownExhausted.
     */
    private static boolean locationUnknownCalledBefore = false;
    private static final int MAX_SPLASH_SCREEN_TIME_MS = 2000;
    private static final int MIN_SPLASH_SCREEN_TIME_MS = 1000;
    /**
     * Weak references let a finished screen be collected while startup runs; they are set by
     * sendMsgRequest and cleared at MARKET_IDENTIFIED.
     */
    private WeakReference<AppCompatActivity> callingActivityContext;
    private WeakReference<Fragment> callingFragmentContext;

    /**
     * Start time and value of the last step entered; the MIN_VALUE sentinel means no step has run
     * yet, so the first log line has no duration.
     */
    private long timer = 0;
    private int prevState = Integer.MIN_VALUE;

    /**
     * Public static, so it can be written directly as well as through setIsOnBoarding and
     * setOnBoardingFlagAndRegisterEventBus.
     */
    public static boolean isOnBoarding = false;

    public static boolean isOnBoarding() {
        return isOnBoarding;
    }

    public static boolean isInitializationComplete() {
        return initializationIsComplete;
    }

    /**
     * && binds tighter than ||, so this is (domestic enabled and not completed) or (international
     * enabled and not completed); unlike newOnBoardingOrReturningFanOnBoardingIsNeeded, it ignores
     * deep links and returning-fan onboarding.
     */
    public static boolean isOnBoardingNeeded() {
        return isNewOnBoardingEnabled()
                && !isNewOnBoardingCompleted()
                || isNewInternationalOnBoardingEnabled()
                && !isNewInternationalOnBoardingCompleted();
    }

    public static boolean isNewOnBoardingEnabled() {
        return AppPreference.isNewOnboardingEnabled(SharedToolkit.getApplicationContext());
    }

    public static boolean isReturningFanOnBoardingEnabled() {
        return AppPreference.isReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext());
    }

    /**
     * Suppression lasts until the stored timestamp plus the duration, inclusive: with a last time
     * of 1,000,000 ms and a duration of 60 s, it is suppressed up to 1,060,000 ms. The long cast
     * makes the product use long arithmetic.
     */
    private static boolean isReturningFanOnBoardingSuppressed() {
        final long lastKnownTime = AppPreference.getReturningFanOnBoardingLastKnownTimeStamp(SharedToolkit.getApplicationContext());
        final long suppressDurationInMillis = AppPreference.getReturningFanOnBoardingSuppressDuration(SharedToolkit.getApplicationContext())
                * (long) CONVERT_TIME_SECONDS_TO_MS;

        return System.currentTimeMillis() <= (lastKnownTime + suppressDurationInMillis);
    }

    private static boolean isNewOnBoardingCompleted() {
        return AppPreference.isNewOnBoardingCompleted(SharedToolkit.getApplicationContext());
    }

    private static boolean isNewInternationalOnBoardingEnabled() {
        return AppPreference.isNewInternationalOnBoardingEnabled(SharedToolkit.getApplicationContext());
    }

    private static boolean isNewInternationalOnBoardingCompleted() {
        return AppPreference.isNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext());
    }

    public void setIsOnBoarding(boolean isOnBoarding) {
        AppInitializer.isOnBoarding = isOnBoarding;
    }

    public InitializerListener getListener() {
        return this.listener;
    }

    public void setListener(InitializerListener listener) {
        this.listener = listener;
    }

    /**
     * Handlers are created before the first step so the steps that follow can find them; the
     * load-time tracking started here runs alongside the chain that next() begins.
     */
    public void start(@LaunchProgress int preOnBoardingLaunchProgress) {
        initRequestHandlers();
        TrackerParams params = new TrackerParams();
        params.setLoadingProcessName("AppInitializerTimeTracking", false);
        SharedToolkit.getTracker().startTrackingLoadTime(params);
        next(preOnBoardingLaunchProgress);
    }

    /**
     * Reuses the same lazily built handler as the CHECK_APP_SETTINGS_FOR_UPDATES step, but starts
     * it without an aws setting argument.
     */
    public void fetchAppSettings() {
        initGlobalAppSettingHandler();
        globalAppSettingHandler.start();
    }

    /**
     * destroy() cancels in-flight handlers before the pool is shut down and the messages' loopers
     * are quit. A STOP message runs this on a pool thread, and shutdown() still lets already
     * queued tasks run.
     */
    public void stop() {
        destroy();
        // Unregistering keeps a stopped instance from reacting to a later MarketIdAvailableEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.executor != null) {
            // Once this is null, sendMsgRequest rejects every message except STOP until
            // reinitialize installs a new pool.
            this.executor.shutdown();
            this.executor = null;
        }
        // quitSafely lets each InitializerMsg's Looper.loop() return after its pending messages,
        // which frees that pool thread.
        for (Looper looper : messageLoopers) {
            looper.quitSafely();
        }
        messageLoopers.clear();
    }

    /**
     * Lazy creation keeps one settings handler across fetchAppSettings, start() and the settings
     * step.
     */
    private void initGlobalAppSettingHandler() {
        if (globalAppSettingHandler == null) {
            globalAppSettingHandler = new GlobalAppSettingHandler(this);
        }
    }

    /**
     * A live fragment takes priority over a live activity. If neither is alive,
     * marketIdentifierHandler keeps its previous value, which may be null. The bounding-box
     * handler is rebuilt on every call.
     */
    public void initRequestHandlers() {
        initGlobalAppSettingHandler();

        if (callingFragmentContext != null && callingFragmentContext.get() != null) {
            marketIdentifierHandler = new MarketIdentifier(callingFragmentContext.get(), this);
        } else if (callingActivityContext != null && callingActivityContext.get() != null) {
            marketIdentifierHandler = new MarketIdentifier(callingActivityContext.get(), this);
        }
        boundingBoxHandler = new DefaultBoundingBoxHandler(this);
    }

    /**
     * Each handler is null-checked because clearRequestReferences or a failed screen lookup can
     * leave any of them unset.
     */
    private void cancel() {
        if (globalAppSettingHandler != null) {
            globalAppSettingHandler.cancel();
        }
        if (marketIdentifierHandler != null) {
            marketIdentifierHandler.cancel();
        }
        if (boundingBoxHandler != null) {
            boundingBoxHandler.cancel();
        }
    }

    public void clearRequestReferences() {
        globalAppSettingHandler = null;
        marketIdentifierHandler = null;
        boundingBoxHandler = null;
    }

    /**
     * Cancels before dropping the references, since a handler can no longer be cancelled once its
     * reference is gone.
     */
    private void destroy() {
        cancel();
        clearRequestReferences();
    }

    public void next(@LaunchProgress int progress) {
        // When the network is missing or too slow, handleNetworkConnection has already reported
        // the outcome, so this step and the rest of the chain do not run.
        if (!handleNetworkConnection()) {
            if (timer != 0 && prevState != Integer.MIN_VALUE) {
                Timber.i(String.format("STARTUP - %s took: %dms, Next: %s", launchProgressNames.get(prevState),
                        System.currentTimeMillis() - timer, launchProgressNames.get(progress)));
            } else {
                Timber.i(String.format("STARTUP - Next: %s", launchProgressNames.get(progress)));
            }
            // Recorded before the switch, so a nested next() call in a case overwrites them, and
            // each logged duration runs from the most recently entered step.
            timer = System.currentTimeMillis();
            prevState = progress;
            setCustomKeyForFirebaseCrashlytics(progress);
            Timber.i("XXXC-AppInitializer next called progress: %s", progress);
            switch (progress) {

                // A fresh start goes straight to the settings check; the Play Services check is
                // reached later through the settings callbacks.
                case JUST_STARTED:
                    next(CHECK_APP_SETTINGS_FOR_UPDATES);
                    break;
                case CHECK_PLAY_SERVICES:
                    checkPlayServices();
                    break;
                // Both steps mark the app as launched and count the launch. Bounding boxes load
                // only on international builds with a handler; otherwise the chain skips directly
                // to DEFAULT_BOUNDING_BOXES_LOADED.
                case RUNNING_LATEST_VERSION:
                case IAS_REGISTRATION_COMPLETE:
                    UserPreference.setPreviouslyLaunched(SharedToolkit.getApplicationContext(), true);
                    AppPreference.setNumberOfLaunches(SharedToolkit.getApplicationContext());

                    // Start bounding box go.
                    if (boundingBoxHandler != null && SharedToolkit.isInternationalBuild()) {
                        boundingBoxHandler.start(null);
                    } else {
                        next(DEFAULT_BOUNDING_BOXES_LOADED);
                    }
                    break;
                // -2 is APP_SETTINGS_FAILED; both failure steps end the chain by notifying the
                // listener and go no further.
                case -2:
                case REGISTRATION_FAILED:
                    if (listener != null) {
                        listener.onInitializationFailed();
                    }
                    break;

                case CHECK_APP_SETTINGS_FOR_UPDATES:
                    // Lazy creation here covers entry into this step without start() having built
                    // the handlers.
                    initGlobalAppSettingHandler();
                    String awsSetting = AppPreference.getAwsSettings(SharedToolkit.getApplicationContext());
                    Timber.i("XXXC-AppInitializer CHECK_APP_SETTINGS_FOR_UPDATES AwsSetting: " + awsSetting);
                    globalAppSettingHandler.start(awsSetting);
                    break;
                case DEFAULT_BOUNDING_BOXES_LOADED:
                    Timber.i("XXXC-AppInitializer DEFAULT_BOUNDING_BOXES_LOADED called");
                    next(START_NEW_ONBOARDING);
                    break;
                // The flag is set and the bus registered before the decision, so a
                // MarketIdAvailableEvent posted during onboarding reaches
                // onLocationAvailableEvent. When onboarding is needed, the chain pauses here until
                // something calls back in.
                case START_NEW_ONBOARDING:
                case START_NEW_INTL_ONBOARDING:
                    Timber.i("XXXC-AppInitializer START_NEW_ONBOARDING called");

                    setOnBoardingFlagAndRegisterEventBus();
                    if (listener != null && newOnBoardingOrReturningFanOnBoardingIsNeeded()) {
                        listener.onNewOnboardingRequired();
                        break;
                    } else {
                        checkFindLocationPermission();
                        break;
                    }
                // This step ends the chain. It sets cookies for a logged-in user, marks
                // initialization complete, and drops both screen references so they are not held
                // afterwards.
                case MARKET_IDENTIFIED:
                    updateLoginCookies();

                    fireInitializationComplete();
                    callingActivityContext = null;
                    callingFragmentContext = null;
                    break;
                case HAS_LOCATION_PERMISSION:
                    // With a handler, finding the market is left to it. Without one, a stored
                    // market id above zero counts as identified; zero or below reports the
                    // location as unknown.
                    if (marketIdentifierHandler != null) {
                        marketIdentifierHandler.start();

                    } else {
                        //schedule the next handler to run
                        if (MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()) > 0) {
                            next(MARKET_IDENTIFIED);
                        } else {
                            fireLocationUnknown();
                        }
                    }
                    break;
                case NO_LOCATION_PERMISSION:
                    //schedule the next handler to run
                    if (MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()) > 0) {
                        next(MARKET_IDENTIFIED);
                    } else {
                        fireLocationUnknown();
                    }
                    break;
            }
        }
    }

    /**
     * A deep link suppresses international onboarding whatever the preferences say.
     */
    boolean newInternationalOnBoardingIsNeeded() {
        return !hasDeepLink() && isNewInternationalOnBoardingEnabled() && !isNewInternationalOnBoardingCompleted();
    }

    boolean newOnBoardingOrReturningFanOnBoardingIsNeeded() {
        // Evaluates as no deep link and ((domestic enabled and not completed) or returning-fan
        // needed); a deep link suppresses both kinds of onboarding.
        return !hasDeepLink() && ((isNewOnBoardingEnabled() && !isNewOnBoardingCompleted() || isReturningFanOnBoardingNeeded()));
    }

    /**
     * Returns true when the caller must not continue. With a calling screen that still lacks a
     * market location, alternate calls report unknown and then exhausted: first call
     * onLocationUnknown(false), second onLocationUnknownExhausted, third unknown again. With no
     * such screen, startup is marked complete even though offline.
     */
    public boolean handleNetworkConnection() {
        if (!SharedToolkit.isConnected() || !TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            // A calling screen still lacks a market location: report it unknown, and exhausted on the second try
            if (callingActivityContext != null && callingActivityContext.get() != null && !ToolkitHelper.isMarketLocationFound(callingActivityContext.get())
                    || callingFragmentContext != null && callingFragmentContext.get() != null && !ToolkitHelper.isMarketLocationFound(callingFragmentContext.get().getActivity())) {
                if (listener != null) {
                    if (locationUnknownCalledBefore) {
                        // The flag resets after the exhausted report, so the next offline call
                        // starts the alternation over.
                        locationUnknownCalledBefore = false;
                        listener.onLocationUnknownExhausted();
                    } else {
                        locationUnknownCalledBefore = true;
                        listener.onLocationUnknown(false);
                    }
                }
                return true;
            }
            fireInitializationComplete();
            return true;
        }
        return false;
    }

    public void resetOnBoardingIfNeeded() {
        // When the reset preference is set, both completion flags are cleared, so
        // isOnBoardingNeeded can return true again for any enabled kind.
        if (AppPreference.isOnBoardingReset(SharedToolkit.getApplicationContext())) {
            AppPreference.setNewOnBoardingCompleted(SharedToolkit.getApplicationContext(), false);
            AppPreference.setNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext(), false);
        }
    }

    /**
     * Records the last step entered, so a crash report shows how far startup got.
     */
    public void setCustomKeyForFirebaseCrashlytics(int progress) {
        FirebaseCrashlytics.getInstance().setCustomKey("AppInitilizerStep", progress);
    }

    void setOnBoardingFlagAndRegisterEventBus() {
        isOnBoarding = true;
        // The isRegistered check matters because EventBus throws when a subscriber that is already
        // registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A user logged into the host never gets returning-fan onboarding; it must also be enabled and
     * outside the suppression window.
     */
    private boolean isReturningFanOnBoardingNeeded() {
        return !TMAuthenticationManager.getInstance().isLoggedIntoHost()
                && isReturningFanOnBoardingEnabled()
                && !isReturningFanOnBoardingSuppressed();
    }

    /**
     * Without a listener, there is taken to be no deep link, so onboarding checks go on as normal.
     */
    private boolean hasDeepLink() {
        if (listener == null) return false;
        return listener.checkHasDeepLink();
    }

    /**
     * Runs MARKET_IDENTIFIED first, then unregisters, so only the first event after a registration
     * advances the chain.
     */
    @Subscribe
    public void onLocationAvailableEvent(MarketIdAvailableEvent event) {
        next(MARKET_IDENTIFIED);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only logged-in users get the identity cookies; the callback only logs success and ignores
     * the cleared case.
     */
    private void updateLoginCookies() {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            CookieUtil.addIdentityLoginCookies(new CookieUtil.CookieListener() {
                @Override
                public void onCookieSet() {
                    Timber.i("Cookies have been set to our Domain List");
                }

                @Override
                public void onIdentityCookieCleared() {
                }
            });
        }
    }

    /**
     * Field-less marker event; posting it while this initializer is registered completes market
     * identification.
     */
    public static final class MarketIdAvailableEvent {
    }

    protected void fireInitializationComplete() {
        // The static flag is set before the callback, so the listener already sees
        // isInitializationComplete() as true.
        initializationIsComplete = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    /**
     * Like the other fire methods, this is a no-op when no listener is set.
     */
    public void fireLocationUnknown(boolean showEnableLocation) {
        if (listener != null) {
            listener.onLocationUnknown(showEnableLocation);
        }
    }


    protected void fireLocationUnknown() {
        fireLocationUnknown(false);
    }

    protected void fireAppUpdateRequired() {
        if (listener != null) {
            listener.onAppUpdateRequired();
        }
    }

    private void fireAppUpdateOptional() {
        if (listener != null) {
            listener.onAppUpdateOptional();
        }
    }

    public void fireMarketChanged(MarketId uiMarket) {
        if (listener != null) {
            listener.onMarketChanged(uiMarket);
        }
    }

    public void fireDateTimeDiscrepancy() {
        if (listener != null) {
            listener.onDateTimeDiscrepancy();
        }
    }

    /**
     * Entry point for handlers that have resolved the market; it takes the same path as the event
     * and the fallback branches.
     */
    public void marketIdentified() {
        next(MARKET_IDENTIFIED);
    }

    public void appUpdateOptionalDeclined() {

        // Adds -1 to the stored countdown of optional-upgrade prompts, then continues to the Play
        // Services check if it has not run yet.
        int countdownViews = AppPreference.adjustOptionalUpgradeViewsCountdown(SharedToolkit.getApplicationContext(), -1);
        Timber.i("appUpdateOptionalDeclined,   views left" + countdownViews);

        if (!arePlayServicesChecked) {
            arePlayServicesChecked = true;
            next(CHECK_PLAY_SERVICES);
        }
    }

    public void processAppSettingsResponse(Context context, AppSettingsResponse appSettings) {

        // A null response skips saving and moves the chain on to the Play Services check, once
        // only; a non-null one is saved but does not advance the chain here.
        if (appSettings == null) {
            Timber.i("AppSettingsHandler.processAppSettings() appsettings is null");
            if (!arePlayServicesChecked) {
                arePlayServicesChecked = true;
                next(CHECK_PLAY_SERVICES);
            }
            return;
        }

        AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings);
    }

    public void processGlobalAppSettingsResponse(Context context, final GlobalAppSettingsResponse appSettings, final String awsSetting) {

        // Handled like processAppSettingsResponse: a null response goes straight to the one-time
        // Play Services check.
        if (appSettings == null) {
            Timber.i("AppSettingsHandler.processAppSettings() appsettings is null");
            if (!arePlayServicesChecked) {
                arePlayServicesChecked = true;
                next(CHECK_PLAY_SERVICES);
            }
            return;
        }

        try {
            // Common settings and legal links are saved before the country lookup, so they are
            // kept even when the country section fails.
            AppSettingsPersistence.INSTANCE.setCommonAppSettings(context, appSettings.getCommon());
            AppSettingsPersistence.INSTANCE.saveLegalLinksPopupData(context, appSettings);

            String countryCode = UserPreference.getGlobalCountry(context);

            // A null country code or a missing section for the matched country throws
            // NullPointerException, which is caught right after the switch, so the later saves in
            // this block still run. Codes not listed keep only the common settings and legal links.
            try {
            switch (countryCode) {
                case "pl":
                    // Each section is stamped with the awsSetting passed in before it is saved;
                    // the cases differ only in which getter they use.
                    appSettings.getPl().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getPl());
                    break;
                case "es":
                    appSettings.getEs().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getEs());
                    break;
                case "cz":
                    appSettings.getCz().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getCz());
                    break;
                case "se":
                    appSettings.getSe().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getSe());
                    break;
                case "au":
                    appSettings.getAu().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getAu());
                    break;
                case "ae":
                    appSettings.getAe().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getAe());
                    break;
                case "at":
                    appSettings.getAt().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getAt());
                    break;
                case "be":
                    appSettings.getBe().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getBe());
                    break;
                case "ca":
                    appSettings.getCa().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getCa());
                    break;
                case "ch":
                    appSettings.getCh().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getCh());
                    break;
                case "de":
                    appSettings.getDe().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getDe());
                    break;
                case "dk":
                    appSettings.getDk().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getDk());
                    break;
                case "fi":
                    appSettings.getFi().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getFi());
                    break;
                case "no":
                    appSettings.getNo().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getNo());
                    break;
                case "uk":
                    appSettings.getUk().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getUk());
                    break;
                case "ie":
                    appSettings.getIe().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getIe());
                    break;
                case "nl":
                    appSettings.getNl().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getNl());
                    break;
                case "za":
                    appSettings.getZa().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getZa());
                    break;
                case "nz":
                    appSettings.getNz().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getNz());
                    break;
                case "us":
                    appSettings.getUs().setAppSettingsLastModified(awsSetting);
                    AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings.getUs());
                    break;
            }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Hide All Countries selector for SendInbox.
            AppSettingsPersistence.INSTANCE.hideAllCountriesSelectorForInbox(context, appSettings.getHideCountrySelectorForInbox());

            // Enable Favorites Management
            AppPreference.setNativeFavoritesManagementEnabled(context, appSettings.getEnableNativeFavoritesManagement());

            // Enable native onboarding
            AppPreference.setNativeOnboardingEnabled(context, appSettings.getEnableNativeOnboarding());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new handler is never null, so the null checks always pass. Non-international builds
     * report true to the completion at once without loading; international builds hand the
     * completion, which may be null, to the handler.
     */
    public void setBoundingBox(Function1<? super Boolean, Unit> completion) {
        boundingBoxHandler = new DefaultBoundingBoxHandler(this);
        // Start bounding box go.
        if (boundingBoxHandler != null) {
            if (completion != null && !SharedToolkit.isInternationalBuild()) {
                completion.invoke(true);
            }
        }

        if ((boundingBoxHandler != null) && (SharedToolkit.isInternationalBuild())) {
            boundingBoxHandler.start(completion);
        }
    }

    public void postProcessAppSettings(Context context) {

        // The sign-in overlay flag is set on every settings pass, before any version checks.
        AppPreference.setShowInboxSignInOverlay(context, true);

        int latestVersion = AppPreference.getLatestVersion(context);
        int minimumVersion = AppPreference.getMinimumVersion(context);
        int countdownViews = AppPreference.getOptionalUpgradeViewsCountdown(context);
        int optUpgradeViews = AppPreference.getOptionalUpgradeViews(context);
        int countdownVersion = AppPreference.getOptionalUpgradeViewsVersion(context);
        int currentVersion = ToolkitHelper.getAppVersionCode(context);

        Timber.i("============ countdownViews =  " + countdownViews);
        Timber.i("============ countdownVersion =  " + countdownVersion);
        Timber.i("============ optViews =  " + optUpgradeViews);

        //check here to adjust countdown views vs optUpgradeViews.
        if (countdownVersion != latestVersion) {

            AppPreference.setOptionalUpgradeViewsCountdown(context, optUpgradeViews);
            AppPreference.setOptionalUpgradeViewsVersion(context, latestVersion);

            countdownVersion = latestVersion;
            countdownViews = optUpgradeViews;
        }

        Timber.i("AppSettingsHandler.boundingBox-lastModified " + AppPreference.getBoundingBoxesLastModified(context));
        Timber.i("AppSettingsHandler.postProcessAppSettings() latestVersion , minimumVersion , currentVersion , countd" +
                latestVersion + " , " + minimumVersion + " , " + currentVersion);
        Timber.i("AppSettingsHandler.postProcessAppSettings() countdownVersion , countdownViews , optUpgradeViews "
                + countdownVersion + " , " + countdownViews + " , " + optUpgradeViews);

        // The first pass runs the Play Services check. Later passes force domestic onboarding on
        // and returning-fan onboarding off before jumping to the onboarding step.
        if (!arePlayServicesChecked) {
            arePlayServicesChecked = true;
            next(CHECK_PLAY_SERVICES);
        } else {
            AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), true);
            AppPreference.setReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext(), false);

            next(START_NEW_ONBOARDING);
        }
    }

    private void checkFindLocationPermission() {
        // Only coarse location permission is checked; either branch continues the chain through
        // next().
        if (!PermissionUtil.hasCoarseLocationPermission()) {
            next(NO_LOCATION_PERMISSION);
        } else {
            next(HAS_LOCATION_PERMISSION);
        }
    }

    /**
     * Restores a pool after stop() nulled it; handlers are not rebuilt here but by the next
     * start().
     */
    public void reinitialize(InitializerListener listener) {
        this.executor = Executors.newScheduledThreadPool(5);
        this.listener = listener;
    }

    public void sendMsgRequest(Fragment context, int msgRequest) {

        // The fragment is stored before the message is queued, so initRequestHandlers on the pool
        // thread can see it.
        callingFragmentContext = new WeakReference<>(context);
        sendMsgRequest(msgRequest);
    }

    private void sendMsgRequest(int msgRequest) {

        // A local copy keeps a concurrent stop() that nulls the field from breaking the call
        // between the check and schedule().
        ScheduledExecutorService currentExecutor = executor;
        if (currentExecutor != null) {
            try {
                // A zero delay runs the message as soon as one of the five threads is free; a
                // shut-down pool rejects it.
                currentExecutor.schedule(new InitializerMsg(msgRequest), 0, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                Timber.i("AppInitializer RejectedExecutionException on sendMsgRequest");
                // A rejected or unsendable STOP is not reported, since there is nothing left to
                // stop; other messages report failure.
                if (listener != null && msgRequest != STOP) {
                    listener.onInitializationFailed();
                }
            }
        } else if (listener != null) {

            if (msgRequest != STOP) {
                listener.onInitializationFailed();
            }
        }
    }

    public void sendMsgRequest(AppCompatActivity context, int msgRequest) {

        // A fragment reference from an earlier call is not cleared here, and initRequestHandlers
        // prefers a live fragment over this activity.
        callingActivityContext = new WeakReference<>(context);
        sendMsgRequest(msgRequest);
    }

    //region Play Services
    private void checkPlayServices() {
        Context context = SharedToolkit.getApplicationContext();
        int recoveryIntent = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // Only a user-resolvable error pauses the chain for the listener's prompt, which resumes
        // through onPlayServicesDismiss. Any other result, including errors the user can't
        // resolve, records the version and continues.
        if (recoveryIntent != ConnectionResult.SUCCESS
                && GoogleApiAvailability.getInstance().isUserResolvableError(recoveryIntent)) {
            firePlayServicesUpdateRequired(recoveryIntent);
        } else {
            setGCMAppVersion();
            next(RUNNING_LATEST_VERSION);
        }
    }

    /**
     * Resumes the chain after the Play Services prompt along the same path as a successful check.
     */
    public void onPlayServicesDismiss() {
        setGCMAppVersion();
        next(RUNNING_LATEST_VERSION);
    }

    private void setGCMAppVersion() {
        Context context = SharedToolkit.getApplicationContext();
        // Stores the current app version code with the user preferences.
        UserPreference.setGCMAppVersion(context, ToolkitHelper.getAppVersionCode(context));
    }

    public void firePlayServicesUpdateRequired(int recoveryType) {
        if (listener != null) {
            listener.onPlayServicesUpdateRequired(recoveryType);
        }
    }

    private void firePlayServicesNotSupported() {
        if (listener != null) {
            listener.onDoesNotSupportPlayServices();
        }
    }
    //endregion

    public void onPermissionLocationGranted() {
        next(HAS_LOCATION_PERMISSION);
    }

    public void onPermisionLocationDenied() {
        fireLocationUnknown();
    }

    /**
     * One runnable per queued message; it runs on a pool thread and keeps that thread for its
     * Looper until stop() quits it.
     */
    private class InitializerMsg implements Runnable {

        private final int type;

        public InitializerMsg(@MessageType int msgType) {
            type = msgType;
        }

        public void run() {

            // Handlers started from this step may need a Looper on the current thread. A thread
            // that an earlier message used keeps its looper, as prepare() throws if the thread
            // already has one. loop() then blocks this pool thread until stop() quits the looper,
            // so each message keeps one of the five threads busy until then.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            messageLoopers.add(Looper.myLooper());

            // An unknown type does nothing here but still enters the loop below.
            switch (type) {
                case START:
                    start(JUST_STARTED);
                    break;
                // stop() quits this thread's own looper before loop() is reached, so loop()
                // returns at once and the thread is freed.
                case STOP:
                    stop();
                    break;
                case START_LOCATION_INITIALIZER:
                    start(HAS_LOCATION_PERMISSION);
                    break;
            }

            Looper.loop();
        }
    }

    private Location getLALocation() {
        Location fakeMarketLocation = new Location("");
        fakeMarketLocation.setLatitude(34.10);
        fakeMarketLocation.setLongitude(-118.24);
        return fakeMarketLocation;
    }

    public static final class NewIntlOnBoardingCompletedEvent {
    }
}
