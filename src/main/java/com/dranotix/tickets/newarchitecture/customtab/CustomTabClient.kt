/*
 * Connects to the Chrome custom tabs service and opens URLs in Chrome custom tabs. bind creates a
 * CustomTabsService with this object as its connection callback, and onConnect and onDisconnect
 * store or clear the resulting client. openCustomTabWithUrl takes its session from a getter that
 * creates one lazily from the stored client, so a launch before connection goes ahead without a
 * session. unbind releases the service and clears all three connection fields.
 */
package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.safetix.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService

class CustomTabClient : CustomTabsConnectionCallback {

    private lateinit var context: Context

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsService: CustomTabsService? = null

    fun bind(activity: Activity) {
        TMLog.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        context = activity.applicationContext
        // The context is refreshed on every call. The early return skips binding while a
        // service connection is stored, connected or not.
        if (customTabsClient != null || customTabsService != null) {
            return
        }

        customTabsService = CustomTabsService(this)

        // The service was assigned on the previous line, so the non-null assertion holds here.
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun unbind(activity: Activity) {
        TMLog.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // With no stored service, unbind returns after logging and leaves the client and session
        // untouched.
        customTabsService?.let { activity.unbindService(it) } ?: return
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    override fun onConnect(client: CustomTabsClient) {
        TMLog.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        client.warmup(0L)
    }

    /**
     * The service field is kept, so bind stays a no-op until unbind clears it.
     */
    override fun onDisconnect() {
        TMLog.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openCustomTabWithUrl(context: Context, url: String) {
        // session may be null before connection; the intent is then built without one.
        val intent: CustomTabsIntent =
            CustomTabsIntent.Builder(this.session)
                .build()
        try {
            val uri = Uri.parse(url)
            // Pinning the package makes launchUrl throw when Chrome cannot handle the intent; the
            // catch below logs the error and shows it as a toast.
            intent.intent.setPackage(PACKAGE_NAME)
            intent.launchUrl(context, uri)
        } catch (e: Exception) {
            TMLog.e(LOG_TAG, e.toString())
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Discards the cached session whenever no client is connected; otherwise creates one per
     * client with a new CustomTabsEventMonitor, retrying on later reads if newSession returns
     * null.
     */
    private val session: CustomTabsSession?
        get() {
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient?.newSession(CustomTabsEventMonitor())
            }
            return customTabsSession
        }

    private companion object {
        private const val LOG_TAG = "CustomTabClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }
}
