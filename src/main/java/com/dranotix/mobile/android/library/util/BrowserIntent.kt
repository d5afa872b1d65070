/*
 * Opens the receiver string as a URI with an ACTION_VIEW intent, and prints the error to stdout
 * instead of throwing.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun String.openInBrowser(context: Context) {
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(this))
        context.startActivity(browserIntent)
    } catch (e: Exception) {
        println("Failed to open URL: $this. Error: ${e.message}")
    }
}
