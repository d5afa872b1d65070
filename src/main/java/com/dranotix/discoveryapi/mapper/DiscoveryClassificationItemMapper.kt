/*
 * Copies the id and name of one classification level, such as a segment, genre or sub-genre, into
 * the model; a null level gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationItem
import com.dranotix.discoveryapi.models.DiscoveryClassificationItemResponse

internal class DiscoveryClassificationItemMapper {

    fun mapFromClassificationItem(item: DiscoveryClassificationItemResponse?): DiscoveryClassificationItem? =
        item?.let { DiscoveryClassificationItem(classificationId = it.id, name = it.name) }
}
