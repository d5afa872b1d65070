package com.dranotix.core.arch.presentation.state

/**
 * The state of content that is loaded: still loading, loaded with a value, or failed.
 */
sealed interface ContentState<out T> {
    data object Loading : ContentState<Nothing>
    data class Data<out T>(val value: T) : ContentState<T>
    data class Error(
        val message: String? = null,
        val statusCode: Int? = null
    ) : ContentState<Nothing>
}

fun <T> ContentState<T>.getOrNull(): T? = (this as? ContentState.Data)?.value
