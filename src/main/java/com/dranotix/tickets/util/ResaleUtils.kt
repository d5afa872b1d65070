package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

/**
 * True when resale postings of the event are listed in the app itself: an Archtics event in the
 * North American marketplace, with the sell button shown.
 */
fun isNativePostingEnabledInCurrentMarketPlace(
    configManager: ConfigManager,
    eventInfo: TmxEventListModel.EventInfo,
): Boolean = !configManager.isSellButtonHidden &&
    eventInfo.mSource == EventSource.ARCHTICS &&
    (configManager.isUS || configManager.isCanada)
