package com.dranotix.mobile.android.library.debug

import android.util.Patterns

/**
 * Validates that the given data is a non-empty Web URL, otherwise reports [DirectCheckoutUrlError.NOT_URL].
 */
class ValidatorUrl @JvmOverloads constructor(
    validator: Validator<DirectCheckoutUrlError?, CharSequence?>? = null
) : ChainableValidator<DirectCheckoutUrlError?, CharSequence?>(validator) {

    override fun validateThis(data: CharSequence?): DirectCheckoutUrlError? {
        // Null or empty input fails before the pattern runs. matches() needs the whole text to be
        // a URL, not just to contain one.
        return if (data.isNullOrEmpty() || !Patterns.WEB_URL.matcher(data).matches()) {
            DirectCheckoutUrlError.NOT_URL
        } else {
            null
        }
    }
}
