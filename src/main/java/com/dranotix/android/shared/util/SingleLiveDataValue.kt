package com.dranotix.android.shared.util

/**
 * Handle a [content] singular event if not handled already
 */
class SingleLiveDataValue<out T>(val content: T) {

    /**
     * Set by the first getContentIfNotConsumed call. Later calls return null, so a null content
     * looks the same as an already-consumed one.
     */
    var hasBeenHandled: Boolean = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotConsumed(): T? =
            if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                content
            }
}
