/*
 * Declares the fetch of CMS modules. Every filter argument is nullable, and the suspend call
 * returns the mapped module list.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

internal interface CMSModuleRepository {
    suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule>
}
