package com.dranotix.mobile.resalesdk

import android.app.Activity

/**
 * Navigation callbacks of the resale web view, implemented by the host app.
 */
interface ResaleSdkNavigationListener {

    /** the resale flow is finished (purchase confirmation reached) */
    fun done(context: Activity)

    /** the listing page was requested: show the app's active listings */
    fun jumpToActiveListingPage(context: Activity)

    /** an event page was requested: show that event in the app */
    fun jumpToEvent(context: Activity, eventId: String)

    /** a page that the resale web view does not handle */
    fun openInChromeCustomTab(context: Activity, url: String)

    fun onPageAction(): Void? = null

    fun onPageViewed(): Void? = null
}
