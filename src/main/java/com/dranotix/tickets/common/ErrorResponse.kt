package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.core.utils.logger.TMLog

/**
 * Error response class to covert JSON response in object form
 *
 */
data class ErrorResponse @JvmOverloads constructor(
    @SerializedName("status_code")
    val statusCode: Double?,

    @SerializedName("description")
    val description: String?,

    val errors: List<Error> = emptyList()
) {
    /**
     * Helper function to convert JSON string to object
     */
    companion object {
        fun errorFromJson(response: String?): ErrorResponse? {
            return try {
                // Gson returns null for null or empty input, so null means either no body or a
                // parse failure. Without a no-arg constructor Gson skips Kotlin defaults, so a
                // missing "errors" key leaves that field null; it is replaced with an empty list.
                Gson().fromJson(response, ErrorResponse::class.java)?.let {
                    if (it.errors == null) it.copy(errors = emptyList()) else it
                }
            } catch (e: JsonSyntaxException) {
                TMLog.e("ErrorResponse", "fromJson error", e)
                null
            }
        }
    }

    data class Error(
        @SerializedName("fields")
        val fields: List<String>?,

        @SerializedName("error_code")
        var errorCode: Double?,

        @SerializedName("description")
        var description: String?
    )
}
