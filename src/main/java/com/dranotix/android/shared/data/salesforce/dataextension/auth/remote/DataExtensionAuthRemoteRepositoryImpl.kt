/*
 * Fetches a new access token with the client credentials, returning an empty string when the
 * response is unsuccessful or has no token.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper.DataExtensionCredentialsMapper

class DataExtensionAuthRemoteRepositoryImpl(
        private val dataExtensionAuthService: DataExtensionAuthService,
        private val mapper: DataExtensionCredentialsMapper,
        private val clientId: String,
        private val clientSecret: String
) : DataExtensionAuthRemoteRepository {

    override fun authenticate(): String {
        // execute() blocks the calling thread, and an I/O error is thrown rather than turned into
        // an empty string.
        val response = dataExtensionAuthService.authenticate(mapper.get(clientId, clientSecret)).execute()
        return if (response.isSuccessful) {
            response.body()?.accessToken ?: ""
        } else {
            ""
        }
    }

}
