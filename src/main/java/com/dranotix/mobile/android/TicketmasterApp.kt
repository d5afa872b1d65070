/*
 * Sets up the whole process when the app starts. onCreate runs a fixed sequence: it reads Remote
 * Config, sets up SharedToolkit, may start lormelix Capture, starts OneTrust on international
 * locales, builds the tracker graph, then sets up logging, image loading, Voltron endpoints, the
 * notification channel and Salesforce Marketing Cloud. Hilt-injected fields can only be used after
 * super.onCreate, and later steps read state that earlier steps store in SharedToolkit or
 * AppPreference, so the call order matters. The same object serves as the Marketing Cloud
 * registration, region-message, notification-builder and launch-intent callback, turning push
 * payloads into MainActivity intents. Two activity counters decide whether the app is visible,
 * which starts or stops the OAuth refresh timer.
 */
package com.dranotix.mobile.android

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer

import app.rive.runtime.kotlin.RiveInitializer

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.RegionMessageManager
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.squareup.picasso.Picasso
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.TmApplicationInterface
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.DevPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.android.shared.tracking.OnboardingTracker
import com.dranotix.android.shared.tracking.ToggleTracker
import com.dranotix.android.shared.tracking.VoucherTracker
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.GlobalSFMCPushModule
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.foundation.stats.WebViewStatsReporterFactory
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelperImpl
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence
import com.dranotix.mobile.android.library.firebase.AppFirebaseRemoteConfigKey
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.listener.ForegroundBackgroundListener
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.tracking.CommerceTrackingAggregator
import com.dranotix.mobile.android.library.tracking.EventTrackingAggregator
import com.dranotix.mobile.android.library.tracking.ExactTargetTrackerImpl
import com.dranotix.mobile.android.library.tracking.LocationTrackerAggregator
import com.dranotix.mobile.android.library.tracking.MParticleButtonTrackingAggregator
import com.dranotix.mobile.android.library.tracking.MParticleTracker
import com.dranotix.mobile.android.library.tracking.OnboardingTrackingAggregator
import com.dranotix.mobile.android.library.tracking.ToggleTrackingAggregator
import com.dranotix.mobile.android.library.tracking.TrackingAggregator
import com.dranotix.mobile.android.library.tracking.UserTrackingAggregatorImpl
import com.dranotix.mobile.android.library.tracking.VouchersTrackingAggregator
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker
import com.dranotix.mobile.android.library.tracking.stats.StatsContextProvider
import com.dranotix.mobile.android.library.tracking.stats.shouldEnableWebViewStats
import com.dranotix.mobile.android.library.util.createGroupSummaryIfNeeded
import com.dranotix.mobile.android.library.util.NotificationHelper
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.purchase.TMPurchaseSDK
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.Aws
import com.dranotix.voltron.Divolte
import com.dranotix.voltron.FanWallet
import com.dranotix.voltron.GraphQLClient
import com.dranotix.voltron.Identity
import com.dranotix.voltron.LightEventSearch
import com.dranotix.voltron.Market
import com.dranotix.voltron.Mas
import com.dranotix.voltron.Recommendation
import com.dranotix.voltron.Voltron

import dagger.hilt.android.HiltAndroidApp

import io.lormelix.capture.Capture
import io.lormelix.capture.Configuration
import io.lormelix.capture.SleepMode
import io.lormelix.capture.providers.session.SessionStrategy
import io.lormelix.capture.timber.CaptureTree
import io.lormelix.capture.webview.WebViewConfiguration

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

