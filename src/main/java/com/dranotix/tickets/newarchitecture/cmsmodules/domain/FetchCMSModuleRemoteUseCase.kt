/*
 * Loads CMS modules through the module repository, then fills in promos for every prebuilt
 * promotional module before returning the list. Each promo fetch uses a path built from the
 * module's promo key. The result is stored by mutating the module's promos in place. Modules keep
 * their original order and instances.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import org.koin.core.annotation.Factory
import retrofit2.HttpException
import java.io.IOException

// Receives the CMS modules
@Factory
internal class FetchCMSModuleRemoteUseCase(
    private val cmsModuleRepository: CMSModuleRepository,
    private val cmsPromoModuleRepository: CMSPromoModuleRepository
) {

    /**
     * Arguments pass unchanged to the repository; a failure there, including an unsupported
     * response, propagates to the caller.
     */
    suspend operator fun invoke(
        eventId : String?,
        venueId : String?,
        artistId : String?,
        type : String?,
        apikey : String?,
        language: String?
    ) : List<CMSModule> {
        val cmsRemoteModules = cmsModuleRepository.fetchModules(
            eventId = eventId,
            venueId = venueId,
            artistId = artistId,
            type = type,
            apikey = apikey,
            language = language
        )
        // Fill in promos of promotional modules and return all modules
        return cmsRemoteModules.map { module ->
            if(module is CMSModule.Prebuilt && module.type == PrebuiltType.PROMOTIONAL) {
                // An HTTP error or a failed connection keeps the module with its promos unchanged,
                // while any other failure aborts the whole fetch.
                try {
                    // For a promo key of "summer", the path becomes "modules/promo/summer.json".
                    val promotionalModules = cmsPromoModuleRepository.fetchPromoModules("modules/promo/${module.settings?.promoKey}.json", apikey)
                    TMLog.d("PROMOTIONAL MODULES", promotionalModules.toString())
                    module.promos = promotionalModules
                } catch (e: HttpException) {
                    TMLog.e("PromoModules", "CMS Promo Module request ${e.message}")
                } catch (e: IOException) {
                    TMLog.e("PromoModules", "CMS Promo Module request failed: ${e.message}")
                }
            }
            // Non-promotional modules, and promotional ones whose promo fetch failed, are returned
            // as they came.
            module
        }
    }
}
