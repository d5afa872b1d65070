package com.dranotix.mobile.discovery_iccp.data

/**
 * The discovery host of each environment, and for each the host whose links are taken as the
 * environment's own (override), so that links to it stay on the environment's host.
 */
data class ICCPConfigEndpoints(
    private val endpoints: Map<String, ICCPEndpoint>,
    private val overrides: Map<String, ICCPEndpoint>
) {
    val environments: Set<String>
        get() = endpoints.keys

    fun getEndpoint(environment: String?): ICCPEndpoint? = endpoints[environment]

    fun getOverride(environment: String?): ICCPEndpoint? = overrides[environment]

    /**
     * environment() names the environment that the following endpoint() and override() are for.
     */
    class Builder {
        private val endpoints = LinkedHashMap<String, ICCPEndpoint>()
        private val overrides = LinkedHashMap<String, ICCPEndpoint>()
        private var environment: String? = null

        fun environment(environment: String): Builder {
            this.environment = environment
            return this
        }

        fun endpoint(endpoint: ICCPEndpoint): Builder {
            environment?.let { endpoints[it] = endpoint }
            return this
        }

        fun override(endpoint: ICCPEndpoint): Builder {
            environment?.let { overrides[it] = endpoint }
            return this
        }

        fun build(): ICCPConfigEndpoints = ICCPConfigEndpoints(endpoints.toMap(), overrides.toMap())
    }
}
