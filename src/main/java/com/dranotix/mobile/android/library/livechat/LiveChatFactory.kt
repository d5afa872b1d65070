package com.dranotix.mobile.android.library.livechat

/**
 * Process-wide home of the live chat helper and of the holder of the active conversation's
 * unread count; both are built on first use and shared by every screen.
 */
class LiveChatFactory {

    companion object {

        private val unreadCountHolder: LiveChatActiveConversationHandler by lazy {
            LiveChatActiveConversationHandler()
        }

        private val helper: LiveChatHelper by lazy {
            LiveChatHelper(unreadCountHolder)
        }

        @get:JvmName("liveChatHelper")
        val liveChatHelper: LiveChatHelper
            get() = helper

        @get:JvmName("liveChatUnreadCountHolder")
        val liveChatUnreadCountHolder: LiveChatActiveConversationHandler
            get() = unreadCountHolder

        fun getLiveChatHelper(): LiveChatHelper = helper

        fun getLiveChatUnreadCountHolder(): LiveChatActiveConversationHandler = unreadCountHolder
    }
}
