/*
 * Builds the body of a token request. The grant type is always "client_credentials", and only the
 * client id and secret vary.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.auth.entity.DataExtensionCredentials

class DataExtensionCredentialsMapper {
    fun get(clientId: String, clientSecret: String): DataExtensionCredentials =
        DataExtensionCredentials(GRANT_TYPE, clientId, clientSecret)

    companion object {
        private const val GRANT_TYPE = "client_credentials"
    }
}
