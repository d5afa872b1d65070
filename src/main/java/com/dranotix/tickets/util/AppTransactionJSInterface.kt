package com.dranotix.tickets.util

import android.content.Context
import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The object that a purchase page (an upgrade, for example) calls (as "android") when its
 * transaction is done; the ticket list then shows the upgrades message.
 */
class AppTransactionJSInterface(@Suppress("UNUSED_PARAMETER") context: Context) {

    @JavascriptInterface
    fun onTransactionCompleted() {
        AppTransactionJSInterfaceFlow.onTransaction(true)
    }
}

/** The transactions that pages reported: true for each completed one. */
object AppTransactionJSInterfaceFlow {

    private val _transactionEventState = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
    val transactionEventState: SharedFlow<Boolean> = _transactionEventState.asSharedFlow()

    fun onTransaction(completed: Boolean) {
        _transactionEventState.tryEmit(completed)
    }
}
