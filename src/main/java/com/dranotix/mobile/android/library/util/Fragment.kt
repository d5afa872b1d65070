/*
 * Opens a URL in a default-styled Custom Tab from a fragment.
 */
package com.dranotix.mobile.android.library.util

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

fun Fragment.openInCustomTabs(url: String) {
    val uri = Uri.parse(url)
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    // Throws if the fragment is detached.
    customTabsIntent.launchUrl(requireContext(), uri)
}
