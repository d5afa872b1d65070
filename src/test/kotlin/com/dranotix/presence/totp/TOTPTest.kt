package com.dranotix.presence.totp

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rotation rule of the entry token's one-time codes: one code per 15-second step, the HOTP
 * value (RFC 4226) of the number of whole steps since the epoch.
 */
class TOTPTest {

    private val totp = TOTP("12345678901234567890".toByteArray())

    @Test
    fun theCodeHoldsForAStepAndChangesWithTheNext() {
        // Steps 1 and 2 (seconds 15-29 and 30-44) give RFC 4226's values for counters 1 and 2.
        assertEquals("287082", totp.generate(15, false))
        assertEquals("287082", totp.generate(29, false))
        assertEquals("359152", totp.generate(30, false))
    }
}
