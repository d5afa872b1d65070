/*
 * Produces the lists of markets for country pickers. Each function builds a fixed set of
 * twenty-one TMMarketDomain entries, pairing each with a label from this library's R and a flag
 * drawable from the prepurchase module's R, then filters and sorts them. Both read the
 * disabled-market list from AppPreference using the application context from SharedToolkit.
 * Filtering compares disabled entries with the enum constant's name, while sorting applies the
 * shared collator to marketName. createEventCountries also attaches an event count to each market.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.models.CountrySelectModel
import com.dranotix.mobile.android.library.models.EventCountrySelectModel
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import com.dranotix.prepurchase.R as PrepurchaseR
import java.text.Collator
import java.util.Locale

/**
 * Holds no instance state; all behaviour is in the companion object, so callers use
 * CountriesFactory.createCountries() without constructing anything.
 */
class CountriesFactory {
    /**
     * Companion members act as static utilities, and both factory functions share the collator.
     */
    companion object {
        /**
         * Created once, when the companion is first used, so it keeps the default locale of that
         * moment even if the locale changes later. PRIMARY strength ignores case and accent
         * differences: "Österreich" and "osterreich" compare equal, and "a" sorts before "B",
         * whereas String.compareTo would put "B" first.
         */
        val collator: Collator = Collator.getInstance(Locale.getDefault()).apply {
            strength = Collator.PRIMARY
        }

        /**
         * Returns every listed market that is not disabled, ordered alphabetically by marketName
         * under the collator; with no disabled list at all, all twenty-one entries are returned.
         */
        fun createCountries(): List<CountrySelectModel> {
            // Application context, used here only to reach AppPreference.
            val context = SharedToolkit.getApplicationContext()

            // Handled as nullable: the filter below treats null as nothing being disabled.
            val disabledMarkets = AppPreference.getDisabledMarkets(context)

            // Insertion order has no effect on the result because the list is re-sorted before it
            // is returned; keep the entries here and in createEventCountries in step.
            val countries: ArrayList<CountrySelectModel> = ArrayList<CountrySelectModel>().apply {
                // Each CountrySelectModel takes the market, a label string resource and a flag
                // drawable; only the market takes part in filtering and sorting.
                add(
                    CountrySelectModel(
                        TMMarketDomain.US,
                        R.string.country_united_states,
                        PrepurchaseR.drawable.flag_united_states
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.CA,
                        R.string.country_canada,
                        PrepurchaseR.drawable.flag_canada
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.AU,
                        R.string.country_australia,
                        PrepurchaseR.drawable.flag_australia
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.NZ,
                        R.string.country_new_zealand,
                        PrepurchaseR.drawable.flag_new_zealand
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.MX,
                        R.string.country_mexico,
                        PrepurchaseR.drawable.flag_mexico
                    )
                )
                // The disabled-market check matches on the enum name, so a stored value of "uk" or
                // "UK" removes this entry.
                add(
                    CountrySelectModel(
                        TMMarketDomain.UK,
                        R.string.country_united_kingdom,
                        PrepurchaseR.drawable.flag_united_kingdom
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.IE,
                        R.string.country_ireland,
                        PrepurchaseR.drawable.flag_ireland
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.BE,
                        R.string.country_belgium,
                        PrepurchaseR.drawable.flag_belgium
                    )
                )
                // Resource names do not follow one pattern (country_czech_republic against
                // flag_czech), so check both names when editing an entry.
                add(
                    CountrySelectModel(
                        TMMarketDomain.CZ,
                        R.string.country_czech_republic,
                        PrepurchaseR.drawable.flag_czech
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.DK,
                        R.string.country_denmark,
                        PrepurchaseR.drawable.flag_denmark
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.DE,
                        R.string.country_germany,
                        PrepurchaseR.drawable.flag_germany
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.ES,
                        R.string.country_spain,
                        PrepurchaseR.drawable.flag_spain
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.NL,
                        R.string.country_netherlands,
                        PrepurchaseR.drawable.flag_netherlands
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.NO,
                        R.string.country_norway,
                        PrepurchaseR.drawable.flag_norway
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.AT,
                        R.string.country_austria,
                        PrepurchaseR.drawable.flag_austria
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.PL,
                        R.string.country_poland,
                        PrepurchaseR.drawable.flag_poland
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.ZA,
                        R.string.country_south_africa,
                        PrepurchaseR.drawable.flag_southafrica
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.FI,
                        R.string.country_finland,
                        PrepurchaseR.drawable.flag_finland
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.SE,
                        R.string.country_sweden,
                        PrepurchaseR.drawable.flag_sweden
                    )
                )
                add(
                    CountrySelectModel(
                        TMMarketDomain.CH,
                        R.string.country_switzerland,
                        PrepurchaseR.drawable.flag_switzerland
                    )
                )
                // This is the last of the twenty-one entries; a TMMarketDomain constant not listed
                // here never appears in the result, whatever the preferences say.
                add(
                    CountrySelectModel(
                        TMMarketDomain.AE,
                        R.string.country_united_arab_emirates,
                        PrepurchaseR.drawable.flag_uae
                    )
                )
            }

            // Keeps a country when no disabled entry equals its enum name, ignoring case. For
            // example, disabled ["de", "FR"] removes DE and leaves the rest, since no entry here
            // is named FR. A null list yields true through the elvis. sortedWith is stable, so
            // entries the collator treats as equal keep their list order.
            return countries.filter { country ->
                disabledMarkets?.none {
                    // The comparison ignores only case, so a stored value with extra spaces or
                    // other characters does not match.
                    it.equals(
                        country.country.name,
                        ignoreCase = true
                    )
                } ?: true
            }
                .sortedWith { o1, o2 -> collator.compare(o1.country.marketName, o2.country.marketName)}
        }

        /**
         * When a disabled-market list is present, returns the markets that are not disabled, are
         * not currentCountry and have a non-zero event count, sorted the same way as
         * createCountries.
         */
        fun createEventCountries(currentCountry: TMMarketDomain,
            upcomingCountryEventCount: UpcomingCountryEventCount): List<EventCountrySelectModel> {
            // Application context, used here only to reach AppPreference.
            val context = SharedToolkit.getApplicationContext()

            // Read on every call, so a change to the preference takes effect on the next call.
            val disabledMarkets = AppPreference.getDisabledMarkets(context)

            // Lists the same twenty-one markets, in the same order as createCountries, each paired
            // with the matching field of upcomingCountryEventCount; adding a market means adding
            // both an entry here and a count field there.
            val countries = arrayListOf(
                EventCountrySelectModel(
                    TMMarketDomain.US,
                    R.string.country_united_states,
                    PrepurchaseR.drawable.flag_united_states,
                    upcomingCountryEventCount.usEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.CA,
                    R.string.country_canada,
                    PrepurchaseR.drawable.flag_canada,
                    upcomingCountryEventCount.caEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.AU,
                    R.string.country_australia,
                    PrepurchaseR.drawable.flag_australia,
                    upcomingCountryEventCount.auEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.NZ,
                    R.string.country_new_zealand,
                    PrepurchaseR.drawable.flag_new_zealand,
                    upcomingCountryEventCount.nzEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.MX,
                    R.string.country_mexico,
                    PrepurchaseR.drawable.flag_mexico,
                    upcomingCountryEventCount.mxEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.UK,
                    R.string.country_united_kingdom,
                    PrepurchaseR.drawable.flag_united_kingdom,
                    upcomingCountryEventCount.ukEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.IE,
                    R.string.country_ireland,
                    PrepurchaseR.drawable.flag_ireland,
                    upcomingCountryEventCount.ieEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.BE,
                    R.string.country_belgium,
                    PrepurchaseR.drawable.flag_belgium,
                    upcomingCountryEventCount.beEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.CZ,
                    R.string.country_czech_republic,
                    PrepurchaseR.drawable.flag_czech,
                    upcomingCountryEventCount.czEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.DK,
                    R.string.country_denmark,
                    PrepurchaseR.drawable.flag_denmark,
                    upcomingCountryEventCount.dkEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.DE,
                    R.string.country_germany,
                    PrepurchaseR.drawable.flag_germany,
                    upcomingCountryEventCount.deEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.ES,
                    R.string.country_spain,
                    PrepurchaseR.drawable.flag_spain,
                    upcomingCountryEventCount.esEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.NL,
                    R.string.country_netherlands,
                    PrepurchaseR.drawable.flag_netherlands,
                    upcomingCountryEventCount.nlEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.NO,
                    R.string.country_norway,
                    PrepurchaseR.drawable.flag_norway,
                    upcomingCountryEventCount.noEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.AT,
                    R.string.country_austria,
                    PrepurchaseR.drawable.flag_austria,
                    upcomingCountryEventCount.atEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.PL,
                    R.string.country_poland,
                    PrepurchaseR.drawable.flag_poland,
                    upcomingCountryEventCount.plEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.ZA,
                    R.string.country_south_africa,
                    PrepurchaseR.drawable.flag_southafrica,
                    upcomingCountryEventCount.zaEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.FI,
                    R.string.country_finland,
                    PrepurchaseR.drawable.flag_finland,
                    upcomingCountryEventCount.fiEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.SE,
                    R.string.country_sweden,
                    PrepurchaseR.drawable.flag_sweden,
                    upcomingCountryEventCount.seEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.CH,
                    R.string.country_switzerland,
                    PrepurchaseR.drawable.flag_switzerland,
                    upcomingCountryEventCount.chEventCount
                ),
                EventCountrySelectModel(
                    TMMarketDomain.AE,
                    R.string.country_united_arab_emirates,
                    PrepurchaseR.drawable.flag_uae,
                    upcomingCountryEventCount.aeEventCount
                )
            )

            // Example with currentCountry = UK, disabled ["pl"] and counts UK 5, PL 3, IE 0, DE 2:
            // UK is dropped as the current market, PL as disabled and IE for having zero events,
            // while DE is kept.
            return countries.filter { country ->
                disabledMarkets?.let { markets ->
                    markets.none {
                        // The current-market check compares enum names exactly, while the disabled
                        // check ignores case; all three conditions must hold for an entry to stay.
                        it.equals(
                            country.country.name,
                            ignoreCase = true
                        )
                    } && country.country.name != currentCountry.name && country.eventCount != 0
                } ?: true
            }
                .sortedWith { o1, o2 -> collator.compare(o1.country.marketName, o2.country.marketName)}
        }
    }
}
