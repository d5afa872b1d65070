package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ColorScheme
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.internal.configuration.domain.appName
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain.AccountGroupsUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.ui.theme.darkColorScheme
import com.dranotix.authenticationsdk.internal.ui.theme.lightColorScheme
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.inject

/**
 * This class is being used to initiate and handle SDK operations.
 *
 * Use the [Builder] class to create the instance of TMAuthentication.
 */

class TMAuthentication(
    private val builder: Builder,
    val configuration: TMApigeeConfig
) : AuthSdkKoinComponent() {

    /**
     * Set to true when an external login meets a new user; nothing in this class sets it back to
     * false.
     */
    var openIdLogin: Boolean = false

    /**
     * These read the builder's lateinit wrappers on first access. Reading one before injection
     * filled it throws UninitializedPropertyAccessException.
     */
    val authRepository: AuthRepository by lazy { builder.authRepository }
    private val logoutWrapper: LogoutWrapper by lazy { builder.logoutWrapper }
    private val userDetailsWrapper: UserDetailsWrapper by lazy { builder.userDetailsWrapper }
    private val mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper by lazy { builder.mfaTokenVerifierWrapper }
    private val localUserDetailsWrapper: LocalUserDetailsWrapper by lazy { builder.localUserDetailsWrapper }

    val environment: TMXDeploymentEnvironment = builder.environment
    val apiKey: String = builder.apiKey
    val clientName: String = builder.clientName

    val region: TMXDeploymentRegion = builder.region
    val modernAccountsQuickLogin: Boolean = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin: Boolean = builder.modernAccountsAutoQuickLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    val forceNewSession: Boolean = builder.forceNewSession
    private val context: Context? = builder.context

    /**
     * Resolved from Koin right away at construction, unlike the inject() use cases below, which
     * are resolved on first use.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * One per instance, configured again on every external login call.
     */
    private val externalConfiguration = ExternalConfiguration()
    private var _refreshTokenWrapper: RefreshTokenWrapper? = null

    /**
     * Until login() with an external token runs, the builder's injected wrapper refreshes tokens.
     * After that call the external wrapper is used for the rest of this instance's life, even if
     * the token exchange then failed.
     */
    private val refreshTokenWrapper: RefreshTokenWrapper
        get() = _refreshTokenWrapper ?: builder.refreshTokenWrapper

    private val findDeviceKeyUseCase: FindDeviceKeyUseCase by inject()
    private val bindDeviceUseCase: BindDeviceUseCase by inject()
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase by inject()
    private val signDeviceUseCase: SignDeviceUseCase by inject()
    private val accountGroupsUseCase: AccountGroupsUseCase by inject()

    init {
        verifyClientState()
    }

    /**
     * Runs from init, so a blank clientName, apiKey or app name makes the constructor throw
     * IllegalStateException.
     */
    private fun verifyClientState() {
        if (clientName.isBlank()) throw IllegalStateException("clientName cannot be empty")
        if (apiKey.isBlank()) throw IllegalStateException("apiKey cannot be empty")
        // With no context set the safe call yields null, which counts as blank, so an instance
        // cannot be built without a context. Both suspend build functions set it before
        // constructing.
        if (builder.context?.appName().isNullOrBlank()) throw IllegalStateException("appName cannot be empty. Ensure context is properly initialized.")
    }

    /**
     * Returns an intent which we can use to start LoginActivity.
     *
     * @param fromActivity (Activity) - The activity from which login operation needs to be initiated.
     * @param type (LoginType) - [LoginType.HOST], [LoginType.ARCHTICS], [LoginType.MICROFLEX]
     */
    fun getLoginIntent(fromActivity: Activity, type: LoginType? = null): Intent {
        // The state becomes LOGIN_STARTED as soon as the intent is built, whether or not it is
        // ever launched.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_STARTED)
        return ActivityLoginFlowProvider().getLoginFlow(configuration, this, fromActivity, type)
    }

    /**
     * We can use this method to fetch any of the backend token(s) using suspend function
     * @param source [AuthSource] - The backend whose token is requested.
     *
     */
    suspend fun getToken(source: AuthSource): String? = withContext(Dispatchers.IO) {
        // Null when no token is stored for the source.
        getAuthToken(authSource = source)?.accessToken
    }

    /**
     * We can use this method to fetch any of the backend token(s) using suspend function
     * @param source [AuthSource] - The backend whose token is requested.
     *
     */
    suspend fun getTMAuthToken(source: AuthSource): TMAuthToken? = withContext(Dispatchers.IO) {
        getAuthToken(authSource = source)
    }

    /**
     * We can use this method to fetch any of the backend token(s)
     *
     * @param coroutineScope (CoroutineScope) - Represents scope of the call, you can pass viewModelScope from viewModel or lifecycleScope
     * @param source [AuthSource] - The backend whose token is requested.
     * @param tokenCallback (String?) -> Unit - We can get any of the backend token(s) using this callback parameter.
     */
    fun getToken(
        source: AuthSource,
        coroutineScope: CoroutineScope,
        tokenCallback: (String?) -> Unit
    ): Job {
        // The token is fetched on Dispatchers.IO, but the callback runs on the scope's own
        // dispatcher. If the scope is cancelled first, the callback is not called.
        return coroutineScope.launch {
            tokenCallback.invoke(getToken(source))
        }
    }

    /**
     * We can use this method to fetch any of the backend token(s)
     *
     * @param fragmentActivity (FragmentActivity) - The activity from which call is being made.
     * @param source [AuthSource] - The backend whose token is requested.
     * @param tokenCallback (String?) -> Unit - We can get any of the backend token(s) using this callback parameter.
     */
    fun getToken(
        source: AuthSource,
        fragmentActivity: FragmentActivity,
        tokenCallback: (String?) -> Unit
    ): Job {
        // Tied to the activity's lifecycle, so the callback is dropped once the activity is
        // destroyed.
        return getToken(source, fragmentActivity.lifecycle.coroutineScope, tokenCallback)
    }

    /**
     * We can use this method to logout
     * @return (Boolean) - true if operation success otherwise false.
     */
    suspend fun logout(): Boolean {
        // The state change, unique id removal and device key store deletion all happen before the
        // server logout, so they stay done even when it fails. LOGOUT_COMPLETED is set only on
        // success; on failure this method moves the state no further.
        loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_STARTED)
        AuthSdkKoinContext.koin.get<UniqueIdGenerator>().clearUniqueId()
        clearDeviceKeyStore()
        val logoutResult = logoutWrapper.logout(configuration)
        if (logoutResult) {
            loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_COMPLETED)
        }
        return logoutResult
    }

    /**
     * Deletes the preferences DataStore file named device_key. Without a context nothing is
     * deleted. Errors are logged and swallowed so logout still goes on to the server call.
     */
    private fun clearDeviceKeyStore() {
        try {
            val file = context?.let {
                it.preferencesDataStoreFile("device_key")
            }
            if (file?.exists() == true) {
                file.delete()
            }
        } catch (e: Exception) {
            TMLog.e(TAG, "Error deleting preference file", e)
        }
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead and add your callback after logout call",
        ReplaceWith("logout()")
    )
    /**
     * We can use this method to logout
     *
     * @param coroutineScope (CoroutineScope) - Represents scope of the call, you can pass viewModelScope from viewModel or lifecycleScope
     * @param logoutCallback (() -> Unit) - We can listen for logout call completion using this operation.
     *
     */
    fun logout(
        coroutineScope: CoroutineScope,
        logoutCallback: () -> Unit
    ): Job {
        return coroutineScope.launch {
            // The callback runs after logout finishes, whatever its result.
            logout()
            logoutCallback.invoke()
        }
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead and add your callback after logout call",
        ReplaceWith("logout()")
    )
    /**
     * We can use this method to logout
     *
     * @param fragmentActivity (FragmentActivity) - Represents FragmentActivity of the calling activity
     * @param logoutCallback (() -> Unit) - We can listen for logout call completion using this operation.
     *
     */
    fun logout(fragmentActivity: FragmentActivity, logoutCallback: () -> Unit): Job {
        return logout(fragmentActivity.lifecycle.coroutineScope, logoutCallback)
    }

    /**
     * We can use this method to fetch user details, you need user to be logged in to use this method.
     *
     * @param memberId (String) - Pass the memberID here if using modern account auth (Optional)
     * @return (Either<Error, TMMemberInfo>) - Either success or error.
     */
    suspend fun fetchUserDetails(memberId: String = ""): Either<Error, TMMemberInfo> {
        return userDetailsWrapper.fetchDetails(configuration, memberId)
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead",
        ReplaceWith("fetchUserDetails(memberId)")
    )
    /**
     * We can use this method to fetch user details, you need user to be logged in to use this method.
     *
     * @param fragmentActivity (FragmentActivity) - Activity from which we are calling the operation.
     * @param userDetailsCallback (Either<Error, TMMemberInfo>) - Either success or error as a response.
     */
    fun fetchUserDetails(
        fragmentActivity: FragmentActivity,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        return fetchUserDetails(fragmentActivity.lifecycle.coroutineScope, userDetailsCallback)
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead",
        ReplaceWith("fetchUserDetails(memberId)")
    )
    /**
     * We can use this method to fetch user details, you need user to be logged in to use this method.
     *
     * @param coroutineScope (CoroutineScope) - Represents scope of the call, you can pass viewModelScope from viewModel or lifecycleScope
     * @param userDetailsCallback (Either<Error, TMMemberInfo>) - Either success or error as a response.
     */
    fun fetchUserDetails(
        coroutineScope: CoroutineScope,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        return coroutineScope.launch {
            // Always uses the default memberId; no member id reaches fetchDetails from this
            // overload.
            userDetailsCallback.invoke(fetchUserDetails())
        }
    }

    /**
     * We can use this method to fetch the account groups of the user.
     *
     */
    suspend fun fetchAccountGroups(): BaseResult<out Any?, out Any?> {
        return accountGroupsUseCase.invoke()
    }

    fun getMFAIntent(
        activity: Activity,
        memberId: String,
        fromSmartQueue: Boolean = false,
        additionalProperties: Map<String, Any> = mapOf()
    ): Intent? {
        // Null when the configuration has no MFA setup, so callers must handle a missing intent.
        return configuration.mfaConfiguration?.let {
            MFAActivity.getIntent(
                activity,
                apiKey,
                additionalProperties,
                memberId,
                fromSmartQueue,
                it,
                environment
            )
        }
    }

    suspend fun getDeviceVerificationToken(memberId: String): String? {
        // The return inside let exits the function. The stored token is returned only when the
        // verifier accepts it for this memberId, otherwise null. With no stored token the result
        // is also null.
        return authRepository.getDeviceVerifiedMFAToken(apiKey)?.let { mfa ->
            if (mfaTokenVerifierWrapper.getVerifiedMFAToken(apiKey, mfa, memberId)) {
                return mfa
            } else {
                return null
            }
        }
    }

    suspend fun clearDeviceVerificationToken() {
        withContext(Dispatchers.IO) {
            // Saving null for this apiKey clears the stored token.
            authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
        }
    }

    /**
     * Device Entitlement api call to find the device key
     * @param context (Context) - Context to get the app name from the app module. We dont store the reference of the context.
     * @param authSource (AuthSource) - pass the AuthSource of the logged in user
     * @param appId (String?) - app id used for the device key lookup
     *
     * @return (BaseResult<DeviceKey, DeviceBindingError>) - Returns the [DeviceKey] on success or a [DeviceBindingError].
     */
    suspend fun findDeviceKey(
        context: Context,
        authSource: AuthSource,
        appId: String?
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Without a stored token for authSource, an empty token string is passed rather than
        // returning early.
        return findDeviceKeyUseCase.invoke(
            getAuthToken(authSource)?.accessToken.orEmpty(),
            appId.orEmpty(),
            context.appName(),
            apiKey,
            authSource
        )
    }

    /**
     * Attests the given device key for the event and signs the attested key
     * @param deviceKey (DeviceKey) - Device key to attest and sign
     * @param eventId (String?) - The event id used for the attestation
     * @param authSource (AuthSource) - pass the AuthSource of the logged in user
     *
     * @return (BaseResult<SignedDeviceKey, DeviceBindingError>) - Returns the [SignedDeviceKey] on success or a [DeviceBindingError].
     */
    suspend fun signAndAttestDeviceKey(
        deviceKey: DeviceKey,
        eventId: String?,
        authSource: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        val attestResult = attestDeviceKeyUseCase(
            deviceKey,
            eventId,
            getAuthToken(authSource)?.accessToken.orEmpty()
        )
        // Signing runs only after a successful attestation. Every error result is returned as it
        // is, so the caller sees the attestation error.
        return when (attestResult) {
            is BaseResult.Success -> signDeviceUseCase(attestResult.value)
            is BaseResult.SpecificError,
            is BaseResult.NetworkError,
            is BaseResult.GenericError -> {
                attestResult
            }
        }
    }

    /**
     * Device Entitlement call that binds the device to the given event
     * @param context (Context) - Context to get the app name from the app module. We dont store the reference of the context.
     * @param authSource (AuthSource) - pass the AuthSource of the logged in user
     * @param eventId (String) - event id the device is bound to
     * @param appId (String) - app id used for the binding
     *
     * @return (BaseResult<SignedDeviceKey, DeviceBindingError>) - Returns the [SignedDeviceKey] on success or a [DeviceBindingError].
     */
    suspend fun bindDeviceToEvent(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        appId: String
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // Without a stored token for authSource, an empty token string is passed rather than
        // returning early.
        return bindDeviceUseCase.invoke(
            getAuthToken(authSource)?.accessToken.orEmpty(),
            appId,
            eventId,
            context.appName(),
            apiKey,
            authSource
        )
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead",
        ReplaceWith("getDeviceVerificationToken(memberId)")
    )
    fun getDeviceVerificationToken(
        memberId: String,
        coroutineScope: CoroutineScope,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        return coroutineScope.launch {
            deviceVerificationTokenCallback.invoke(getDeviceVerificationToken(memberId))
        }
    }

    @Deprecated(
        "Will be removed in a future release, use suspend function instead",
        ReplaceWith("getDeviceVerificationToken(memberId)")
    )
    fun getDeviceVerificationToken(
        memberId: String,
        fragmentActivity: FragmentActivity,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        return getDeviceVerificationToken(memberId, fragmentActivity.lifecycle.coroutineScope, deviceVerificationTokenCallback)
    }

    fun getBID(): String? {
        return localUserDetailsWrapper.BID
    }

    fun getSID(): String? {
        return localUserDetailsWrapper.SID
    }

    /**
     * Getter to fetch device ID.
     *
     * @return String representation of device id.
     */
    fun getDeviceID(context: Context): String {
        // Built on the application context so no activity is held by the generator.
        return UniqueIdGenerator(context.applicationContext).getUniqueId()
    }

    @Deprecated("Will be removed in future version")
    fun newBuilder(): Builder {
        return Builder(this)
    }

    suspend fun login(
        context: Context,
        backendServices: List<BackendService>?,
        externalToken: String,
        success: (String?) -> Unit,
        failure: (Int?, String?) -> Unit,
        provider: ExternalTokenProvider,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // Must run before the wrapper below is created, because the wrapper is handed
        // externalConfiguration.externalRepository.
        externalConfiguration.configure(context, apiKey, authRepository)
        _refreshTokenWrapper = ExternalTokenRefreshWrapper(
            externalTokenProvider = provider,
            authRepository = authRepository,
            apiKey = apiKey,
            externalRepository = externalConfiguration.externalRepository
        )
        try {
            // Only the first backend service goes with the state change; a null or empty list
            // passes null.
            loginStateManager.setCurrentState(
                ServiceLoginState.LOGIN_EXTERNAL_EXCHANGING,
                backendServices?.firstOrNull() // pass the first service
            )
            val result = externalConfiguration.externalRepository.loginWithExternalToken(
                backendServices,
                externalToken,
                configuration
            )
            success.invoke(result)
        } catch (e: Exception) {
            // A NewUserException is not reported through failure. The external token is kept as
            // the Archtics openId, openIdLogin is set, and the login screen is opened only when
            // both activity and launcher were given. If either is missing, neither success nor
            // failure is called.
            when(e) {
                is NewUserException -> {
                    configuration.modernAccounts?.archtics?.openId = externalToken
                    openIdLogin = true
                    activity?.let {
                        val intent = getLoginIntent(it)
                        launcher?.launch(intent)
                    }
                }
                is ServerException -> {
                    // Server errors pass their HTTP code; every other exception reports a null
                    // code.
                    failure.invoke(e.httpCode, e.message)
                } else -> {
                    failure.invoke(null, e.message)
                }
            }
        }

    }

    /**
     * Provides a SharedFlow of authentication state changes.
     *
     * This flow emits events related to authentication
     *
     * @return [SharedFlow] of [AuthStateChange].
     */
    fun getAuthStateFlow(): SharedFlow<AuthStateChange> {
        return loginStateManager.getAuthStateFlow()
    }

    /**
     * Provides a LiveData stream of the current login state.
     *
     * This allows observers to react to changes in the user's login state.
     *
     * @return [LiveData] of [ServiceLoginState] representing current login status
     */
    fun getLoginStateLiveData(): LiveData<ServiceLoginState> {
        return loginStateManager.loginStateLiveData
    }

    private suspend fun getAuthToken(
        authSource: AuthSource,
        forceRefresh: Boolean = false
    ): TMAuthToken? = withContext(Dispatchers.IO) {
        // A refresh is attempted only when a token is already stored for this source and it has
        // expired. With no stored token the result is null and no refresh happens.
        authRepository.getAuthToken(authSource = authSource)?.let { tmAuthToken ->
            if (forceRefresh.not() && tmAuthToken.isExpired()) {
                // The refreshed token is not returned directly. After the refresh the token is
                // read again from the repository, so the caller gets whatever the refresh wrapper
                // stored there for this source.
                refreshTokenWrapper.refreshToken(configuration)[authSource]?.toTMAuthToken()
                    .let { authRepository.getAuthToken(authSource = authSource) }
            } else {
                tmAuthToken
            }
        }?.toTMAuthToken()
    }

    internal suspend fun forceRefreshToken(authSource: AuthSource): TMAuthToken? {
        // Unlike getAuthToken, this skips the expiry check and the second repository read, and
        // returns the refresh result for the source directly. It is null when the refresh gives
        // nothing for that source.
        return refreshTokenWrapper.refreshToken(configuration)[authSource]?.toTMAuthToken()
    }

    internal fun AuthToken.isExpired(): Boolean {
        // Expiry is read as seconds since the epoch. A null expiry or a value of 0 counts as
        // expired, so such a token goes through a refresh on every read via getAuthToken.
        return this.expiresAt?.let {
            (it == 0L || LocalDateTime.ofEpochSecond(
                it,
                0,
                ZoneOffset.UTC
            ).isBefore(LocalDateTime.now(ZoneOffset.UTC)))
        } ?: true
    }

    fun hasAnyData(): Boolean {
        return authRepository.hasAnyData()
    }

    /**
     * A builder class for creating instances of `TMAuthentication`.
     *
     * The `Builder` class provides a convenient way to configure and create a `TMAuthentication`
     * object with desired settings and authentication tokens. This library defaults
     * [environment] to [TMXDeploymentEnvironment.Production], [region] to [TMXDeploymentRegion.US], and
     * [modernAccountsQuickLogin] to true. However, you have the flexibility to override these defaults
     * during the builder's setup if needed.
     *
     * @param apiKey The API key required for authentication.
     * @param clientName The name of the client using the authentication library.
     */
    class Builder(
        internal var apiKey: String,
        internal var clientName: String,
    ) {
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
            private set
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
            private set
        internal var modernAccountsQuickLogin: Boolean = true
            private set
        internal var modernAccountsAutoQuickLogin: Boolean = true
            private set
        internal var forceNewSession: Boolean = false
        internal var colors: ColorTheme = ColorTheme()
            private set
        internal var hostMALoginParameters: Map<String, String> = mapOf()
            private set
        internal var archticsMALoginParameters: Map<String, String> = mapOf()
            private set
        internal var mfxMALoginParameters: Map<String, String> = mapOf()
            private set
        internal var context: Context? = null

        @Inject
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper

        @Inject
        internal lateinit var logoutWrapper: LogoutWrapper

        @Inject
        internal lateinit var userDetailsWrapper: UserDetailsWrapper

        @Inject
        internal lateinit var authRepository: AuthRepository

        @Inject
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper

        @Inject
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper

        /**
         * Only apiKey, clientName, environment, region, both quick login flags and forceNewSession
         * are carried over. Colors, the login parameter maps and context keep their defaults until
         * set again.
         */
        constructor(tmAuthentication: TMAuthentication) : this(
            apiKey = tmAuthentication.apiKey,
            clientName = tmAuthentication.clientName
        ) {
            this.environment = tmAuthentication.environment
            this.region = tmAuthentication.region
            this.modernAccountsQuickLogin = tmAuthentication.modernAccountsQuickLogin
            this.modernAccountsAutoQuickLogin = tmAuthentication.modernAccountsAutoQuickLogin
            this.forceNewSession = tmAuthentication.forceNewSession
        }

        /**
         * Apply api key for member.
         *
         * @param apiKey A string representing the api key of the user.
         * @return The `Builder` instance for method chaining.
         */
        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        /**
         * Applies a client name to the Builder.
         *
         * @param clientName A string representing the client name.
         * @return The `Builder` instance for method chaining.
         */
        fun clientName(clientName: String) = apply { this.clientName = clientName }

        /**
         * Apply the deployment environment to the TMAuthentication instance which you want to use.
         * By default, [environment] would be [TMXDeploymentEnvironment.Production]
         *
         * @param environment The `TMXDeploymentEnvironment` instance to specify the deployment
         * environment for the TMAuthentication instance. Pass the appropriate value for your needs.
         *
         * @return The `Builder` instance for method chaining.
         */
        fun environment(environment: TMXDeploymentEnvironment) =
            apply { this.environment = environment }

        /**
         * Apply the deployment region to the TMAuthentication instance which you want to use.
         * By default, [region] would be [TMXDeploymentRegion.US]
         *
         * @param region The `TMXDeploymentRegion` instance to specify the deployment
         * region for the TMAuthentication instance. Pass the appropriate value for your needs.
         *
         * @return The `Builder` instance for method chaining.
         */
        fun region(region: TMXDeploymentRegion) = apply { this.region = region }

        /**
         * Modern Account login has 2 modes.
         * 1. Where we can perform silent login without user interruption.
         * 2. Where we dont perform silent login which may be needed for some cases, eg: OpenId login flow.
         *
         * @return The `Builder` instance for method chaining.
         *
         *
         * By default, will be set to true
         */
        fun modernAccountsQuickLogin(modernAccountsQuickLogin: Boolean) =
            apply { this.modernAccountsQuickLogin = modernAccountsQuickLogin }

        /**
         * Modern Account login has 2 modes.
         * 1. Auto quick login where we can perform silent login without user interruption.
         * 2. Manual quick login where we dont perform silent login which may be needed for some cases, eg: OpenId login flow.
         *
         * @return The `Builder` instance for method chaining.
         *
         *
         * By default, will be set to true
         */
        fun modernAccountsAutoQuickLogin(modernAccountsAutoQuickLogin: Boolean) =
            apply { this.modernAccountsAutoQuickLogin = modernAccountsAutoQuickLogin }

        /**
         * Provide desired light mode and dark mode color schemes while doing the login.
         *
         * @return The `Builder` instance for method chaining.
         */
        fun colors(colors: ColorTheme) =
            apply { this.colors = colors }

        /**
         * This is relevant for members who log in using their username and password.
         * Defaults to `false`. Pass `true` to force a new member session.
         *
         */
        fun forceNewSession(forceNewSession: Boolean) =
            apply { this.forceNewSession = forceNewSession }

        fun hostModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.hostMALoginParameters = parameters
            return this
        }

        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.archticsMALoginParameters = parameters
            return this
        }

        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.mfxMALoginParameters = parameters
            return this
        }

        /**
         * Build the TMAuthentication object using a Builder instance (Builder pattern).
         *
         * @return The TMAuthentication object created from the Builder.
         */
        suspend fun build(fragmentActivity: FragmentActivity): Result<TMAuthentication> {
            // Only the application context is kept, so the built instance does not hold on to the
            // activity.
            context = fragmentActivity.applicationContext
            return BuilderDelegate().build(
                fragmentActivity.applicationContext,
                environment,
                region,
                this
            ).fold(
                onSuccess = { Result.success(TMAuthentication(this, it)) },
                onFailure = { Result.failure(it) }
            )
        }

        suspend fun build(context: Context): Result<TMAuthentication> {
            this.context = context.applicationContext
            return BuilderDelegate().build(
                context.applicationContext,
                environment,
                region,
                this
            ).fold(
                onSuccess = { Result.success(TMAuthentication(this, it)) },
                onFailure = { Result.failure(it) }
            )
        }

        /**
         * Build the TMAuthentication object using a Builder instance (Builder pattern).
         *
         * @return The TMAuthentication object created from the Builder.
         */
        fun build(
            fragmentActivity: FragmentActivity,
            callback: (Result<TMAuthentication>) -> Unit
        ): Job {
            // Runs in the activity's lifecycleScope. If the activity is destroyed first the job is
            // cancelled and callback is never called.
            return fragmentActivity.lifecycleScope.launch {
                callback.invoke(build(fragmentActivity))
            }
        }
    }

    enum class LoginType {
        HOST,
        ARCHTICS,
        MICROFLEX,
    }

    /**
     * Defaults to the SDK's own light and dark schemes when no colors are passed to the builder.
     */
    data class ColorTheme(
        val lightColors: ColorScheme = lightColorScheme,
        val darkColors: ColorScheme = darkColorScheme
    )

    companion object {
        private const val TAG = "TMAuthentication"
    }
}
