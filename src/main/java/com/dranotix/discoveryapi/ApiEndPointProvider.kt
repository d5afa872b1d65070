package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString

/**
 * Hosts of one Discovery API scope. The environment picks the API host; the market picks the web
 * host (used for venue information). Both are set by TMDiscoveryAPI before the first request.
 */
open class ApiEndPointProvider {

    var environment: TMEnvironment = TMEnvironment.Production
    var marketDomain: TMMarketDomain = TMMarketDomain.US

    open fun getDiscoveryEndpoint(): String = when (environment) {
        TMEnvironment.Production -> "app.$DISCOVER_US_DOMAIN"
        TMEnvironment.Disco1898 -> "app.disco1898.discovery.example"
        TMEnvironment.Alpha -> "app.alpha.discovery.example"
        TMEnvironment.Beta -> "app.beta.discovery.example"
        TMEnvironment.Demo -> "app.demo.discovery.example"
    }

    open fun getWebEndpoint(): String = "www.${marketDomain.toDomainQueryString()}"
}
