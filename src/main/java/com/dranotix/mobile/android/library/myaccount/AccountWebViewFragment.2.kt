package com.dranotix.mobile.android.library.myaccount

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.dranotix.android.shared.R
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.foundation.webview.WebViewCrashHandler
import io.lormelix.capture.webview.WebViewCapture

private const val JS_INTERFACE_NAME = "android"
private const val PROGRESS_MAX = 100f

@Composable
fun AccountWebViewScreen(
    @StringRes titleRes: Int,
    url: String,
    enableJsInterface: Boolean,
    onBackClick: () -> Unit,
    onExternalLinkClick: (String) -> Unit,
    onForceLogout: () -> Unit,
    onRendererGone: () -> Unit
) {
    var progress by remember { mutableFloatStateOf(0f) }
    // Shows the bar only mid-load: 0 before the first callback and 1.0 at completion both hide it.
    // For example, 50 becomes 0.5 and is shown.
    val isLoading = progress in 0.01f..0.99f
    val lifecycleOwner = LocalLifecycleOwner.current

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        if (titleRes != 0) stringResource(titleRes) else "",
                        color = colorResource(id = R.color.tm_spotlight),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.averta_semibold))
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.tm_cd_navigation_back_button)
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.tm_cosmos)
                )
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            AndroidView(
                factory = remember(
                    onForceLogout,
                    onExternalLinkClick,
                    lifecycleOwner,
                    onRendererGone,
                    enableJsInterface,
                    url
                ) {
                    { ctx: Context ->
                        WebView(ctx).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                            webChromeClient = object : WebChromeClient() {
                                override fun onProgressChanged(
                                    view: WebView?,
                                    newProgress: Int
                                ) {
                                    // newProgress runs 0..100, so dividing by 100 gives a
                                    // fraction; 42 becomes 0.42.
                                    progress = newProgress / PROGRESS_MAX
                                }
                            }

                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): Boolean {
                                    // With no request or URL, returning false leaves the load to
                                    // the WebView.
                                    val urlString = request?.url?.toString() ?: return false
                                    // A URL without a path is routed as an empty path.
                                    val path = request.url.path ?: ""
                                    // Returning true stops the WebView from loading the URL
                                    // itself, and false lets it load. The when covers every
                                    // UrlRouteAction, so adding a value forces a new branch here.
                                    return when (AccountWebViewUrlRouter.route(path, request.isForMainFrame, request.hasGesture())) {
                                        UrlRouteAction.FORCE_LOGOUT -> {
                                            onForceLogout()
                                            true
                                        }
                                        UrlRouteAction.OPEN_IN_EXTERNAL_BROWSER -> {
                                            onExternalLinkClick(urlString)
                                            true
                                        }
                                        UrlRouteAction.ALLOW_IN_WEBVIEW -> false
                                    }
                                }

                                // This result is what the system gets back after the renderer
                                // dies. Returning false makes the platform end the app.
                                override fun onRenderProcessGone(
                                    view: WebView?,
                                    detail: RenderProcessGoneDetail?
                                ): Boolean = WebViewCrashHandler.handleRenderProcessGone(
                                    view,
                                    detail
                                ) {
                                    // Only report the crash while the screen is at least started
                                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        onRendererGone()
                                    }
                                }
                            }

                            // When enabled, page scripts reach this object under
                            // JS_INTERFACE_NAME. It only works because JavaScript is turned on
                            // above.
                            if (enableJsInterface) {
                                addJavascriptInterface(
                                    AccountWebViewJsInterface(onForceLogout, onForceLogout),
                                    JS_INTERFACE_NAME
                                )
                            }

                            // Runs before loadUrl, so any cookies it sets are in place for the
                            // first request.
                            CookieUtil.addIdentityLoginCookies()
                            // Instrumented before loadUrl so the initial page load is included.
                            WebViewCapture.instrument(this)
                            loadUrl(url)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // Inside the Box, the indicator is drawn over the top edge of the WebView rather than
            // pushing it down.
            if (isLoading) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    color = colorResource(id = R.color.tm_spotlight)
                )
            }
        }
    }
}
