/*
 * Reacts to UI actions from the view model; the only action handled, ResetBottomPadding, calls
 * resetDecorFitsSystemWindows.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.viewmodels.NavigationViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BottomNavigationActivity.observeUiActionFlow() {
    navigationViewModel.uiActionFlow.collectLatest { action ->
        when (action) {
            is NavigationViewModel.UiAction.ResetBottomPadding -> resetDecorFitsSystemWindows()
        }
    }
}
