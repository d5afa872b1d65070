/*
 * Watches the authentication manager's auth state stream and runs a fresh badge update for each
 * change, for as long as the calling coroutine lives.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import kotlinx.coroutines.flow.collectLatest

class AuthChangeObserver(private val activity: BottomNavigationActivity) {

    suspend fun observe() {
        // With collectLatest, a new auth change cancels any update still running for the previous
        // one, so only the newest change finishes.
        TMAuthenticationManager.getInstance().authStateChanged.collectLatest {
            AuthChangeBadgeUpdater(activity).update()
        }
    }
}
