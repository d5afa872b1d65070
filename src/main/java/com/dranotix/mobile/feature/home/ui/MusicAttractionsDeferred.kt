/*
 * Suspends and returns the view model's music attractions result, which may be null.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.mobile.feature.home.ui.model.AttractionsUiData

suspend fun HomeViewModel.musicAttractionsDeferred(): AttractionsUiData? {
    return loadMusicAttractions()
}
