/*
 * Loads the CMS modules to show for an event. A gate check on the event source type runs first. If
 * it passes, the remote modules and the user's account groups are fetched at the same time. Each
 * fetch falls back to an empty list when it fails. The modules are then filtered by segmentation
 * against the account groups and the given tickets.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FilterCmsModulesBySegmentationUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory
import retrofit2.HttpException
import java.io.IOException

@Factory
internal class LoadCmsModulesUseCase(
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase,
    private val configManager: ConfigManager,
    private val shouldFetchCmsModulesUseCase: ShouldFetchCmsModulesUseCase,
    private val fetchAccountGroupsUseCase: FetchAccountGroupsUseCase,
    private val filterCmsModulesBySegmentationUseCase: FilterCmsModulesBySegmentationUseCase,
) {
    suspend operator fun invoke(
        eventId: String,
        venueId: String,
        artistId: String,
        eventSourceType: EventSourceType,
        tickets: List<Ticket>
    ): List<CMSModule> {
        // When the gate declines, neither request is made and callers get an empty list rather
        // than an error.
        if (!shouldFetchCmsModulesUseCase(eventSourceType)) return emptyList()

        // coroutineScope returns only after both children finish; an exception other than the
        // three caught types cancels the sibling request and propagates to the caller.
        return coroutineScope {
            val modulesDeferred = async {
                try {
                    fetchCMSModuleRemoteUseCase(
                        eventId,
                        venueId,
                        artistId,
                        eventSourceType.name.lowercase(),
                        configManager.getConsumerApiKey(),
                        configManager.getLocale().lowercase()
                    )
                } catch (error: IllegalArgumentException) {
                    // Argument and HTTP failures are swallowed silently; only I/O failures are
                    // logged.
                    emptyList()
                } catch (error: HttpException) {
                    emptyList()
                } catch (error: IOException) {
                    TMLog.e(TAG, "CMS modules fetch failed: ${error.message}")
                    emptyList()
                }
            }
            val accountGroupsDeferred = async {
                try {
                    fetchAccountGroupsUseCase()
                } catch (error: IllegalArgumentException) {
                    emptyList()
                } catch (error: HttpException) {
                    emptyList()
                } catch (error: IOException) {
                    TMLog.e(TAG, "Account groups fetch failed: ${error.message}")
                    emptyList()
                }
            }
            // Both requests are started before either await, so they overlap.
            val modules = modulesDeferred.await()
            val accountGroups = accountGroupsDeferred.await()
            // Filtering still runs when either list is empty.
            filterCmsModulesBySegmentationUseCase(modules, accountGroups, tickets)
        }
    }

    private companion object {
        const val TAG = "LoadCmsModulesUseCase"
    }
}
