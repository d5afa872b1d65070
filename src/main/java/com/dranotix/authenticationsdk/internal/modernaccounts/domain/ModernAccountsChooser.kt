package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

/**
 * Picks the login variant (Archtics, Host or Microflex) whose settings the configuration holds.
 */
internal class ModernAccountsChooser(
    private val loginComponent: ModernAccountsLoginComponent,
    private val modernAccounts: ModernAccounts
) {
    /**
     * The variant of [loginType]; without one, Archtics when configured, else Host, else
     * Microflex. Null when the chosen backend is not configured.
     */
    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsLoginComponent.ModernAccountsBaseComponent? =
        when (loginType) {
            TMAuthentication.LoginType.HOST -> chooseHost()
            TMAuthentication.LoginType.ARCHTICS -> chooseArchtics()
            TMAuthentication.LoginType.MICROFLEX -> chooseMfx()
            null -> chooseArchtics() ?: chooseHost() ?: chooseMfx()
        }

    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? =
        modernAccounts.host?.let { loginComponent.hostSubcomponent().modernAccountsData(it).build() }

    private fun chooseArchtics(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? =
        modernAccounts.archtics?.let { loginComponent.archticsSubcomponent().modernAccountsData(it).build() }

    private fun chooseMfx(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? =
        modernAccounts.mfx?.let { loginComponent.mfxSubcomponent().modernAccountsData(it).build() }
}
