package com.dranotix.tickets.util

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.permissions.ReadExternalPermissioner

/**
 * Watches the device's images while started and reports each new screenshot (an image whose path
 * or name says "screenshot") to the analytics. Needs the read permission that [permissioner]
 * asks for; without it nothing is reported.
 */
class ScreenshotObserver(
    private val activity: Activity,
    private val permissioner: ReadExternalPermissioner,
) {
    private var lastReported: Uri? = null

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri == null || uri == lastReported || !permissioner.hasReadPermission()) return
            if (isScreenshot(uri)) {
                lastReported = uri
                TmxProxyAnalyticsApi.getInstance().screenshotTaken()
            }
        }
    }

    fun startListeningForScreenshots() {
        activity.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
    }

    fun stopListeningForScreenshots() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    private fun isScreenshot(uri: Uri): Boolean = try {
        activity.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            cursor.moveToFirst() && cursor.getString(0).orEmpty().contains("screenshot", ignoreCase = true)
        } ?: false
    } catch (e: SecurityException) {
        false
    }
}
