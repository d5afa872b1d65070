package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

interface DataExtensionAuthRemoteRepository {
    /**
     * Returns a new access token, or "" when none was given.
     */
    fun authenticate(): String
}
