/*
 * Logs out of each configured modern-accounts service in turn: Archtics, then host, then MFX. A
 * service is marked LOGGED_OUT in the LoginStateManager only when its own logout succeeds.
 * Afterwards all stored auth data is wiped through AuthDataDeleter. One component is built per
 * call, and each service gets its own subcomponent seeded with that service's data. The result is
 * true only if every attempted logout succeeded.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject

internal class ModernAccountsLogoutWrapper @Inject constructor(
    private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    /**
     * Resolved from the Koin container when the object is constructed, not supplied through the
     * injected constructor.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Starts true, so a config with no services reports success; each later step can only turn
        // it false.
        var isSuccessful: Boolean = true
        val component = modernAccountsLogoutComponent.build()
        configuration.modernAccounts?.archtics?.let {
            // A null locale is sent as an empty string, here and in the host and MFX calls.
            isSuccessful = component.archticsSubcomponentLogout().data(it).build()
                .logoutInteractor().logout(configuration.base.localeString ?: "")
            if (isSuccessful) {
                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGGED_OUT, BackendService(AuthSource.ARCHTICS)
                )
            }
        }

        configuration.modernAccounts?.host?.let {
            val isSuccessfulHostLogout = component.hostSubcomponentLogout().data(it).build()
                .logoutInteractor().logout(configuration.base.localeString ?: "")
            // Keeps the first failure: if Archtics fails and host succeeds, the result is false,
            // but HOST is still marked LOGGED_OUT below.
            if (isSuccessful) isSuccessful = isSuccessfulHostLogout
            if (isSuccessfulHostLogout) {
                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGGED_OUT, BackendService(AuthSource.HOST)
                )
            }
        }

        // Without MFX, stored data is deleted and the result returned here, whether or not the
        // earlier logouts succeeded.
        if (configuration.modernAccounts?.mfx == null) {
            authDataDeleter.deleteAll()
            return isSuccessful
        }

        configuration.modernAccounts?.mfx?.let {
            val isSuccessfulMfxLogout =
                component.mfxSubcomponentLogout().data(it).build().logoutInteractor().logout(
                    configuration.base.localeString ?: ""
                )
            if (isSuccessful) isSuccessful = isSuccessfulMfxLogout
            if (isSuccessfulMfxLogout) {
                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGGED_OUT, BackendService(AuthSource.MFX)
                )
            }
        }

        // Reached only when MFX is configured; the data is deleted even if the MFX logout failed.
        authDataDeleter.deleteAll()
        return isSuccessful
    }
}
