package com.dranotix.voltron

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.DevPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job S6: the Application's setupVoltron() builds the units for the environment of its resources
 * (R.string.voltron_environment, production here) and registers them all with Voltron.with();
 * the developer preferences replace the GraphQL and Divolte choices. The units' endpoint indexes
 * are read here, in their package. The Application's other set-up calls reach the stand-in
 * server, as in StartTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class VoltronSetupTest {

    private fun setupVoltronAgain() {
        val app = RuntimeEnvironment.getApplication()
        TicketmasterApp::class.java.getDeclaredMethod("setupVoltron").apply { isAccessible = true }.invoke(app)
    }

    @Test
    fun setupVoltronRegistersEveryUnitOnTheProductionEndpoints() {
        assertEquals(0, Identity.getInstance().endpoint)
        assertEquals("NA", Identity.getInstance().market)
        assertEquals(0, LightEventSearch.getInstance().endpoint)
        assertEquals(0, Recommendation.getInstance().endpoint)
        assertEquals(0, FanWallet.getInstance().endpoint)
        assertEquals(0, GraphQLClient.getInstance().endpoint)
        assertEquals(0, Divolte.getInstance().endpoint)
        assertEquals(0, Market.getInstance().endpoint)
        assertEquals(Aws.Endpoint.ENDPOINT_PRODUCTION, Aws.getInstance().endpoint)
        assertEquals(0, Mas.getInstance().endpoint)
    }

    @Test
    fun aChangedGraphQLEndpointReplacesTheEnvironmentChoice() {
        val app = RuntimeEnvironment.getApplication()
        AppPreference.setGraphQLEndpoint(app, 2)
        AppPreference.setIsGraphQLEndPointChanged(app, true)

        setupVoltronAgain()

        assertEquals(2, GraphQLClient.getInstance().endpoint)
    }

    @Test
    fun aChosenDivolteEnvironmentReplacesTheEnvironmentChoice() {
        // the spinner's first entry means no override, so the second is Divolte's index 0 + 1
        DevPreference.setIndexForSelectedDivolteEnv(2)

        setupVoltronAgain()

        assertEquals(1, Divolte.getInstance().endpoint)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StartDriver.beforeApplication()
            StandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
