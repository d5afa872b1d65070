package com.dranotix.discoveryapi

/**
 * The API key of one Discovery API scope; TMDiscoveryAPI sets it from its builder or
 * configuration.
 */
class ApiKeyProvider(var apiKey: String)
