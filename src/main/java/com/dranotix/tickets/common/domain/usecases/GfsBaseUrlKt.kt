/*
 * Rewrites the host of a base URL into the GFS host for the active web environment, and keeps the
 * scheme, user info, port, path, query and fragment. Alpha and Preprod3 have their own rewrite
 * rules; every other environment uses the production rule. A string that does not parse, or that
 * has no host, comes back unchanged, so callers always get a usable string.
 */
@file:JvmName("GfsBaseUrlKt")

package com.dranotix.tickets.common.domain.usecases

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import java.net.URI
import java.net.URISyntaxException

fun String.getTransformedGfsBaseUrl(isCanada: Boolean): String {
    return try {
        val uri = URI(this)
        val host = uri.host ?: return this

        val newHost = when (TmxGlobalConstants.webEnvironment) {
            WebEnvironment.Alpha -> transformAlphaHost(host)
            WebEnvironment.Preprod3 -> transformPreprod3Host(host)
            else -> transformProductionHost(host, isCanada)
        }

        // The multi-argument constructor can also throw URISyntaxException, and the catch below
        // handles that.
        URI(
            uri.scheme,
            uri.userInfo,
            newHost,
            uri.port,
            uri.path,
            uri.query,
            uri.fragment
        ).toString()
    } catch (syntaxException: URISyntaxException) {
        // On failure the original string is returned, so the URL keeps its un-rewritten host.
        TMLog.e("GfsBaseUrl", "Syntax error", syntaxException)
        this
    }
}

private fun transformAlphaHost(host: String): String = when {
    // Each test runs on the already-renamed host, and replace swaps every occurrence. For example,
    // "alpha.ticketmaster.co.uk" becomes "my-alpha.ticketmaster.net".
    host.replace("alpha", "my-alpha").endsWith(".co.uk") -> host.replace("alpha", "my-alpha")
        .replace(".co.uk", ".net")

    host.replace("alpha", "my-alpha").endsWith(".com") -> host.replace("alpha", "my-alpha")
        .replace(".com", ".net")

    host.replace("alpha", "my-alpha").endsWith(".ca") -> host.replace("alpha", "my-alpha")
        .replace(".ca", ".net")

    else -> host.replace("alpha", "my-alpha")
}

/**
 * For example, "alpha.dranotix.com" becomes "my.tmus.preprod.ticketmaster.net", and "lnus"
 * hosts map to "tmus".
 */
private fun transformPreprod3Host(host: String): String = when {
    // ".com" is tested before ".ca", and "my.lnus.preprod.ticketmaster.net" matches neither, so it
    // only becomes "my.tmus.preprod.ticketmaster.net".
    host.replace("alpha", "my.tmus.preprod").replace("lnus", "tmus").endsWith(".com") -> host
        .replace("alpha", "my.tmus.preprod").replace("lnus", "tmus").replace(".com", ".net")

    host.replace("alpha", "my.tmus.preprod").replace("lnus", "tmus").endsWith(".ca") -> host
        .replace("alpha", "my.tmus.preprod").replace("lnus", "tmus").replace(".ca", ".net")

    else -> host.replace("alpha", "my.tmus.preprod").replace("lnus", "tmus")
}

private fun transformProductionHost(host: String, isCanada: Boolean): String = when {
    isCanada -> host
        .replace("www.", "my.").replace(".com", ".ca")

    else -> host.replace("www.", "my.")
}
