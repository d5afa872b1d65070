/*
 * Fetches CMS modules from the remote data source on the IO dispatcher and turns each raw response
 * into a domain module. A response whose metadata marks it as prebuilt becomes a prebuilt module.
 * Otherwise it becomes a header, built from its header block or, failing that, from its action
 * buttons alone. A response with none of these throws, which aborts the whole fetch. A reply with
 * no module list yields an empty list.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ModuleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
internal class CMSModuleRepositoryImpl(
    private val remote: CMSModuleRemoteDataSource
) : CMSModuleRepository {

    companion object {
        /**
         * Sent as the "platform" value on every request.
         */
        private const val PLATFORM = "android"
    }

    /**
     * Null arguments still go into the query map as null values, and fetchData decides how they
     * are sent.
     */
    override suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ) = withContext(Dispatchers.IO) {
        remote
            .fetchData(
                hashMapOf(
                    "apiKey" to apikey,
                    "platform" to PLATFORM,
                    "event" to eventId,
                    "venue" to venueId,
                    "artist" to artistId,
                    "type" to type,
                    "lang" to language
                )
            )
            .module
            ?.map { response: ModuleResponse ->
                when {
                    // Prebuilt metadata is checked first, so such a response is never built as a
                    // header even if it carries a header or buttons. The buttons-only header is
                    // used when the header is absent or toHeader returns null.
                    response.metadata.prebuilt != null -> response.toPrebuilt()
                    else ->
                        response.header?.toHeader(
                            settings = response.metadata,
                            actionButtons = response.actionButtons,
                        )
                            ?: response.actionButtons?.let { buttons ->
                                CMSModule.Header(
                                    settings = response.metadata.toSettings(),
                                    actionButtons = buttons.map { button -> button.toActionButton() },
                                )
                            }
                            ?: throw IllegalArgumentException("""ModuleResponse type not supported. Response: $response""")
                }
            }
            ?: emptyList()
    }
}
