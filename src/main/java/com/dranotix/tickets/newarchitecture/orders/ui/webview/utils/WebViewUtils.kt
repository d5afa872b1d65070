package com.dranotix.tickets.newarchitecture.orders.ui.webview.utils

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.getCookieByToken

/**
 * Puts the sign-in token cookie of [source] on the account manager domain, so that a web view
 * opened next is signed in. Archtics sessions use their own cookie name; with no source the host
 * one is used.
 */
fun setupCookies(source: EventSource?) {
    val eventSource = source ?: EventSource.HOST
    val cookieName = if (eventSource == EventSource.ARCHTICS) "amsotc" else "SOTC"
    val token = TokenManager.getInstance().getCookieByToken(cookieName, eventSource)
    CookieManager.getInstance().setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, token)
}

/**
 * A launcher for [InstallmentsWebViewActivity]. When the activity ends with RESULT_OK, [onResult]
 * gets whether the tickets must be reloaded and the message to show, if any.
 */
@Composable
fun rememberInstallmentsWebViewLauncher(
    onResult: (refresh: Boolean, msg: String?) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            onResult(
                data?.getBooleanExtra(InstallmentsWebViewActivity.SHOULD_UPDATE_TICKETS_EXTRA_KEY, false) ?: false,
                data?.getStringExtra(InstallmentsWebViewActivity.TOAST_MESSAGE_EXTRA_KEY)
            )
        }
    }
