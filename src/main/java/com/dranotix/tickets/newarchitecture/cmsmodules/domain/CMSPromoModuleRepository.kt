package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

interface CMSPromoModuleRepository {
    /** May throw retrofit2.HttpException when the promo file cannot be read. */
    suspend fun fetchPromoModules(path: String, apikey: String?): List<PromoModuleEntity>
}
