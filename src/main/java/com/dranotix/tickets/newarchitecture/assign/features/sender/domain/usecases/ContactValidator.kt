package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.util.Patterns
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

/**
 * Checks a contact entered by hand before it is used as an assignee: both names, an e-mail address
 * or phone number that is there and well formed, and not the sender's own.
 */
@Factory
class ContactValidator(
    private val psdkBridge: PSDKBridge
) {

    /**
     * The first problem found, in the order of the form's fields; null when the contact is valid.
     */
    fun validate(contact: Contact): ContactErrorType? {
        if (contact.firstName.isBlank()) return ContactErrorType.EMPTY_FIRST_NAME
        if (contact.lastName.isBlank()) return ContactErrorType.EMPTY_LAST_NAME
        val info = contact.info.trim()
        return when (contact.type) {
            Contact.Type.MAIL -> when {
                info.isEmpty() -> ContactErrorType.MISSING_EMAIL
                !Patterns.EMAIL_ADDRESS.matcher(info).matches() -> ContactErrorType.INVALID_EMAIL
                isEqualsTo(info, psdkBridge.currentUser.email) -> ContactErrorType.SAME_EMAIL
                else -> null
            }

            Contact.Type.PHONE -> when {
                info.isEmpty() -> ContactErrorType.MISSING_RECIPIENT_PHONE
                !Patterns.PHONE.matcher(info).matches() -> ContactErrorType.INVALID_PHONE
                isSamePhone(info, psdkBridge.currentUser.phone) -> ContactErrorType.SAME_PHONE
                else -> null
            }
        }
    }

    /** Phone numbers are compared on their digits, so "+1 555-1234" matches "15551234". */
    private fun isSamePhone(phone: String, userPhone: String?): Boolean {
        val userDigits = userPhone?.filter { it.isDigit() }
        return !userDigits.isNullOrEmpty() && phone.filter { it.isDigit() } == userDigits
    }

    enum class ContactErrorType {
        EMPTY_FIRST_NAME,
        EMPTY_LAST_NAME,
        MISSING_EMAIL,
        INVALID_EMAIL,
        SAME_EMAIL,
        MISSING_RECIPIENT_PHONE,
        INVALID_PHONE,
        SAME_PHONE,
    }
}
