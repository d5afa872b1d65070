/*
 * Maps a TMMarketDomain market to the URL strings used by the Amelia cookie code: a list of cookie
 * domains, one primary domain, and an Amelia URL read from string resources. Every method is a
 * stateless lookup built on `when`, with an `else` branch so that markets not listed fall back to
 * a default value instead of failing. getAmeliaUrl reads its resources through the context that
 * SharedToolkit returns. The private chain takes a Context instead: it reads a stored environment
 * index from AppPreference and then picks a Dev, Beta or default resource for the market.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import android.content.Context
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.enum_.AmeliaEnvironment

/**
 * Has no fields, so results depend only on the market and, for resource lookups, on the app's
 * string resources and stored preference.
 */
class DomainMapper {

    /**
     * Returns every domain that cookies apply to for a market. US and CA share a four-entry list,
     * and the else branch returns the same four entries, so any unlisted market gets that list.
     * Every other listed market gets a single-entry list.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            TMMarketDomain.US,
            TMMarketDomain.CA -> listOf(
                "https://.dranotix.com",
                "https://.ticketmaster.ca",
                "https://.obrenor.com",
                "https://.obrenor.ca"
            )
            TMMarketDomain.MX -> listOf(
                "https://.dranotix.com.mx"
            )
            TMMarketDomain.AU -> listOf(
                "https://.dranotix.com.au"
            )
            TMMarketDomain.NZ -> listOf(
                "https://.ticketmaster.co.nz"
            )
            TMMarketDomain.UK -> listOf(
                "https://.ticketmaster.co.uk"
            )
            TMMarketDomain.IE -> listOf(
                "https://.ticketmaster.ie"
            )
            TMMarketDomain.PL -> listOf(
                "https://.ticketmaster.pl"
            )
            TMMarketDomain.FI -> listOf(
                "https://.ticketmaster.fi"
            )
            TMMarketDomain.BE -> listOf(
                "https://.ticketmaster.be"
            )
            TMMarketDomain.CZ -> listOf(
                "https://.ticketmaster.cz"
            )
            TMMarketDomain.AT -> listOf(
                "https://.ticketmaster.at"
            )
            TMMarketDomain.NO -> listOf(
                "https://.ticketmaster.no"
            )
            TMMarketDomain.SE -> listOf(
                "https://.ticketmaster.se"
            )
            TMMarketDomain.ZA -> listOf(
                "https://.ticketmaster.co.za"
            )
            TMMarketDomain.ES -> listOf(
                "https://.ticketmaster.es"
            )
            TMMarketDomain.DE -> listOf(
                "https://.ticketmaster.de"
            )
            TMMarketDomain.AE -> listOf(
                "https://.ticketmaster.ae"
            )
            TMMarketDomain.NL -> listOf(
                "https://.ticketmaster.nl"
            )
            TMMarketDomain.CH -> listOf(
                "https://.ticketmaster.ch"
            )
            TMMarketDomain.DK -> listOf(
                "https://.ticketmaster.dk"
            )
            else -> listOf(
                "https://.dranotix.com",
                "https://.ticketmaster.ca",
                "https://.obrenor.com",
                "https://.obrenor.ca"
            )
        }
    }

    fun toAmeliaDomain(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.CA -> "https://.ticketmaster.ca"
            TMMarketDomain.MX -> "https://.dranotix.com.mx"
            TMMarketDomain.AU -> "https://.dranotix.com.au"
            TMMarketDomain.NZ -> "https://.ticketmaster.co.nz"
            TMMarketDomain.UK -> "https://.ticketmaster.co.uk"
            TMMarketDomain.IE -> "https://.ticketmaster.ie"
            else -> "https://.dranotix.com"
        }
    }

    /**
     * Resolves the default-environment Amelia URL. US and any market without a branch, such as MX,
     * read amelia_url_us. Unlike the private helpers below, it ignores the stored environment and
     * uses the shared application context rather than a passed-in one.
     */
    fun getAmeliaUrl(tmMarketDomain: TMMarketDomain): String {
        val context = SharedToolkit.getApplicationContext()
        return when (tmMarketDomain) {
            TMMarketDomain.US -> context.getString(R.string.amelia_url_us)
            TMMarketDomain.CA -> context.getString(R.string.amelia_url_ca)
            TMMarketDomain.AU -> context.getString(R.string.amelia_url_au)
            TMMarketDomain.NZ -> context.getString(R.string.amelia_url_nz)
            TMMarketDomain.UK -> context.getString(R.string.amelia_url_uk)
            TMMarketDomain.IE -> context.getString(R.string.amelia_url_ie)
            else -> context.getString(R.string.amelia_url_us)
        }
    }

    /**
     * Combines the stored environment with the market to choose a resource, so the result follows
     * whatever environment preference is currently stored.
     */
    private fun getAmeliaDevUrl(context: Context, tmMarketDomain: TMMarketDomain): String {
        return getAmeliaUrlForCountry(context, getAmeliaEnvironment(context), tmMarketDomain)
    }

    /**
     * Converts the stored preference into an enum value by its position in declaration order, so
     * reordering the AmeliaEnvironment constants changes what a stored number means.
     */
    private fun getAmeliaEnvironment(context: Context): AmeliaEnvironment {
        val position = AppPreference.getAmeliaEnvironmentValue(context)
        return AmeliaEnvironment.values().let { environments ->
            if (position in environments.indices) {
                environments[position]
            } else {
                AmeliaEnvironment.Production
            }
        }
    }

    /**
     * Performs a two-level lookup, first by market and then by environment. Any environment other
     * than Dev or Beta, including Production, takes the plain resource for that market.
     */
    private fun getAmeliaUrlForCountry(
        context: Context,
        ameliaEnvironment: AmeliaEnvironment,
        country: TMMarketDomain
    ): String {
        val strId = when (country) {
            TMMarketDomain.US -> when (ameliaEnvironment) {
                AmeliaEnvironment.Dev -> R.string.amelia_url_us_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_us_beta
                else -> R.string.amelia_url_us
            }
            TMMarketDomain.CA -> when (ameliaEnvironment) {
                AmeliaEnvironment.Dev -> R.string.amelia_url_ca_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_ca_beta
                else -> R.string.amelia_url_ca
            }
            TMMarketDomain.AU -> when (ameliaEnvironment) {
                AmeliaEnvironment.Dev -> R.string.amelia_url_au_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_au_beta
                else -> R.string.amelia_url_au
            }
            TMMarketDomain.NZ -> when (ameliaEnvironment) {
                AmeliaEnvironment.Dev -> R.string.amelia_url_nz_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_nz_beta
                else -> R.string.amelia_url_nz
            }
            TMMarketDomain.UK -> when (ameliaEnvironment) {
                AmeliaEnvironment.Dev -> R.string.amelia_url_uk_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_uk_beta
                else -> R.string.amelia_url_uk
            }
            else -> when (ameliaEnvironment) { // IE and all other markets
                AmeliaEnvironment.Dev -> R.string.amelia_url_ie_dev
                AmeliaEnvironment.Beta -> R.string.amelia_url_ie_beta
                else -> R.string.amelia_url_ie
            }
        }
        // The string is loaded only once, after both levels of `when` have run, so each branch
        // only chooses a resource id.
        return context.getString(strId)
    }
}
