/*
 * Contract for holding an encoded order ID and building a notification from a Firebase push
 * message.
 */
package com.dranotix.mobile.android.library.amelia

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

interface AmeliaUtil {

    fun getEncodedOrderID(): String
    fun setEncodedOrderID(encodedOrderID: String)
    fun createNotificationBuilder(context: Context, remoteMessage: RemoteMessage)
}
