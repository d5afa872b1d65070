package com.dranotix.android.shared.data.salesforce.dataextension.remote

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Writes rows into the data extension named by its external key.
 */
interface DataExtensionService {
    @POST("hub/v1/dataevents/key:{key}/rowset")
    suspend fun track(@Path("key") key: String, @Body requests: List<DataExtensionRequest>)
}
