/*
 * A closed set of web view margin choices: a default, none, or a custom top margin as an Int.
 */
package com.dranotix.prepurchase.base

sealed class WebViewMarginMode {
    object Default : WebViewMarginMode()
    data class Custom(val topMargin: Int) : WebViewMarginMode()
    object None : WebViewMarginMode()
}
