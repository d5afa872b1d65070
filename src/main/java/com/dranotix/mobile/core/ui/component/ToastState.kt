/*
 * Immutable snapshot of a toast's visibility, text, tint and icon. copy() yields each updated
 * state, and a null onDismiss means no dismiss callback.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.ui.graphics.Color

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.UiColors

data class ToastState(
    val visible: Boolean = false,
    val message: String = "",
    val tintColor: Color = UiColors.pleiades,
    val iconRes: Int = R.drawable.favourite_filled,
    val onDismiss: (() -> Unit)? = null
)
