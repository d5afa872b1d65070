package com.dranotix.android.shared.retail.manager

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.listeners.FavoriteQueryComplete
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.ContactKeyResolver
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.GlobalSFMCPushModule
import com.dranotix.android.shared.util.TMAuthenticationUtils
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * @brief TMAuthenticationManager is handling all the interactions with the TTM SDK. It is responsible for configuration, launching login, updating
 * user preferences, etc.
 *
 * @see com.dranotix.authenticationsdk.TMAuthentication
 * @see com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
 */
class TMAuthenticationManager private constructor() {

    companion object {
        const val TAG = "TMAuthenticationManager"
        const val CLIENT_NAME = "Ticketmaster"
        private const val MFA_RESULT_KEY = "TMAuthenticationManager.mfa"

        private val primaryColor = Color(0xFF024DDF)
        private val topBarColor = Color(0xFF242424)

        // Member variable was made volatile to prevent DCL breaking
        @Volatile
        private var instance: TMAuthenticationManager? = null
        @JvmStatic
        fun getInstance(): TMAuthenticationManager {
            return instance ?: synchronized(this) {
                // Double-checked locking. The volatile field together with the second null check
                // inside synchronized ensures only one instance is created.
                instance ?: TMAuthenticationManager().also { instance = it }
            }
        }
    }

    // Variable to store the current host def market
    private var currentMarket: TMMarketDomain? = null

    var redirectTo : Class<*>? = null
    private var tmAuthSDKConfigured = false

    // Event that emits any time the auth state changes (login result, logout)
    internal val _authStateChanged = MutableSharedFlow<Unit>()

    /**
     * MutableSharedFlow() has no replay and no buffer. An event emitted while nothing is
     * collecting is dropped, and emit suspends until every current collector has taken it.
     */
    val authStateChanged: SharedFlow<Unit> = _authStateChanged.asSharedFlow()

    /**
     * Keyed by market domain. Values are written only by fetchAccessToken, where an empty string
     * means no token was found. logout clears every market at once.
     */
    private val authTokens = ConcurrentHashMap<TMMarketDomain, String>()


