package io.lormelix.capture

import android.util.Log
import io.lormelix.capture.providers.session.SessionStrategy
import java.util.UUID

/**
 * The capture SDK's entry point. [Logger] is started once with an API key; it then holds the
 * session and the device id, and writes the screen views and log lines that the app reports.
 */
object Capture {

    object Logger {
        private const val TAG = "Capture"
        private const val DEFAULT_API_URL = "https://api.lormelix.example"
        private const val DEVICE_CODE_LENGTH = 8
        private const val DEVICE_CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        private val deviceId: String = UUID.randomUUID().toString()

        @Volatile
        private var sessionId: String? = null

        @Volatile
        private var configuration: Configuration? = null

        val isStarted: Boolean
            get() = sessionId != null

        /**
         * Starts capturing. A second call while started is ignored.
         */
        @JvmStatic
        fun start(apiKey: String, sessionStrategy: SessionStrategy, configuration: Configuration) {
            synchronized(this) {
                if (sessionId != null) return
                require(apiKey.isNotEmpty()) { "apiKey is empty" }
                this.configuration = configuration
                sessionId = sessionStrategy.newSessionId()
            }
            Log.i(TAG, "started session $sessionId (sleep mode ${configuration.sleepMode})")
        }

        /** The id of the running session, or null before [start]. */
        @JvmStatic
        fun getSessionId(): String? = sessionId

        /** The id of this device's installation of the SDK, or null before [start]. */
        @JvmStatic
        fun getDeviceId(): String? = if (isStarted) deviceId else null

        /** The address where the running session can be looked at, or null before [start]. */
        @JvmStatic
        fun getSessionUrl(): String? {
            val id = sessionId ?: return null
            val base = configuration?.apiUrl ?: DEFAULT_API_URL
            return "${base.trimEnd('/')}/session/$id"
        }

        /**
         * Makes a short code that names this device for a while (e.g. to find its sessions), and
         * passes it to [completion]; a failure when capture has not been started.
         */
        @JvmStatic
        fun createTemporaryDeviceCode(completion: (CaptureResult<String>) -> Unit) {
            if (!isStarted) {
                completion(CaptureResult.Failure(IllegalStateException("Capture is not started")))
                return
            }
            val random = java.security.SecureRandom()
            val code = (1..DEVICE_CODE_LENGTH)
                .map { DEVICE_CODE_ALPHABET[random.nextInt(DEVICE_CODE_ALPHABET.length)] }
                .joinToString("")
            Log.i(TAG, "temporary device code $code for device $deviceId")
            completion(CaptureResult.Success(code))
        }

        /** Records that a screen was shown. Nothing is recorded before [start]. */
        @JvmStatic
        fun logScreenView(screenName: String) {
            if (!isStarted) return
            Log.i(TAG, "[$sessionId] screen view: $screenName")
        }

        /** Records a log line at an android.util.Log priority. Nothing is recorded before [start]. */
        @JvmStatic
        fun log(priority: Int, message: String, throwable: Throwable? = null) {
            if (!isStarted) return
            val line = "[$sessionId] $message"
            if (throwable != null) Log.println(priority, TAG, line + '\n' + Log.getStackTraceString(throwable))
            else Log.println(priority, TAG, line)
        }
    }
}
