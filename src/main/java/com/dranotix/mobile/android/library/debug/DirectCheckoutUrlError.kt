/*
 * Error codes returned by the direct checkout URL validators. A null result means the input
 * passed.
 */
package com.dranotix.mobile.android.library.debug

enum class DirectCheckoutUrlError {
    EMPTY, NOT_URL, NOT_EVENT, WARNING
}
