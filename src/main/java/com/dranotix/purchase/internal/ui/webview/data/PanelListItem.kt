package com.dranotix.purchase.internal.ui.webview.data

/**
 * One panel that the event page lists (appviewDisplayPanelList), read from its JSON by Gson.
 */
data class PanelListItem(
    val id: String? = null
)
