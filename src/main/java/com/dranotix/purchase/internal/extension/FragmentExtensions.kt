package com.dranotix.purchase.internal.extension

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import timber.log.Timber

private const val TERMS_CONDITIONS_PATH = "/checkout/terms-and-conditions"

/**
 * Opens the URL in a Custom Tab. A detached fragment or a device without an app for the URL is
 * logged, not thrown.
 */
internal fun Fragment.openInCustomTabs(url: String) {
    try {
        val uri: Uri = Uri.parse(url)
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
    } catch (e: Exception) {
        Timber.e("openInCustomTabs $e")
    }
}

/**
 * True for the checkout's terms and conditions page, which opens outside the checkout web view. A
 * null URI is not one.
 */
internal fun isTermsConditionsUrl(uri: Uri?): Boolean {
    return uri?.path?.contains(TERMS_CONDITIONS_PATH, ignoreCase = true) == true
}
