package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.dranotix.core.utils.logger.TMLog
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects analytics events and uploads them in batches of [batchSize] to the analytics endpoint,
 * together with the device info. Events that fail to upload stay queued for the next send.
 */
internal class AnalyticsQueue(
    context: Context,
    private val deviceInfo: JSONObject?,
) {
    enum class AnalyticsEventType(val code: String) {
        DEVICE_INFO("device_info"),
        DATETIME_CHANGED("datetime_changed"),
        NTP_SYNC("ntp_sync"),
        SECURE_VIEW_NOT_REFRESHED("secure_view_not_refreshed"),
        CUSTOM_MODULES_V1("custom_modules_v1"),
        LOGIN("login"),
        RENDER_BARCODE("render_barcode"),
        RET_SCREENSHOT("ret_screenshot"),
    }

    private val packageName: String = context.packageName
    private val events = mutableListOf<JSONObject>()
    private val executor = Executors.newSingleThreadExecutor()
    private val client by lazy { OkHttpClient() }

    /** The consumer key sent with each upload; nothing is uploaded until it is set. */
    @Volatile
    var apiKey: String = ""

    /** How many queued events start an upload. */
    @Volatile
    var batchSize: Int = DEFAULT_BATCH_SIZE

    fun putEvent(event: JSONObject) {
        val full = synchronized(events) {
            events.add(event)
            events.size >= batchSize
        }
        if (full) send()
    }

    /** Drops every queued event. */
    fun clearCache() {
        synchronized(events) { events.clear() }
    }

    /** Uploads the queued events now, off the calling thread. */
    fun send() {
        executor.execute { upload() }
    }

    private fun upload() {
        val key = apiKey
        if (key.isEmpty()) return
        val batch = synchronized(events) { events.toList().also { events.clear() } }
        if (batch.isEmpty()) return
        val body = JSONObject()
            .put("app", packageName)
            .put("device", deviceInfo ?: JSONObject())
            .put("events", JSONArray(batch))
        val request = Request.Builder()
            .url(ENDPOINT)
            .header("apikey", key)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        val sent = try {
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            TMLog.e(TAG, "Analytics upload failed", e)
            false
        }
        if (!sent) {
            synchronized(events) { events.addAll(0, batch) }
        }
    }

    companion object {
        private const val TAG = "AnalyticsQueue"
        private const val DEFAULT_BATCH_SIZE = 10

        /** The code names no upload host: a stand-in one. */
        private const val ENDPOINT = "https://analytics.tickets.example/v1/events"

        /** One event of [type] at the current time, with [data] when given. */
        fun makeAnalyticsEvent(type: AnalyticsEventType, data: JSONObject? = null): JSONObject =
            JSONObject()
                .put("type", type.code)
                .put("ts", System.currentTimeMillis())
                .apply { if (data != null) put("data", data) }
    }
}
