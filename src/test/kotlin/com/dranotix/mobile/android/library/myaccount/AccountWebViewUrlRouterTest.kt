package com.dranotix.mobile.android.library.myaccount

import org.junit.Assert.assertEquals
import org.junit.Test

/** The account web view's decision on each page that it is about to open (job 29). */
class AccountWebViewUrlRouterTest {

    @Test
    fun signOutPagesEndTheSessionTappedLinksLeaveAndTheRestStays() {
        // a main-frame sign-out, whether tapped or redirected to
        assertEquals(UrlRouteAction.FORCE_LOGOUT, AccountWebViewUrlRouter.route("/account/logout-done", true, false))
        assertEquals(UrlRouteAction.FORCE_LOGOUT, AccountWebViewUrlRouter.route("/sign-out", true, true))
        // a link that the member taps opens in the browser; a redirect stays in the web view
        assertEquals(UrlRouteAction.OPEN_IN_EXTERNAL_BROWSER, AccountWebViewUrlRouter.route("/help", true, true))
        assertEquals(UrlRouteAction.ALLOW_IN_WEBVIEW, AccountWebViewUrlRouter.route("/settings/saved", true, false))
        // frames inside the page always stay, sign-out paths included
        assertEquals(UrlRouteAction.ALLOW_IN_WEBVIEW, AccountWebViewUrlRouter.route("/logout", false, true))
    }
}
