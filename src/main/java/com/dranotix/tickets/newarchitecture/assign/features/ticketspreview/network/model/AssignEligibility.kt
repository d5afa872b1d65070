/*
 * Holds cancel, edit and reassign status strings, mapped by Gson and kotlinx serialization, and
 * turns cancel and edit into availability flags.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AssignEligibility(
    @SerializedName("cancel") val cancel: String?,
    @SerializedName("edit") val edit: String?,
    @SerializedName("reassign") val reassign: String?,
) : java.io.Serializable {
    companion object {
        private const val NOT_AVAILABLE = "NOT AVAILABLE"
        private const val serialVersionUID = -107L

    }

    /**
     * Only NOT AVAILABLE, in any letter case, disables the action; null or any other text counts
     * as available.
     */
    val isCancelAvailable: Boolean
        get() = !cancel.equals(NOT_AVAILABLE, ignoreCase = true)

    val isEditAvailable: Boolean
        get() = !edit.equals(NOT_AVAILABLE, ignoreCase = true)
}
