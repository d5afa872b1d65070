package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/** Reading and formatting the phone numbers of transfer recipients (libphonenumber). */
object PhoneNumberHelper {

    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * The number in [phone], read in the country [regionIso] (ISO 3166 code) when it has no
     * leading '+'; without a region it is read as an international number. Null when it cannot
     * be read.
     */
    fun parsePhoneNumber(phone: String, regionIso: String? = null): Phonenumber.PhoneNumber? {
        val region = regionIso?.takeIf { it.isNotBlank() }?.uppercase()
        val text = if (region == null && !phone.trim().startsWith("+")) "+${phone.trim()}" else phone
        return try {
            phoneNumberUtil.parse(text, region)
        } catch (e: NumberParseException) {
            null
        }
    }

    /** [phone] in E.164 form (e.g. "+15551234567") when it is a valid number, else null. */
    fun validateAndFormatPhoneNumber(phone: String): String? {
        val number = parsePhoneNumber(phone) ?: return null
        return if (phoneNumberUtil.isValidNumber(number)) {
            phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
        } else {
            null
        }
    }
}
