/*
 * Reads the live chat and inbox counts from their badge providers, shows each badge only when
 * logged into the host, and writes the results into a single copy of the account UI state.
 */
package com.dranotix.mobile.android.library.myaccount

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the live chat and inbox badges in the account UI state.
 */
internal class `AccountViewModel$updateBadgeIndicators$1$1$1`(
    private val viewModel: AccountViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liveChatCount = viewModel.liveChatBadgeDataProvider.getAmount()
        val inboxCount = viewModel.inboxBadgeDataProvider.getAmount()
        val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()
        // Each badge needs both a host login and a positive count; for example, a logged-in user
        // with 0 inbox items gets no inbox badge.
        val showInboxBadge = isLoggedIn && inboxCount > 0
        val showLiveChatBadge = isLoggedIn && liveChatCount > 0
        val liveChatCountStr = viewModel.getBadgeCountString(liveChatCount)
        // The inbox string is formatted only when its badge shows and is "0" otherwise, while the
        // live chat string is always formatted.
        val inboxCountStr = if (showInboxBadge) viewModel.getBadgeCountString(inboxCount) else "0"
        // The copy changes only these four fields and keeps every other UI state field as it was.
        viewModel._accountUiState.value = viewModel._accountUiState.value.copy(
            isNotificationBadgeEnabled = showInboxBadge,
            notificationCount = inboxCountStr,
            itemBadgeHelpCount = liveChatCountStr,
            isItemBadgeHelpEnabled = showLiveChatBadge,
        )
    }
}