@HiltAndroidApp
class TicketmasterApp :
    Hilt_TicketmasterApp(),
    RegistrationManager.RegistrationEventListener,
    RegionMessageManager.GeofenceMessageResponseListener,
    Application.ActivityLifecycleCallbacks,
    NotificationManager.NotificationBuilder,
    NotificationManager.NotificationLaunchIntentProvider,
    RegionMessageManager.ProximityMessageResponseListener,
    TmApplicationInterface {

    /**
     * Incremented in onActivityStarted and never decremented; only its difference from
     * activitiesStoppedCount is used.
     */
    private var activitiesResumedCount = 0
    /**
     * Incremented in onActivityStopped. Both counters start at zero, so the app counts as
     * background until the first activity start.
     */
    private var activitiesStoppedCount = 0

    /**
     * Read by initLormelix, setupTimber, the WebView capture flags and setupWebViewStatsTelemetry.
     * onCreate calls fetchAndActivate on it first, so the flags are requested before any of those
     * reads.
     */
    @Inject
    lateinit var remoteConfigProvider: FirebaseRemoteConfigProvider

    /**
     * Registered as an activity lifecycle callback in onCreate and unregistered in onTerminate,
     * both through an as? cast to AmeliaChatHelperImpl.
     */
    @Inject
    lateinit var ameliaChatHelper: AmeliaChatHelper

    /**
     * This one injected instance is passed to the TrackingAggregator and also stored on
     * SharedToolkit in initTrackers.
     */
    @Inject
    lateinit var firebaseAnalyticsTracker: FirebaseAnalyticsTracker

    /**
     * Handed to the TrackingAggregator. Its initialize runs only after Capture.Logger.start
     * succeeds in initLormelix, and its shutdown runs in onTerminate.
     */
    @Inject
    lateinit var lormelixTracker: LormelixTracker

    /**
     * Supplies the coroutine scope in which the WebViewStats reporter is created.
     */
    @Inject
    lateinit var appCoroutineScope: CoroutineScope

    /**
     * Worked example: start A (check sees 0>0 false, then resumed=1), start B (resumed=2), stop A
     * (stopped=1, 2>1 so still foreground), stop B (stopped=2, 2>2 false, so backgrounded). The
     * next start checks 2>2 before incrementing and sees background.
     */
    private val isAppInForeground
        get() = activitiesResumedCount > activitiesStoppedCount

    override fun onCreate() {
        // Must stay first, because the Hilt base class injects the fields used by every later step
        // here.
        super.onCreate()

        // Fetch Remote Config values (critical for lormelix initialization)
        remoteConfigProvider.fetchAndActivate()

        // This runs before initLormelix, setupOT and initTrackers, all of which call SharedToolkit.
        SharedToolkit.init(this, AndroidResources(), TmCategoryResource())

        // Initialize lormelix early in the app lifecycle
        initLormelix()

        // Runs after initLormelix, so the consent check there reads what an earlier launch cached.
        // A OneTrust success during this launch only refreshes the cache for the next launch.
        setupOT()

        // The returned instance is not kept; it is fetched again for geoCoderLocale when
        // MarketLocationManager is set up.
        AndroidLibToolkit.getInstance()
        // The tickets SDK gets the application context before the branding flag is set on it.
        TicketsSDKSingleton.init(this)
        // use Ticketmaster branded tickets
        TicketsSDKSingleton.setUseTMBrandedTicket(true)

        // Communicate the trackers to the library
        initTrackers()

        // The CaptureTree decision uses only isLormelixEnabled, so the tree is planted even when
        // initLormelix returned early because consent was missing or the key was empty.
        setupTimber()
        Timber.i("onCreate()")
        // Picasso.get() creates a default singleton lazily, so setupPicasso must run before any
        // get() call for this custom executor to take effect.
        setupPicasso()
        setupVoltron()
        // Defaults load only once. The flag is written after loadDefaultAppSettings returns, so if
        // the load throws, the flag stays unset and the load runs again on the next launch.
        if (!AppPreference.isDefaultSettingLoaded(this)) {
            AppSettingsPersistence.loadDefaultAppSettings(this)
            AppPreference.setDefaultSettings(this)
        }

        FirebaseApp.initializeApp(this)

        // Runs on every launch. Creating a channel whose ID already exists only updates its name
        // and description and never raises its importance.
        createAndroidONotificationChannel()
        // A reflective call that succeeds only where that clipboard class exists; on other devices
        // the exception is logged and startup continues.
        setClipBoardUIManagerContext()
        TMNetworkMonitoringUtil.instance.registerNetworkCallbackEvents()

        // Written as true on every launch, after the default settings step.
        AppPreference.setAppInitialized(this, true)
        // Android accepts this call only before the process first loads a WebView and throws
        // IllegalStateException after that, so it has to run during startup.
        WebView.setDataDirectorySuffix("ccp")

        // This object fills all four listener slots, so the SFMC callbacks below (registration,
        // region messages, notification builder, launch intent) run on the Application instance.
        SharedToolkit.setSFMCListeners(this, this, this, this)

        AppPreference.setNewOnboardingEnabled(this, true)

        // Runs after setSFMCListeners, so the listeners are already stored on SharedToolkit when
        // SFMC initialization starts.
        GlobalSFMCPushModule.initSFMCSDK(null)

        // Relies on initTrackers having stored the ExactTargetTrackerImpl; the disable preference
        // is inverted to give the enabled flag.
        SharedToolkit.getExactTargetTracker()
            .setExactTargetTrackingEnabled(!AppPreference.isDisableExactTarget(this))

        // Log when SFMC init completes
        FirebaseCrashlytics.getInstance().setCustomKey("TicketmasterApp-SFMC-Init", true)

        // Uses the same AndroidLibToolkit instance created at the start of onCreate to supply the
        // geocoder locale.
        MarketLocationManager.with(this, AndroidLibToolkit.getInstance().geoCoderLocale)

        // Forces the light theme for every activity, whatever the system dark-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Crashlytics attaches this key only to reports raised after this point, so a report
        // without it was raised earlier in onCreate.
        FirebaseCrashlytics.getInstance().setCustomKey("TicketmasterApp-OnCreate", true)

        // Process-level foreground/background observer; it is separate from the activity counters
        // used in onActivityStarted and onActivityStopped.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundBackgroundListener(this))
        // as? passes the helper only when it is an AmeliaChatHelperImpl.
        registerActivityLifecycleCallbacks(
            ameliaChatHelper as? AmeliaChatHelperImpl,
        )

        // Runs after initLormelix. The capture session id is read lazily by the provider lambda
        // for each report, not once at wiring time.
        setupWebViewStatsTelemetry()

        // AppInitializer runs RiveInitializer and its declared dependencies once and caches the
        // result, so calling it again does not initialize twice.
        AppInitializer.getInstance(applicationContext).initializeComponent(RiveInitializer::class.java)
    }

    /**
     * Wires the WebViewStats telemetry reporter into the pre-purchase and purchase SDKs.
     *
     * Off by default. The reporter is only set when the gate allows it, based on the
     * WEBVIEW_STATS_ENABLED Remote Config flag and the local WebViewStats preference.
     */
    private fun setupWebViewStatsTelemetry() {
        // runCatching is inline, so the return below exits setupWebViewStatsTelemetry itself. Any
        // exception from the flag read, the factory or the setters ends in onFailure; setters that
        // already ran keep their reporter.
        runCatching {
            val rcEnabled = remoteConfigProvider.getBoolean(
                AppFirebaseRemoteConfigKey.WEBVIEW_STATS_ENABLED,
            )
            Timber.i("WebViewStats RC flag webviewStatsEnabled=$rcEnabled")

            // The first argument is the constant false. The outcome depends on the stored
            // WebViewStats preference and the Remote Config value passed to
            // shouldEnableWebViewStats.
            if (!shouldEnableWebViewStats(
                    false,
                    AppPreference.isWebViewStatsEnabled(this),
                    rcEnabled,
                )
            ) {
                return // telemetry stays off
            }

            // Correlate each report with the current lormelix capture session.
            val contextProvider = StatsContextProvider(
                applicationContext,
                "273.4",
            ) { Capture.Logger.getSessionId() }

            // contextProvider::current is passed as a function, so the provider is queried for
            // each report, not once when the reporter is created.
            val reporter = WebViewStatsReporterFactory.create(
                true,
                appCoroutineScope,
                contextProvider::current,
            )
            // Share one reporter between the pre-purchase and purchase SDKs.
            PrePurchaseSDK.setWebViewStatsReporter(reporter)
            // If the pre-purchase setter succeeded but this one throws, the pre-purchase SDK keeps
            // the reporter and only this SDK goes without it.
            TMPurchaseSDK.setWebViewStatsReporter(reporter)
            Timber.i("WebViewStats reporter ENABLED via debug toggle")
        }.onFailure { error ->
            Timber.e(error, "WebViewStats reporter wiring failed; leaving telemetry disabled")
        }
    }

    override fun getGeoCoderLocale(): Locale {
        // LocaleList.get returns null for an index out of range, so an empty locale list falls
        // back to Locale.US; otherwise the first user-preferred locale is used.
        return resources.configuration.locales[0]
            ?: Locale.US
    }

    override fun onTerminate() {
        super.onTerminate()
        // Uses the same as? cast as the registration in onCreate, so the same helper instance is
        // removed.
        unregisterActivityLifecycleCallbacks(
            ameliaChatHelper as? AmeliaChatHelperImpl,
        )
        FavoritesUtil.clearFlag()
        // AppScope is cancelled here; the injected appCoroutineScope is a separate object and is
        // not touched.
        AppScope.cancel()
        lormelixTracker.shutdown()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Only logs; nothing is released or trimmed here.
        Timber.w("Low memory detected - LormeLix SDK may be impacted")
    }

    /**
     * detectAll already includes the disk read/write and leaked SQLite/closable checks, and
     * penaltyLog only writes violations to logcat, so a violation never crashes the app.
     */
    fun startStrictMode() {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectAll()
                .penaltyLog()
                .build(),
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .detectAll()
                .penaltyLog()
                .build(),
        )
    }

    private fun setupOT() {
        // Only international phone locales start OneTrust, so the lormelix consent cache is
        // refreshed only for them, and only after a successful start.
        if (!SharedToolkit.isPhoneLocaleInternational()) {
            return // don't init.
        }

        // The SDK object is local; only the callback below keeps working after startSDK returns.
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

        // The language argument is the device default locale's language code, for example "fr" on
        // a French device.
        otPublishersHeadlessSDK.startSDK(
            "cdn.cookielaw.org",
            "YOUR_ONETRUST_APP_ID",
            Locale.getDefault().language,
            null,
            object : OTCallback {
                override fun onSuccess(otResponse: OTResponse) {
                    Timber.i(otResponse.toString())
                    // Update lormelix consent state based on OneTrust preference
                    updateLormelixOneTrustConsent()
                }

                // On failure the cached lormelix consent keeps its previous value.
                override fun onFailure(otResponse: OTResponse) {
                    Timber.e(otResponse.toString())
                }
            },
        )
    }

    private fun initTrackers() {
        // One pool of five threads is shared by every aggregator below, so tracking work from all
        // of them queues on the same five workers.
        val executorService = Executors.newFixedThreadPool(5)

        Timber.i("TrackingAggregator new TrackingAggregator(), app $this")

        // Stored on SharedToolkit right away, so the user aggregator and the later
        // setExactTargetTrackingEnabled call both use this same instance.
        val nestedExactTargetTracker = ExactTargetTrackerImpl()
        SharedToolkit.setExactTargetTracker(nestedExactTargetTracker)

        // With GDPR on, the reset argument is true only until the preference records it. The also
        // block runs after construction, so the first launch passes true and later launches pass
        // false. With GDPR off, no reset is requested and the preference is never written.
        val nestedMParticleTracker =
            if (AppPreference.isGDPREnabled(this)) {
                MParticleTracker(this, !AppPreference.isGDPRMParticleResetExecuted(this)) // reset once if not already executed
                    .also { AppPreference.setGDPRMParticleResetExecuted(this, true) }
            } else {
                MParticleTracker(this, false)
            }

        // The main aggregator receives the shared pool plus the Firebase, mParticle and lormelix
        // trackers.
        val nestedTrackingAggregator =
            TrackingAggregator(
                this,
                executorService,
                firebaseAnalyticsTracker,
                nestedMParticleTracker,
                lormelixTracker,
            )
        val nestedUserTrackingAggregator =
            UserTrackingAggregatorImpl(
                executorService,
                nestedMParticleTracker,
                nestedExactTargetTracker,
            )
        // Each specialized aggregator below pairs the shared pool with the same MParticleTracker,
        // so all of them feed one mParticle instance.
        val nestedEventTrackingAggregator =
            EventTrackingAggregator(executorService, nestedMParticleTracker)
        val nestedLocationTrackerAggregator: LocationTracker =
            LocationTrackerAggregator(executorService, nestedMParticleTracker)
        val nestedCommerceTrackingAggregator: CommerceTracker =
            CommerceTrackingAggregator(executorService, nestedMParticleTracker)
        val nestedOnboardingTrackingAggregator: OnboardingTracker =
            OnboardingTrackingAggregator(executorService, nestedMParticleTracker)
        val nestedToggleTrackingAggregator: ToggleTracker =
            ToggleTrackingAggregator(executorService, nestedMParticleTracker)
        val nestedVoucherTrackingAggregator: VoucherTracker =
            VouchersTrackingAggregator(executorService, nestedMParticleTracker)
        val nestedMParticleButtonTrackingAggregator =
            MParticleButtonTrackingAggregator(executorService, nestedMParticleTracker)

        // Apart from the ExactTarget tracker stored earlier, every SharedToolkit setter runs only
        // after all aggregators are built.
        SharedToolkit.setTracker(nestedTrackingAggregator)
        SharedToolkit.setFirebaseAnalyticsTracker(firebaseAnalyticsTracker)
        // The fully qualified name selects the library's FirebaseAnalyticsTracker class. It is a
        // new instance, separate from the injected tracker set on the line above.
        SharedToolkit.setAnswersTracker(
            com.dranotix.mobile.android.library.tracking.FirebaseAnalyticsTracker(this)
        )
        SharedToolkit.setUserTracker(nestedUserTrackingAggregator)
        SharedToolkit.setLocationTracker(nestedLocationTrackerAggregator)
        SharedToolkit.setEventTracker(nestedEventTrackingAggregator)
        SharedToolkit.setCommerceTracker(nestedCommerceTrackingAggregator)
        SharedToolkit.setOnboardingTracker(nestedOnboardingTrackingAggregator)
        SharedToolkit.setToggleTracker(nestedToggleTrackingAggregator)
        SharedToolkit.setVoucherTracker(nestedVoucherTrackingAggregator)
        SharedToolkit.setmParticleButtonTracker(nestedMParticleButtonTrackingAggregator)
    }

    private fun setupTimber() {
        // The DebugTree is planted only in debuggable builds; the CaptureTree depends only on the
        // lormelix enable flag.
        if (SharedToolkit.isDebuggable()) Timber.plant(Timber.DebugTree())
        if (isLormelixEnabled) {
            Timber.plant(CaptureTree())
        }
    }

    private fun setupPicasso() {
        // Core and maximum are both 5, so the zero keep-alive never applies. The unbounded
        // LinkedBlockingDeque makes extra load requests wait in the queue rather than be rejected.
        val builder =
            Picasso.Builder(this).executor(
                ThreadPoolExecutor(
                    5,
                    5,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingDeque(),
                    Executors.defaultThreadFactory(),
                ),
            )
        try {
            // Picasso allows a single singleton. If Picasso.get() or another setSingletonInstance
            // ran first, this throws IllegalStateException; the exception is logged and the
            // earlier instance stays in use.
            Picasso.setSingletonInstance(builder.build())
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
        }
    }

    private fun setupVoltron() {
        // Any value other than the two environment names matched below, including an unexpected
        // string, selects the production branch.
        val voltronEnv = resources.getString(R.string.voltron_environment)
        val identityMarket =
            toIdentityMarket(resources.getString(R.string.identity_market))

        val lightEventSearch: LightEventSearch
        val identity: Identity
        val recommendation: Recommendation
        val fanWallet: FanWallet
        // Declared var because the GraphQL and Divolte overrides after the when may replace the
        // values chosen by the environment.
        var graphQLClient: GraphQLClient
        var divolte: Divolte
        val market: Market
        val aws: Aws
        val mas: Mas

        // Worked case: "ENDPOINT_INTQA" builds each service with its INTQA argument and
        // Aws.Endpoint.ENDPOINT_INTQA. identityMarket is passed unchanged in all three branches.
        when (voltronEnv) {
            "ENDPOINT_PRE_PROD" -> {
                lightEventSearch = LightEventSearch(2)
                identity = Identity(1, identityMarket)
                recommendation = Recommendation(1)
                fanWallet = FanWallet(2)
                graphQLClient = GraphQLClient(1)
                divolte = Divolte(2)
                market = Market(2)
                aws = Aws(Aws.Endpoint.ENDPOINT_PRE_PROD)
                mas = Mas(2)
            }
            "ENDPOINT_INTQA" -> {
                lightEventSearch = LightEventSearch(1)
                identity = Identity(2, identityMarket)
                recommendation = Recommendation(1)
                fanWallet = FanWallet(1)
                graphQLClient = GraphQLClient(1)
                divolte = Divolte(1)
                market = Market(1)
                aws = Aws(Aws.Endpoint.ENDPOINT_INTQA)
                mas = Mas(1)
            }
            else -> {
                // Default to Production endpoints
                lightEventSearch = LightEventSearch(0)
                identity = Identity(0, identityMarket)
                recommendation = Recommendation(0)
                fanWallet = FanWallet(0)
                graphQLClient = GraphQLClient(0)
                divolte = Divolte(0)
                market = Market(0)
                aws = Aws(Aws.Endpoint.ENDPOINT_PRODUCTION)
                mas = Mas(0)
            }
        }

        // A saved GraphQL endpoint replaces the environment's client, whichever branch ran.
        if (AppPreference.isGraphQLEndPointChanged(applicationContext)) {
            graphQLClient = GraphQLClient(AppPreference.getGraphQLEndPoint(applicationContext))
        }

        // override the Divolte endpoint from the developer preferences when one is set
        val divolteEnv = DevPreference.getDivolteEnv()
        // A negative value means no developer override. Zero or above replaces the branch's
        // choice; for example, a value of 1 under production yields Divolte(1).
        if (divolteEnv >= 0) {
            divolte = Divolte(divolteEnv)
        }

        // Within this class, Voltron gets its services only from onCreate, so the overrides above
        // are read once per launch.
        Voltron.with(
            this,
            identity,
            lightEventSearch,
            recommendation,
            fanWallet,
            graphQLClient,
            divolte,
            market,
            aws,
            mas,
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private fun toIdentityMarket(market: String?): String {
        // The six listed codes map to themselves. Anything else, including null or a lowercase
        // "uk", becomes "NA".
        return when (market) {
            "NA" -> "NA"
            "UK" -> "UK"
            "IE" -> "IE"
            "MX" -> "MX"
            "AU" -> "AU"
            "NZ" -> "NZ"
            else -> "NA"
        }
    }

    private fun createAndroidONotificationChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // The channel ID and name come from the country stored in UserPreference.
        // setupNotificationBuilder uses the same lookup, so SFMC notifications post to this
        // channel.
        val countryCode = UserPreference.getGlobalCountry(this)
        val existingChannel =
            notificationManager
                .getNotificationChannel(CountrySelectionManager.getCountrySFMCChannelID(countryCode))

        // Create the channel object with the unique ID
        val name = CountrySelectionManager.getCountryChannelName(countryCode)
        val description = name.toString()
        // High importance allows heads-up display; lights and badges are on and vibration is off.
        val importance = android.app.NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(CountrySelectionManager.getCountrySFMCChannelID(countryCode), name, importance)
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        channel.description = description
        channel.enableLights(true)
        channel.setShowBadge(true)
        channel.enableVibration(false)
        notificationManager.createNotificationChannel(channel)
    }

    private fun setClipBoardUIManagerContext() {
        try {
            // The class and method are resolved by name at runtime. If either is missing, one of
            // the catches below logs the exception at info level and startup continues.
            val clipboardUiManagerClass = Class.forName("android.sec.clipboard.ClipboardUIManager")
            val getInstanceMethod = clipboardUiManagerClass.getDeclaredMethod("getInstance", Context::class.java)
            getInstanceMethod.isAccessible = true
            // The null receiver makes this a static invocation, with this Application as the
            // Context argument.
            getInstanceMethod.invoke(null, this)
        } catch (e: ClassNotFoundException) {
            Timber.i(e)
        } catch (e: NoSuchMethodException) {
            Timber.i(e)
        } catch (e: IllegalAccessException) {
            Timber.i(e)
        } catch (e: InvocationTargetException) {
            Timber.i(e)
        }
    }

    /**
     * Called by SFMC after registration. It records a page view, dumps details when logging is
     * verbose enough, stores the device ID, then syncs the push attribute and location-based push
     * with the master toggle.
     */
    override fun onRegistrationReceived(registration: Registration) {
//        View Page in Exact Target
        SharedToolkit.getExactTargetTracker().trackPageView("data://RegistrationEvent", "Registration Event Completed")
        // Log.VERBOSE (2) and Log.DEBUG (3) pass this check; INFO (4) and above skip the detail
        // dump.
        if (MarketingCloudSdk.getLogLevel() <= Log.DEBUG) {
            Timber.d("GLOBAL SFMC: Marketing Cloud Registration occurred.")

//            Log additional details
            Timber.d("GLOBAL SFMC: Device ID:" + registration.deviceId())
            // Only whether a push token exists is logged, never the token itself.
            Timber.d("GLOBAL SFMC: Device Token present:" + !registration.systemToken().isNullOrEmpty())
            Timber.d("GLOBAL SFMC: Subscriber Key:" + registration.contactKey())

//            Attributes
            val attributes = registration.attributes()
            for (key in attributes.keys) {
                val value = attributes[key]
                Timber.d("GLOBAL SFMC: Attribute $key: [$value]")
            }

//            Tags
            Timber.d("GLOBAL SFMC: Tags: " + registration.tags())
//            Locale
            Timber.d("GLOBAL SFMC: Language: " + registration.locale())
            Timber.d(
                "GLOBAL SFMC: Last sent: " + System.currentTimeMillis() +
                    ")",
            )
        }

        Timber.d("GLOBAL SFMC: ConfigurationSuccess:  Device ID: " + registration.deviceId())
        // The device ID is written to UserPreference on every registration callback, whatever the
        // log level.
        UserPreference.setExactTargetRegistrationDeviceId(this, registration.deviceId())

        // The callback runs once the SDK is available. The attribute is cleared and then set, so
        // the profile ends with exactly "Yes" or "No".
        SFMCSdk.requestSdk { sdk: SFMCSdk ->
            val pushNotificationKey = getString(R.string.tm_master_toggle)
            sdk.identity.clearProfileAttribute(pushNotificationKey)

            sdk.mp { pushModuleInterface: PushModuleInterface ->
                val newValue: String
                // The master toggle is read when this callback runs, not when the registration
                // arrived.
                if (isPushNotificationEnabled) {
//             User has opted in to push. Enable PushModule and turn on messaging.
                    pushModuleInterface.pushMessageManager.enablePush()
                    Timber.d("GLOBAL SFMC: Registration opted in to Push")
                    newValue = "Yes"
                } else {
//             User has opted out of push. Disable PushModule.
                    pushModuleInterface
                        .pushMessageManager
                        .disablePush()
                    Timber.d("GLOBAL SFMC: Registration opted out of Push")
                    newValue = "No"
                }

//             Update your corresponding attribute to reflect the change.
                sdk.identity.setProfileAttribute(
                    pushNotificationKey,
                    newValue,
                )
                Timber.d(
                    "GLOBAL SFMC: Push token present: " +
                        !pushModuleInterface.pushMessageManager.pushToken.isNullOrEmpty(),
                )
                val status = pushModuleInterface.state.toString()
                Timber.i("GLOBAL SFMC: Status: $status")
            }
        }

        // Location-based push changes only in international builds with push enabled; otherwise
        // its current state is left alone.
        if (isPushNotificationEnabled && SharedToolkit.isInternationalBuild()) {
            val notificationHelper = NotificationHelper()
            if (notificationHelper.hasLocationBasedPushNotificationPermissions()) {
                notificationHelper.enableLocationBasedPushNotification()
            } else {
                notificationHelper.disableLocationBasedPushNotification()
            }
        }
    }

    /**
     * The getter re-reads UserPreference on every access, so the two checks in
     * onRegistrationReceived can see different values if the toggle changes in between.
     */
    private val isPushNotificationEnabled: Boolean
        get() = UserPreference.getMasterToggle(this)

    /**
     * Only logs each fence; no state changes.
     */
    override fun onGeofenceMessageResponse(response: GeofenceMessageResponse) {
        val regions = response.fences()
        for (region in regions) {
            Timber.d(
                "GLOBAL SFMC: Fence region id: " + region.id() + ", name: " + region.name() +
                    ", desc.: " + region.description() + ", uuid: " + region.proximityUuid() +
                    ", major: " + region.major() + ", minor: " + region.minor() + ", center: (" +
                    region.center().latitude() + "," + region.center().longitude() + ", radius: " + region.radius() +
                    (
                        // region type 3 is a proximity (beacon) region
                        if (region.regionType() == 3) {
                            ", proximity, "
                        } else {
                            ", fence, num. of message(s): " + region.messages().size
                        }
                    ),
            )
        }
    }

    /**
     * Uses the geofence handler's log format, applied to the beacon list.
     */
    override fun onProximityMessageResponse(proximityMessageResponse: ProximityMessageResponse) {
        val regions =
            proximityMessageResponse.beacons()
        for (region in regions) {
            Timber.d(
                "GLOBAL SFMC: Beacon region id: " + region.id() + ", name: " + region.name() +
                    ", desc.: " + region.description() + ", uuid: " + region.proximityUuid() +
                    ", major: " + region.major() + ", minor: " + region.minor() + ", center: (" +
                    region.center().latitude() + "," + region.center().longitude() +
                    ", radius: " + region.radius() +
                    (
                        // region type 3 is a proximity (beacon) region
                        if (region.regionType() == 3) {
                            ", proximity, "
                        } else {
                            ", fence, num. of message(s): " + region.messages().size
                        }
                    ),
            )
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * The check runs before the increment, so it sees the state left by the last stop. A refresh
     * is triggered only when the app was in background, the user is logged into host and TAP OAuth
     * is not disabled.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isAppInForeground &&
            TMAuthenticationManager.getInstance().isLoggedIntoHost() &&
            !AppPreference.isTapOauthDisabled(SharedToolkit.getApplicationContext())
        ) {
            Timber.i("Starting timer because app was previously in background")
            // The refresh call is skipped when authentication login is enabled; the log line above
            // runs either way.
            if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
                OAuthUpdateTimerTask.getInstance().onOAuthFetched("TicketmasterApp")
            }
        }
        Log.d("TicketmasterApp", "onActivityStarted called")
        // Incremented after the check, so the check reflects the state before this start.
        activitiesResumedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Incremented before the check, so the stop of the last visible activity is the one that
        // sees background.
        activitiesStoppedCount++
        if (!isAppInForeground) {
            Timber.i("App being backgrounded")
            // Unlike the start path, stopping does not check login state or the TAP OAuth
            // preference; only the authentication-login flag can skip it.
            if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
                Log.d("TicketmasterApp", "onActivityStopped called")
                OAuthUpdateTimerTask.getInstance().onStopOauthUpdate()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * SFMC builder hook: it starts from the default builder on the country channel, then adds
     * grouping, an optional image, a group summary and a content intent.
     */
    override fun setupNotificationBuilder(
        context: Context,
        notificationMessage: NotificationMessage,
    ): NotificationCompat.Builder {
        val countryCode = UserPreference.getGlobalCountry(context)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationManager.getDefaultNotificationBuilder(
                context,
                notificationMessage,
                CountrySelectionManager.getCountrySFMCChannelID(countryCode),
                R.drawable.tm_app_icon,
            )
        // The group key ends with the country code, so notifications group per country.
        // Auto-cancel removes a notification when it is tapped.
        notificationBuilder
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setGroup("com.salesforce.marketingcloud.ticketmaster." + UserPreference.getGlobalCountry(context))

        // showImage blocks until the image download finishes or fails, so building the
        // notification waits on the network.
        showImage(notificationMessage, notificationBuilder)

        // If getSystemService returns null, the safe call skips the group-summary step.
        ContextCompat.getSystemService(
            this,
            android.app.NotificationManager::class.java,
        )?.createGroupSummaryIfNeeded(this)

        // The request code is the current time in milliseconds truncated to Int (the low 32 bits,
        // possibly negative). With FLAG_UPDATE_CURRENT, each notification usually gets its own
        // PendingIntent rather than replacing an earlier one's extras; two built in the same
        // millisecond share one.
        val intent =
            NotificationManager.redirectIntentForAnalytics(
                context,
                PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
                notificationMessage,
                true,
            )
        notificationBuilder.setContentIntent(intent)
        Timber.i("XXX-Amelia GLOBAL SFMC: This is the notification Builder$notificationBuilder")
        return notificationBuilder
    }

    private fun showImage(
        message: NotificationMessage,
        builder: NotificationCompat.Builder,
    ) {
        // An image is attached only when the payload has a non-null "_mediaUrl" entry.
        if (message.payload() != null) {
            val payload = message.payload()
            var bitmap: Bitmap? = null
            val url = payload?.get("_mediaUrl")
            if (url != null) {
                try {
                    // Picasso's get() loads synchronously on the calling thread. Only IOException
                    // is caught, and a failed load leaves bitmap null, so the notification has no
                    // image.
                    bitmap = Picasso.get().load(url).get()
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
            // The same bitmap is used for the large icon and the expanded big-picture style.
            if (bitmap != null) {
                builder.apply {
                    setLargeIcon(bitmap)
                    setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                }
            }
        }
    }

    /**
     * SFMC launch-intent hook: it builds a MainActivity intent carrying the message and selected
     * custom keys, marks it based on the first matching key, and wraps it in an immutable
     * PendingIntent.
     */
    override fun getNotificationPendingIntent(
        context: Context,
        notificationMessage: NotificationMessage,
    ): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE", notificationMessage)
        val customKeys = notificationMessage.customKeys()
        // market_domain is copied only when it is non-empty; the three keys below are copied
        // whenever present, even with an empty value.
        if (!TextUtils.isEmpty(customKeys["market_domain"])) {
            intent.putExtra("market_domain", customKeys["market_domain"])
        }

        if (customKeys.containsKey("city_slug")) {
            intent.putExtra("city_slug", customKeys["city_slug"])
        }

        if (customKeys.containsKey("major_cat_id")) {
            intent.putExtra("major_cat_id", customKeys["major_cat_id"])
        }

        if (customKeys.containsKey("minor_cat_id")) {
            intent.putExtra("minor_cat_id", customKeys["minor_cat_id"])
        }

        when {
            // event dp
            !TextUtils.isEmpty(customKeys["event_tap_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)

            // artist dp
            !TextUtils.isEmpty(customKeys["artist_tap_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)

            // venue dp
            !TextUtils.isEmpty(customKeys["venue_tap_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Like the three tap-id checks above, only the first non-empty key in this when takes
            // effect. Example: event_tap_id "5" together with open_url gives CATEGORY_BROWSABLE
            // and no open_url extra.
            !TextUtils.isEmpty(customKeys["open_artist_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)
            !TextUtils.isEmpty(customKeys["open_venue_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)
            !TextUtils.isEmpty(customKeys["open_event_id"]) -> intent.addCategory(Intent.CATEGORY_BROWSABLE)

            // open web view
            !TextUtils.isEmpty(customKeys["open_url"]) -> intent.putExtra("open_url", true)

            // Exact Target Web View
            !TextUtils.isEmpty(customKeys["exact_target"]) && customKeys["exact_target"].equals(
                "Y",
                ignoreCase = true,
            ) -> {
                // Reached only when exact_target equals "Y" in any case, so "y" also matches. Any
                // other value, such as "N", falls through to the customLink check.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.putExtra("customLink", true)
                // webview_title is forwarded under the key webview_title_v2; a missing title puts
                // a null extra.
                intent.putExtra("webview_title_v2", customKeys["webview_title"])
            }

            // customLink
            !TextUtils.isEmpty(customKeys["customLink"]) -> {
                // The customLink, open_webview and exact_target branches build the same intent;
                // they differ only in which key triggers them.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.putExtra("customLink", true)
                intent.putExtra("webview_title_v2", customKeys["webview_title"])
            }

            // open_webview
            !TextUtils.isEmpty(customKeys["open_webview"]) -> {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.putExtra("customLink", true)
                intent.putExtra("webview_title_v2", customKeys["webview_title"])
            }

            // app_feature: open main activity
            !TextUtils.isEmpty(customKeys["app_feature"]) -> {
                // app_feature is checked last, so it applies only when every key above is empty or
                // missing.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.putExtra("app_feature", true)
            }
        }

        // Uses the same time-based request code as the content intent; FLAG_IMMUTABLE stops later
        // senders from changing the intent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE,
            )
        Timber.i("XXX-Amelia GLOBAL SFMC: Creating pending Intent$pendingIntent")
        return pendingIntent
    }

    /**
     * Three gates run in order: the enable flag, then cached OneTrust consent on international
     * locales, then a non-empty API key. Capture and the tracker start only when all three pass.
     */
    private fun initLormelix() {
        if (!isLormelixEnabled) {
            return
        }

        // Only international locales cache OneTrust consent, so only they are gated by it.
        if (SharedToolkit.isPhoneLocaleInternational() &&
            !AppPreference.isLormelixOneTrustConsentGranted(this)
        ) {
            Timber.i("LormeLix consent not granted, skipping initialization")
            return
        }

        // When lormelix is enabled but no key is found, this returns before Capture starts and
        // before lormelixTracker.initialize runs.
        val apiKey = getLormelixApiKey()
        if (apiKey.isEmpty()) {
            Timber.w("LormeLix API key not available, skipping initialization")
            return
        }

        val webViewConfig = buildWebViewConfiguration()
        // Starts Capture with a Fixed session strategy, sleep mode disabled and the WebView
        // capture settings read from Remote Config.
        Capture.Logger.start(
            apiKey = apiKey,
            sessionStrategy = SessionStrategy.Fixed(),
            configuration = Configuration(null, true, SleepMode.DISABLED, webViewConfig),
        )
        // Runs only after Capture.Logger.start, so the tracker is never initialized without a
        // started Capture.
        lormelixTracker.initialize()
        Timber.i("LormeLix initialized successfully with WebView configuration")
    }

    /**
     * Builds WebViewConfiguration from Firebase Remote Config flags.
     * Each flag controls a specific WebView capture type.
     * All flags default to true (capture enabled) if Remote Config is unavailable.
     */
    private fun buildWebViewConfiguration(): WebViewConfiguration {
        // The flags are passed by position, so their order must match WebViewConfiguration's
        // constructor; swapping two keys would swap the two capture types without any error.
        return WebViewConfiguration(
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_PAGE_VIEWS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_NETWORK_REQUESTS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_NAVIGATION_EVENTS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_WEB_VITALS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_LONG_TASKS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_CONSOLE_LOGS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_USER_INTERACTIONS),
            webViewFlag(AppFirebaseRemoteConfigKey.LORMELIX_WEBVIEW_CAPTURE_ERRORS),
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private fun webViewFlag(key: AppFirebaseRemoteConfigKey): Boolean {
        return try {
            // A flag that cannot be read turns its capture type on. For example, if reading the
            // console-log key throws, console logs are captured while the other types follow their
            // own flags.
            remoteConfigProvider.getBoolean(key)
        } catch (e: Exception) {
            Timber.e(e, "Failed to read WebView capture flag ${key.keyName}, defaulting to true")
            true
        }
    }

    /**
     * Retrieves LormeLix API key with priority order:
     * 1. Remote Config (allows dynamic updates via Firebase console)
     * 2. Cached value in preferences (fallback when Remote Config fails)
     * 3. Empty string (LormeLix will not initialize)
     */
    private fun getLormelixApiKey(): String {
        // First try Remote Config (allows dynamic key updates)
        val keyFromRemoteConfig = remoteConfigProvider.getString(
            AppFirebaseRemoteConfigKey.LORMELIX_API_KEY,
        )

        // A non-empty Remote Config key wins even when a different key is cached; this method only
        // reads the cache and never writes it.
        if (keyFromRemoteConfig.isNotEmpty()) {
            return keyFromRemoteConfig
        }

        // Fallback to cached value if Remote Config unavailable
        val cachedKey = AppPreference.getCachedLormelixApiKey(this)
        // A null or empty cache both count as missing. The empty result then makes initLormelix
        // skip starting Capture.
        if (!cachedKey.isNullOrEmpty()) {
            Timber.i("Using cached LormeLix API key")
            return cachedKey
        }

        return ""
    }

    /**
     * Checks if LormeLix should be enabled.
     * Priority order:
     * 1. Remote Config (allows remote enable/disable and kill switch)
     * 2. Cached value in preferences (fallback when Remote Config fails)
     * 3. Disabled by default
     */
    private val isLormelixEnabled: Boolean
        get() {
            // The getter runs on every read; onCreate reads it in initLormelix and again in
            // setupTimber, which means two Remote Config reads.
            try {
                // Remote Config decides whenever it can be read, so a false turns lormelix off
                // even while the cached preference still holds true.
                return remoteConfigProvider.getBoolean(AppFirebaseRemoteConfigKey.ENABLE_LORMELIX)
            } catch (e: Exception) {
                // Only a thrown exception falls back to the cached value; a value that is read
                // successfully, true or false, is used as is.
                Timber.e(e, "Failed to get Remote Config for LormeLix enabled, checking cache")
            }

            // Fallback to cached value if Remote Config fails
            return AppPreference.getCachedLormelixEnabled(this)
        }

    /**
     * Updates the cached LormeLix consent state from the OneTrust cookie preferences.
     *
     * A revoked consent takes effect on the next app launch.
     */
    private fun updateLormelixOneTrustConsent() {
        // Read before the write below, so a change from granted to revoked can be detected.
        val previousConsentState = AppPreference.isLormelixOneTrustConsentGranted(this)
        val currentConsentState =
            isSdkEnabledByOneTrust(OneTrustCategory.LormelixCaptureSdk, this)

        // Update cached consent state
        AppPreference.setLormelixOneTrustConsent(this, currentConsentState)

        // Only a change from true to false is logged as a revocation. A change from false to true
        // just updates the cache, and both take effect when initLormelix runs on the next launch.
        if (previousConsentState && !currentConsentState) {
            // Consent was revoked; the change applies on the next launch
            Timber.w(
                "LormeLix consent revoked. Will take effect on next app launch.",
            )
        }

        Timber.i("LormeLix OneTrust consent updated: $currentConsentState")
    }
}
