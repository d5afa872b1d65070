package com.dranotix.authenticationsdk

/**
 * An error reported by the SDK: an HTTP-like code and a message, or a text for the user.
 */
data class Error(
    val code: Int? = null,
    val message: String? = null,
    val errorText: String? = null
)
