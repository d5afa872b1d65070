/*
 * Builds the SMS payload for a ticket transfer, returning null unless the recipient type is SMS,
 * the phone is non-null and some message exists.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.transfer.TransferRecipientType
import org.koin.core.annotation.Factory

@Factory
class GetTransferSmsDataUseCase() {

    operator fun invoke(
        eventName: String?,
        transferUrl: String?,
        note: String?,
        recipientType: TransferRecipientType?,
        recipientPhone: String?,
        customSmsMessage: String? = null
    ): TransferSmsData? {
        // A non-blank custom message wins; otherwise non-null parts join with spaces, so "Gala",
        // null, "Hi" gives "Gala Hi" and all null gives null.
        val message = customSmsMessage?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(eventName, transferUrl, note)
                .joinToString(" ")
                .ifEmpty { null }

        return if (recipientType == TransferRecipientType.RECIPIENT_TYPE_SMS &&
            recipientPhone != null &&
            message != null
        ) {
            TransferSmsData(phoneNumber = recipientPhone, message = message)
        } else null
    }
}
