package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The promo files of promotional CMS modules, read by their path (for example
 * "modules/promo/key.json").
 */
interface CMSPromoModuleRemoteDataSource {
    @GET
    suspend fun fetchPromoModules(@Url path: String, @Query("apiKey") apikey: String?): List<PromoModuleEntity>
}
