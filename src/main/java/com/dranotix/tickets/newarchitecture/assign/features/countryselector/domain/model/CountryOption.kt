package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A country of the phone number selector: its name (id), its dialling code (code), both string
 * resources, and its flag.
 */
data class CountryOption(
    @StringRes val id: Int,
    @StringRes val code: Int,
    @DrawableRes val icon: Int,
)
