package com.dranotix.tickets.ticketssdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.newarchitecture.core.ui.fromTicketsColorScheme
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.addObserverOnMainThread

import java.io.File

/**
 * The client of the Tickets SDK
 */
@SuppressLint("StaticFieldLeak")
class TicketsSDKClient(builder: Builder) {

    /**
     * Property initializers run before init, so tmAuthentication is already set when
     * verifyClientState checks it.
     */
    internal val tmAuthentication = builder.tmAuthentication
    internal val colors = ClientColors.fromTicketsColorScheme(builder.colors)
    private val context = builder.context

    fun getTmAuthentication(): TMAuthentication? = tmAuthentication

    fun getColors(): ClientColors = colors

    /**
     * verifyClientState throws IllegalStateException if authenticationSDKClient was never called.
     * This happens after Builder.build has already loaded Koin modules.
     */
    init {
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    private fun verifyClientState() {
        checkNotNull(tmAuthentication) { "TMAuthentication cannot be null" }
    }

    private fun setAppObserver() {
        addObserverOnMainThread(AppObserver())
    }

    private fun setEventsFileName() {
        // This is a global static, so the last client built decides the events cache file. Keying
        // it by apiKey keeps separate API keys apart. tmAuthentication is non-null here, because
        // the check above would have thrown.
        TmxConstants.Events.EVENTLIST_SER_FILENAME =
            "${tmAuthentication?.apiKey}_events.ser"
    }


    /**
     * This method sets custom button text for when there are no events and a callback function to execute when the button is clicked on.
     *
     * @param text A [String] that sets custom text for the button visible in empty events state.
     *
     * @param destination A callback block that is called when the ui button is clicked on.
     */
    fun setEmptyEventsButton(text: String, destination: (Context) -> Unit) {
        TicketsUiSingleton.setNoEventButton(text, destination)
    }

    /**
     * This method provides an [Intent] whose purpose is to login a user.
     * @param loginType [TMAuthentication.LoginType] that will be used in the login process
     * @return [Intent] for the login, or null when there is no authentication configuration
     */
    internal fun login(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null
    ): Intent? {
        // Returns null when there is no authentication or it has no configuration.
        return tmAuthentication?.takeIf { it.configuration != null }?.let {
            it.getLoginIntent(activity, loginType)
        }
    }

    /**
     * Logs the user out, clears the cached session data and then invokes the optional [listener].
     *
     * @param listener An optional callback function executed after the logout.
     */
    internal suspend fun logout(listener: (() -> Unit)? = null) {
        // Order matters: the session ends first, then cached files, old login state and game day
        // state are cleared. The listener runs last, so it sees the cleared state.
        tmAuthentication?.logout()
        clearCacheOnLogout()
        TMLoginApi.getInstance().logOutAll()
        TicketsSdkKoinContext.koin.get<GameDayManager>().clear()
        listener?.invoke()
    }

    /**
     * Clears cached data from previous user session during logout
     */
    private fun clearCacheOnLogout() {
        // A failure here is logged and ignored, so the rest of logout still runs.
        try {
            context?.let {
                val cacheDir = File(it.filesDir, "presence_sdk_cache")
                // Deletes the folder's contents but keeps the folder. listFiles returns null when
                // the folder is missing, which skips the loop.
                cacheDir.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
            }
        } catch (e: Exception) {
            TMLog.e(TAG, "Failed to clear cache during logout", e)
        }
    }

    /**
     * This method returns a new [EventsContainerFragment] ready to be displayed on the screen.
     * @return [Fragment] to be displayed
     */
    internal fun getEventsFragment(): Fragment = EventsContainerFragment.newInstance()

    /**
     * This method returns a new [EventsContainerFragment] ready to be displayed on the screen for
     * the selected account given the memberId, or null when no member info is found for it.
     * @return [Fragment] to be displayed
     */
    internal suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        val memberInfo = getDetailsByMemberId(memberId)
        return memberInfo?.let { EventsContainerFragment.newInstance(it) }
    }

    /**
     * Updates and returns the member info of the current user
     * @return [TMMemberInfo]
     */
    suspend fun getDetails(): TMMemberInfo? {
        // Returns null when no TMAuthentication was supplied.
        val info: TMMemberInfo? = null
        tmAuthentication?.let {
            return UserInfoUpdaterWithSingleton().userInfoUpdater.updateUserInfo(it)
        }
        return info
    }

    /**
     * Updates and returns the member info for the given memberId
     * @return [TMMemberInfo]
     */
    suspend fun getDetailsByMemberId(memberId: String = ""): TMMemberInfo? {
        // An empty memberId (the default) is passed through unchanged.
        val info: TMMemberInfo? = null
        tmAuthentication?.let {
            return UserInfoUpdaterWithSingleton().userInfoUpdater.updateUserInfoByMemberId(
                it,
                memberId
            )
        }
        return info
    }

    /**
     * A nested class in kotlin compared to java does not hold a reference to the outer class, so
     * Builder.build() instantiates the outer class (TicketsSDKClient) by passing an
     * instance of [Builder] to TicketsSDKClient constructor, which then performs necessary
     * initializations.
     */
    class Builder(internal val colors: TicketsColorScheme) {
        internal var tmAuthentication: TMAuthentication? = null
            private set
        internal var context: Context? = null
            private set

        /**
         * This method accepts a [TMAuthentication] object for the tickets SDK client to recognize the struct
         * and have access to the @Apigee config needed for the tickets SDK.
         */
        fun authenticationSDKClient(tmAuthentication: TMAuthentication) =
            apply { this.tmAuthentication = tmAuthentication }

        fun build(context: Context): TicketsSDKClient {
            // Only the application context is kept, so the client never holds an Activity.
            this.context = context.applicationContext
            // Modules must be loaded before the client exists, because logout later resolves
            // GameDayManager from Koin.
            loadKoinModules(context)
            // Old SDK singletons are set only when an auth configuration exists; otherwise this
            // step is skipped silently.
            tmAuthentication?.configuration?.let { authConfig ->
                setDataOnOldSdkSingletons(
                    context,
                    authConfig,
                    tmAuthentication!!
                )
            }
            return TicketsSDKClient(this)
        }

        private fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        private fun setDataOnOldSdkSingletons(
            context: Context,
            config: TMApigeeConfig,
            authSdk: TMAuthentication
        ) {
            // The configuration is applied first, then the analytics API key, then the secure
            // entry clock sync.
            setConfigurationOnOldSdk(context, config, authSdk)
            TmxProxyAnalyticsApi.getInstance().setApiKey(authSdk.apiKey)
            CommonUtils.getSecureEntryClock(context).syncTime()
        }

        private fun setConfigurationOnOldSdk(
            context: Context,
            config: TMApigeeConfig,
            authSdk: TMAuthentication
        ) {
            val oldConfigurationFactory =
                ConfigurationAbstractFactory.OldConfigurationFactory()
            ( oldConfigurationFactory.createConfigurationFactory() ).getConfigurator(
                context.applicationContext
            ).setConfiguration(
                ApigeeSetter.ApigeeConfigurationData(

                    config,

                    authSdk.clientName,

                    authSdk.apiKey
                )
            )
        }
    }

    companion object {
        private const val TAG = "TicketsSDKClient"
    }

}
