package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.dranotix.tickets.R

/** The views of the web view screen (tickets_view_tmx_login_view) of [activity]. */
fun getUIComponents(activity: Activity): SimpleWebViewComponent = SimpleWebViewComponent(
    webView = ActivityCompat.requireViewById<WebView>(activity, R.id.tickets_login_webview),
    toolbar = ActivityCompat.requireViewById<Toolbar>(activity, R.id.tickets_login_toolbar),
    backIcon = requireNotNull(ResourcesCompat.getDrawable(activity.resources, R.drawable.tickets_ic_arrow_back, activity.theme)),
    progressBar = ActivityCompat.requireViewById<ProgressBar>(activity, R.id.tickets_duallogin_progress),
)

/**
 * Makes [toolbar] the action bar of [activity] with [backIcon] as its up button and [title] as
 * its title (the host of [url] when there is no title). [webView] is the page the bar belongs to.
 */
fun setupToolbar(
    activity: AppCompatActivity,
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable?,
    title: String?,
    url: String,
) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        backIcon?.let { setHomeAsUpIndicator(it) }
        this.title = title ?: Uri.parse(url).host.orEmpty()
    }
}

/** The system back goes back in [webView]'s history first, and leaves the screen when there is none. */
fun setupHistoryNavigation(webView: WebView) {
    val activity = webView.context as? ComponentActivity ?: return
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    })
}

/** Turns on what the pages need (scripts, DOM storage), sets [client] and loads [url]. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadPage(url: String, client: WebViewClient) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = client
    loadUrl(url)
}

/** The same as webView.loadPage(url, client). */
@JvmName("loadPageOf")
fun loadPage(webView: WebView, url: String, client: WebViewClient) = webView.loadPage(url, client)

/** A client that shows [progressBar] while a page loads. */
fun getProgressWebViewClient(progressBar: ProgressBar): WebViewClient = object : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }
}

/** The up button leaves the screen (as the system back does); other items are not handled. */
fun optionsItemSelected(activity: AppCompatActivity, item: MenuItem): Boolean =
    if (item.itemId == android.R.id.home) {
        activity.onBackPressedDispatcher.onBackPressed()
        true
    } else {
        false
    }
