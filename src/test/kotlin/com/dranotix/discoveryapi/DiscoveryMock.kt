package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * A MockWebServer as the Discovery API host of every client that the SDK builds from now on: the
 * endpoint provider of the clients' scope is bound to it in the SDK's own Koin ([stop] binds the
 * provider of the SDK back and closes the scopes that took the server, as clients of one key and
 * market share a scope).
 */
internal class DiscoveryMock {
    val server = MockWebServer()

    fun start() {
        closeScopes()
        server.useHttps(TestTls.serverSocketFactory, false)
        server.start()
        val endpoint = object : ApiEndPointProvider() {
            override fun getDiscoveryEndpoint() = "localhost:${server.port}"
        }
        bind { endpoint }
    }

    fun stop() {
        bind { ApiEndPointProvider() }
        closeScopes()
        server.shutdown()
    }

    private fun bind(provider: () -> ApiEndPointProvider) {
        TMDiscoveryAPI.Builder().build().getKoin().loadModules(
            listOf(module { scope<TMDiscoveryAPI> { scoped { provider().also { serverScopes += this } } } }),
            allowOverride = true
        )
    }

    private fun closeScopes() {
        serverScopes.forEach { it.close() }
        serverScopes.clear()
    }

    private companion object {
        val serverScopes = mutableListOf<Scope>()
    }

    /** An event of the US site, as the Discovery API's event details answer it. */
    fun enqueueEvent(id: String, hostId: String, name: String) {
        val url = "https://www.${TMMarketDomain.US.toDomainQueryString()}/the-show-tickets/event/$hostId"
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"id":"$id","name":"$name","type":"event","url":"$url","locale":"en-us"}""")
        )
    }
}
