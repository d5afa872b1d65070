package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource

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

    /** Forgets the tokens and member info of every backend. */
    fun logOutAll() {
        TokenManager.getInstance().clear()
        UserInfoManager.getInstance().clear()
    }

    companion object {
        private val INSTANCE = TMLoginApi()

        @JvmStatic
        fun getInstance(): TMLoginApi = INSTANCE

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context?): TMLoginApi = INSTANCE
    }
}
