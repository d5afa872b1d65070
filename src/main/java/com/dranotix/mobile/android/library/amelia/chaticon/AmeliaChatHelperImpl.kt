package com.dranotix.mobile.android.library.amelia.chaticon

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dranotix.mobile.android.library.amelia.AmeliaActivity
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.livechat.LiveChatHelper
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Must be registered as lifecycle callbacks, or currentActivity stays null and the icon methods do
 * nothing.
 */
class AmeliaChatHelperImpl @Inject constructor(@ApplicationContext val context: Context) : AmeliaChatHelper,
    Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private val liveChatHelper: LiveChatHelper = LiveChatFactory.getLiveChatHelper()

    private var unreadCount = 0

    override fun onAmeliaChatOpened() {
        /**
         * If current activity is not null then we hide live chat icon
         */
        currentActivity?.let {
            liveChatHelper.hideLiveChatIcon()
        }
    }

    override fun onAmeliaChatClosed() {
        /**
         * If current activity is not null then we show live chat icon
         */
        currentActivity?.let {
            liveChatHelper.showLiveChatIcon(it, context)
        }
    }

    override fun removeChatIcon() {
        /**
         * If current activity is not null then we remove live chat icon from current activity
         */
        currentActivity?.let {
            liveChatHelper.hideLiveChatIcon()
        }
    }

    override fun isLiveChatIconActive(): Boolean {
        return liveChatHelper.isLiveChatIconActive()
    }

    /**
     * currentActivity is the last started activity, so counting pauses while AmeliaActivity is in
     * front.
     */
    override fun onUnreadCountChanged(orderID: String) {
        /**
         * We update unread count if current activity is not Amelia
         */
        if (currentActivity !is AmeliaActivity) {
            // Adds one to the stored country count. For example, a count of 3 becomes 4 for this
            // order.
            unreadCount = liveChatHelper.getCurrentCountryBasedUnreadCount() + 1
            liveChatHelper.updateUnreadCount(orderID, unreadCount)
        }
    }

    /**
     * A null activity is ignored and nothing is registered.
     */
    override fun registerActivity(activity: FragmentActivity?) {
        if (activity != null) {
            liveChatHelper.registerActivityResultLauncher(activity)
        }
    }

    override fun unregisterActivity() {
        liveChatHelper.unregisterActivityResultLauncher()
    }

    override fun geCurrentActivity(): Activity? {
        return currentActivity
    }

    /**
     * Resets the local count and writes 0 for this order.
     */
    override fun onClearUnreadCount(orderID: String) {
        unreadCount = 0
        liveChatHelper.updateUnreadCount(orderID, unreadCount)
    }

    /**
     * Logs the name of every activity that gets created.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.i("Current Activity is ${activity::class.java.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Whenever an activity starts, show the icon on that activity.
     */
    override fun onActivityStarted(activity: Activity) {
        /**
         * Updating this currentActivity.
         */
        currentActivity = activity
        /**
         * Adding icon if current activity is not AmeliaActivity, EventDetailsPageRoutingActivity or PurchaseActivity
         */
        if(activity !is AmeliaActivity && activity !is EventDetailsPageRoutingActivity && activity !is PurchaseActivity) {
            liveChatHelper.addLiveChatIcon(activity, context)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
