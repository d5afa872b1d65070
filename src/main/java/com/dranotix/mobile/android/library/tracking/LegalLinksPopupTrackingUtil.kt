/*
 * Sends policy modal analytics through the analytics delegate: an impression when the popup
 * appears, and clicks for the accept button or any legal link, all under one category.
 */
package com.dranotix.mobile.android.library.tracking

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

class LegalLinksPopupTrackingUtil {
    companion object {
        private const val EVENT_CATEGORY = "Policy Modal"

        private const val EVENT_ACTION_IMPRESSION = "Impression"
        private const val EVENT_ACTION_CLICK = "Click"

        private const val EVENT_LABEL_POPUP_APPEAR = "Popup Appear"
        private const val EVENT_LABEL_CTA = "Accept & Continue CTA"

        fun trackPopupDisplayed() {
            UalAnalyticsDelegate.trackAction(
                EVENT_CATEGORY,
                EVENT_LABEL_POPUP_APPEAR,
                EVENT_ACTION_IMPRESSION
            )
        }

        /**
         * The caller's label is passed through unchanged, so links are told apart only by the text
         * each caller supplies.
         */
        fun trackLegalLinkClick(eventLabel: String) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_CLICK)
        }

        fun trackCTAClick() {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, EVENT_LABEL_CTA, EVENT_ACTION_CLICK)
        }
    }
}
