/*
 * Delivers analytics events as LocalBroadcastManager broadcasts, so they stay inside the app's
 * process. Each event constant is used as the Intent action. OFFSET_EXTRA names an extra key that
 * can be carried on such an Intent. The String overload wraps the key in an Intent and passes it
 * on to the Intent overload.
 */
package com.dranotix.presence

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.JvmStatic

internal object AnalyticsHelper {

    /* Intent Analytic Event Name Constants */

    const val EVENT_NTP_SYNC_COMPLETE = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE"
    const val EVENT_NTP_SYNC_FAIL = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL"

    const val EVENT_NTP_SYNC_OFFLINE = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE"

    const val EVENT_SECUREVIEW_NOT_SHOWN = "com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN"

    /* Intent Extra Constants */
    const val OFFSET_EXTRA = "com.dranotix.presence.time.SecureEntryClock.Offset"

    @JvmStatic
    fun sendAnalyticEvent(
        context: Context?,
        eventKey: String?,
    ) {
        // The key becomes the action of an Intent that carries no extras.
        sendAnalyticEvent(context, Intent(eventKey))
    }

    @JvmStatic
    fun sendAnalyticEvent(
        context: Context?,
        analyticIntent: Intent?,
    ) {
        // A null context drops the event with no error. A null Intent with a non-null context
        // throws at the !! assertion.
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(analyticIntent!!)
        }
    }
}
