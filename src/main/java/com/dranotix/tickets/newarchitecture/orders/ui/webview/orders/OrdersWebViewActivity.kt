/*
 * Shows a web page inside the SDK theme, under a top app bar with an optional title and a back
 * arrow. Callers build the launching Intent with newInstance, which stores the url and title as
 * extras. The lazy properties read those extras back from the activity's intent the first time the
 * composition uses them. The arrow and the web screen's back callback both close the activity
 * through finish().
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.webview.WebViewScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The opt-in is required because TopAppBar and its defaults are marked experimental in Material 3.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class OrdersWebViewActivity : AppCompatActivity() {
    val url by lazy {
        // requireNotNull throws IllegalArgumentException when the url extra is absent, for example
        // with an Intent not built by newInstance. Because the value is lazy, that happens on the
        // first read inside setContent, not at construction.
        requireNotNull(intent.getStringExtra(URL_EXTRA_KEY))
    }
    val title by lazy {
        // Null when no title was given. The bar's title slot then draws nothing.
        intent.getStringExtra(TITLE_EXTRA_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TicketsSDKTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                title?.let { Text(text = it) }
                            },
                            navigationIcon = {
                                IconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.padding(TicketsSDKTheme.spacings.xsmall)
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        tint = TicketsSDKTheme.colors.onPrimary,
                                        contentDescription = null
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = TicketsSDKTheme.colors.primary,
                                navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                                titleContentColor = TicketsSDKTheme.colors.onPrimary,
                                actionIconContentColor = TicketsSDKTheme.colors.onSecondary
                            )
                        )
                    }
                ) { paddingValues ->
                    WebViewScreen(
                        url = url,
                        onBackPressed = { finish() },
                        modifier = Modifier.padding(paddingValues)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * newInstance writes these keys and the lazy readers read them back. Both sides must use
         * the same strings, or the url lookup fails.
         */
        private const val URL_EXTRA_KEY = "url_extra"
        private const val TITLE_EXTRA_KEY = "title_extra"

        fun newInstance(context: Context, url: String, title: String? = null) = Intent(
            context,
            OrdersWebViewActivity::class.java
        ).apply {
            putExtra(URL_EXTRA_KEY, url)
            // With the default null title, the extra is stored as null. getStringExtra then yields
            // null, matching the no-title case.
            putExtra(TITLE_EXTRA_KEY, title)
        }
    }
}
