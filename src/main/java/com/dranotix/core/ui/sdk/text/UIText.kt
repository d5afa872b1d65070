/*
 * Holds text as either a literal or a string resource with format arguments, and resolves it to a
 * String through a given Context or through the composition's LocalContext.
 */
package com.dranotix.core.ui.sdk.text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * Small way to handle all complicated cases of translations
 */
sealed class UIText {
    data class StringResource(@StringRes val resId: Int, val args: List<Any> = emptyList()) : UIText()
    data class DynamicString(val value: String) : UIText()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> {
                // Int arguments that name an existing resource are first replaced by that
                // resource's string, so a resource id can be passed as a format argument.
                context.getString(resId, *transformStringResourceArgs(args, context).toTypedArray())
            }
        }
    }

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is StringResource -> {
            val ctx = LocalContext.current
            val formatArgs = transformStringResourceArgs(args, ctx).toTypedArray()
            stringResource(id = resId, formatArgs = *formatArgs)
        }
    }
}
