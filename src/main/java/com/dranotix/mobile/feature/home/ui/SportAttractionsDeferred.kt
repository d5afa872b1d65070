/*
 * Suspends and returns the view model's sport attractions result, which may be null.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.mobile.feature.home.ui.model.AttractionsUiData

suspend fun HomeViewModel.sportAttractionsDeferred(): AttractionsUiData? {
    return loadSportAttractions()
}
