package com.dranotix.tickets.common

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils

/**
 * The package name of the host app, as the Play Integrity headers send it.
 */
typealias PackageName = String

/**
 * Runs [action] when the device is online; otherwise tells the user that there is no connection.
 */
fun Context.isDeviceConnected(action: () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        Toast.makeText(this, getString(R.string.tickets_error_no_connection), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The user agent of the SDK's calls: the host app's name and version, the SDK's version and the
 * device's Android version and model.
 */
fun buildUserAgent(context: Context): String =
    "${context.appName()}/${context.appVersion().orEmpty()} " +
        "TicketsSDK/${CommonUtils.getPsdkVersionString()} " +
        "(Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
