/*
 * Holds one process-wide mutable flag, false until a caller sets it.
 */
package com.dranotix.mobile.android.library.util

object RetailStateUtil {
    var shouldReloadPrePurchaseFromDeeplinkScreen: Boolean = false
}
