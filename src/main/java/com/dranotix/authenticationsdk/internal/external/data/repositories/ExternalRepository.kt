package com.dranotix.authenticationsdk.internal.external.data.repositories

import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig

/**
 * Logs in with an external token, stores the tokens it yields and returns the main access token.
 */
interface ExternalRepository {
    suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        config: TMApigeeConfig
    ): String?
}
