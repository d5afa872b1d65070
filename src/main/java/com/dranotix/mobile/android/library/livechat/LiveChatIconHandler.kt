/*
 * Builds a floating live chat icon and keeps one cached instance of it, placed at the right edge
 * of the screen and centred vertically. getLiveChatIcon works out the position and then does one
 * of two things: it detaches and returns the cached icon, or it calls createLiveChatIcon.
 * createLiveChatIcon sets the starting badge count from the unread count and wraps the click
 * callback with tracking. A reused icon keeps the position and callbacks it was created with.
 * setLiveChatIconBadgeCount updates whichever icon is cached.
 */
package com.dranotix.mobile.android.library.livechat

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.appcompat.widget.ContentFrameLayout
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.mobile.android.library.ui.views.ActiveLiveChatIcon
import timber.log.Timber

class LiveChatIconHandler(private val liveChatActiveConversationHandler: LiveChatActiveConversationHandler) {

    /**
     * This is null until the first create call. Both getLiveChatIcon and setLiveChatIconBadgeCount
     * read it.
     */
    private var liveChatIcon: ActiveLiveChatIcon? = null

    /**
     * Gets the Live Chat Icon with the proper click listeners
     * @param context
     * @param onClickListener click listener for when the live chat icon is clicked
     * @param onCloseIcon click listener for when the live chat icon is removed from the screen
     */
    fun getLiveChatIcon(
        context: Context,
        onClickListener: () -> Unit,
        onCloseIcon: () -> Unit
    ): ActiveLiveChatIcon {
        // For example, with a 1080x1920 screen and a 120x150 icon, x = 1080 - 120 = 960, so the
        // icon sits flush right. y = 960 - 75 = 885, so it is centred vertically.
        val x: Float =
            getScreenSize(context).x - context.resources.getDimension(R.dimen.livechat_icon_width)
        val y: Float =
            (getScreenSize(context).y / 2f) - (context.resources.getDimension(R.dimen.livechat_icon_height) / 2f)

        return liveChatIcon?.let { icon ->
            (icon.parent as ContentFrameLayout?)?.removeViewInLayout(icon)
            icon
        } ?: run {
            return@run createLiveChatIcon(context, x, y, onClickListener, onCloseIcon)
        }
    }

    @Synchronized
    private fun createLiveChatIcon(
        context: Context,
        x: Float,
        y: Float,
        onClickListener: () -> Unit,
        onCloseIcon: () -> Unit
    ): ActiveLiveChatIcon {
        // The !! throws if the unread-count LiveData has no value yet.
        val activeChatCount = liveChatActiveConversationHandler.getUnreadMessagesCount().value!!
        liveChatIcon = ActiveLiveChatIcon(context, x, y, activeChatCount, onCloseIcon).apply {
            setOnClickListener {
                // Tracking runs before the caller's callback.
                LiveChatTrackingUtil.trackClickAction(ANALYTICS_CHAT_ICON_RESUME_CHAT_LABEL)
                onClickListener()
            }
        }
        return liveChatIcon!!
    }

    private fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    fun setLiveChatIconBadgeCount(unreadMessagesCount: Int) {
        // This does nothing until an icon has been created.
        liveChatIcon?.let {
            Timber.i("onUnreadCount: $unreadMessagesCount")
            it.setBadgeCount(unreadMessagesCount)
        }
    }

    companion object {
        private const val ANALYTICS_CHAT_ICON_RESUME_CHAT_LABEL = "Chat Icon - Resume Chat"
    }

}
