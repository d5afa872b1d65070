/*
 * Checks TMAppFlagResolver.resolveUrl on absolute and relative URLs. App-view flags become a
 * single f_appviewglobal=true, a URL already carrying that flag is left alone, and a relative URL
 * is returned as given.
 */
package com.dranotix.purchase

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TMAppFlagResolverTest {

    @Test
    fun appViewFlagsAreReplacedByTheGlobalFlag() {
        val uri = Uri.parse(TMAppFlagResolver.resolveUrl("https://checkout.shop.example/cart?f_app=1&a=b&f_appview=true"))

        // f_app and f_appview are removed, a keeps its place, and the global flag is appended
        // after it.
        assertEquals(listOf("a", "f_appviewglobal"), uri.queryParameterNames.toList())
        assertEquals("true", uri.getQueryParameter("f_appviewglobal"))
    }

    @Test
    fun urlAlreadyFlaggedGlobalGetsNoSecondFlag() {
        val url = "https://checkout.shop.example/cart?f_appviewglobal=yes"

        // The existing flag's value is yes rather than true, yet the URL still comes back
        // unchanged.
        assertEquals(url, TMAppFlagResolver.resolveUrl(url))
    }

    @Test
    fun relativeUrlIsReturnedUnchanged() {
        assertEquals("/cart?f_app=1", TMAppFlagResolver.resolveUrl("/cart?f_app=1"))
    }
}
