package com.dranotix.purchase.internal.util

/**
 * A value posted once through LiveData (for example "open the login screen"): it is handed out
 * only the first time it is read, so a re-subscribed observer does not act on it again.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
