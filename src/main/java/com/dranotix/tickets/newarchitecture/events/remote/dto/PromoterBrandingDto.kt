/*
 * Holds promoter branding decoded with kotlinx.serialization: three optional logo URLs read from
 * snake_case JSON keys plus a color, each null when its key is absent.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoterBrandingDto(
    @SerialName("branded_logo_url_1") val brandedLogoUrl1: String? = null,
    @SerialName("branded_logo_url_2") val brandedLogoUrl2: String? = null,
    @SerialName("branded_logo_url_3") val brandedLogoUrl3: String? = null,
    val color: String? = null
)
