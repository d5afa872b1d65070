/*
 * Holds the panelId strings used by TMGEDPPanelItem; they are compared exactly, so case matters.
 */
@file:JvmName("TMGEDPPanelItemKt")

package com.dranotix.purchase.internal.ui.webview

const val EVENT_INFO_ID = "eventInfo"
const val ACCESSIBILITY_ID = "accessibleTickets"
const val CALENDAR_ID = "calendar"
const val SHARE_ID = "share"
const val FAVORITE_ID = "favorite"
const val BOOMARK_ID = "bookMark"
const val MORE_ID = "more"
