package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A recipient: info is the e-mail address or the phone number, as type says.
 */
data class Contact(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type,
) {
    /** A contact whose info is the given number (or address), passed through validate first. */
    constructor(
        firstName: String,
        lastName: String,
        contactNumber: String,
        type: Type,
        validate: (String) -> String,
    ) : this(firstName, lastName, validate(contactNumber), type)

    enum class Type {
        MAIL, PHONE
    }
}
