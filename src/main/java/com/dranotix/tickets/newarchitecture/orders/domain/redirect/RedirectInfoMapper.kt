/*
 * Maps redirect responses from the event-tickets and event-list bodies onto RedirectInfo. Both
 * extension functions accept a null receiver and forward the type, app name and redirect URL to
 * one shared function, which does the validation.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.redirect

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

import java.net.URI

const val REDIRECT_TYPE_SOFT = "soft"
const val REDIRECT_TYPE_HARD = "hard"

fun TmxEventTicketsResponseBody.EventDetailsResponse.RedirectResponse?.toRedirectInfo(): RedirectInfo =
    toRedirectInfo(
        type = this?.type,
        appName = this?.appName,
        appUrl = this?.appRedirectUrl,
    )

fun TmxEventListResponseBody.RedirectResponse?.toRedirectInfo(): RedirectInfo =
    toRedirectInfo(
        type = this?.type,
        appName = this?.appName,
        appUrl = this?.appRedirectUrl,
    )

fun toRedirectInfo(
    type: String?,
    appName: String?,
    appUrl: String?,
): RedirectInfo {
    // Type matching ignores case, so "SOFT" and "Soft" both give SoftRedirect.
    val redirectType = type?.lowercase()
    val redirectAppName = appName?.takeIf { it.isNotBlank() }
    val redirectAppUrl = appUrl?.takeIf { it.isNotBlank() && it.hasValidUrlScheme() }

    return when {
        redirectType == null -> RedirectInfo.None
        redirectAppName != null &&
            redirectAppUrl != null -> {
            when (redirectType) {
                REDIRECT_TYPE_SOFT -> {
                    RedirectInfo.SoftRedirect(appName = redirectAppName, appUrl = redirectAppUrl)
                }

                REDIRECT_TYPE_HARD -> {
                    RedirectInfo.HardRedirect(appName = redirectAppName, appUrl = redirectAppUrl)
                }

                else -> {
                    // Unknown types such as "none" map to None, even when the name and URL are
                    // valid.
                    RedirectInfo.None
                }
            }
        }
        else -> RedirectInfo.None
    }
}

/**
 * Strings that URI cannot parse return false instead of throwing.
 */
private fun String.hasValidUrlScheme(): Boolean =
    runCatching { URI(this).scheme?.isNotEmpty() == true }
        .getOrDefault(false)
