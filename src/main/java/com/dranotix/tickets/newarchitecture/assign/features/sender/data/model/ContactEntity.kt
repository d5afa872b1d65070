package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * Data-layer mirror of the domain Contact; info is the e-mail address or phone number.
 */
data class ContactEntity(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type,
) {
    enum class Type {
        MAIL, PHONE
    }
}
