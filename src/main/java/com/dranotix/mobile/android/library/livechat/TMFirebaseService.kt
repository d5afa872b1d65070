/*
 * Receives Firebase messaging callbacks. It passes each new push token to the Marketing Cloud SDK
 * and routes incoming pushes. Marketing Cloud pushes go to the SDK's push manager. Messages with a
 * "smoochNotification" data key are only logged. Every other message goes to AmeliaUtil to build a
 * notification. Hilt injects ameliaUtil.
 */
package com.dranotix.mobile.android.library.livechat

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.amelia.AmeliaUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class TMFirebaseService : Hilt_TMFirebaseService() {

    @Inject
    lateinit var ameliaUtil: AmeliaUtil

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The SDK callback runs once the SDK instance is available, so the token is set
        // asynchronously.
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { it.pushMessageManager.setPushToken(token) }
        }
        Timber.i("Firebase Push Token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Branch order matters: a Marketing Cloud push is handled by the SDK even if it also
        // carries the smoochNotification key.
        when {
            PushMessageManager.isMarketingCloudPush(remoteMessage) -> {
                Timber.i("XXX-Amelia-TMFirebaseService: Marketing Cloud Push Received")
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp { it.pushMessageManager.handleMessage(remoteMessage) }
                }
            }
            remoteMessage.data.containsKey("smoochNotification") -> {
                Timber.i("XXX-Amelia-TMFirebaseService: Smooch Push Received")
            }
            else -> {
                Timber.i("XXX-Amelia-TMFirebaseService: Amelia Push Received")
                // The application context is used to build the notification.
                val context = SharedToolkit.getApplicationContext()
                ameliaUtil.createNotificationBuilder(context, remoteMessage)
            }
        }
    }

}
