/*
 * Builds the CMS module use case by hand from two repositories over one Retrofit instance and
 * checks that a failed promo read does not cost the event its modules. The server answers the
 * module list first, then the promo request, which breaks partway through the body. The use case
 * must still return both modules in their listed order.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The CMS modules of an event's tickets, read from the tickets API with their promos. */
@RunWith(RobolectricTestRunner::class)
class FetchCMSModuleRemoteUseCaseTest {

    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aPromoAnswerCutOffKeepsTheEventsModules() {
        val retrofit = RetrofitObject.build(RuntimeEnvironment.getApplication())
        val fetch = FetchCMSModuleRemoteUseCase(
            CMSModuleRepositoryImpl(retrofit.create(CMSModuleRemoteDataSource::class.java)),
            CMSPromoModuleRepositoryImpl(retrofit.create(CMSPromoModuleRemoteDataSource::class.java))
        )
        // Two modules: the promotional one carries a promo key, and the donation one has none.
        server.enqueueJson(
            """{"module":[{"metadata":{"identifier":"spring","prebuilt":"promotional","promoKey":"spring"}},
                {"metadata":{"identifier":"give","prebuilt":"donation"}}]}"""
        )
        // the connection drops halfway through the promo file
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""[{"id":"p1","title":"Spring offer","description":"Two lawn seats for the price of one this weekend"}]""")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        )

        // The six strings are passed straight to the use case; the test only looks at the modules
        // it returns.
        val modules = runBlocking { fetch("G-100", "V-1", "A-1", "host", "key", "en-us") }

        // The cast to Prebuilt fails the test if any module comes back as another kind;
        // PROMOTIONAL then DONATION shows that neither module was dropped because of the broken
        // promo answer.
        assertEquals(
            listOf(PrebuiltType.PROMOTIONAL, PrebuiltType.DONATION),
            modules.map { (it as CMSModule.Prebuilt).type }
        )
    }
}
