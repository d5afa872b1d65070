/*
 * Context helpers: the URL-encoded app label, the version name, a toast that shows only while the
 * fragment is attached, and a lookup of the hosting activity.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dranotix.core.utils.logger.TMLog
import java.net.URLEncoder

internal fun Context.appName(): String = run {
    val appLabel = applicationInfo.loadLabel(packageManager).toString()
    // The label is URL-encoded as ISO-8859-1, so "My App" becomes "My+App".
    URLEncoder.encode(appLabel, Charsets.ISO_8859_1.name())
}

internal fun Context.appVersion(): String? {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        TMLog.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
        ""
    }
}

internal fun Fragment.showToast(msg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

internal fun Context.getActivity(): Activity? {
    if (this is Activity) return this
    // Recurses through each wrapper's base context until an Activity turns up, and returns null
    // when the chain ends without one.
    if (this is ContextWrapper) return baseContext.getActivity()
    return null
}
