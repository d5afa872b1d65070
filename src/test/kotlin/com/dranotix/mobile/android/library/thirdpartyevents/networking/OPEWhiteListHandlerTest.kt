/*
 * Exercises OPEWhiteListHandler against a TunnelServer. A successful fetch fills
 * OPEWhiteListHolder and keeps the response's ETag, while a 503 or a dropped connection leaves the
 * held list in place. Every case still runs the completion callback. A proxy Firebase tracker
 * records each version passed to trackUpdateWhitelist, so the tests can check when a version is
 * reported. The holder's ids, its ETag and the tracker are process-wide, so each is reset in both
 * setUp and tearDown.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker
import com.dranotix.mobile.android.library.thirdpartyevents.OPEWhiteListHolder
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OPEWhiteListHandlerTest {

    private val server = TunnelServer()
    /**
     * Counts completions; each test waits for it to reach 1.
     */
    private val completed = AtomicInteger()
    /**
     * The tracker may be called off the test thread, so writes and reads both synchronise on this
     * list.
     */
    private val whitelistVersions = mutableListOf<String>()

    @Before
    fun setUp() {
        initSharedToolkit(RuntimeEnvironment.getApplication())
        SharedToolkit.setFirebaseAnalyticsTracker(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FirebaseAnalyticsTracker::class.java)) { _, m, args ->
                if (m.name == "trackUpdateWhitelist") synchronized(whitelistVersions) { whitelistVersions += args[0] as String }
                null
            } as FirebaseAnalyticsTracker
        )
        OPEWhiteListHolder.setWhiteListEvents(emptySet())
        // NOT_SET is the starting value that the failed-fetch test expects to survive.
        OPEWhiteListHolder.setETagVersion("NOT_SET")
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        OPEWhiteListHolder.setWhiteListEvents(emptySet())
        OPEWhiteListHolder.setETagVersion("NOT_SET")
        SharedToolkit.setFirebaseAnalyticsTracker(null)
    }

    private fun fetch() {
        // Each call builds a new handler whose callback increments the counter, then starts its
        // fetch.
        OPEWhiteListHandler { completed.incrementAndGet() }.start()
    }

    @Test
    fun allowListIsFetchedFromItsConfigHostAndItsIdsAndVersionKept() {
        // The ETag keeps its surrounding quotes; the holder and the tracker must receive the
        // header value with the quotes included.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setHeader("ETag", "\"v42\"")
                .setBody("""{"events":["Z7r9jZ1A7x","G5vYZ4kQx2"]}""")
        )

        fetch()

        val request = server.take()
        assertEquals("config.example", request.getHeader("Host"))
        assertEquals("/event/event-webview.json", request.path)
        idleMainUntil { completed.get() == 1 }
        assertTrue(OPEWhiteListHolder.containsId("Z7r9jZ1A7x"))
        assertTrue(OPEWhiteListHolder.containsId("G5vYZ4kQx2"))
        assertFalse(OPEWhiteListHolder.containsId("vvG1IZ4kQ0"))
        assertEquals("\"v42\"", OPEWhiteListHolder.getETagVersion())
        assertEquals(listOf("\"v42\""), synchronized(whitelistVersions) { whitelistVersions.toList() })
    }

    @Test
    fun aFailedFetchKeepsTheHeldListAndStillCompletes() {
        // Preloaded so the test can see a failing fetch leave it in place.
        OPEWhiteListHolder.setWhiteListEvents(setOf("Z7r9jZ1A7x"))
        server.enqueue(MockResponse().setResponseCode(503))

        fetch()

        // Waits for the request to reach the server before waiting on completion.
        server.take()
        idleMainUntil { completed.get() == 1 }
        assertTrue(OPEWhiteListHolder.containsId("Z7r9jZ1A7x"))
        assertEquals("NOT_SET", OPEWhiteListHolder.getETagVersion())
    }

    @Test
    fun anUnreachableHostStillCompletes() {
        // DISCONNECT_AT_START drops the connection before any response is written, so no HTTP
        // status is ever seen; completion is the only signal checked.
        server.enqueue(MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START))

        fetch()

        idleMainUntil { completed.get() == 1 }
        assertFalse(OPEWhiteListHolder.containsId("Z7r9jZ1A7x"))
    }

    @Test
    fun aListWithoutVersionLeavesTheVersionUntracked() {
        // A version already held before the fetch.
        OPEWhiteListHolder.setETagVersion("\"v41\"")
        // This response has no ETag, so the held version must stay and nothing may be reported to
        // the tracker.
        server.enqueueJson("""{"events":["Z7r9jZ1A7x"]}""")

        fetch()

        server.take()
        idleMainUntil { completed.get() == 1 }
        assertTrue(OPEWhiteListHolder.containsId("Z7r9jZ1A7x"))
        assertEquals("\"v41\"", OPEWhiteListHolder.getETagVersion())
        assertTrue(synchronized(whitelistVersions) { whitelistVersions.isEmpty() })
    }
}
