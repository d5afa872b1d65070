package com.dranotix.authenticationsdk.internal.newarchitecture.validation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * True when an activity of this app handles ACTION_VIEW links of [scheme] (the login redirect).
 */
internal fun hasActivityForScheme(context: Context, scheme: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://"))
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setPackage(context.packageName)
    return context.packageManager
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        .isNotEmpty()
}
