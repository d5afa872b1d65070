/*
 * Describes one location row: a label, its City and a nullable icon id.
 */
package com.dranotix.mobile.feature.location.ui.model

import com.dranotix.mobile.feature.location.domain.model.City

data class LocationItemUiData(
    val name: String,
    val city: City,
    val iconId: Int?,
)
