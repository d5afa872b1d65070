package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

/**
 * The cookie "name=token" that carries the stored access token of the backend serving
 * [eventSource]; "" when the source has no backend (third party) or no token is stored.
 */
fun TokenManager.getCookieByToken(cookieName: String, eventSource: EventSource?): String {
    val backendName = eventSource?.toBackendName() ?: return ""
    val token = getAccessToken(backendName)
    return if (token.isEmpty()) "" else "$cookieName=$token"
}

/** The same as tokenManager.getCookieByToken(cookieName, eventSource). */
@JvmName("getCookieByTokenOf")
fun getCookieByToken(tokenManager: TokenManager, cookieName: String, eventSource: EventSource?): String =
    tokenManager.getCookieByToken(cookieName, eventSource)
