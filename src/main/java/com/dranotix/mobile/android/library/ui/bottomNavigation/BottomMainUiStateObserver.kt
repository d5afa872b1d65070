/*
 * Collects the bottom view model's UI state flow into a collector that updates the badge,
 * suspending while the flow is active.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

class BottomMainUiStateObserver(private val activity: BottomNavigationActivity) {

    suspend fun observe() {
        // Plain collect handles every state in order, and no state is cancelled by a newer one.
        activity.bottomMainViewModel.uiStateFlow.collect(BottomMainUiStateCollector(activity))
    }

}
