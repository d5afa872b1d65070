/*
 * Sets up the Marketing Cloud push SDK for the user's stored global country and stores the results
 * in SharedToolkit. initSFMCSDK gets a push config from getSFMCPushModule and passes it to
 * SFMCSdk.configure. getSFMCPushModule first makes sure the country's notification channel exists,
 * then returns one cached MarketingCloudConfig per country code. When configuration finishes,
 * requestSFMCSDK gets the SDK, sends it the Firebase token, stores the SDK and push module,
 * reports initialization, registers listeners and sets the subscriber key. The object is also the
 * channel id provider, so notifications the SDK builds use the same per-country channel this
 * object creates.
 */
package com.dranotix.android.shared.util

import android.app.NotificationChannel
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import org.json.JSONException
import timber.log.Timber

/**
 * A singleton, so the config cache below lasts for the whole process and is shared by every
 * caller.
 */
object GlobalSFMCPushModule :
    NotificationManager.NotificationChannelIdProvider {

    /**
     * Keyed by the country code from UserPreference.getGlobalCountry. Entries are never removed,
     * so a later initSFMCSDK call for the same country reuses the config built the first time.
     */
    private val sfmcMarketConfigInstances: MutableMap<String, MarketingCloudConfig> = mutableMapOf()

    /**
     * onCompletion runs only after the SDK has been obtained and the listeners and subscriber key
     * are set, not when configure returns. A null value means no callback. The country is read
     * once per call, so a later country change needs another call to get a different config.
     */
    fun initSFMCSDK(onCompletion: (() -> Unit)?) {
        val appContext = SharedToolkit.getApplicationContext()
        SFMCSdk.configure(
            appContext,
            SFMCSdkModuleConfig.Builder().apply {
                // getSFMCPushModule may return a cached config, but it always runs its
                // channel-creation step before the builder is built.
                setPushModuleConfig(
                    getSFMCPushModule(
                        UserPreference.getGlobalCountry(appContext),
                        SharedToolkit.getNotificationIntentProvider(),
                        this@GlobalSFMCPushModule
                    ).also {
                        Timber.i("GLOBAL SFMC: Set Push Module $it")
                    }
                )
            }.build()
        ) { sFMCSdkInitStatus -> requestSFMCSDK(onCompletion, appContext, sFMCSdkInitStatus) }
    }

    /**
     * Creates a high-importance channel for the current stored country only if the system has no
     * channel with that id, so an existing channel is left as it is. If the notification service
     * lookup gives null, the safe calls skip both the lookup and the creation.
     */
    private fun createAndroidONotificationChannel() {
        val appContext = SharedToolkit.getApplicationContext()
        val mChannel =
            (
                SharedToolkit.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager?
                )
        val notificationChannel =
            mChannel?.getNotificationChannel(
                CountrySelectionManager.getCountrySFMCChannelID(
                    UserPreference.getGlobalCountry(appContext)
                )
            )

        if (notificationChannel != null) {
            return
        }

        val name: CharSequence =
            CountrySelectionManager.getCountryChannelName(
                UserPreference.getGlobalCountry(appContext)
            )
        // The description reuses the text of the channel name.
        val description: String = name.toString()
        val importance = android.app.NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            CountrySelectionManager.getCountrySFMCChannelID(
                UserPreference.getGlobalCountry(appContext)
            ),
            name,
            importance
        )
        channel.description = description

        channel.enableLights(true)
        channel.enableVibration(false)
        channel.setShowBadge(true)
        mChannel?.createNotificationChannel(channel)
    }

    /**
     * sFMCSdkInitStatus is the status delivered to the configure callback. It is only passed on to
     * handleSFMCInitializationComplete.
     */
    private fun requestSFMCSDK(
        onCompletion: (() -> Unit)?,
        appContext: Context,
        sFMCSdkInitStatus: InitializationStatus
    ) {
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { pushModuleInterface ->
                Timber.i("GLOBAL SFMC: SFMCSDK Object $sdk")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.pushMessageManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.regionMessageManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.registrationManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.initializationStatus}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.analyticsManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.eventManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.inAppMessageManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.inboxMessageManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.notificationManager}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.moduleIdentity}")
                Timber.i("GLOBAL SFMC: SFMCSDK PushModuleInterFace ${pushModuleInterface.state}")
                // Token delivery is asynchronous, and its result is applied later through a
                // separate requestSdk call, so it may finish after the steps below.
                setFirebaseToken()
                // Both values must be stored before handleSFMCInitializationComplete runs. That
                // method reads the push module back from SharedToolkit, and if it is not set the
                // location check is skipped.
                SharedToolkit.setSFMCSdk(sdk)
                SharedToolkit.setTmPushModuleInterface(pushModuleInterface)
                handleSFMCInitializationComplete(sFMCSdkInitStatus, appContext)
                pushModuleInterface.registrationManager.registerForRegistrationEvents(
                    SharedToolkit.getRegistrationEventListener()
                )
                pushModuleInterface.regionMessageManager.registerGeofenceMessageResponseListener(
                    SharedToolkit.getGeofenceMessageResponseListener()
                )
                pushModuleInterface.regionMessageManager.registerProximityMessageResponseListener(
                    SharedToolkit.getProximityMessageResponseListener()
                )
                // Sets the subscriber key only when a member is logged in.
                registerSFMC(appContext)

                onCompletion?.invoke()

                // Runs only in debuggable builds. A JSONException here is printed and has no
                // effect on onCompletion, which has already run.
                if (SharedToolkit.isDebuggable()) {
                    try {
                        val sdkState = sdk.sdkState["PUSH"].toString()
                        val sdkToken = pushModuleInterface.pushMessageManager.pushToken
                        Timber.i("GLOBAL SFMC: SDK Token: %s", sdkToken)
                        Timber.i("GLOBAL SFMC: SDK State: %s", sdkState)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Reads the stored member email and HMAC id. If either is null or empty, nothing is set.
     * Otherwise the contact key built from them, the business unit id and the US/CA flag becomes
     * the tracker's subscriber key.
     */
    fun registerSFMC(appContext: Context) {
        val encryptedMemberEmail = MemberPreference.getDecryptedMemberEmail(appContext)
        val encryptedMemberId = MemberPreference.getTmMemberHmacid(appContext)

        val globalCountry = UserPreference.getGlobalCountry(appContext)
        // Only the exact lowercase codes "us" and "ca" count, so "US" gives false.
        val isUsGlobalUser = globalCountry == "us" || globalCountry == "ca"

        if (encryptedMemberEmail.isNullOrEmpty() || encryptedMemberId.isNullOrEmpty()) {
            // not currently logged in, nothing to do
        } else {
            SharedToolkit.getExactTargetTracker().setSubscriberKey(
                ContactKeyResolver(
                    encryptedMemberEmail,
                    encryptedMemberId,
                    AndroidResources.getETBusinessUnitId(),
                    isUsGlobalUser
                ).contactKey
            )
        }
    }

    /**
     * An exception thrown while asking for the token is logged. A task that fails is ignored
     * without logging, and a null result sets nothing.
     */
    private fun setFirebaseToken() {
        try {
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        SFMCSdk.requestSdk { sdk ->
                            sdk.mp { pushModule -> task.result?.let { pushModule.pushMessageManager.setPushToken(it) } }
                        }
                    }
                }
        } catch (e: Exception) {
            Timber.e("Failed to retrieve InstanceId from Firebase. ${e.message}")
        }
    }

    private fun handleSFMCInitializationComplete(
        initStatus: InitializationStatus,
        context: Context
    ) {

        // account for any locations specific permissions
        // -------------------------------------------------------------------------------------------
        if (SharedToolkit.getTmPushModuleInterface() != null) {
            // This checks the push module's own initialization status, not the initStatus
            // parameter.
            if (SharedToolkit.getTmPushModuleInterface()!!.initializationStatus
                .locationsError()
            ) {
                val playServicesStatus = (
                    SharedToolkit.getTmPushModuleInterface()!!.initializationStatus
                        .playServicesStatus()
                    )
                val playServiceApi = GoogleApiAvailability.getInstance()
                val errorString = playServiceApi.getErrorString(playServicesStatus)
                Timber.i(String.format("Google Play Services Availability: %1s", errorString))
                val isErrorResolvable =
                    playServiceApi.isUserResolvableError(playServicesStatus)

                // Only errors the user can resolve produce a system notification; the others are
                // only logged above.
                if (isErrorResolvable) {
                    playServiceApi.showErrorNotification(context, playServicesStatus)
                }
            }
        }

        // account for generic app start
        // -------------------------------------------------------------------------------------------
        if (initStatus.status == InitializationStatus.FAILURE) {
            Timber.e("Marketing Cloud Sdk init failed.$initStatus")
        } else {
            // Every status other than FAILURE is tracked as a completed initialization.
            SharedToolkit.getExactTargetTracker()
                .trackPageView(
                    "data://ReadyAimFireCompleted",
                    "Marketing Cloud SDK Initialization Complete"
                )
        }
    }

    /**
     * Returns the cached config for the country if one exists. Otherwise it builds one from the
     * country's data, caches it and returns it. The channel step runs on every call, whether or
     * not the cache hits. It uses the stored global country rather than the country parameter; in
     * initSFMCSDK the two are the same value.
     */
    private fun getSFMCPushModule(
        country: String,
        launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider,
        channelIDProvider: NotificationManager.NotificationChannelIdProvider
    ): MarketingCloudConfig? {
        createAndroidONotificationChannel()
        if (sfmcMarketConfigInstances[country] != null) return sfmcMarketConfigInstances[country]
        else {
            val configData = CountrySelectionManager.getCountrySFMCConfing(country)
            val configBuilder =
                MarketingCloudConfig.builder().apply {
                    setApplicationId(configData.appID)
                    setAccessToken(configData.accessToken)
                    setSenderId(configData.senderID)
                    setGeofencingEnabled(configData.geofencingEnabled)
                    setProximityEnabled(configData.proximityEnabled)
                    setMarketingCloudServerUrl(configData.marketingCloudServerUrl)
                    setMid(configData.mid)
                    // Analytics and inbox are always on and PI analytics is always off, whatever
                    // the country data says. The values above come from the country's config.
                    setAnalyticsEnabled(true)
                    setPiAnalyticsEnabled(false)
                    setInboxEnabled(true)
                    setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(
                            R.drawable.tm_app_icon,
                            launchIntentProvider,
                            channelIDProvider
                        )
                    )
                }
            // The application context is used to build the config, and the result is stored before
            // it is returned.
            sfmcMarketConfigInstances[country] = configBuilder.build(
                SharedToolkit.getApplicationContext()
            )
            return sfmcMarketConfigInstances[country]
        }
    }

    /**
     * Called for each notification the SDK shows. The id is worked out again from the country
     * stored at that moment, not from the country used at initialization.
     */
    override fun getNotificationChannelId(
        context: Context,
        notificationMessage: NotificationMessage
    ): String {
        Timber.i(
            "GLOBAL SFMC: Notification Channel ID: ${CountrySelectionManager.getCountrySFMCChannelID(UserPreference.getGlobalCountry(context))}"
        )
        Timber.i(
            "GLOBAL SFMC: User Global Country: ${UserPreference.getGlobalCountry(context)}"
        )
        return CountrySelectionManager.getCountrySFMCChannelID(
            UserPreference.getGlobalCountry(context)
        )
    }
}
