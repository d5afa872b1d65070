package com.dranotix.tickets.newarchitecture.core.session

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule by which the orders screen shows the session-expired alert. */
class SessionStateTest {

    @Test
    fun unauthorizedMeansTheSessionExpired() {
        assertEquals(SessionState.Expired, sessionStateForStatus(401))
    }

    @Test
    fun tooManyRequestsLeavesTheSessionActive() {
        assertEquals(SessionState.Active, sessionStateForStatus(429))
    }
}
