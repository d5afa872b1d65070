/*
 * Stores and returns the data extension access token.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.local

interface DataExtensionAuthLocalDataSource {
    fun saveAccessToken(accessToken: String)

    fun getAccessToken(): String
}
