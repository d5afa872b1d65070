package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import org.koin.core.annotation.Factory

/**
 * Works out the account manager's linking: which backend a further sign-in links from.
 */
@Factory
class AccountManagerViewModel(
    private val configManager: ConfigManager,
    private val loginApi: TMLoginApi,
) {

    /**
     * The first backend that the configuration asks for and that is not signed in yet, other than
     * the given one; the given one's own source when there is none.
     */
    fun determineLinkedAuthSource(backend: TMLoginApi.BackendName): AuthSource {
        val signedIn = TMLoginApi.BackendName.values()
            .filter { loginApi.isLoggedIn(it) }
            .map { it.toAuthSource() }
        return configManager.getLoginServiceCombination().backendsToLogin
            .firstOrNull { it != backend.toAuthSource() && it !in signedIn }
            ?: backend.toAuthSource()
    }
}
