/*
 * Saves and reads the access token by passing each call straight to a DataExtensionAccessToken
 * holder.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.local

class DataExtensionAuthLocalDataSourceImpl(
        private val dataExtensionAccessToken: DataExtensionAccessToken = DataExtensionAccessToken.getInstance()
) : DataExtensionAuthLocalDataSource {

    private val accessTokenKey = "data_extension_access_token_key"

    /**
     * Stores the token as given, with no blank check; the authenticator only calls this for a
     * non-blank token.
     */
    override fun saveAccessToken(accessToken: String) {
        dataExtensionAccessToken.setAccessToken(accessToken);
    }

    override fun getAccessToken(): String {
        return dataExtensionAccessToken.getAccessToken();
    }
}
