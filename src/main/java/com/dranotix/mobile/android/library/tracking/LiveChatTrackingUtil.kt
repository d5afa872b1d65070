/*
 * Reports live chat analytics: failures as impressions, taps as clicks with an optional value, and
 * page views for the help and order selection screens. Each screen view starts from a common map
 * of platform, login status and market details, read at call time. It then adds page name, id and
 * deep link and hands the map to the analytics delegate.
 */
package com.dranotix.mobile.android.library.tracking

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.locationmanager.MarketLocationManager

class LiveChatTrackingUtil {
    companion object {
        private const val EVENT_CATEGORY = "LiveChat"

        private const val EVENT_ACTION_IMPRESSION = "Impression"
        private const val EVENT_ACTION_CLICK = "Click"

        private const val DEEP_LINK_HELP = "ticketmaster://help"
        private const val DEEP_LINK_SELECT_ORDER = "ticketmaster://selectorder"

        private const val SCREEN_NAME_HELP = "TM_Mob: Live Chat: Help"
        private const val SCREEN_NAME_SELECT_ORDER = "TM_Mob: Live Chat: Select Order"

        /**
         * Failures use the impression action rather than click, under the caller's label.
         */
        fun trackFailedAction(eventLabel: String) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_IMPRESSION)
        }

        fun trackClickAction(eventLabel: String) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_CLICK)
        }

        fun trackClickActionWithValue(eventLabel: String, value: Int) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_CLICK, value, 0)
        }

        fun trackHelpScreenView() {
            // Page name and page id get the same constant, so both keys carry identical text.
            trackScreenView(SCREEN_NAME_HELP, SCREEN_NAME_HELP, DEEP_LINK_HELP)
        }

        fun trackOrderSelectionScreenView() {
            trackScreenView(SCREEN_NAME_SELECT_ORDER, SCREEN_NAME_SELECT_ORDER, DEEP_LINK_SELECT_ORDER)
        }

        private fun trackScreenView(pageName: String, pageID: String, deeplinkURL: String) {
            // A new map is built on every call, so fields added for one screen never carry into
            // another screen's view.
            val commonForMap = getCommonPageViewMap()
            commonForMap["digitalData.page.pageInfo.pageName"] = pageName
            commonForMap["digitalData.page.pageInfo.pageID"] = pageID
            commonForMap["digitalData.page.pageInfo.destinationURL"] = deeplinkURL

            UalAnalyticsDelegate.trackPageView(commonForMap)
        }

        private fun getCommonPageViewMap(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            map["digitalData.page.pageInfo.platform"] = "Native"

            // Login state is read from the authentication manager when tracking happens and sent
            // as y or n.
            val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()
            val loginVal = if (isLoggedIn) "y" else "n"
            map["Login Status"] = loginVal

            // The market id goes through a string template because the map holds only strings.
            map["digitalData.page.pageInfo.marketID"] = "${MemberPreference.getMemberMarketId(SharedToolkit.getApplicationContext())}"
            map["digitalData.page.pageInfo.marketName"] = MarketLocationManager.getMarket(SharedToolkit.getApplicationContext())

            return map
        }
    }
}
