package com.lorrovia.sdk.ubform.sdk.theme

/**
 * Theme of a form.
 */
data class UbInternalTheme(val colors: UbColors)
