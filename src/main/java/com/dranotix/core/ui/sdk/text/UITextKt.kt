@file:JvmName("UITextKt")

package com.dranotix.core.ui.sdk.text

import android.content.Context
import android.content.res.Resources

/**
 * If an Int argument is actually a string resource, convert it to a string
 *
 * Will leave other kinds of arguments (String / Int quantities, etc.) untouched.
 */
internal fun transformStringResourceArgs(args: List<Any>, context: Context): List<Any> = args.map { arg ->
    if (arg is Int) {
        // Only Ints that resolve to an existing resource are converted; everything else passes
        // through.
        if (isResourceId(context, arg)) {
            context.getString(arg)
        } else {
            arg
        }
    } else {
        arg
    }
}

private fun isResourceId(context: Context, resId: Int): Boolean
    = try {
        // getResourceName throws NotFoundException for unknown ids, which is turned into false
        // here.
        context.resources.getResourceName(resId) != null
    } catch (nfe: Resources.NotFoundException) {
        false
    }
