package com.dranotix.tickets.login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The older login surface of the SDK: which backends the member is signed in to, and signing out
 * of all of them. The sign-in itself is the accounts SDK's; its tokens reach [TokenManager].
 */
class TMLoginApi private constructor() {

    /** The backends a member signs in to. */
    enum class BackendName {
        HOST,
        ARCHTICS,
        MICROFLEX,
        SPORTXR;

        fun toAuthSource(): AuthSource = when (this) {
            HOST -> AuthSource.HOST
            ARCHTICS -> AuthSource.ARCHTICS
            MICROFLEX -> AuthSource.MFX
            SPORTXR -> AuthSource.SPORTXR
        }

        /** The accounts SDK's login type of this backend; SPORTXR has none. */
        fun toLoginType(): TMAuthentication.LoginType? = toAuthSource().toLoginType()

        companion object {
            fun fromAuthSource(authSource: AuthSource): BackendName = when (authSource) {
                AuthSource.HOST -> HOST
                AuthSource.ARCHTICS -> ARCHTICS
                AuthSource.MFX -> MICROFLEX
                AuthSource.SPORTXR -> SPORTXR
            }
        }
    }

    /** How the member signed in. */
    enum class LoginMethod {
        ACCOUNT_MANAGER,
        MODERN_ACCOUNTS,
    }

    /** Signed in to [backendName]: a stored access token and stored member info. */
    fun isLoggedIn(backendName: BackendName): Boolean =
        TokenManager.getInstance().getAccessToken(backendName).isNotEmpty() &&
            UserInfoManager.getInstance().getMemberInfoFromStorage(backendName) != null

    /**
     * Opens the accounts SDK's login for [loginType] (its own choice when null). With [forResult]
     * the login is started for a result under [LOGIN_REQUEST_CODE]. Nothing opens while the SDK
     * has no authentication.
     */
    fun logIn(activity: FragmentActivity, loginType: TMAuthentication.LoginType?, forResult: Boolean) {
        val intent = TicketsSDKSingleton.getLoginIntent(activity, loginType) ?: return
        @Suppress("DEPRECATION")
        if (forResult) activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
        else activity.startActivity(intent)
    }

    /** Forgets the tokens and member info of every backend. */
    fun logOutAll() {
        TokenManager.getInstance().clear()
        UserInfoManager.getInstance().clear()
    }

    companion object {
        private val INSTANCE = TMLoginApi()

        const val LOGIN_REQUEST_CODE = 0x3A01

        @JvmStatic
        fun getInstance(): TMLoginApi = INSTANCE

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context?): TMLoginApi = INSTANCE
    }
}
