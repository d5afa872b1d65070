/*
 * Refreshes badge state after a sign-in change: it first updates the live chat unread count, then
 * asks the bottom view model to refresh its badge indicators.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.livechat.LiveChatFactory

class AuthChangeBadgeUpdater(private val activity: BottomNavigationActivity) {
    suspend fun update() {
        // The two suspend calls run in order, so the unread count update finishes before the badge
        // refresh starts.
        LiveChatFactory.getLiveChatHelper().updateUnreadCountOnHandlerOnCountry()
        activity.bottomMainViewModel.updateBadgeIndicators()
    }
}
