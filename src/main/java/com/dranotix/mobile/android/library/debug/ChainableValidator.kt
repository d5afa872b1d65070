/*
 * Chains validators: the wrapped validator runs first, and this one's own check runs only when
 * that one reports no error. With no wrapped validator, only the own check runs.
 */
package com.dranotix.mobile.android.library.debug

abstract class ChainableValidator<Result, Type>(private val validator: Validator<Result, Type>?) : Validator<Result, Type> {

    override fun validate(data: Type): Result? {
        val v = validator?.validate(data)
        if (v != null) return v
        return validateThis(data)
    }

    protected abstract fun validateThis(data: Type): Result?
}
