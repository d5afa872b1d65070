package com.dranotix.purchase.listener

import android.content.Intent

/**
 * Hands a deep link that reaches the host activity while a purchase screen is shown on to that
 * screen. The screen sets [onNewIntentListener]; with none set the intent is dropped.
 */
class TMPurchaseDeeplinkDelegate {
    var onNewIntentListener: ((Intent) -> Unit)? = null

    fun onNewIntent(intent: Intent) {
        onNewIntentListener?.invoke(intent)
    }
}
