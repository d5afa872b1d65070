package com.dranotix.mobile.android.library.myaccount

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider

/**
 * Run by updateBadgeIndicators for each badge provider once the push module is ready: refreshes
 * the live chat and inbox badges of the account UI state from the providers' current counts.
 */
@Suppress("UnusedReceiverParameter")
internal fun BadgeDataProvider.updateBadgeIndicatorCounts(viewModel: AccountViewModel) {
    val liveChatCount = viewModel.liveChatBadgeDataProvider.getAmount()
    val inboxCount = viewModel.inboxBadgeDataProvider.getAmount()
    val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()
    // When logged out, both badges are hidden whatever the counts. A count of zero or less
    // also hides its badge.
    val showInboxBadge = isLoggedIn && inboxCount > 0
    val showLiveChatBadge = isLoggedIn && liveChatCount > 0
    val liveChatCountStr = viewModel.getBadgeCountString(liveChatCount)
    // A hidden inbox badge always carries "0". The live chat string above is built even when
    // its badge is hidden.
    val inboxCountStr = if (showInboxBadge) viewModel.getBadgeCountString(inboxCount) else "0"
    // Only the four badge fields change; every other field of the current state is carried
    // over.
    viewModel._accountUiState.value = viewModel._accountUiState.value.copy(
        isNotificationBadgeEnabled = showInboxBadge,
        notificationCount = inboxCountStr,
        itemBadgeHelpCount = liveChatCountStr,
        isItemBadgeHelpEnabled = showLiveChatBadge,
    )
}
