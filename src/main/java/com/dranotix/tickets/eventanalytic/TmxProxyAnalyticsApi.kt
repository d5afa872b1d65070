/*
 * Implements AnalyticsApi by turning some tracking calls into events for an AnalyticsQueue and
 * leaving the others as no-ops. The token manager, device info and queue are lazy and chained. The
 * first call that reaches the queue (a tracked event, setApiKey, clearCache, setBatchSize or
 * forceSend) builds the device-info JSON from the token manager's hmac id, and the queue keeps
 * that snapshot for the life of this instance. Each tracked method builds an optional JSON
 * payload, wraps it with makeAnalyticsEvent and puts it on the queue, which handles batching and
 * sending. Koin holds one instance, and getInstance returns it.
 */
package com.dranotix.tickets.eventanalytic

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.AccountDetails
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.EntryType
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.EventDetails
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.PostingDetails
import com.dranotix.tickets.eventanalytic.AnalyticsQueue.Companion.makeAnalyticsEvent
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import org.json.JSONObject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.annotation.Single

@Single
internal class TmxProxyAnalyticsApi(private val context: Context): AnalyticsApi {
    private val tokenManager: TokenManager by lazy {
        TokenManager.getInstance()
    }

    /**
     * Null when the token manager has no hmac id at first access. The lazy value is never
     * recomputed, so an hmac id that appears later never reaches this instance's events or queue.
     */
    private val deviceInfo: JSONObject? by lazy {
        tokenManager.hmacId?.let { prepareDeviceInfo(it) }
    }

    /**
     * Created on first use with whatever deviceInfo resolved to, which may be null.
     */
    private val queue: AnalyticsQueue by lazy {
        AnalyticsQueue(context, deviceInfo)
    }

    override fun setApiKey(consumerKey: String) {
        queue.apiKey = consumerKey
    }

    @SuppressLint("WrongConstant")
    private fun prepareDeviceInfo(hhmac: String): JSONObject? {
        val deviceInfo = JSONObject()
        try {
            deviceInfo.put("did", AnalyticsUtils.getUniqueDeviceId(context))
            deviceInfo.put("db", Build.BRAND)
            deviceInfo.put("dm", Build.MODEL)
            deviceInfo.put("ot", "Android")
            deviceInfo.put("ov", Build.VERSION.RELEASE)
            deviceInfo.put("apn", context.applicationInfo.name)
            deviceInfo.put("apid", context.packageName)
            deviceInfo.put("hhmac", hhmac)

            //APP VERSION
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appVersion: String? = packageInfo.versionName
            deviceInfo.put("apv", appVersion)
            deviceInfo.put("sv", CommonUtils.getPsdkVersionString())
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val h = displayMetrics.heightPixels
            val w = displayMetrics.widthPixels
            // Pixels are divided by density and truncated. For example, 2400 px at density 2.75 is
            // 872.7, which becomes 872 dp.
            val dph = (h / displayMetrics.density).toInt()
            val dpw = (w / displayMetrics.density).toInt()
            // Both strings give height before width, for example "2400x1080".
            deviceInfo.put("rpx", "${h}x${w}")
            deviceInfo.put("rdp", "${dph}x${dpw}")
            deviceInfo.put("nfc", isNfcSupported(context))
        } catch (e: Exception) {
            TMLog.e(TAG, "Error building analytics Event for DEVICE_INFO type", e)
        }
        return deviceInfo
    }

    override fun trackDevice() {
        // Sends the cached device info, which is null if no hmac id existed when deviceInfo was
        // first read.
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DEVICE_INFO, deviceInfo)
        queue.putEvent(event)
    }

    override fun trackDatetimeChanged() {
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED)
        queue.putEvent(event)
    }

    override fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long) {
        val data = JSONObject()
        try {
            // The four values are joined with pipes in this order, for example
            // "pool|true|true|-35".
            data.put("el", "$serverPool|$syncSucceeded|$hasNetworkAccess|$offset")
        } catch (e: Exception) {
            TMLog.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.NTP_SYNC, data)
        queue.putEvent(event)
    }

    override fun trackSecureViewNotRefreshed() {
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED)
        queue.putEvent(event)
    }

    override fun trackEntryMethod(eventId: String, entryType: EntryType) {
        // Not tracked by the proxy analytics
    }

    override fun trackCustomModules(moduleId: String, buttonTitle: String, eventOrders: EventOrders?) {
        val data = JSONObject()
        try {
            data.apply {
                put("identifier", moduleId)
                put("buttonTitle", buttonTitle)
                // callbackValue repeats buttonTitle.
                put("callbackValue", buttonTitle)
                // org.json removes a key when its value is null, so a missing event or order
                // leaves eventID or orderID out of the payload instead of writing null.
                put("eventID", eventOrders?.event?.eventId)
                // Only the first order's identifier is sent, even when there are several orders.
                put("orderID", eventOrders?.orders?.firstOrNull()?.orderInfo?.orderIdentifier)
            }
        } catch (e: Exception) {
            TMLog.e(TAG, "Error building analytics Event for CUSTOM_MODULES")
        }
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.CUSTOM_MODULES_V1, data)
        queue.putEvent(event)
    }

    override fun trackEventDetails(eventDetails: EventDetails) {
        // Not tracked by the proxy analytics
    }

    override fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean) {
        val data = JSONObject()
        try {
            // The el field carries the team client id.
            data.put("el", teamClientId)
        } catch (e: Exception) {
            TMLog.e(TAG, "Error building analytics Event")
        }
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.LOGIN, data)
        queue.putEvent(event)
    }

    override fun trackLogout(email: String, backendName: TMLoginApi.BackendName) {
        // Not tracked by the proxy analytics
    }

    override fun trackWallet(eventId: String) {
        // Not tracked by the proxy analytics
    }

    override fun trackTransferInit(ticketsNumber: Int) {
        // Not tracked by the proxy analytics
    }

    override fun trackTransferCancel(ticketsNumber: Int) {
        // Not tracked by the proxy analytics
    }

    override fun trackPostingInitiated(postingDetails: PostingDetails) {
        // Not tracked by the proxy analytics
    }

    override fun trackPostingEdit(postingDetails: PostingDetails) {
        // Not tracked by the proxy analytics
    }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) {
        // Not tracked by the proxy analytics
    }

    override fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?) {
        val data = JSONObject()
        try {
            // A null id becomes "-1". For example, a first render with no ticket id and event "E1"
            // gives "true|-1|E1".
            data.put("el", "${isFirstTime}|${ticketId ?: "-1"}|${eventId ?: "-1"}")
        } catch (e: Exception) {
            TMLog.e(TAG, "Error building analytics Event")
        }
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE, data)
        queue.putEvent(event)
    }

    override fun trackAccountDetails(accountDetails: AccountDetails) {
        // Not tracked by the proxy analytics
    }

    override fun trackTicketDetails(eventId: String) {
        // Not tracked by the proxy analytics
    }

    override fun screenshotTaken() {
        val event = makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT)
        queue.putEvent(event)
    }

    override fun clearCache() {
        queue.clearCache()
    }

    override fun setBatchSize(batchSize: Int) {
        queue.batchSize = batchSize
    }

    /**
     * Asks the queue to send what it holds now.
     */
    override fun forceSend() {
        queue.send()
    }

    companion object {
        private const val TAG = "AnalyticsQueue"

        @OptIn(KoinInternalApi::class)
        @Synchronized
        fun getInstance(): TmxProxyAnalyticsApi {
            return TicketsSdkKoinContext.koin.scopeRegistry.rootScope.get<TmxProxyAnalyticsApi>()
        }
    }
}
