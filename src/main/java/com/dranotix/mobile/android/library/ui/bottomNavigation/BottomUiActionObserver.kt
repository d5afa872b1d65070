/*
 * Collects the bottom view model's UI action flow and passes each event to a new action handler.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import kotlinx.coroutines.flow.collectLatest

class BottomUiActionObserver(private val activity: BottomNavigationActivity) {

    suspend fun observe() {
        // collectLatest cancels any handling that has not finished when a newer action arrives.
        activity.bottomMainViewModel.uiActionFlow.collectLatest {
            BottomUiActionHandler(activity).handle(it)
        }
    }
}
