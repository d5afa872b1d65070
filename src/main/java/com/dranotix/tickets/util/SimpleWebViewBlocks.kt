package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.WebViewState
import com.dranotix.tickets.event_tickets.WebViewStateFlow

/** Tells the screens behind (the ticket list) that a web page was opened over them. */
internal suspend fun onCreateBlock() = WebViewStateFlow.update(WebViewState.Open)

/** Tells the screens behind that the web page was closed, so that they load their data again. */
internal suspend fun updateWebViewCloseBlock() = WebViewStateFlow.update(WebViewState.Close)
