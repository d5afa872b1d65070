package com.lorrovia.sdk.ubform.utils

import android.util.Log

/**
 * Logging of the feedback SDK, under one tag.
 */
object LoggingUtils {
    private const val TAG = "Lorrovia"

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
