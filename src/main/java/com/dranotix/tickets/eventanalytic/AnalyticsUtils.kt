package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.dranotix.tickets.util.DeviceIdUtils

internal object AnalyticsUtils {

    /** The id that analytics events carry for this device (the SDK's stored device user id). */
    fun getUniqueDeviceId(context: Context): String = DeviceIdUtils.getUniqueUserId(context)
}
