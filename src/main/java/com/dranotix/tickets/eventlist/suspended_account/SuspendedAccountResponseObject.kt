/*
 * Represents a suspended-account error response: support contact details, error type, code and
 * message, all filled by name from JSON through fromJson. The properties are mutable and nullable,
 * so any field missing from the JSON stays null.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.core.utils.logger.TMLog
import java.io.Serializable

data class SuspendedAccountResponseObject(
    @SerializedName("supportEmail")
    var supportEmail: String? = null,

    @SerializedName("supportPhone")
    var supportPhone: String? = null,

    @SerializedName("errorType")
    var errorType: ErrorType? = null,

    @SerializedName("errorCode")
    var errorCode: String? = null,

    @SerializedName("message")
    var message: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1155370689658360370L
        private const val TAG = "SuspendedAccountResponseObject"

        /**
         * Any parse exception is logged and turned into null instead of being thrown, so callers
         * must handle a null result.
         */
        fun fromJson(response: String?): SuspendedAccountResponseObject? {
            return try {
                GsonBuilder().create()
                    .fromJson(response, SuspendedAccountResponseObject::class.java)
            } catch (e: Exception) {
                TMLog.e(TAG, "fromJson error", e)
                null
            }
        }
    }
}
