package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ModulesResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The CMS modules service. The query (api key, platform, event, venue, artist, type, language) is
 * sent as the body, so keys with a null value are kept in the map.
 */
interface CMSModuleRemoteDataSource {
    @POST("modules")
    suspend fun fetchData(@Body query: HashMap<String, String?>): ModulesResponse
}
