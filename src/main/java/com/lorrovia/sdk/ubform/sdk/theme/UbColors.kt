package com.lorrovia.sdk.ubform.sdk.theme

import androidx.annotation.ColorInt

/**
 * Colours of a form.
 */
data class UbColors(@ColorInt val title: Int)
