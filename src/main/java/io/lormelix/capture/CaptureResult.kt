package io.lormelix.capture

/**
 * The outcome of a capture call: a value, or the error that stopped it.
 */
sealed class CaptureResult<out V> {
    data class Success<out V>(val value: V) : CaptureResult<V>()
    data class Failure(val error: Throwable) : CaptureResult<Nothing>()
}
