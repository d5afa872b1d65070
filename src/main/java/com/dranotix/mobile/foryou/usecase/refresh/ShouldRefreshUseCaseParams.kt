/*
 * Caller's current state, which ShouldRefreshUseCase compares with stored values; the three flags
 * and the event list are checked but never stored.
 */
package com.dranotix.mobile.foryou.usecase.refresh

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import java.util.Date

data class ShouldRefreshUseCaseParams(
    val isCacheEmpty: Boolean,
    val isUIListEmpty: Boolean,
    val hasLoginStateChanged: Boolean,
    val userLocation: String,
    val currentDate: Date,
    val forYouEventList: List<ForYouEvent>,
    val marketID: Int,
    val favoriteSize: Int
)
