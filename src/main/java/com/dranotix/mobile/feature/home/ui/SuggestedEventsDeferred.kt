/*
 * Suspends and returns the view model's suggested events result unchanged.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.mobile.feature.home.ui.model.EventsUiData

suspend fun HomeViewModel.suggestedEventsDeferred(): EventsUiData {
    return loadSuggestedEvents()
}
