/*
 * Tests Reggie's preregistration, registration and copy calls. They go through a ReggieApi pointed
 * at a MockWebServer, and each answer is mapped by the matching Reggie mapper into
 * PreregistrationData, RegisterData or CopyData. run() sends a Retrofit call through
 * RetrofitExecutor and NetworkCall and pumps the main looper until a callback stores the mapped
 * data or the NetworkFailure. The last two tests check that ReggieEndpointHelper follows whichever
 * Reggie is registered, and that it throws when none is.
 */
package com.dranotix.voltron

import androidx.test.core.app.ApplicationProvider
import com.dranotix.voltron.datamodel.CopyData
import com.dranotix.voltron.datamodel.PreregistrationData
import com.dranotix.voltron.datamodel.RegisterData
import com.dranotix.voltron.exception.InitializationException
import com.dranotix.voltron.internal.DataMapper
import com.dranotix.voltron.internal.datamapper.ReggieCopyResponseMapper
import com.dranotix.voltron.internal.datamapper.ReggiePreregistrationInfoMapper
import com.dranotix.voltron.internal.datamapper.ReggieRegisterResponseMapper
import com.dranotix.voltron.param.RegisterBody
import com.dranotix.voltron.param.Registrant
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Job 20: the preregistration (verified fan) calls of the data SDK's Reggie unit. The unit's own
 * client adds the API key from a table that the first commit holds empty, so its requests fail
 * before they leave; the calls are run here as Reggie runs them (ReggieApi on Retrofit with
 * Voltron's Gson, the shared OkHttp client, RetrofitExecutor and the Reggie mappers), handing
 * Retrofit the MockWebServer's URL as its base URL.
 */
@RunWith(RobolectricTestRunner::class)
class ReggieTest {

    /**
     * Requests reach this server directly through the Retrofit base URL, so no Host header is
     * checked.
     */
    private val server = MockWebServer()
    /**
     * Set in setUp, after Voltron has been registered.
     */
    private lateinit var api: ReggieApi

    @Before
    fun setUp() {
        server.start()
        // Registered before the build below, which takes its OkHttp client and Gson from Voltron's
        // providers.
        Voltron.with(ApplicationProvider.getApplicationContext(), Reggie(Reggie.Endpoint.ENDPOINT_INTQA))
        // The base URL is the server's root, so ReggieApi's relative paths resolve under it.
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .client(OkHttpProvider.getInstance().defaultOkhttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .build()
            .create(ReggieApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The mapper receives the ApiResponse wrapping R and produces D. The result is the mapped
     * data, Unit if the mapper gave null, or the NetworkFailure.
     */
    private fun <R, D> run(mapper: DataMapper<com.dranotix.voltron.internal.ApiResponse<R>, D>, call: Call<R>): Any {
        var result: Any? = null
        NetworkCall(RetrofitExecutor(mapper, call)).execute(object : NetworkCallback<D> {
            // A null success becomes Unit so that result is non-null and the wait below still
            // ends.
            override fun onSuccess(data: D) { result = data ?: Unit }
            override fun onFail(error: NetworkFailure) { result = error }
        })
        idleMainUntil { result != null }
        return result!!
    }

    /**
     * Sets a JSON content type on every canned answer.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun verifiedFanPreregistration() {
        server.enqueue(json("""
            {"appMinVersion":{"android":"9.1","ios":"9.2"},"artistEnabled":true,
             "artistConfigurations":{"mobileEnabled":true,
               "legalItems":[{"id":"terms","linkURL":"https://legal.example/terms","isMandatory":true,"isPreselected":false}],
               "enabledEvents":{"E1":{"venueName":"Arena","eventDate":"2026-05-01","venueLocation":"Leeds"}},
               "localizedMarkup":{"splash":{"en":"<p>Sign up</p>"},"confirmation":{"en":"<p>Done</p>"}},
               "features":{"sms":true}}}
        """.trimIndent()))

        // The version constant and the artist id go into the request; the artist id is sent as the
        // artistId query parameter.
        val data = run(ReggiePreregistrationInfoMapper(),
            api.preregistration(ReggieApi.REGGIE_PREREGISTRATION_VERSION, "K8vZ917")) as PreregistrationData

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("GET", request.method)
        assertEquals("K8vZ917", request.requestUrl!!.queryParameter("artistId"))
        // endsWith is used because only the last path segment is fixed; the path is passed as the
        // assertion message.
        assertTrue(request.requestUrl!!.encodedPath, request.requestUrl!!.encodedPath.endsWith("/preregistration"))
        assertEquals("9.1", data.appMinVersion().android())
        assertTrue(data.artistEnabled())
        val config = data.artistConfigurations()
        assertTrue(config.mobileEnabled())
        assertEquals("terms", config.legalItems().single().id())
        assertTrue(config.legalItems().single().isMandatory())
        // enabledEvents is a JSON object keyed by event id. It maps to a list in which that key
        // becomes id().
        assertEquals(listOf("E1", "Arena", "2026-05-01", "Leeds"),
            config.enabledEvents().single().let { listOf(it.id(), it.venueName(), it.eventDate(), it.venueLocation()) })
        assertEquals("<p>Sign up</p>", config.localizedMarkup().splash()["en"])
        // features values are read as Booleans.
        assertEquals(true, config.features()["sms"])
    }

    @Test
    fun preregistrationWithoutEventsMarkupOrFeaturesMapsToEmptyOnesAndBlankEventFields() {
        // legalItems, localizedMarkup and features are absent, and E2 has no fields.
        server.enqueue(json("""
            {"appMinVersion":{"android":"9.1"},"artistEnabled":false,
             "artistConfigurations":{"mobileEnabled":false,"enabledEvents":{"E2":{}}}}
        """.trimIndent()))

        val config = (run(ReggiePreregistrationInfoMapper(),
            api.preregistration(ReggieApi.REGGIE_PREREGISTRATION_VERSION, "K1")) as PreregistrationData)
            .artistConfigurations()

        assertTrue(config.legalItems().isEmpty())
        // Missing event fields map to empty strings, not null.
        assertEquals(listOf("E2", "", "", ""),
            config.enabledEvents().single().let { listOf(it.id(), it.venueName(), it.eventDate(), it.venueLocation()) })
        // Missing markup maps to empty splash and confirmation maps rather than null.
        assertTrue(config.localizedMarkup().splash().isEmpty())
        assertTrue(config.localizedMarkup().confirmation().isEmpty())
        assertTrue(config.features().isEmpty())
    }

    @Test
    fun registrationPostsTheFanAndTheChoicesAndReturnsTheServersErrors() {
        // The errors come back with the default 200 status, so they are data in RegisterData, not
        // a NetworkFailure.
        server.enqueue(json("""{"errors":[{"code":"E_PHONE","message":"Phone needed","field":"phone"}]}"""))
        val body = RegisterBody.Builder()
            .artistId("K8vZ917")
            .registrant(Registrant.getBuilder().setFirstName("Ada").setLastName("Lovelace").setDeviceId("dev-1").build())
            .eventIds(listOf("E1"))
            .acceptedLegalItems(listOf("terms"))
            .build()

        val data = run(ReggieRegisterResponseMapper(), api.register(body)) as RegisterData

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /reggie/register HTTP/1.1", request.requestLine)
        // Parsing the sent JSON checks the field names that Gson gave the RegisterBody.
        val sent = JSONObject(request.body.readUtf8())
        assertEquals("K8vZ917", sent.getString("artistId"))
        assertEquals("Ada", sent.getJSONObject("registrant").getString("firstName"))
        // Lists are sent as JSON arrays in order; only their first entries are checked.
        assertEquals("E1", sent.getJSONArray("eventIds").getString(0))
        assertEquals("terms", sent.getJSONArray("acceptedLegalItems").getString(0))
        val error = data.errors().single()
        assertEquals(listOf("E_PHONE", "Phone needed", "phone"), listOf(error.code(), error.message(), error.field()))
    }

    @Test
    fun copyIsReadInTheGivenLanguage() {
        server.enqueue(json("""{"title":"Register now","button":"Sign up"}"""))

        // The arguments are the API version, the language and the artist id.
        val data = run(ReggieCopyResponseMapper(),
            api.getCopy(ReggieApi.REGGIE_COPY_API_VERSION, "fr", "K8vZ917")) as CopyData

        val url = server.takeRequest(10, TimeUnit.SECONDS)!!.requestUrl!!
        // The language is the path segment just before /copy.
        assertTrue(url.encodedPath, url.encodedPath.endsWith("/fr/copy"))
        assertEquals("K8vZ917", url.queryParameter("artistId"))
        // Every top-level field of the answer becomes an entry in copyMap.
        assertEquals(mapOf("title" to "Register now", "button" to "Sign up"), data.copyMap())
    }

    @Test
    fun theEndpointFollowsTheRegisteredEnvironment() {
        // getEndpoint reads the Reggie registered at the time of the call, so registering again
        // switches its answer.
        Voltron.with(ApplicationProvider.getApplicationContext(), Reggie(Reggie.Endpoint.ENDPOINT_PRODUCTION))
        val production = ReggieEndpointHelper.getEndpoint()
        Voltron.with(ApplicationProvider.getApplicationContext(), Reggie(Reggie.Endpoint.ENDPOINT_INTQA))
        val intQa = ReggieEndpointHelper.getEndpoint()

        assertEquals("https://api.service.example", production)
        assertEquals("https://api-intqa.service.example", intQa)
    }

    @Test(expected = InitializationException::class)
    fun noEndpointWithoutARegisteredReggie() {
        // Registering with no units leaves no Reggie, so getEndpoint is expected to throw.
        Voltron.with(ApplicationProvider.getApplicationContext())
        ReggieEndpointHelper.getEndpoint()
    }
}
