/*
 * Answers StringProvider lookups through the injected Context, so code behind that interface needs
 * no Android types; Koin's @Single annotation gives the app one shared instance.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context
import android.content.res.Resources
import org.koin.core.annotation.Single

@Single
class AndroidStringProvider(
    private val context: Context
) : StringProvider {
    override fun getString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }

    override fun getQuantityString(resId: Int, quantity: Int, vararg args: Any): String {
        // quantity chooses the plural form, then args fill that form's format placeholders.
        return context.resources.getQuantityString(resId, quantity, *args)
    }

    override val resources: Resources
        get() = context.resources
}
