/*
 * Maps a City to UI row data holding a "name, countryCode" label, the city itself and its
 * country-code flag.
 */
package com.dranotix.mobile.feature.location.domain.model

import com.dranotix.mobile.core.ui.utils.CountryFlags
import com.dranotix.mobile.feature.location.ui.model.LocationItemUiData

fun City.toLocationItem(): LocationItemUiData = LocationItemUiData(
    "$name, $countryCode",
    this,
    CountryFlags.getCountryFlagByCountryCode(countryCode)
)
