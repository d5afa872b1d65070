/*
 * Assembles the https event page URI that the ticket selection URL builders share. The host comes
 * from the purchase's environment, and the path from an intercepted path or an event id. The
 * website configuration's query parameters then follow in a fixed order. The builder is returned
 * unbuilt, so callers can still add flags.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration

private const val EVENT_PATH = "event"

/**
 * The event page of the market's website: the intercepted path when there is one, else
 * /event/<hostID>; then the configuration's tracking ids and extra parameters.
 */
internal fun ticketSelectionUri(
    tmMarketDomain: TMMarketDomain,
    tmPurchase: TMPurchase,
    configuration: TMPurchaseWebsiteConfiguration,
    hostID: String?,
    interceptedPath: String?
): Uri.Builder {
    val domain = tmMarketDomain.toDomainQueryString()
    // Production uses the www subdomain. Any other environment uses its enum name, lower-cased, as
    // the subdomain in front of the market domain.
    val host = if (tmPurchase.environment == TMEnvironment.Production) "www.$domain"
    else "${tmPurchase.environment.name.lowercase()}.$domain"
    val builder = Uri.Builder().scheme("https").authority(host)
    if (!interceptedPath.isNullOrEmpty()) {
        // encodedPath keeps the intercepted path as given, without escaping it again. A missing
        // leading slash is added so the path joins the authority properly.
        builder.encodedPath(if (interceptedPath.startsWith("/")) interceptedPath else "/$interceptedPath")
    } else {
        // hostID wins over the configuration's event id. appendPath encodes each segment.
        builder.appendPath(EVENT_PATH).appendPath(hostID ?: configuration.eventId)
    }
    configuration.discreteId?.let { builder.appendQueryParameter("did", it) }
    configuration.subChannelId?.let { builder.appendQueryParameter("subchannel_id", it) }
    configuration.cameFromCode?.let { builder.appendQueryParameter("CAMEFROM", it) }
    val originId = configuration.originId
    val originIdParamName = configuration.originIdParamName
    // The origin parameter is added only when both its name and its value are set.
    if (originId != null && originIdParamName != null) {
        builder.appendQueryParameter(originIdParamName, originId)
    }
    // The extra parameters go after the fixed ones, and the internal testing keys go last.
    // appendQueryParameter adds a repeated key again rather than replacing it.
    configuration.additionalURLParameters?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    configuration.internalTestingKeys.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    return builder
}
