package com.dranotix.mobile.core.data.model

import com.dranotix.mobile.core.domain.model.RecommendationLocale
import com.dranotix.mobile.core.domain.model.RecommendationParams

fun mapDomainToDataParams(domainParams: RecommendationParams): Map<String, Any> {
	// Verbose is always on, whatever the domain params say.
	val queryBuilder = RecommendationQueryBuilder()
		.setCallerId(domainParams.callerId)
		.setType(domainParams.type.value)
		.setFilter(domainParams.filter)
		.setVerbose(true) // Always true

	// Add locale if it's not EN_US
	if (domainParams.locale.value != RecommendationLocale.EN_US.value) {
		// EN_US is never sent; only other locales reach the query.
		queryBuilder.setLocale(domainParams.locale.value)

	}

	queryBuilder.setDomain(domainParams.domain.value)
	domainParams.countryCode?.let { queryBuilder.setCountryCode(it.value) }
	domainParams.marketId?.let { queryBuilder.setMarketId(it) }
	// List values go out as one comma-separated string.
	domainParams.venueStates?.let { queryBuilder.setVenueStates(it.joinToString(",")) }
	domainParams.venueCities?.let { queryBuilder.setVenueCities(it.joinToString(",")) }

	// Optional params
	domainParams.hmacId?.let { queryBuilder.setHmacId(it) }
	domainParams.userId?.let { queryBuilder.setUserId(it) }
	domainParams.artistId?.let { queryBuilder.setArtistId(it.joinToString(",")) }
	domainParams.venues?.let { queryBuilder.setVenues(it) }
	domainParams.genreId?.let { queryBuilder.setGenreId(it) }
	domainParams.majorCategoryId?.let { queryBuilder.setMajorCategoryId(it) }
	domainParams.noMarkets?.let { queryBuilder.setNoMarkets(it) }
	domainParams.blockArtistId?.let { queryBuilder.setBlockArtistId(it.joinToString(",")) }
	domainParams.max?.let { queryBuilder.setMax(it.toInt()) }
	domainParams.min?.let { queryBuilder.setMin(it.toInt()) }
	domainParams.minPersonalized?.let { queryBuilder.setMinPersonalized(it.toInt()) }
	domainParams.logtag?.let { queryBuilder.setLogtag(it) }
	domainParams.backfill?.let { queryBuilder.setBackfill(it) }
	domainParams.explain?.let { queryBuilder.setExplain(it) }
	domainParams.dedupe?.let { queryBuilder.setDedupe(it) }
	domainParams.threshold?.let { queryBuilder.setThreshold(it.toInt()) }
	domainParams.lat?.let { queryBuilder.setLat(it) }
	domainParams.lon?.let { queryBuilder.setLon(it) }
	domainParams.radius?.let { queryBuilder.setRadius(it.toInt()) }
	domainParams.debug?.let { queryBuilder.setDebug(it) }
	domainParams.batch?.let { queryBuilder.setBatch(it) }
	domainParams.strategy?.let { queryBuilder.setStrategy(it) }
	domainParams.filterQuery?.let { queryBuilder.setFilterQuery(it) }
	domainParams.bucket?.let { queryBuilder.setBucket(it.value) }
	domainParams.trend?.let { queryBuilder.setTrend(it.value) }

	// Enforce URL length restriction
	val finalQueryBuilder = enforceUrsaUrlLengthRestriction(queryBuilder)

	// Convert QueryBuilder to Map<String, Any>
	return finalQueryBuilder.build()
}

/**
 * Enforce URL length restriction
 */
private fun enforceUrsaUrlLengthRestriction(queryBuilder: RecommendationQueryBuilder): RecommendationQueryBuilder {
	val currentArtistIds = queryBuilder.getArtistId().split(",")
	val currentBlockArtistIds = queryBuilder.getBlockArtistId().split(",")
	val params = queryBuilder.build()
	// Length is taken from the built map's string form, which approximates the request URL length,
	// not the exact encoded query.
	val totalLength = params.toString().length
	val ursaLength = 4000
	var newArtistIds = currentArtistIds
	var newBlockArtistIds = currentBlockArtistIds

	// Check if constructed URL exceeds the allowed limit
	if (totalLength > ursaLength) {

		val charactersToRemove = totalLength - ursaLength
		val avgArtistIdLength = 11
		// Integer estimate from an average ID length of 11: a length of 4550 gives 550 excess
		// characters, so 50 IDs to drop.
		val idsToRemove = charactersToRemove / avgArtistIdLength // Estimate IDs needed to be removed

		// Trim artistIds and blockArtistIds if they are used; otherwise, trim the one available
		if (currentArtistIds.isNotEmpty() && currentBlockArtistIds.isNotEmpty()) {
			// If both are available, balance the trimming
			newArtistIds = currentArtistIds.dropLast(idsToRemove / 2)
			// When both lists are trimmed, each loses half, rounded down. An odd estimate of 51
			// drops 25 from each, 50 in total.
			newBlockArtistIds = currentBlockArtistIds.dropLast(idsToRemove / 2)
		} else if (currentArtistIds.isNotEmpty()) {
			// Trim only artistIds if blockArtistIds is not available
			newArtistIds = currentArtistIds.dropLast(idsToRemove)
		} else {
			// Trim only blockArtistIds if artistIds is not available
			newBlockArtistIds = currentBlockArtistIds.dropLast(idsToRemove)
		}
		// Both lists are rejoined and set back even if only one was trimmed, so neither keeps its
		// untrimmed form.
		queryBuilder.setArtistId(newArtistIds.joinToString(","))
		queryBuilder.setBlockArtistId(newBlockArtistIds.joinToString(","))
	}
	// Returns the same builder, mutated in place.
	return queryBuilder
}
