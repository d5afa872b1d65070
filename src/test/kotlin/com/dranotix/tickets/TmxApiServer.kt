package com.dranotix.tickets

import com.dranotix.voltron.TunnelServer

/** The tickets API host that the SDK's environment names (start it in a test, after Robolectric's set-up). */
internal typealias TmxApiServer = TunnelServer

/**
 * The SDK set up as the app sets it up: initialised, then the production environment (the tickets
 * API host that [TmxApiServer] answers for).
 */
internal fun startTicketsSdk(context: android.content.Context) {
    com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.init(context.applicationContext as android.app.Application)
    com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.setEnvironment(
        context,
        com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.SDKEnvironment.Production,
        com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment.US
    )
}

/**
 * Gives the SDK's HTTP client the OkHttp engine in place of the Android one: under the Ktor
 * Android engine the JVM's HttpURLConnection refuses PATCH, which Android's own accepts. The
 * returned function puts the SDK's network module back.
 */
internal fun useOkHttpEngine(): () -> Unit {
    val koin = com.dranotix.tickets.di.TicketsSdkKoinContext.koin
    koin.loadModules(listOf(org.koin.dsl.module {
        factory<io.ktor.client.engine.HttpClientEngine> { io.ktor.client.engine.okhttp.OkHttp.create() }
    }))
    return {
        koin.loadModules(listOf(org.koin.dsl.module {
            factory<io.ktor.client.engine.HttpClientEngine> { io.ktor.client.engine.android.Android.create() }
        }))
    }
}

/** Runs the main looper until [done] holds (the network answers come on other threads). */
internal fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        java.util.concurrent.locks.LockSupport.parkNanos(2_000_000)
    }
}
