package com.dranotix.mobile.android.library.livechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.amelia.AmeliaActivity
import org.json.JSONObject
import timber.log.Timber

/**
 * Shows the floating live chat icon over the current screen while a chat runs, and keeps per
 * country (the global country of the app) the encoded order id of the chat and its unread count.
 * The counts and ids are stored as JSON objects keyed by country code.
 */
class LiveChatHelper(private val liveChatActiveConversationHandler: LiveChatActiveConversationHandler) {

    private val liveChatIconHandler = LiveChatIconHandler(liveChatActiveConversationHandler)

    private val _isLiveChatActive = MutableLiveData(false)

    /**
     * True while a chat is in progress and its icon is meant to be shown.
     */
    val isLiveChatActive: LiveData<Boolean>
        get() = _isLiveChatActive

    private var iconActive = false

    private var shownIcon: android.view.View? = null

    private var chatLauncher: ActivityResultLauncher<Intent>? = null

    fun isLiveChatIconActive(): Boolean = iconActive

    /**
     * Marks the chat active and puts its icon on the activity.
     */
    fun showLiveChatIcon(activity: Activity, context: Context) {
        _isLiveChatActive.value = true
        addLiveChatIcon(activity, context)
    }

    /**
     * Puts the icon on the activity's content view when a chat is active; otherwise does nothing.
     */
    fun addLiveChatIcon(activity: Activity, context: Context) {
        if (_isLiveChatActive.value != true) return
        if (liveChatActiveConversationHandler.getUnreadMessagesCount().value == null) {
            liveChatActiveConversationHandler.setUnreadMessagesCount(getCurrentCountryBasedUnreadCount())
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val icon = liveChatIconHandler.getLiveChatIcon(
            context,
            onClickListener = { openChat(activity) },
            onCloseIcon = { hideLiveChatIcon() }
        )
        content.addView(icon)
        shownIcon = icon
        iconActive = true
        liveChatIconHandler.setLiveChatIconBadgeCount(getCurrentCountryBasedUnreadCount())
    }

    /**
     * Ends the chat's icon: marks the chat inactive and takes the icon off the screen.
     */
    fun hideLiveChatIcon() {
        _isLiveChatActive.value = false
        iconActive = false
        shownIcon?.let { icon -> (icon.parent as? ViewGroup)?.removeView(icon) }
        shownIcon = null
    }

    /**
     * Lets the activity open the chat screen through an activity result launcher; the unread count
     * is refreshed when the chat screen closes.
     */
    fun registerActivityResultLauncher(activity: FragmentActivity) {
        chatLauncher = activity.activityResultRegistry.register(
            LAUNCHER_KEY,
            ActivityResultContracts.StartActivityForResult()
        ) {
            updateUnreadCountOnHandlerOnCountry()
        }
    }

    fun unregisterActivityResultLauncher() {
        chatLauncher?.unregister()
        chatLauncher = null
    }

    private fun openChat(activity: Activity) {
        val intent = Intent(activity, AmeliaActivity::class.java)
        chatLauncher?.launch(intent) ?: activity.startActivity(intent)
    }

    /**
     * Stores the unread count of the current country's chat (orderID names the chat) and shows it.
     */
    fun updateUnreadCount(orderID: String, unreadCount: Int) {
        Timber.i("updateUnreadCount order: $orderID count: $unreadCount")
        val context = SharedToolkit.getApplicationContext()
        val counts = readJson(AppPreference.getAmeliaCountryUnreadCountJson(context))
        counts.put(currentCountry(), unreadCount)
        AppPreference.setAmeliaCountryUnreadCountJson(context, counts.toString())
        liveChatActiveConversationHandler.setUnreadMessagesCount(unreadCount)
        liveChatIconHandler.setLiveChatIconBadgeCount(unreadCount)
    }

    fun getCurrentCountryBasedUnreadCount(): Int {
        val counts = readJson(
            AppPreference.getAmeliaCountryUnreadCountJson(SharedToolkit.getApplicationContext())
        )
        return counts.optInt(currentCountry(), 0)
    }

    /**
     * After a country change: the handler (and the badges that watch it) shows the new country's
     * count.
     */
    fun updateUnreadCountOnHandlerOnCountry() {
        val count = getCurrentCountryBasedUnreadCount()
        liveChatActiveConversationHandler.setUnreadMessagesCount(count)
        liveChatIconHandler.setLiveChatIconBadgeCount(count)
    }

    fun setCountryBasedEncodedOrderId(encodedOrderId: String) {
        val context = SharedToolkit.getApplicationContext()
        val ids = readJson(AppPreference.getAmeliaCountryEncodedOrderIdJson(context))
        ids.put(currentCountry(), encodedOrderId)
        AppPreference.setAmeliaCountryEncodedOrderIdJson(context, ids.toString())
    }

    /**
     * The current country's encoded order id, or "" when none is stored.
     */
    fun getCountryBasedEncodedOrderId(): String {
        val ids = readJson(
            AppPreference.getAmeliaCountryEncodedOrderIdJson(SharedToolkit.getApplicationContext())
        )
        return ids.optString(currentCountry(), "")
    }

    private fun currentCountry(): String =
        UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).orEmpty()

    private fun readJson(json: String?): JSONObject = try {
        if (json.isNullOrEmpty()) JSONObject() else JSONObject(json)
    } catch (e: Exception) {
        Timber.e(e, "live chat: stored JSON unreadable")
        JSONObject()
    }

    companion object {
        private const val LAUNCHER_KEY = "live_chat_launcher"
    }
}
