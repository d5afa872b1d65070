/*
 * Returns EMPTY for empty text and null otherwise. When wrapped by another validator, as in
 * ValidatorEvent(ValidatorNotEmpty()), it runs before that validator's own check.
 */
package com.dranotix.mobile.android.library.debug

class ValidatorNotEmpty(validator: Validator<DirectCheckoutUrlError, CharSequence>? = null) : ChainableValidator<DirectCheckoutUrlError, CharSequence>(validator) {
    override fun validateThis(data: CharSequence): DirectCheckoutUrlError? {
        return if (data.isNullOrEmpty()) DirectCheckoutUrlError.EMPTY else null
    }
}
