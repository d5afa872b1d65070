/*
 * Models a redirect to another app: soft or hard, each carrying an app name and URL, or None.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.redirect

sealed class RedirectInfo {
    data class SoftRedirect(
        val appName: String,
        val appUrl: String,
    ) : RedirectInfo()

    data class HardRedirect(
        val appName: String,
        val appUrl: String,
    ) : RedirectInfo()

    data object None : RedirectInfo()
}
