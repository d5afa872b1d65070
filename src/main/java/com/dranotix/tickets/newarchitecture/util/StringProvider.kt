/*
 * Declares lookup of formatted and quantity-based strings by resource id, plus access to
 * Resources.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.res.Resources

interface StringProvider {
    fun getString(resId: Int, vararg args: Any): String
    fun getQuantityString(resId: Int, quantity: Int, vararg args: Any): String
    val resources: Resources
}
