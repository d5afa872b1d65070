/*
 * Copies a promoter's id, name and description into the model; a null promoter gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryPromoter
import com.dranotix.discoveryapi.models.DiscoveryPromoterResponse

internal class DiscoveryPromoterMapper {

    fun mapFromPromoterResponse(promoter: DiscoveryPromoterResponse?): DiscoveryPromoter? =
        promoter?.let { DiscoveryPromoter(promoterId = it.id, name = it.name, description = it.description) }
}
