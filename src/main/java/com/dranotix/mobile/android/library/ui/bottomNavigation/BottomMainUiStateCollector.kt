/*
 * Flow collector that passes each UI state from the bottom view model to the activity's bottom
 * navigation badge.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import kotlinx.coroutines.flow.FlowCollector

class BottomMainUiStateCollector(private val activity: BottomNavigationActivity) : FlowCollector<BottomMainViewModel.UiState> {
    override suspend fun emit(value: BottomMainViewModel.UiState) {
        // Only the live chat badge count is read from the state; the state's other fields are
        // ignored here.
        activity.updateBadgeOnBottomNav(value.livaChatBadgeCount)
    }
}
