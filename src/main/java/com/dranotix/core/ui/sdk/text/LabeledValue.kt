/*
 * Pairs a string resource id for a label with a plain text value.
 */
package com.dranotix.core.ui.sdk.text

import androidx.annotation.StringRes

data class LabeledValue(@StringRes val labelResId: Int, val value: String)
