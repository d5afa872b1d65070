/*
 * Tests the app settings request that Aws builds in getAppSettings: the path folder chosen from
 * the settings name, the fixed Host and Cache-Control headers, and when If-Modified-Since is sent.
 * fetch() queues an empty JSON answer, executes the call synchronously and returns the request
 * that TunnelServer recorded. The last test registers an endpoint index that has no host and
 * expects getAppSettings itself to throw.
 */
package com.dranotix.voltron

import androidx.test.core.app.ApplicationProvider
import com.dranotix.voltron.exception.InitializationException
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app settings request of the data SDK's Aws unit: the folder per setting and its headers. */
@RunWith(RobolectricTestRunner::class)
class AwsTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        // Aws is registered before every test. The last test registers again, which replaces this
        // registration.
        Voltron.with(ApplicationProvider.getApplicationContext(), Aws(Aws.Endpoint.ENDPOINT_INTQA))
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * By default the registered and current app versions are equal (5 and 5) and no last-modified
     * value is stored.
     */
    private fun fetch(setting: String, lastModified: String = "", registered: Int = 5, current: Int = 5) =
        server.enqueue(MockResponse().setBody("{}")).let {
            Aws.getInstance().getAppSettings("global_app_settings.json", lastModified, registered, current, setting).execute()
            server.take()
        }

    @Test
    fun eachSettingIsReadFromItsOwnFolderAndAnyOtherFromProduction() {
        // "qa_settings" falls through to the production folder, so the setting names are matched
        // with case.
        val paths = listOf("QA_SETTINGS", "PRE_PROD_SETTINGS", "qa_settings").map { fetch(it).path }

        assertEquals(
            listOf(
                "/ias-qa-pref/global_app_settings.json",
                "/ias-stage-pref/global_app_settings.json",
                "/ias-pref/global_app_settings.json"
            ),
            paths
        )
    }

    @Test
    fun theStoredLastModifiedIsSentWhileTheAppVersionIsUnchanged() {
        // Equal versions (5 and 5), so the stored value is expected to be sent as
        // If-Modified-Since.
        val request = fetch("PROD_SETTINGS", lastModified = "Tue, 01 Dec 2026 10:00:00 GMT")

        assertEquals("s3.amazonaws.com", request.getHeader("Host"))
        assertEquals("no-cache", request.getHeader("Cache-Control"))
        assertEquals("Tue, 01 Dec 2026 10:00:00 GMT", request.getHeader("If-Modified-Since"))
    }

    @Test
    fun afterAnAppUpdateTheWholeFileIsAskedFor() {
        // Registered version 4 is below current version 5, so the header is left off and the whole
        // file is fetched again.
        val request = fetch("PROD_SETTINGS", lastModified = "Tue, 01 Dec 2026 10:00:00 GMT", registered = 4, current = 5)

        assertNull(request.getHeader("If-Modified-Since"))
    }

    @Test(expected = InitializationException::class)
    fun anUnknownEndpointHasNoHost() {
        // 7 is not an Aws.Endpoint. The exception comes from getAppSettings building the call,
        // before anything is executed.
        Voltron.with(ApplicationProvider.getApplicationContext(), Aws(7))
        Aws.getInstance().getAppSettings("global_app_settings.json", "", 5, 5, "PROD_SETTINGS")
    }
}
