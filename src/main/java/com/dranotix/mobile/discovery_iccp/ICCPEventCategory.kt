package com.dranotix.mobile.discovery_iccp

import androidx.annotation.IntDef

/**
 * Where a page load happens: a navigation of the web view's main frame, or a load embedded in a
 * frame of the page.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(ICCPEventCategory.NAVIGATION, ICCPEventCategory.EMBEDDED)
annotation class ICCPEventCategory {
    companion object {
        const val NAVIGATION = 0
        const val EMBEDDED = 1
    }
}
