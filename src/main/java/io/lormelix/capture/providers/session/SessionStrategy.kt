package io.lormelix.capture.providers.session

import java.util.UUID

/**
 * How sessions are made. [Fixed]: one session for the whole life of the process.
 */
sealed class SessionStrategy {
    abstract fun newSessionId(): String

    class Fixed : SessionStrategy() {
        private val sessionId: String by lazy { UUID.randomUUID().toString() }

        override fun newSessionId(): String = sessionId
    }
}
