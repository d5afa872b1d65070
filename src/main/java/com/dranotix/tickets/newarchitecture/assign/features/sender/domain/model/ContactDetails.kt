package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A contact picked from the device's contacts: its name with its e-mail addresses and phone numbers.
 */
data class ContactDetails(
    val firstName: String,
    val lastName: String,
    val mails: List<String> = emptyList(),
    val phones: List<String> = emptyList(),
)
