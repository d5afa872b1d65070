/*
 * Gson model for a bulk cancel reply: the parent assign id and error messages, each null when
 * absent.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

data class AssignBulkCancelResponse(
    @SerializedName("parent_assign_id")
    val assignId: String? = null,
    @SerializedName("errors")
    val errors: List<String>? = null
)
