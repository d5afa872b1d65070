package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import com.dranotix.foundation.analytics.UnifiedWebListener

/**
 * The listener of the ticket (event details) page bridge: the analytics and sign-in callbacks of
 * the unified bridge.
 */
internal interface TicketWebViewListener : UnifiedWebListener
