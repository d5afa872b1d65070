package com.dranotix.mobile.android.library.debug

/**
 * Checks data of type Type: null when it is valid, otherwise the Result that says what is wrong.
 */
interface Validator<Result, Type> {

    fun validate(data: Type): Result?
}
