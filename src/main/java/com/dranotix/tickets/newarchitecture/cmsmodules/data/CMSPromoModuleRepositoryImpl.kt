/*
 * Fetches promo modules by calling the Retrofit promo data source on Dispatchers.IO and returning
 * its list unchanged. Any exception from the call propagates to the caller.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
internal class CMSPromoModuleRepositoryImpl(
    private val remote: CMSPromoModuleRemoteDataSource
) : CMSPromoModuleRepository {
    /**
     * withContext switches the call to the IO dispatcher, whatever dispatcher the caller is on.
     */
    override suspend fun fetchPromoModules(path: String, apikey: String?): List<PromoModuleEntity> =
        withContext(Dispatchers.IO) { remote.fetchPromoModules(path, apikey) }
}
