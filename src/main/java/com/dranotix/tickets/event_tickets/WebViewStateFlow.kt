package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the tickets screens when a flow's web page opens or closes, so that they can reload.
 */
object WebViewStateFlow {

    private val _webViewState = MutableSharedFlow<WebViewState>(extraBufferCapacity = 1)

    val webViewState: SharedFlow<WebViewState> = _webViewState.asSharedFlow()

    fun update(state: WebViewState) {
        _webViewState.tryEmit(state)
    }
}
