package com.dranotix.android.shared.data.salesforce.dataextension.auth.local

/**
 * The one holder of the data extension access token in this process; empty until a token is saved.
 */
class DataExtensionAccessToken private constructor() {

    @Volatile
    private var accessToken: String = ""

    fun getAccessToken(): String = accessToken

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    companion object {
        private val instance = DataExtensionAccessToken()

        @JvmStatic
        fun getInstance(): DataExtensionAccessToken = instance
    }
}
