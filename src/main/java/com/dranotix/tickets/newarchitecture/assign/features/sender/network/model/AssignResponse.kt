/*
 * Gson model for an assign reply: a required assign id plus optional URL, status and custom SMS
 * text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

data class AssignResponse(
    @SerializedName("assign_id")
    val assignId: String,
    @SerializedName("assign_url")
    val assignUrl: String?,
    val status: String? = null,
    @SerializedName("custom_sms_message")
    val customSmsMessage: String? = null,

)
