/*
 * Checks that OPEBlackListHandler fetches the deny list from a TunnelServer and fills
 * OPEBlackListHolder with its ids. The holder is static, so it is emptied before and after the
 * test. The main looper is idled until the fetched id shows up, because the holder is filled only
 * after the request completes.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking

import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OPEBlackListHandlerTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        initSharedToolkit(RuntimeEnvironment.getApplication())
        OPEBlackListHolder.setBlackListEvent(emptySet())
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        OPEBlackListHolder.setBlackListEvent(emptySet())
    }

    @Test
    fun denyListIsFetchedFromItsConfigHostAndItsIdsRedirected() {
        server.enqueueJson("""{"events":["Z7r9jZ1A7x"]}""")

        OPEBlackListHandler().start()

        val request = server.take()
        // The request reaches the test server, and its Host header must name ope-config.example.
        assertEquals("ope-config.example", request.getHeader("Host"))
        assertEquals("/event/event-blacklist.json", request.path)
        idleMainUntil { OPEBlackListHolder.containsId("Z7r9jZ1A7x") }
        // An id absent from the response must stay unlisted.
        assertFalse(OPEBlackListHolder.containsId("G5vYZ4kQx2"))
    }
}
