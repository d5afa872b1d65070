package com.dranotix.tickets.transfer

/**
 * How a transfer reaches its recipient: by e-mail or by text message to a phone.
 */
enum class TransferRecipientType {
    EMAIL,
    PHONE;

    companion object {
        /** The e-mail recipient, under the name the transfer dialog uses. */
        val RECIPIENT_TYPE_EMAIL: TransferRecipientType = EMAIL

        /** The text message recipient, under the name the transfer dialog uses. */
        val RECIPIENT_TYPE_SMS: TransferRecipientType = PHONE
    }
}
