package com.dranotix.mobile.android.library.notification.badge.provider.impl

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider
import com.dranotix.mobile.android.library.util.NotificationHelper

class InboxBadgeDataProvider : BadgeDataProvider {

    private val notificationHelper = NotificationHelper()

    /**
     * Yields 0, never throws, when the SFMC SDK or push module is missing, inbox unread updates
     * are disabled, or any lookup fails, so badge drawing cannot crash.
     */
    override fun getAmount(): Int {
        return try {
            val pushModule: PushModuleInterface? = SharedToolkit.getTmPushModuleInterface()
            if (SharedToolkit.getSFMCSdk() != null && pushModule != null) {
                if (!notificationHelper.isInboxUnreadMessageUpdateEnabled()) {
                    return 0
                }
                pushModule.inboxMessageManager.unreadMessageCount
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }
}
