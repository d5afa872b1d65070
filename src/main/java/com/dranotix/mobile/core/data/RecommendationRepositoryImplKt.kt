@file:JvmName("RecommendationRepositoryImplKt")

package com.dranotix.mobile.core.data

import com.dranotix.mobile.core.data.model.RecommendationGroup
import com.dranotix.mobile.core.data.model.mapper.toDomainModel
import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.EventDetail

/**
 * Maps a [RecommendationGroup] to a list of domain [EventDetail] models,
 * taking the first event of each artist that has one.
 */
internal fun RecommendationGroup?.toDomainEvents(): List<EventDetail> =
    this?.artists?.mapNotNull { it.toDomainModel().events.firstOrNull() } ?: emptyList()

/**
 * A null group or a null artist list gives an empty list. Otherwise there is one result per
 * artist, in response order.
 */
internal fun RecommendationGroup?.toDomainArtist(): List<ArtistDetail> =
    this?.artists?.map { it.toDomainModel() } ?: emptyList()
