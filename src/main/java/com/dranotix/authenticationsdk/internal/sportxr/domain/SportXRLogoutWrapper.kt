/*
 * Runs the SportXR server logout through a subcomponent built from the SportXR config, and marks
 * SportXR as logged out in LoginStateManager only when that logout succeeds. After that, it clears
 * the stored auth data through AuthDataDeleter.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject

/**
 * Logs out of SportXR when it is configured, then deletes the stored auth data whatever the
 * outcome.
 */
internal class SportXRLogoutWrapper @Inject constructor(
    private val sportXRLogoutBuilder: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    /**
     * This comes from the Koin container rather than from Dagger injection, and is resolved when
     * the wrapper is constructed.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Starts as true, so a configuration without SportXR reports success.
        var isSuccessful = true
        configuration.sportXR?.let {
            // The subcomponent is built with this call's SportXR data, so each logout uses the
            // configuration it was given.
            isSuccessful = sportXRLogoutBuilder.data(it).build().logoutInteractor().logout()
            // On failure the login state is left as it was, but local data is still deleted below.
            if (isSuccessful) {
                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGGED_OUT, BackendService(AuthSource.SPORTXR)
                )
            }
        }
        // This runs even when the server logout failed or SportXR is not configured. If the logout
        // throws, it is skipped.
        authDataDeleter.deleteAll()
        return isSuccessful
    }
}
