/*
 * Identifies an assign operation by its id and url; the SMS text is optional.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class AssignOperation(
    val id: String,
    val url: String,
    val customSmsMessage: String? = null,
)
