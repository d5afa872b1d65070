/*
 * Holds a decoded cancel-transfer response, with every field defaulted so that any key missing
 * from the JSON keeps its default instead of failing the decode. The snake_case fields cover job
 * polling: wait, URL or link, job status flags and status history. The remaining fields cover
 * in-app polling. Those without @SerialName use their Kotlin names as JSON keys, while transferId
 * and pollingStatus read the keys "transferReference" and "transferStatus".
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents cancel response body content. It is used by kotlinx.serialization
 * to deserialize the response body into an object of this class
 */
@Serializable
data class TmxCancelTransferResponseBody(

    var wait: Int = 0,

    @SerialName("polling_url")
    var pollingUrl: String? = null,

    @SerialName("polling_link")
    var pollingLink: PollingLink? = null,

    @SerialName("job_guid")
    var jobGuid: String? = null,

    @SerialName("job_type")
    var jobType: String? = null,

    @SerialName("current_status")
    var currentStatus: String? = null,

    @SerialName("last_updated")
    var lastUpdated: String? = null,

    @SerialName("completed")
    var isCompleted: Boolean = false,

    @SerialName("succeeded")
    var isSucceeded: Boolean = false,

    @SerialName("failed")
    var isFailed: Boolean = false,

    @SerialName("status_records")
    var statusRecords: MutableList<StatusRecord>? = mutableListOf(),

    @SerialName("inconsistent_state")
    var isInconsistentState: Boolean = false,

    val pollingKey: String? = null,

    @SerialName("transferReference")
    val transferId: String? = null,

    @SerialName("transferStatus")
    val pollingStatus: PollingTransferStatus? = null,

    val unprocessedOrder: UnprocessedOrder? = null,

    val pollingRate: Long? = null

) {

    /**
     * Nested object under "polling_link", with href and method as separate fields. Each one
     * becomes null when its key is absent.
     */
    @Serializable
    data class PollingLink(
        var description: String? = null,
        var href: String? = null,
        var method: String? = null,
        var rel: String? = null
    )

    /**
     * One entry of "status_records". Missing "succeeded" or "failed" keys decode as false.
     */
    @Serializable
    data class StatusRecord(
        var status: String? = null,
        var timestamp: String? = null,

        @SerialName("succeeded")
        var isSucceeded: Boolean = false,

        @SerialName("failed")
        var isFailed: Boolean = false
    )
}
