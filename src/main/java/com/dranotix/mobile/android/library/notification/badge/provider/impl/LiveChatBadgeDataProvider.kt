package com.dranotix.mobile.android.library.notification.badge.provider.impl

import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider

class LiveChatBadgeDataProvider : BadgeDataProvider {
    override fun getAmount(): Int {
        // A null current value counts as zero unread messages.
        return LiveChatFactory.getLiveChatUnreadCountHolder().unreadMessagesCount.value ?: 0
    }
}
