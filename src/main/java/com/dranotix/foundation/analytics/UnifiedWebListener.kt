package com.dranotix.foundation.analytics

/**
 * The listener of a page that uses both the analytics and the sign-in bridge.
 */
interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
