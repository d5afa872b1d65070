/*
 * Builds FanWalletActivity with create() only and checks two things: which layout shows when no
 * member is stored, and the init script that createFanWalletInitJs returns for the wallet page.
 * The before-each hook sets up the shared toolkit and the tickets SDK, because the sign-in check
 * consults both.
 */
package com.dranotix.mobile.android.library.activity

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Fan Wallet screen: what a signed-out member sees, and how the client token reaches the wallet page. */
@RunWith(RobolectricTestRunner::class)
class FanWalletActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // as the Application sets them up: the shared toolkit and the tickets SDK that the
        // sign-in check asks
        SharedToolkit.init(context, AndroidResources(), TmCategoryResource())
        TicketsSDKSingleton.init(context as Application)
    }

    /**
     * onCreate alone already chooses between the sign-in prompt and loading the wallet.
     */
    private fun open() = Robolectric.buildActivity(FanWalletActivity::class.java).create().get()

    @Test
    fun aSignedOutMemberIsAskedToSignInInsteadOfLoadingTheWallet() {
        val activity = open()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.not_signed_in_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
    }

    @Test
    fun theStoredClientTokenAuthorizesTheWalletPage() {
        // Written before the activity is built, and the script reads the token from member
        // preferences; the API key asserted below is not set by this test.
        MemberPreference.setFanWalletClientToken(context, "ct-7f3a")

        val script = open().createFanWalletInitJs()

        // The whole script is the failure message, so a miss prints what was produced.
        assertTrue(script, script.contains("authorization: 'ct-7f3a'"))
        assertTrue(script, script.contains("apiKey: 'fan-wallet-api-key'"))
    }
}
