/*
 * Forwards each navigation value to handleNavigation; collectLatest cancels any unfinished handler
 * when a newer value arrives.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BottomNavigationActivity.observeNavigationFlow() {
    navigationViewModel.navigationFlow.collectLatest { nav ->
        handleNavigation(nav)
    }
}
