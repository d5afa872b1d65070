/*
 * An immutable menu snapshot: an optional single panel item, an overflow flag, and each visible
 * item paired with its title.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

data class MenuUiModel(
    val prioritizedItem: TMGEDPPanelItem?,
    val showOverflow: Boolean,
    val visibleItems: List<Pair<TMGEDPPanelItem, String>>
)
