package com.dranotix.prepurchase.action

/**
 * The kind of analytics data the discovery page reported: a page view or a user action.
 */
enum class TMAnalyticsState {
    ViewPage,
    PerformAction
}
