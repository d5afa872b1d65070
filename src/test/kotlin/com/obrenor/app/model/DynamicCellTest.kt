/*
 * Checks the link that DynamicCell.getUrlWithParameters builds: the base URL, "/?", then each
 * listed parameter as its lowercase name, "=", the encoded value and "&", with the first argument
 * filling UUID and the second TAP_EMAIL.
 */
package com.obrenor.app.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** A link cell's URL with the runtime values of its parameters. */
@RunWith(RobolectricTestRunner::class)
class DynamicCellTest {

    @Test
    fun anEmailWithAPlusAndAnAmpersandReachesTheServerAsItIs() {
        val cell = DynamicCell(1, "Account", "https://a.example/home", arrayOf("TAP_EMAIL"))

        // The plus, ampersand and at sign arrive percent-encoded, so the value cannot split into
        // another parameter.
        assertEquals(
            "https://a.example/home/?tap_email=sam%2Btix%26co%40example.com&",
            cell.getUrlWithParameters("abc", "sam+tix&co@example.com")
        )
    }

    @Test
    fun theParameterNamesAreTheSameOnATurkishDevice() {
        val cell = DynamicCell(1, "Account", "https://a.example/home", arrayOf("UUID", "TAP_EMAIL"))
        val before = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            assertEquals(
                "https://a.example/home/?uuid=abc&tap_email=sam.lee&",
                cell.getUrlWithParameters("abc", "sam.lee")
            )
        } finally {
            // The default locale is process-wide, so later tests need it back.
            Locale.setDefault(before)
        }
    }
}
