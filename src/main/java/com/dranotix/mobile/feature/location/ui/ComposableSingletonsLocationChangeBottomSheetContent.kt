/*
 * Builds a composable that renders the location sheet content in an idle, error-free, empty state.
 */
package com.dranotix.mobile.feature.location.ui

import androidx.compose.runtime.Composable
import com.dranotix.mobile.feature.location.ui.model.LocationChangeUiData

/**
 * Positional false, false, null, null fill showError, isFetchingLocation, currentLocation and
 * searchQuery in order; the three trailing lambdas do nothing.
 */
internal val locationChangeBottomSheetContentPreview: @Composable () -> Unit = {
    LocationChangeBottomSheetContent(
        LocationChangeUiData(
            false, false, null, null,
            searchResultLocationItems = emptyList(),
            recentLocationItems = emptyList(),
            popularLocationItems = emptyList()
        ),
        {}, {}, {}
    )

}
