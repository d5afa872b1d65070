/*
 * Passes text containing "event/" (any letter case) followed by sixteen hex digits anywhere on a
 * single line, for example ".../Event/0a1b2c3d4e5f6071". Any other text, including empty text,
 * yields NOT_EVENT once any chained validator has passed.
 */
package com.dranotix.mobile.android.library.debug

import java.util.regex.Pattern

class ValidatorEvent(validator: Validator<DirectCheckoutUrlError, CharSequence>? = null) : ChainableValidator<DirectCheckoutUrlError, CharSequence>(validator) {
    private val EVENT = Pattern.compile(".*[Ee][Vv][Ee][Nn][Tt]/[a-fA-F0-9]{16}.*")
    override fun validateThis(data: CharSequence): DirectCheckoutUrlError? {
        if (!data.isNullOrEmpty() && EVENT.matcher(data).matches()) return null else return DirectCheckoutUrlError.NOT_EVENT
    }
}
