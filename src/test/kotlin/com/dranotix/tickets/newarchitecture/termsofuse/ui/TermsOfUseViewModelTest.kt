/*
 * Drives the terms-of-use view model against the local API server. Creating the view model loads
 * the terms with a GET, and the AcceptTerms intent posts the acceptance for the loaded version.
 * Responses are queued in the order the requests are made, so the first enqueue answers the load
 * and the second answers the accept. Each test waits on state conditions with idleUntil rather
 * than fixed delays, then checks the content state, the screen result and the requests the server
 * saw.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel.Intent
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel.ScreenResult
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TermsOfUseViewModelTest {
    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun viewModel() = TicketsSdkKoinContext.koin.get<TermsOfUseViewModel>()

    @Test
    fun acceptTheTermsOfUse() {
        server.enqueue(200, """{"version":"7","text":"The terms"}""")
        server.enqueue(200)
        val viewModel = viewModel()
        // Loading starts as soon as the view model is built, so waiting for termsOfUse to leave
        // Loading is enough before asserting. Here it ends as Data built from the text and version
        // fields of the response.
        idleUntil { viewModel.uiState.value.termsOfUse !is ContentState.Loading }
        assertEquals(ContentState.Data(TermsOfUse("The terms", "7")), viewModel.uiState.value.termsOfUse)

        viewModel(Intent.AcceptTerms)
        idleUntil { viewModel.uiState.value.screenResult != null }

        assertEquals(ScreenResult.TermsAccepted, viewModel.uiState.value.screenResult)
        assertEquals("GET /api/v1/member/account/termsOfUse.json", server.requests[0].requestLine.substringBeforeLast(' '))
        // The version "7" from the loaded terms becomes the version query parameter of the accept
        // POST, so the accept depends on the load having finished.
        assertEquals("POST /api/v1/member/account/termsOfUse/accept?version=7", server.requests[1].requestLine.substringBeforeLast(' '))
    }

    @Test
    fun aRefusedAcceptanceDoesNotAcceptTheTerms() {
        server.enqueue(200, """{"version":"7","text":"The terms"}""")
        server.enqueue(409)
        val viewModel = viewModel()
        idleUntil { viewModel.uiState.value.termsOfUse !is ContentState.Loading }

        viewModel(Intent.AcceptTerms)
        // The wait also requires the second request to have arrived. That way it cannot end on the
        // button state before the accept has been sent.
        idleUntil { server.requests.size == 2 && viewModel.uiState.value.acceptTermsButtonState != InteractionState.Loading }

        // A 409 on the accept leaves screenResult null, so the screen is not closed as accepted.
        assertNull(viewModel.uiState.value.screenResult)
    }

    @Test
    fun termsThatFailToLoadShowAnError() {
        server.enqueue(404, """{"error":"not found"}""")
        val viewModel = viewModel()
        idleUntil { viewModel.uiState.value.termsOfUse !is ContentState.Loading }

        // A 404 on the load leaves termsOfUse as an Error built with default arguments.
        assertEquals(ContentState.Error(), viewModel.uiState.value.termsOfUse)
    }

    @Test
    fun acceptingBeforeTheTermsAreLoadedSendsNothing() {
        // The load fails, so no version is known, and the later AcceptTerms is expected to send
        // nothing.
        server.enqueue(404)
        val viewModel = viewModel()
        idleUntil { viewModel.uiState.value.termsOfUse !is ContentState.Loading }

        viewModel(Intent.AcceptTerms)
        // Only the main looper is run here, with no condition to wait on, because the expected
        // outcome is that nothing changes.
        ShadowLooper.idleMainLooper()

        assertNull(viewModel.uiState.value.screenResult)
        // The single request is the failed load, so the accept never reached the server.
        assertEquals(1, server.requests.size)
    }
}
