/*
 * Checks how the terms-of-use repository turns failed responses into BaseResult.NetworkError. The
 * repository is fetched from the SDK's Koin container on each access, after setUp has started the
 * local server and the SDK. Each test queues one response and then runs the suspend call inside
 * runBlocking.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.startTicketsSdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TermsOfUseRepositoryImplTest {
    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    private val repository get() = TicketsSdkKoinContext.koin.get<TermsOfUseRepository>()

    @Test
    fun aRefusedAcceptKeepsTheServersStatus() = runBlocking {
        server.enqueue(409, """{"error":"version"}""")

        val result = repository.acceptTermsOfUse("3")

        // The refused call keeps the server's 409 as the error status. The cast fails the test if
        // any other result type comes back.
        assertEquals(409, (result as BaseResult.NetworkError).status)
    }

    @Test
    fun termsThatFailToDecodeAreANetworkErrorWithoutStatus() = runBlocking {
        // The body has a text field but no version field, so decoding it fails even though the
        // status is 200.
        server.enqueue(200, """{"text":"The terms"}""")

        val result = repository.loadTermsOfUse()

        // A decoding failure is still a NetworkError, but with a null status, which tells it apart
        // from a call the server refused.
        assertNull((result as BaseResult.NetworkError).status)
    }
}
