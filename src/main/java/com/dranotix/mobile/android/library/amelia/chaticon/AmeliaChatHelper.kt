/*
 * Declares operations that hide or show a live chat icon as a chat opens or closes, update or
 * clear unread counts per order ID, and register activities.
 */
package com.dranotix.mobile.android.library.amelia.chaticon

import android.app.Activity
import androidx.fragment.app.FragmentActivity

interface AmeliaChatHelper {

    fun onAmeliaChatOpened()

    fun onAmeliaChatClosed()

    fun removeChatIcon()

    fun isLiveChatIconActive(): Boolean

    fun onUnreadCountChanged(orderID: String)

    fun registerActivity(activity: FragmentActivity?)

    fun unregisterActivity()

    fun geCurrentActivity(): Activity?

    fun onClearUnreadCount(orderID: String)
}
