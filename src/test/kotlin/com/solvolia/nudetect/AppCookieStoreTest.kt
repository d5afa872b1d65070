/*
 * Checks that AppCookieStore keeps its cookies beyond one instance: a cookie added through one
 * store is read back by a new store on the same application.
 */
package com.solvolia.nudetect

import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppCookieStoreTest {

    @Test
    fun aCookieWithoutDomainOrPathOutlivesTheStore() {
        // As Utils.getContentByGet files a Set-Cookie header that names no domain and no path.
        val uri = URI("https://sdk.example.test/init")
        AppCookieStore(RuntimeEnvironment.getApplication()).add(uri, HttpCookie.parse("sid=abc")[0])

        // A fresh store finds the cookie only if the first one saved it beyond its own memory.
        val reloaded = AppCookieStore(RuntimeEnvironment.getApplication()).get(uri)

        assertEquals(1, reloaded.size)
        assertEquals("abc", reloaded[0].value)
    }
}
