package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * The countries offered for a recipient's phone number, with a lookup by dialling code and by
 * region. "other" stands for any country not listed: its number is typed with its own code.
 */
class SupportedCountriesSource {

    val unitedStates = CountryOption(
        R.string.tickets_country_name_united_states, R.string.tickets_country_code_united_states,
        R.drawable.tickets_flag_united_states, "US"
    )
    val canada = CountryOption(
        R.string.tickets_country_name_canada, R.string.tickets_country_code_canada,
        R.drawable.tickets_flag_canada, "CA"
    )
    val mexico = CountryOption(
        R.string.tickets_country_name_mexico, R.string.tickets_country_code_mexico,
        R.drawable.tickets_flag_mexico, "MX"
    )
    val unitedKingdom = CountryOption(
        R.string.tickets_country_name_united_kingdom, R.string.tickets_country_code_united_kingdom,
        R.drawable.tickets_flag_united_kingdom, "GB"
    )
    val ireland = CountryOption(
        R.string.tickets_country_name_ireland, R.string.tickets_country_code_ireland,
        R.drawable.tickets_flag_ireland, "IE"
    )
    val australia = CountryOption(
        R.string.tickets_country_name_australia, R.string.tickets_country_code_australia,
        R.drawable.tickets_flag_australia, "AU"
    )
    val newZealand = CountryOption(
        R.string.tickets_country_name_new_zealand, R.string.tickets_country_code_new_zealand,
        R.drawable.tickets_flag_new_zealand, "NZ"
    )
    val unitedArabEmirates = CountryOption(
        R.string.tickets_country_name_united_arab_emirates, R.string.tickets_country_code_united_arab_emirates,
        R.drawable.tickets_flag_united_arab_emirates, "AE"
    )
    val other = CountryOption(
        R.string.tickets_country_name_other, R.string.country_code_other,
        R.drawable.tickets_flag_other, ""
    )

    /** The listed countries in the selector's order, "other" last. */
    val all: List<CountryOption> = listOf(
        unitedStates, canada, mexico, unitedKingdom, ireland, australia, newZealand, unitedArabEmirates, other
    )

    /** The country of a dialling code (1 gives the United States); unknown codes give "other". */
    fun getCountryOptionByCountryCode(countryCode: Int): CountryOption = when (countryCode) {
        1 -> unitedStates
        52 -> mexico
        44 -> unitedKingdom
        353 -> ireland
        61 -> australia
        64 -> newZealand
        971 -> unitedArabEmirates
        else -> other
    }

    /** The country of a region code, ignoring case ("ca" gives Canada); unknown regions give "other". */
    fun getCountryOptionByCountryISO(iso: String?): CountryOption =
        all.firstOrNull { it.iso.isNotEmpty() && it.iso.equals(iso, ignoreCase = true) } ?: other
}
