/*
 * Posts a chat notification for an incoming push message and remembers the encoded order ID that
 * the chat belongs to. setEncodedOrderID stores the ID in user preferences, in the live chat
 * helper and in a field. The notification path reads that field, or falls back to the stored
 * preference when this instance never had an ID set. Tapping the notification opens a
 * three-activity stack that ends in the chat screen.
 */
package com.dranotix.mobile.android.library.amelia

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.ui.activity.HelpActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity

import javax.inject.Inject

class AmeliaUtilImpl @Inject constructor(
    private val ameliaChatHelper: AmeliaChatHelper
) : AmeliaUtil {

    private var encodedOrderID:String? = null

    override fun setEncodedOrderID(encodedOrderID: String) {
        UserPreference.setAmeliaActiveChat(SharedToolkit.getApplicationContext(),encodedOrderID)
        LiveChatFactory.getLiveChatHelper().setCountryBasedEncodedOrderId(encodedOrderID)
        this.encodedOrderID = encodedOrderID
    }

    /**
     * Reads from the live chat helper, not from the field, so it returns whatever country-based
     * value that helper holds.
     */
    override fun getEncodedOrderID(): String {
        return LiveChatFactory.getLiveChatHelper().getCountryBasedEncodedOrderId()
    }

    override fun createNotificationBuilder(context: Context, remoteMessage: RemoteMessage) {
        val channelID = CountrySelectionManager.getCountrySFMCChannelID(UserPreference.getGlobalCountry(context))
        val notificationBuilder = NotificationCompat.Builder(context, channelID)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setGroup("com.salesforce.marketingcloud.ticketmaster.${UserPreference.getGlobalCountry(context)}")
        // When the message has no notification payload, no title, text or small icon is set on the
        // builder.
        remoteMessage.notification?.apply {
            notificationBuilder.setContentTitle(this.title)
                .setContentText(this.body)
                .setSmallIcon(R.drawable.tm_app_icon)
        }
        val intents = arrayListOf<Intent>()
        // This is the request code for getActivities: the low 32 bits of the millisecond clock.
        // Each notification therefore usually gets its own PendingIntent instead of updating an
        // earlier one.
        val uniqueID = System.currentTimeMillis().toInt()
        // One of the two sources must hold an ID, because the !! on the unread-count call below
        // throws when both are null.
        val orderID = encodedOrderID?: UserPreference.getAmeliaActiveChat(context)

        // Back stack opened from the notification: My Tickets tab -> Help -> chat
        val bottomNavIntent = Intent(context, BottomNavigationActivity::class.java)
        bottomNavIntent.apply {
            putExtra("BOTTOM_NAV_TAB_KEY",BottomNavigationActivity.BottomNavTab.MyTickets.ordinal)
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val helpIntent = Intent(context, HelpActivity::class.java)
        helpIntent.apply {
            putExtra("LAUNCH_ORDER_SELECTION",true)
            putExtra("SHOULD_LAUNCH_CHAT_ICON",true)
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        val ameliaActivity = Intent(context, AmeliaActivity::class.java)
        ameliaActivity.apply {
            putExtra("ENCODED_ORDER_ID",orderID)
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        intents.apply {
            add(bottomNavIntent)
            add(helpIntent)
            add(ameliaActivity)
        }
        // getActivities puts the last intent on top, with the other two as its back stack.
        // FLAG_IMMUTABLE means whoever fires it cannot fill in or change the extras.
        val pendingIntent = PendingIntent.getActivities(
            context,
            uniqueID,
            intents.toTypedArray(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.setContentIntent(pendingIntent)
        // Flags unread messages for the order before posting. The notify id depends only on the
        // country, so a newer message for the same country replaces the notification already
        // shown.
        ameliaChatHelper.onUnreadCountChanged(orderID!!)

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(CountrySelectionManager.getSFMCNotificationGroupID(UserPreference.getGlobalCountry(context)), notificationBuilder.build())
    }


}
