/*
 * Turns domain RecommendationParams into the query map for a recommendation request. Fixed fields
 * are always copied, the locale is added only when it is not EN_US, and each optional field is set
 * only when it is non-null, with lists joined by commas and numbers narrowed with toInt. Once
 * every field is set, the builder goes through a length check that can drop trailing artist and
 * blocked-artist IDs. Only then is build called to produce the map.
 */
package com.dranotix.mobile.core.data.model

import com.dranotix.mobile.core.domain.model.RecommendationLocale
import com.dranotix.mobile.core.domain.model.RecommendationParams

fun mapDomainToDataParams(domainParams: RecommendationParams): Map<String, Any> {
	val queryBuilder = RecommendationQueryBuilder().apply {
		callerId = domainParams.callerId
		type = domainParams.type.value
		filter = domainParams.filter
		verbose = true // Always true
	}

	// Add locale if it's not EN_US
	if (domainParams.locale.value != RecommendationLocale.EN_US.value) {
		// Locales are compared by their value strings, so an EN_US locale is never written to the
		// builder here.
		queryBuilder.locale = domainParams.locale.value

	}

	queryBuilder.domain = domainParams.domain.value
	domainParams.countryCode?.let { queryBuilder.countryCode = it.value }
	domainParams.marketId?.let { queryBuilder.marketId = it }
	// List fields become single comma-joined strings, e.g. ["CA","NY"] becomes "CA,NY".
	domainParams.venueStates?.let { queryBuilder.venueStates = it.joinToString(",") }
	domainParams.venueCities?.let { queryBuilder.venueCities = it.joinToString(",") }

	// Optional params
	domainParams.hmacId?.let { queryBuilder.hmacId = it }
	domainParams.userId?.let { queryBuilder.userId = it }
	domainParams.artistId?.let { queryBuilder.artistId = it.joinToString(",") }
	domainParams.venues?.let { queryBuilder.venues = it }
	domainParams.genreId?.let { queryBuilder.genreId = it }
	domainParams.majorCategoryId?.let { queryBuilder.majorCategoryId = it }
	domainParams.noMarkets?.let { queryBuilder.noMarkets = it }
	domainParams.blockArtistId?.let { queryBuilder.blockArtistId = it.joinToString(",") }
	domainParams.max?.let { queryBuilder.max = it.toInt() }
	domainParams.min?.let { queryBuilder.min = it.toInt() }
	domainParams.minPersonalized?.let { queryBuilder.minPersonalized = it.toInt() }
	domainParams.logtag?.let { queryBuilder.logtag = it }
	domainParams.backfill?.let { queryBuilder.backfill = it }
	domainParams.explain?.let { queryBuilder.explain = it }
	domainParams.dedupe?.let { queryBuilder.dedupe = it }
	domainParams.threshold?.let { queryBuilder.threshold = it.toInt() }
	domainParams.lat?.let { queryBuilder.lat = it }
	domainParams.lon?.let { queryBuilder.lon = it }
	domainParams.radius?.let { queryBuilder.radius = it.toInt() }
	domainParams.debug?.let { queryBuilder.debug = it }
	domainParams.batch?.let { queryBuilder.batch = it }
	domainParams.strategy?.let { queryBuilder.strategy = it }
	domainParams.filterQuery?.let { queryBuilder.filterQuery = it }
	domainParams.bucket?.let { queryBuilder.bucket = it.value }
	domainParams.trend?.let { queryBuilder.trend = it.value }

	// Enforce URL length restriction
	val finalQueryBuilder = enforceUrsaUrlLengthRestriction(queryBuilder)

	// Convert QueryBuilder to Map<String, Any>
	return finalQueryBuilder.build()
}

/**
 * Enforce URL length restriction
 */
private fun enforceUrsaUrlLengthRestriction(queryBuilder: RecommendationQueryBuilder): RecommendationQueryBuilder {
	// Splitting an empty string gives one empty element, and rejoining it gives an empty string
	// again, so an unused list stays empty.
	val currentArtistIds = queryBuilder.artistId.split(",")
	val currentBlockArtistIds = queryBuilder.blockArtistId.split(",")
	val params = queryBuilder.build()
	// The length is measured on the built map's toString form, not on an encoded URL.
	val totalLength = params.toString().length
	val ursaLength = 4000
	var newArtistIds = currentArtistIds
	var newBlockArtistIds = currentBlockArtistIds

	// Check if constructed URL exceeds the allowed limit
	if (totalLength > ursaLength) {

		val charactersToRemove = totalLength - ursaLength
		val avgArtistIdLength = 11
		// Integer division sets the count. Being 230 characters over gives 20 IDs, but being 10
		// over gives 0, so nothing is trimmed.
		val idsToRemove = charactersToRemove / avgArtistIdLength // Estimate IDs needed to be removed

		// Trim artistIds and blockArtistIds if they are used; otherwise, trim the one available
		if (queryBuilder.artistId.isNotEmpty() && queryBuilder.blockArtistId.isNotEmpty()) {
			// If both are available, balance the trimming
			newArtistIds = currentArtistIds.dropLast(idsToRemove / 2)
			// With both lists in use, each loses half the estimate, rounded down: 21 becomes 10
			// from each. dropLast on a list shorter than the count returns an empty list.
			newBlockArtistIds = currentBlockArtistIds.dropLast(idsToRemove / 2)
		} else if (queryBuilder.artistId.isNotEmpty()) {
			// Trim only artistIds if blockArtistIds is not available
			newArtistIds = currentArtistIds.dropLast(idsToRemove)
		} else {
			// Trim only blockArtistIds if artistIds is not available
			newBlockArtistIds = currentBlockArtistIds.dropLast(idsToRemove)
		}
		// Both fields are rejoined even if only one list was trimmed.
		queryBuilder.artistId = newArtistIds.joinToString(",")
		queryBuilder.blockArtistId = newBlockArtistIds.joinToString(",")
	}
	// The same builder instance passed in is mutated and returned.
	return queryBuilder
}
