/*
 * Retrofit endpoint that posts client credentials to v2/token under the client's base URL. It
 * returns a Call, so the caller decides whether to execute it or enqueue it.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.entity.DataExtensionAuthResponse
import com.dranotix.android.shared.data.salesforce.dataextension.auth.entity.DataExtensionCredentials
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DataExtensionAuthService {
    @POST("v2/token")
    fun authenticate(@Body credentials: DataExtensionCredentials): Call<DataExtensionAuthResponse>
}
