package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A country of the phone number selector: its name (id), its dialling code (code), both string
 * resources, its flag, and its ISO 3166 region code (empty for "other").
 */
data class CountryOption(
    @StringRes val id: Int,
    @StringRes val code: Int,
    @DrawableRes val icon: Int,
    val iso: String,
)
