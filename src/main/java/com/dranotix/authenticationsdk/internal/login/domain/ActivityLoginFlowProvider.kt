/*
 * Builds the Intent that opens the SDK's login screen for the configured login flow. getLoginFlow
 * first marks the login as presented, then branches on the base configuration's loginFlow to one
 * of two private builders. Each builder packs a map of extras into the Intent through
 * bundleFromMap and targets either ModernAccountsLoginScreen or SportXRLoginScreen. Only the
 * Modern Accounts path carries a login type, and it swaps in integrator-supplied parameters when
 * any are present.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMAuthentication.LoginType
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {

    /**
     * Resolved from the SDK's Koin context when the provider is constructed, so that context must
     * already be set up by then.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    fun getLoginFlow(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: LoginType?
    ): Intent {
        // The state is set before the Intent is built and whether or not the caller ever starts
        // the activity.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_PRESENTED)

        // The when is used as an expression with no else, so adding a LoginFlow value requires a
        // new branch here.
        return when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts -> getModernAccountsData(
                configuration,
                tmAuthentication,
                fromActivity,
                loginType
            )

            LoginFlow.SportXR -> getSportXRData(configuration, tmAuthentication, fromActivity)
        }
    }

    private fun getModernAccountsData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: LoginType?
    ): Intent {
        // The configured defaults are used only when all three integrator parameter sets are
        // empty; if, say, only host parameters are set, all three are passed to
        // fromIntegratorParameters.
        val maParams = if (tmAuthentication.hostMALoginParameters.isEmpty() &&
            tmAuthentication.archticsMALoginParameters.isEmpty() &&
            tmAuthentication.mfxMALoginParameters.isEmpty()
        ) {
            configuration.modernAccounts
        } else {
            // A null modernAccounts configuration leaves maParams null here.
            configuration.modernAccounts?.fromIntegratorParameters(
                tmAuthentication.hostMALoginParameters,
                tmAuthentication.archticsMALoginParameters,
                tmAuthentication.mfxMALoginParameters
            )
        }
        // The Parcelable casts require maParams and configuration.base to be non-null, otherwise
        // building the map throws.
        val modernAccountsData: MutableMap<String, Any?> = mutableMapOf(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to maParams as Parcelable,
            "BASE_PARAMS_EXTRA_KEY" to configuration.base as Parcelable,
            "MODERN_ACCOUNTS_QUICK_LOGIN" to tmAuthentication.modernAccountsQuickLogin,
            "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to tmAuthentication.modernAccountsAutoQuickLogin,
            "OPEN_ID_LOGIN" to tmAuthentication.openIdLogin,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        // LOGIN_TYPE is added only for a non-null login type and is stored as the enum ordinal, so
        // the reader depends on the enum's declaration order.
        loginType?.let {
            modernAccountsData["LOGIN_TYPE"] = loginType.ordinal
        }
        val intent = Intent(fromActivity, ModernAccountsLoginScreen::class.java)
        intent.bundleFromMap(modernAccountsData)
        return intent
    }

    private fun getSportXRData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity
    ): Intent {
        // The SportXR path sends only the API key, its own parameters, client name and session
        // flag; configuration.sportXR must be non-null for the cast.
        val sportXRData = mapOf(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "SPORTXR_PARAMS_EXTRA_KEY" to configuration.sportXR as Parcelable,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        val intent = Intent(fromActivity, SportXRLoginScreen::class.java)
        intent.bundleFromMap(sportXRData)
        return intent
    }
}
