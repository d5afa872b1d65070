/*
 * Drives GlobalAppSettingHandler against a TunnelServer with enqueued answers, with an Aws unit
 * for the production endpoint registered in Voltron. Steps records which AppInitializer hooks the
 * handler calls, and what it passes to processGlobalAppSettingsResponse. A local broadcast
 * receiver for "AWS_SETTINGS" collects the broadcasts. Most tests enqueue one answer, start the
 * handler with "PROD_SETTINGS", wait for the expected hook calls, and compare the order. One test
 * calls AppInitializer directly and never uses the network, and another calls onFailure directly.
 */
package com.dranotix.mobile.android.library.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.voltron.Aws
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.cert.CertificateExpiredException
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLHandshakeException

/**
 * The app settings fetch that the splash's AppInitializer starts (GlobalAppSettingHandler through
 * the data SDK's Aws unit) and what each answer leads to.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalAppSettingHandlerTest {

    /** Records the initializer steps that the handler calls, in order. */
    private class Steps : AppInitializer() {
        /**
         * A copy-on-write list and volatile fields, so the waiting loops and asserts read what the
         * hooks wrote, whichever thread the handler calls back on.
         */
        val calls = CopyOnWriteArrayList<String>()
        @Volatile var settings: GlobalAppSettingsResponse? = null
        @Volatile var lastModified: String? = null

        /**
         * Keeps the parsed settings and the awsSetting string. The tests show that this string is
         * the Last-Modified header on success and "" after an error answer.
         */
        override fun processGlobalAppSettingsResponse(context: Context?, appSettings: GlobalAppSettingsResponse?, awsSetting: String?) {
            settings = appSettings
            lastModified = awsSetting
            calls += "process"
        }

        override fun postProcessAppSettings(context: Context?) {
            calls += "postProcess"
        }

        /**
         * Does not call super or the completion, so the 304 path only records the step and loads
         * nothing.
         */
        override fun setBoundingBox(completion: ((Boolean) -> Unit)?) {
            calls += "boundingBox"
        }

        /**
         * Only recorded; the certificate-failure test expects it before postProcess.
         */
        override fun fireDateTimeDiscrepancy() {
            calls += "dateTimeDiscrepancy"
        }
    }

    private val server = TunnelServer()
    private val broadcasts = CopyOnWriteArrayList<Intent>()
    /**
     * Collects every intent sent on the action; the tests expect exactly one after a success or a
     * 304, and none after an error.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcasts += intent
        }
    }
    private lateinit var context: Context

    @Before
    fun setUp() {
        SharedToolkit.init(ApplicationProvider.getApplicationContext(), AndroidResources(), TmCategoryResource())
        context = SharedToolkit.getApplicationContext()
        // Registered before any handler starts, so a broadcast sent during a test is not missed;
        // it is unregistered in tearDown.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("AWS_SETTINGS"))
        // With the production endpoint, the request is checked below to reach the s3 host at the
        // global settings path.
        Voltron.with(context, Aws(Aws.Endpoint.ENDPOINT_PRODUCTION))
        server.start()
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        server.shutdown()
    }

    @Test
    fun appSettingsFetchedAtStart() {
        // The Last-Modified header should come back as lastModified, and settingsSource
        // "QA_SETTINGS" as the broadcast extra.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setHeader("Last-Modified", "Tue, 01 Dec 2026 10:00:00 GMT")
                .setBody("""{"settingsSource":"QA_SETTINGS","common":{"latestVersionCode":812}}""")
        )
        val steps = Steps()

        GlobalAppSettingHandler(steps).start("PROD_SETTINGS")
        // Waits for both hooks and the broadcast, because the broadcast can come separately from
        // the hook calls.
        idleMainUntil { steps.calls.size == 2 && broadcasts.isNotEmpty() }

        val request = server.take()
        assertEquals("s3.amazonaws.com", request.getHeader("Host"))
        assertEquals("/ias-pref/global_app_settings.json", request.path)
        assertEquals(listOf("process", "postProcess"), steps.calls)
        assertEquals(812, steps.settings!!.common!!.latestVersionCode)
        assertEquals("Tue, 01 Dec 2026 10:00:00 GMT", steps.lastModified)
        // The extra carries the settingsSource from the body, not the "PROD_SETTINGS" given to
        // start.
        assertEquals("QA_SETTINGS", broadcasts.single().getStringExtra("CURRENT_AWS_SETTINGS"))
    }

    @Test
    fun settingsWithoutTheSectionOfTheCountryStillSaveTheSettingsAfterIt() {
        // The answer has no section for "pl", and the top-level flags must still be saved.
        UserPreference.setGlobalCountry(context, "pl")
        // no "pl" section in the answer
        val settings = Gson().fromJson("""{"hideCountrySelectorForInbox":true,"enableNativeFavoritesManagement":true,
            |"enableNativeOnboarding":true}""".trimMargin(), GlobalAppSettingsResponse::class.java)

        // The real AppInitializer runs with an empty awsSetting string, with no handler and no
        // server involved.
        AppInitializer().processGlobalAppSettingsResponse(context, settings, "")

        assertTrue(AppPreference.isNativeOnboardingEnabled(context))
    }

    @Test
    fun notModifiedKeepsTheStoredSettingsAndPostProcessesThem() {
        // On a 304 process is skipped, postProcess and then boundingBox run, and the broadcast
        // carries the string given to start.
        server.enqueue(MockResponse().setResponseCode(304))
        val steps = Steps()

        GlobalAppSettingHandler(steps).start("PROD_SETTINGS")
        idleMainUntil { steps.calls.size == 2 && broadcasts.isNotEmpty() }

        assertEquals(listOf("postProcess", "boundingBox"), steps.calls)
        assertEquals("PROD_SETTINGS", broadcasts.single().getStringExtra("CURRENT_AWS_SETTINGS"))
    }

    @Test
    fun anErrorAnswerPassesNoSettingsOnAndSkipsPostProcessing() {
        // On a 503 process is called once with null settings and "" as awsSetting, postProcess
        // never runs, and nothing is broadcast.
        server.enqueue(MockResponse().setResponseCode(503))
        val steps = Steps()

        GlobalAppSettingHandler(steps).start("PROD_SETTINGS")
        idleMainUntil { steps.calls.isNotEmpty() }

        assertEquals(listOf("process"), steps.calls)
        assertNull(steps.settings)
        assertEquals("", steps.lastModified)
        assertEquals(0, broadcasts.size)
    }

    @Test
    fun aCertificateOutsideItsValidityReportsTheDeviceClockBeforePostProcessing() {
        val steps = Steps()
        val handler = GlobalAppSettingHandler(steps)

        // A request built by Aws.getAppSettings and an SSLHandshakeException caused by
        // CertificateExpiredException are passed straight in, so no answer is enqueued.
        handler.onFailure(
            Aws.getInstance().getAppSettings("global_app_settings.json", "", 1, 1, "PROD_SETTINGS"),
            SSLHandshakeException("handshake").apply { initCause(CertificateExpiredException("expired")) }
        )

        // The device clock problem is reported first, then post-processing still runs.
        assertEquals(listOf("dateTimeDiscrepancy", "postProcess"), steps.calls)
    }
}
