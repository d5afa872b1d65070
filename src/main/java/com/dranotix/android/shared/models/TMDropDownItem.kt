/*
 * One dropdown entry holding a country name, an Int icon and the country's initials.
 */
package com.dranotix.android.shared.models

data class TMDropDownItem(
        val country: String,
        val icon: Int,
        val countryInitials: String
)
