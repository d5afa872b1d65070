package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import java.net.URLEncoder

/**
 * Puts the member's session cookie (the stored access token of the event's backend) on the web
 * domains of a page and gives the intent that opens the page in [SimpleWebView]. With no token
 * stored, the page opens without the cookie.
 */
open class CookieResolver {

    /** Opens [urlToOpen] with the cookie [cookieName] of [eventSourceType] (host when null) on [cookieUrl]. */
    fun openWebWithCookie(
        applicationContext: Context,
        cookieUrl: String,
        urlToOpen: String,
        cookieName: String,
        eventSourceType: EventSource? = null,
        title: String? = null,
        observeState: Boolean = false,
    ): Intent {
        setCookie(listOf(cookieUrl), cookieOf(cookieName, eventSourceType ?: EventSource.HOST))
        return webIntent(applicationContext, urlToOpen, title, observeState)
    }

    /** Opens [url] with the cookie named [logTag] of [partner] on [tmxdomain]. */
    fun openWebWithCookie(
        context: Context,
        tmxdomain: String,
        url: String,
        logTag: String,
        partner: EventSource,
    ): Intent {
        val cookie = cookieOf(logTag, partner)
        if (cookie.isEmpty()) TMLog.d(logTag, "No token for $partner, the page opens without cookie")
        setCookie(listOf(tmxdomain), cookie)
        return webIntent(context, url)
    }

    /**
     * Opens [gotoUrl] with the cookie [cookieName] of [eventSource] on [cookieDomains] ([baseUrl]
     * when there are none); [useUTF8] URL-encodes the token as UTF-8.
     */
    fun openWebWithCookie(
        context: Context,
        baseUrl: String,
        gotoUrl: String,
        cookieName: String,
        eventSource: EventSource,
        cookieDomains: List<String>? = null,
        useUTF8: Boolean = false,
    ): Intent {
        val backendToken = TokenManager.getInstance().getCookieByToken(cookieName, eventSource)
            .removePrefix("$cookieName=")
        val cookie = when {
            backendToken.isEmpty() -> ""
            useUTF8 -> "$cookieName=${URLEncoder.encode(backendToken, "UTF-8")}"
            else -> "$cookieName=$backendToken"
        }
        setCookie(cookieDomains?.takeIf { it.isNotEmpty() } ?: listOf(baseUrl), cookie)
        return webIntent(context, gotoUrl)
    }

    /**
     * Opens [url] with the session cookie of the source named [eventSource] (host when unknown)
     * on [domains] ([domainUrl] when there are none), for the cookie path [path].
     */
    fun openWebWithCookie(
        context: Context,
        domainUrl: String,
        url: String,
        path: String,
        eventSource: String?,
        domains: List<String>? = null,
    ): Intent {
        val source = EventSource.entries.firstOrNull { it.name.equals(eventSource, ignoreCase = true) }
            ?: EventSource.HOST
        val cookieName = if (source == EventSource.ARCHTICS) ARCHTICS_COOKIE_NAME else COOKIE_NAME
        val cookie = cookieOf(cookieName, source)
        val withPath = if (cookie.isEmpty() || path.isEmpty()) cookie else "$cookie; Path=/${path.removePrefix("/")}"
        setCookie(domains?.takeIf { it.isNotEmpty() } ?: listOf(domainUrl), withPath)
        return webIntent(context, url)
    }

    private fun cookieOf(cookieName: String, eventSource: EventSource): String =
        TokenManager.getInstance().getCookieByToken(cookieName, eventSource)

    private fun setCookie(domains: List<String>, cookie: String) {
        if (cookie.isEmpty()) return
        val cookieManager = CookieManager.getInstance()
        domains.filter { it.isNotEmpty() }.forEach { domain ->
            cookieManager.setCookie(domain, cookie)
        }
        cookieManager.flush()
    }

    private fun webIntent(context: Context, url: String, title: String? = null, observeState: Boolean = false): Intent =
        Intent(context, SimpleWebView::class.java).apply {
            putExtra(SimpleWebView.PARAM_URL, url)
            title?.let { putExtra(SimpleWebView.PARAM_TITLE, it) }
            putExtra(SimpleWebView.PARAM_OBSERVE_STATE, observeState)
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    private companion object {
        const val COOKIE_NAME = "SOTC"
        const val ARCHTICS_COOKIE_NAME = "amsotc"
    }
}
