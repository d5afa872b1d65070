package io.lormelix.capture.timber

import io.lormelix.capture.Capture
import timber.log.Timber

/**
 * A Timber tree that sends every log line to capture.
 */
class CaptureTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Capture.Logger.log(priority, if (tag != null) "$tag: $message" else message, t)
    }
}
