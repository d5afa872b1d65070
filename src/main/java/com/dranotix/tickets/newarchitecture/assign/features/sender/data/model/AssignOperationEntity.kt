/*
 * Data-layer assign operation in which status and customSmsMessage default to null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignOperationEntity(
    val id: String,
    val url: String,
    val status: String? = null,
    val customSmsMessage: String? = null
)
