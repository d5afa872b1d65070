package com.dranotix.mobile.core.data.model

/**
 * Data model for the response from the recommendation API.
 */
data class RecommendationResponse(
	val responseId: String?,
	val timestamp: Long?,
	val error: String?,
	val errorDetails: String?,
	val warning: String?,
	val segmentId: String?,
	val segmentName: String?,
	val request: Request?,
	val personalizedRecommendations: RecommendationGroup?,
	val similarArtistsRecommendations: RecommendationGroup?,
	val topsellingRecommendations: RecommendationGroup?,
	val hotRightNowRecommendations: RecommendationGroup?,
	val happeningSoonRecommendations: RecommendationGroup?,
	val recommendations: RecommendationGroup?,
	val strategy: Strategy?,
	val metrics: Metrics?
)
