package com.dranotix.android.shared.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host checks of a URL, on URLs that have no host. */
@RunWith(RobolectricTestRunner::class)
class SmartUrlBaseTest {

    @Test
    fun aUrlWithoutAHostIsAThirdPartyOneOnNoWwwHost() {
        val blank = SmartUrlBase("about:blank")
        val phone = SmartUrlBase("tel:+15550100")

        assertEquals(listOf(true, false, true, false), listOf(blank.isThirdParty, blank.isWww, phone.isThirdParty, phone.isUnitedKingdom))
    }
}
