package com.dranotix.foundation.stats

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Builds a [WebViewStatsReporter] wired for WebView-stats collection: the default
 * cadence timer, a separate OkHttp client for `/stats` with its own `User-Agent`,
 * elapsed-realtime clock, and the `enabled` flag for the feature.
 *
 * The `enabled` flag is evaluated once at construction. The cadence timer is only
 * created and started when the feature is enabled.
 */
internal object WebViewStatsReporterFactory {
    fun create(
        enabled: Boolean,
        scope: CoroutineScope,
        contextProvider: () -> StatsContext,
        headersProvider: () -> Map<String, String> = { emptyMap() },
    ): WebViewStatsReporter {
        val reporter =
            WebViewStatsReporter(
                transport = OkHttpPostTransport(buildStatsHttpClient(contextProvider)),
                contextProvider = contextProvider,
                clockMs = { SystemClock.elapsedRealtime() },
                enabled = enabled,
                headersProvider = headersProvider,
            )
        // When disabled, no timer exists and nothing calls flush periodically.
        if (enabled) {
            // The timer fires every 30 s. Each tick launches the flush on Dispatchers.IO in the
            // same scope.
            StatsFlushScheduler(intervalMs = 30_000L, scope = scope) {
                scope.launch(Dispatchers.IO) { reporter.flush() }
            }.start()
        }
        return reporter
    }

    private fun buildStatsHttpClient(contextProvider: () -> StatsContext): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(5_000, TimeUnit.MILLISECONDS)
            .readTimeout(5_000, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val ctx = contextProvider()
                // The header is rebuilt per request from the current context, e.g. appVersion
                // 5.2.0 and osVersion 14 give "TMRetailSDK/5.2.0 (Android 14)".
                val ua = "TMRetailSDK/${ctx.appVersion} (Android ${ctx.osVersion})"
                chain.proceed(chain.request().newBuilder().header("User-Agent", ua).build())
            }
            .build()
}
