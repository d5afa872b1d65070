/*
 * Declares the data-source contract behind external-token logins: one suspend call sends the
 * external token with the request settings and returns backend tokens paired with their sources.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

/**
 * Exchanges an external token for the backends' tokens.
 */
internal interface ExternalDataSource {
    /**
     * A list is returned so one login can yield tokens for several sources at once.
     */
    suspend fun loginWithExternalToken(
        backendType: String,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>>
}