    /**
     * Configures and initializes the authentication SDK and Tickets SDK for the application.
     * This method is non-blocking, using a coroutine to perform the configuration and
     * notifying the caller via a callback upon completion.
     *
     * The method includes a retry mechanism with exponential backoff to handle
     * transient failures.
     *
     * @param onConfigured A callback function that is invoked when the configuration
     * process is finished. The boolean parameter indicates whether the
     * configuration was successful (`true`) or failed (`false`).
     */
    fun configureLogin(onConfigured: ((Boolean) -> Unit)?) {
        AppScope.scope.launch {
            val maxRetries = 3
            var currentDelay = 1000L  // Start with 1 second
            val maxDelay = 8000L      // Cap at 8 seconds

            // With three attempts the waits are 1000 ms, then 2000 ms, and the third failure
            // reports false, so the 8000 ms cap is never reached. Raising maxRetries to 5 would
            // give waits of 1000, 2000, 4000 and 8000 ms.
            repeat(maxRetries) { attempt ->
                try {
                    // On success configureAuthenticationSDK invokes onConfigured(true) itself, and
                    // the return ends the coroutine, so no further attempt runs.
                    configureAuthenticationSDK(onConfigured)
                    return@launch
                } catch (e: Exception) {
                    // False is reported only once, after the last attempt. Earlier failures just
                    // log and wait.
                    if (attempt + 1 == maxRetries) {
                        Timber.d("configureLogin - Failed after ${attempt + 1} attempts: ${e.message}")
                        onConfigured?.invoke(false)
                        return@launch
                    }

                    val delayTime = minOf(currentDelay, maxDelay)

                    Timber.d("configureLogin - Attempt ${attempt + 1} failed: ${e.message}, retrying in ${delayTime}ms...")
                    delay(delayTime)

                    // Exponential backoff for next attempt
                    currentDelay = (currentDelay * 2).coerceAtMost(maxDelay)
                }
            }
        }
    }
    /**
     * Configures login as configureLogin(onConfigured) does, then runs onCompletion on the main
     * thread within the owner's lifecycle (not after the owner is destroyed), whether the
     * configuration succeeded or failed.
     */
    fun configureLogin(lifecycleOwner: LifecycleOwner, onCompletion: (() -> Unit)?) {
        configureLogin { _ ->
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                onCompletion?.invoke()
            }
        }
    }

    /**
     * Returns the market captured at the last successful configuration, or null if none has
     * succeeded yet.
     */
    fun configuredForMarket() = currentMarket

    /**
     * Sets the Firebase Analytics userId using the HMAC ID from member info.
     *
     * @param tmMemberInfo The member information containing the hmacId
     */
    internal fun setFirebaseUserId(tmMemberInfo: TMMemberInfo?) {
        // The host member hmac takes precedence over the MFX one. A null or empty id leaves any
        // previously set Firebase user id in place.
        val hmacId = tmMemberInfo?.hostMember?.hmacId ?: tmMemberInfo?.mfxMember?.hmacUserId
        if (!hmacId.isNullOrEmpty()) {
            FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext()).setUserId(hmacId)
            Timber.d("Firebase Analytics userId set: $hmacId")
        }
    }

    /**
     * Clears the Firebase Analytics userId, setting it to null for anonymous users.
     */
    private fun clearFirebaseUserId() {
        FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext()).setUserId(null)
        Timber.d("Firebase Analytics userId cleared")
    }

    /**
     * Restores the Firebase Analytics userId from saved preferences if user is logged in.
     * Called after SDK configuration.
     */
    private fun restoreFirebaseUserIdIfLoggedIn() {
        val hmacId = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        if (!hmacId.isNullOrEmpty()) {
            FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext()).setUserId(hmacId)
            Timber.d("Firebase Analytics userId restored from preferences: $hmacId")
        }
    }

    @Throws(Exception::class)
    private suspend fun configureAuthenticationSDK(onConfigured: ((Boolean) -> Unit)?) {
        val context = SharedToolkit.getApplicationContext()
        val lightSchemeMaterial = lightColorScheme(
            primary = primaryColor,
        )
        val darkSchemeMaterial = darkColorScheme(
            primary = primaryColor,
        )

        val colorSchemeDarkMode = TicketsColorScheme.fromMaterialScheme(darkSchemeMaterial, topBarColor)

        val colorSchemeLightMode =  TicketsColorScheme.fromMaterialScheme(lightSchemeMaterial, topBarColor)

        val authDeploymentEnv: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        Timber.d("env -> auth = $authDeploymentEnv")
        val apiKey = ApigeeKeyHelper.getAuthApigeeKeyByEnv(context, authDeploymentEnv)
        Timber.d("env -> api = $apiKey region = ${TMAuthenticationUtils.getRegion()}")

        val authenticationBuilder =
            TMAuthentication.Builder(
                apiKey,
                CLIENT_NAME,
            )
                .environment(authDeploymentEnv)
                .region(TMAuthenticationUtils.getRegion())

        val result = authenticationBuilder.build(context)

        // Throwing here is what makes configureLogin retry. The flag stays false until a build
        // succeeds.
        if (result.isFailure) {
            tmAuthSDKConfigured = false;
            throw Exception("Authentication configuration is null, which means apigee fetchConfiguration call failed in AuthSDK")
        } else if (result.isSuccess){
            tmAuthSDKConfigured = true
            val ticketsEnv = TicketsSDKSingleton.SDKEnvironment.Production
            Timber.d("env -> tickets = $ticketsEnv")
            Timber.d("env -> web = ${ticketsEnv.toWebEnvironment()} hostEnv = ${getTicketsHost()}")
            // configure the ticketsSDK singleton each time to set the environment
            TicketsSDKSingleton.setEnvironment(context, ticketsEnv, getTicketsHost())
            TicketsSDKSingleton.webEnvironment = ticketsEnv.toWebEnvironment()

            // The light or dark scheme is picked once, when configuration runs. A later theme
            // change has no effect on the client until configuration runs again.
            val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            result.getOrNull()?.let { tmAuth ->
                val client = TicketsSDKClient.Builder(
                    if (isDarkMode) colorSchemeDarkMode else colorSchemeLightMode
                )
                    .authenticationSDKClient(tmAuth)
                    .build(context)

                // Set it as the singleton
                TicketsSDKSingleton.ticketsSdkClient = client
            }

            // store current market
            currentMarket = getCurrentMarketDomain()
            // Restore Firebase userId if user is already logged in
            restoreFirebaseUserIdIfLoggedIn()
            // This is called from the AppScope coroutine without switching to the main thread.
            onConfigured?.invoke(true)
        }
    }

    private fun getTicketsHost(): TicketsSDKSingleton.HostEnvironment {
        val countryCode = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        // The stored country code is lowercased before lookup, so "US" and "us" resolve to the
        // same host.
        return CountrySelectionManager.getHostEnvironment(countryCode.lowercase(Locale.getDefault()))
    }

    fun authenticationConfigured() : Boolean { return tmAuthSDKConfigured }

    fun configureIfNotConfigured() {
        // The flag turns true only after a build succeeds, so a call made while a configuration is
        // still running starts another one.
        if(!authenticationConfigured()) {
           configureLogin(null)
        }
    }

    /**
     * Returns an empty string, never null, when the SDK is unavailable or has no token.
     */
    suspend fun fetchAccessToken(): String = withContext(Dispatchers.IO) {
        val currentDomain = getCurrentMarketDomain()
        val isMfx = isMFXMarket(currentDomain)
        val token = TicketsSDKSingleton.getTMAuthentication()?.let {
            getAccessToken(it, isMfx)
        } ?: ""
        // An empty token is cached too. isLoggedIntoHost reads that empty entry as "checked and
        // signed out", which differs from a missing entry.
        authTokens[currentDomain] = token
        token
    }

    fun fetchAccessTokenAsync(onResult: (String) -> Unit) {
        AppScope.scope.launch {
            val token = fetchAccessToken()
            withContext(Dispatchers.Main) {
                onResult(token)
            }
        }
    }

    /**
     * The access token cached for the current market by fetchAccessToken, or an empty string when
     * there is none (Java callers: getAccessToken()).
     */
    val accessToken: String
        get() = authTokens[getCurrentMarketDomain()].orEmpty()

    /**
     * True when a non-empty access token is cached for the current market.
     */
    fun hasValidAccessToken(): Boolean = !authTokens[getCurrentMarketDomain()].isNullOrEmpty()

    fun isLoggedIntoHost(): Boolean {
        val currentMarket = getCurrentMarketDomain()
        // The answer comes from the cache filled by earlier fetchAccessToken calls, so it can lag
        // behind the SDK until the background refresh below finishes.
        val token = authTokens[currentMarket]
        if (!token.isNullOrEmpty()) {
            // Refreshes the cache in the background so later calls see the SDK's current token,
            // while this call still returns true right away.
            AppScope.scope.launch { fetchAccessToken() }
            return true
        }
        // Token hasn't been fetched yet (null). Check if user is logged into any market
        // via the SDK — if so, getAccessToken() will find their tokens for this market.
        if (token == null && hasUserSignedIntoAnyMarket()) {
            Timber.d("TMAuthenticationManager: No cached token for ${currentMarket.name}, but user signed into another market — fetching")
            AppScope.scope.launch { fetchAccessToken() }
            return true
        }
        return false
    }

    /**
     * Returns true if the user has signed into any market (has tokens stored in the SDK),
     * regardless of which market is currently selected. This is used as a fallback when
     * the per-market token cache doesn't have an entry for the current market.
     */
    fun hasUserSignedIntoAnyMarket(): Boolean {
        val sdkAuth = TicketsSDKSingleton.getTMAuthentication()
        // Returns false when the SDK has no authentication instance, for example before
        // configuration.
        return sdkAuth != null && sdkAuth.hasAnyData()
    }

    fun setEnvironment(environment: TicketsSDKSingleton.SDKEnvironment) {
        TicketsSDKSingleton.setEnvironment(SharedToolkit.getApplicationContext(), environment, getTicketsHost())
    }

    /**
     * Registers the authentication launcher with the activity.
     */
    fun getLoginLauncher(activity : FragmentActivity) : ActivityResultLauncher<Intent> {

        // AndroidX requires this registration to happen before the activity reaches STARTED,
        // typically in onCreate. Registering later throws IllegalStateException.
        return (activity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if(activityResult.resultCode == Activity.RESULT_CANCELED){
                // handle cancel flow
                Timber.d("XXX-TMAuthentication w/a launch login cancelled")
                // Cancel passes the login result data back unchanged to whoever started this
                // activity.
                activity.setResult(Activity.RESULT_CANCELED,activityResult.data)
                activity.finish()
            }else if(activityResult.resultCode == Activity.RESULT_OK){
                // handle success flow
                AppScope.scope.launch {
                    val token = getInstance().fetchAccessToken()
                    withContext(Dispatchers.Main) {
                        if(token.isEmpty()){
                            Timber.d("XXX-TMAuthentication launch login accessToken is empty")
                            // An empty token after RESULT_OK is reported to the caller with this
                            // custom result code instead of RESULT_CODE_USER_SIGNED_IN.
                            activity.setResult(493)
                            activity.finish()
                        }
                        else {
                            Timber.d("XXX-TMAuthentication launch login accessToken received")
                            // set the activity result incase this activity was launched using ActivityResult
                            activity.setResult(Constants.RESULT_CODE_USER_SIGNED_IN)

                            // retrieve the accesstoken and store in the member prefs
                            MemberPreference.setLiveChatOAuthToken(
                                SharedToolkit.getApplicationContext(),
                                token
                            )

                            // fetch the user details
                            activity.lifecycleScope.launch {
                                // The activity is finished only from the listeners below: after
                                // the favorites query completes, or on an error. Until then it
                                // stays open.
                                getInstance().fetchMemberInfoCoroutine(
                                    memberInfoListener = { tmMember ->
                                        activity.lifecycleScope.launch {
                                            Timber.d("XXX-TMAuthenticationManager getLoginLauncher fetchMemberInfo tmMember:$tmMember")


                                            // Add the user information to the Ticketmaster identity cookies
                                            CookieUtil.addIdentityLoginCookies()


                                            // This must be written before the ContactKeyResolver
                                            // below, which reads the same preference to pick hmac
                                            // or email as the contact key.
                                            AppPreference.setETUseHmacAsContactKey(activity, !SharedToolkit.isInternationalBuild())
                                            // Host member values are preferred, and the MFX member
                                            // is the fallback for both email and hmac.
                                            SharedToolkit.getExactTargetTracker().setSubscriberKey(ContactKeyResolver(
                                                tmMember.hostMember?.email ?: tmMember.mfxMember?.email,
                                                tmMember.hostMember?.hmacId ?: tmMember.mfxMember?.hmacUserId,
                                                AndroidResources.getETBusinessUnitId(),
                                                AppPreference.isETUseHmacAsContactKey(SharedToolkit.getApplicationContext()),
                                            ).contactKey)
                                            MemberPreference.setMemberFromAuthentication(
                                                SharedToolkit.getApplicationContext(),
                                                tmMember
                                            )
                                            setFirebaseUserId(tmMember)
                                            GlobalSFMCPushModule.registerSFMC(SharedToolkit.getApplicationContext())

                                            // fetch user favorites
                                            FavoritesUtil.queryUserFavorites(null, object : FavoriteQueryComplete {
                                                override fun onQueryCompleted() {
                                                    Timber.d("XXX-AccountsAuthenticationActivity onResume finishing")
                                                    activity.finish()
                                                }
                                            })
                                        }
                                    },
                                    errorListener = {
                                        Timber.d("XXX-getLoginLauncher finish")
                                        activity.finish()
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // trigger an on auth state change event
            AppScope.scope.launch {
                // This event fires for every result code, including cancel. It is launched without
                // waiting for the token and member fetches above, so subscribers can see it before
                // member data is stored.
                _authStateChanged.emit(Unit)
            }
        }
    }


    fun getUserDetails(activity : FragmentActivity, loginLauncher: ActivityResultLauncher<Intent>?) {
        activity.lifecycleScope.launch {
            val token = fetchAccessToken()
            // A blank token is treated as signed out and starts the login flow. If the SDK returns
            // no login intent, or no launcher is given, nothing happens.
            if (token.isNotBlank()) {
                // fetch user information; the listeners run on this activity's scope, which ends
                // the sign-in screen as a completed sign-in (RESULT_CODE_USER_SIGNED_IN) or, on an error, as it is
                getInstance().fetchMemberInfoCoroutine(
                    memberInfoListener = { tmMember ->
                        Timber.d("XXX-TMAuthenticationManager getUserDetails fetchMemberInfo tmMember:$tmMember")

                        AppPreference.setETUseHmacAsContactKey(activity, (UserPreference.getGlobalCountry(activity).equals("ca", true) || UserPreference.getGlobalCountry(activity).equals("us", true)))
                        SharedToolkit.getExactTargetTracker().setSubscriberKey(ContactKeyResolver(
                            tmMember.hostMember?.email ?: tmMember.mfxMember?.email,
                            tmMember.hostMember?.hmacId ?: tmMember.mfxMember?.hmacUserId,
                            AndroidResources.getETBusinessUnitId(),
                            AppPreference.isETUseHmacAsContactKey(SharedToolkit.getApplicationContext()),
                        ).contactKey)
                        MemberPreference.setMemberFromAuthentication(
                            SharedToolkit.getApplicationContext(),
                            tmMember
                        )
                        setFirebaseUserId(tmMember)
                        GlobalSFMCPushModule.registerSFMC(SharedToolkit.getApplicationContext())
                        activity.setResult(Constants.RESULT_CODE_USER_SIGNED_IN)
                        activity.finish()
                    },
                    errorListener = { error ->
                        Timber.d("XXX-fetchMemberInfo error: $error")
                        activity.finish()
                    }
                )
            }
            else {
                val loginIntent = TicketsSDKSingleton.getLoginIntent(
                    activity
                )
                Timber.d("XXX-TMAuthenticationManager getUserDetails launch login intent")
                loginIntent?.let {
                    loginLauncher?.launch(it)
                }
            }
        }
    }

    fun launchMfa (
        activity: FragmentActivity,
        params: Map<String, Any>,
        mfaToken: (String?) -> Unit
    ) {
        fetchMemberInfo(
            memberInfoListener = { tmMember ->
                val mfaIntent: Intent? = TicketsSDKSingleton.getTMAuthentication()?.getMFAIntent(
                    activity,
                    tmMember.hostMember?.memberId ?: "",
                    true,
                    params
                )
                // Registered on the activity's registry without its lifecycle: the member info
                // comes back after the activity has started, when a lifecycle-bound registration
                // throws.
                val mfaResultLauncher =
                    activity.activityResultRegistry.register(
                        MFA_RESULT_KEY,
                        ActivityResultContracts.StartActivityForResult(),
                        ActivityResultCallback { result ->
                            when (result.resultCode) {
                                // Success always yields a non-null string, which is empty if the
                                // extra is missing. Null is reserved for cancellation and errors.
                                Activity.RESULT_OK -> {
                                    mfaToken.invoke(
                                        result.data?.getStringExtra(
                                            "DEVICE_VERIFIED_TOKEN"
                                        ) ?: ""
                                    )
                                }
                                Activity.RESULT_CANCELED -> {
                                    val errorString = result.data?.let {
                                        // From API 33 the typed getSerializableExtra is used.
                                        // Older versions use the deprecated untyped call with a
                                        // safe cast.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                                            it.getSerializableExtra(
                                                "MFA_ERROR",
                                                String::class.java
                                            )
                                        else
                                            @Suppress("DEPRECATION")
                                            it.getSerializableExtra("MFA_ERROR") as? String
                                    } ?: "Error fetching device verification token via MFA"
                                    Timber.d("Authentication manager MFA error: $errorString")
                                    // The error text is only logged. The caller just receives
                                    // null.
                                    mfaToken.invoke(null)
                                }
                            }
                        }
                    )
                mfaIntent?.let { mfaResultLauncher.launch(it) }
            },
            errorListener = {
                mfaToken.invoke(null)
            }
        )
    }

    fun fetchMemberInfo(
        memberInfoListener: ((com.dranotix.authenticationsdk.TMMemberInfo) -> Unit),
        errorListener: ((com.dranotix.authenticationsdk.Error) -> Unit)
    ) {
        // Both listeners run inside the AppScope coroutine, not on the caller's thread or
        // lifecycle.
        AppScope.scope.launch {
            fetchMemberInfoCoroutine(memberInfoListener, errorListener)
        }
    }

    suspend fun fetchMemberInfoCoroutine(
        memberInfoListener: ((com.dranotix.authenticationsdk.TMMemberInfo) -> Unit),
        errorListener: ((com.dranotix.authenticationsdk.Error) -> Unit)) {
        // Fetch user details using account management SDK
        TicketsSDKSingleton.getTMAuthentication()
        when (val result = TicketsSDKSingleton.getTMAuthentication()?.fetchUserDetails()) {
            is Either.Data -> {
                // User details has been fetched successfully.
                memberInfoListener.invoke(result.data)
            }
            is Either.Error -> {
                // Error occurred while trying to fetch user details.
                errorListener.invoke(result.error)
            }
            // When the authentication SDK is not available, neither listener runs. A caller
            // waiting on a callback, such as the login launcher that finishes its activity there,
            // gets none.
            null -> {}
        }
    }

    // NOTES: Launch the tickets sdk app
    fun jumpToOrderOrEvent(eventId: String, actionType: TicketsSDKSingleton.ActionType) {
        TicketsSDKSingleton.jumpToOrderOrEvent(SharedToolkit.getApplicationContext(), eventId, actionType)
    }

    fun checkIfShouldBeSignedIn() {
        // check here to see if the user is logged in or not
        AppScope.scope.launch{
            val token = getInstance().fetchAccessToken()
            Timber.d("XXX-TMAuthenticationManager checkIfShouldBeSignedIn accessToken fetched")
            // This is a silent restore: a blank token does nothing and never prompts for login.
            if(token.isNotBlank()) {
                getInstance().fetchMemberInfo(
                    memberInfoListener = { tmMember ->
                        Timber.d("XXX-TMAuthenticationManager checkIfShouldBeSignedIn fetch member success")
                        MemberPreference.setMemberFromAuthentication(
                            SharedToolkit.getApplicationContext(),
                            tmMember
                        )
                        setFirebaseUserId(tmMember)
                        // set the last token
                        MemberPreference.setLiveChatOAuthToken(
                            SharedToolkit.getApplicationContext(),
                            token
                        )
                        // fetch user favorites
                        FavoritesUtil.queryUserFavorites(null, null)
                    },
                    errorListener = {
                        Timber.d("XXX-TMAuthenticationManager checkIfShouldBeSignedIn fetch member failed")
                    }
                )
            }
        }
    }


    /**
     * Fetches a new token and if it is empty then we logout
     */
    fun refreshToken() {
        AppScope.scope.launch {
            val token = fetchAccessToken()
            // A blank token triggers a full logout, which also drops cached tokens for every other
            // market.
            if (token.isBlank()) {
                logout()
            }
        }
    }

    /**
     * Logout
     */
    fun logout() {
        // Local state is cleared synchronously first. The SDK logout runs in a coroutine, and the
        // event is emitted only after it returns.
        MemberPreference.signOut(SharedToolkit.getApplicationContext())
        authTokens.clear()
        clearFirebaseUserId()
        FavoritesUtil.clearAllFavorites()
        AppScope.scope.launch {
            TicketsSDKSingleton.logout()
            _authStateChanged.emit(Unit)
        }
    }
}
