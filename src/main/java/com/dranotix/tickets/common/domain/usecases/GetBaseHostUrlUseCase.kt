/*
 * Builds the https base URL for the active web environment and a web locale. The locale comes from
 * the argument, or from the ConfigManager locale when the argument is null. The host comes from a
 * fixed string for Staging and QA, from the preprod helpers for the three Preprod environments, or
 * from a stem plus a locale domain suffix for all other environments.
 */
package com.dranotix.tickets.common.domain.usecases

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getWebLocale
import org.koin.core.annotation.Factory

@Factory
class GetBaseHostUrlUseCase(
    private val configManager: ConfigManager,
    private val appIdentityProvider: AppIdentityProvider,
) {
    /**
     * Passing null uses the configured locale, so callers can forward an optional locale
     * unchanged.
     */
    operator fun invoke(webLocaleType: WebLocaleType? = null): String {
        val webLocale = webLocaleType ?: configManager.locale.getWebLocale()
        // Only the Preprod3 and fallback branches read this flag, so it changes hosts in no other
        // environment.
        val isLnApp = appIdentityProvider.isLnApp()

        val baseHost = when (TmxGlobalConstants.webEnvironment) {

            WebEnvironment.Staging -> "www1.stage.dranotix.com"

            WebEnvironment.Preprod -> getPreprodBaseHostByGivenWebLocale(webLocale)

            WebEnvironment.Preprod2 -> getPreprod2BaseHostByGivenWebLocale(webLocale)

            WebEnvironment.Preprod3 -> getPreprod3BaseHostByGivenWebLocale(webLocale, isLnApp)

            WebEnvironment.QA -> "www1-int.ticketmaster.net"

            // For example, UK gives "alpha.ticketmaster.co.uk" and US gives
            // "alpha.dranotix.com".
            WebEnvironment.Alpha -> "alpha.ticketmaster"
                .addExtensionByGivenWebLocale(webLocale)

            WebEnvironment.Beta -> "beta.ticketmaster"
                .addExtensionByGivenWebLocale(webLocale)

            // The prefix rewrite runs before the extension is added, so UK gives
            // "app.alpha.ticketmaster.co.uk" and US gives "app.demo.dranotix.com".
            WebEnvironment.AppDemo -> "app.demo.ticketmaster"
                .modifyPrefixByGivenWebLocale(webLocale)
                .addExtensionByGivenWebLocale(webLocale)

            else -> getProdBaseHost(isLnApp).addExtensionByGivenWebLocale(webLocale)
        }

        // The result has no trailing slash, so callers append paths that start with "/".
        return "https://$baseHost"
    }
}
