package com.dranotix.tickets.event_tickets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/**
 * The web view client of the add-ons page: it runs the page's script once the page has loaded,
 * keeps the add-ons pages (and pages of other sites, such as payment) in place, opens any other
 * page of the same site (such as the ticket summary) in the web screen, and hands links of other
 * schemes (phone, mail) to the system.
 */
class AddOnsWebViewClient(
    private val fragmentActivity: FragmentActivity,
    private val script: String?,
    private val returnUrl: String?,
    private val openSoftTicketSummary: (String) -> Unit,
    private val stopLoading: () -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        script?.takeIf { it.isNotBlank() }?.let { view?.evaluateJavascript(it, null) }
        stopLoading()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (url.scheme != "http" && url.scheme != "https") {
            try {
                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, url))
            } catch (e: ActivityNotFoundException) {
                // No app handles the link: it is dropped.
            }
            return true
        }
        val urlString = url.toString()
        if (returnUrl != null && !urlString.startsWith(returnUrl) && isSameSite(urlString)) {
            openSoftTicketSummary(urlString)
            return true
        }
        return false
    }

    private fun isSameSite(url: String): Boolean {
        val returnHost = returnUrl?.let { Uri.parse(it).host }
        return Uri.parse(url).host == returnHost
    }
}
