/*
 * Names the kinds of failure a Result.Error can carry; only a missing network exists.
 */
package com.dranotix.mobile.android.library.extensions

enum class ErrorType {
    NO_NETWORK
}
