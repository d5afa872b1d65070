/*
 * A simple value holder that pairs a panel item with its title, icon resource and visibility.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

data class MenuItemConfig(
    val isVisible: Boolean,
    val item: TMGEDPPanelItem,
    val title: String,
    val iconRes: Int
)
