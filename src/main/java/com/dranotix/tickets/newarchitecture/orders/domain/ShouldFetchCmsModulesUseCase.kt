package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil

import org.koin.core.annotation.Factory

/**
 * Gates CMS module fetching on the CMS flag, connectivity and event source.
 *
 * HOST and MICROFLEX events require an active segmentation session;
 * all other sources are always allowed.
 */
@Factory
class ShouldFetchCmsModulesUseCase(
    private val configManager: ConfigManager,
    private val isSegmentationSessionActiveUseCase: IsSegmentationSessionActiveUseCase,
) {

    private companion object {
        private const val TAG = "ShouldFetchCmsModulesUseCase"
    }

    operator fun invoke(eventSourceType: EventSourceType): Boolean {
        // The || stops at a disabled flag, so connectivity is only checked when CMS is enabled.
        if (!configManager.enableCMSModules || !TmxNetworkUtil.isDeviceConnected()) return false

        // Any source besides HOST and MICROFLEX reaches else, so a newly added source is allowed
        // without a segmentation check.
        return when (eventSourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX -> {
                // Segmentation-dependent; skip without an active session.
                val segmentationActive = isSegmentationSessionActiveUseCase()
                if (!segmentationActive) {
                    TMLog.d(TAG, "Skip CMS for ${eventSourceType.name} (no segmentation session)")
                }
                segmentationActive
            }
            else -> {
                // Not affected by segmentation; allow regardless.
                true
            }
        }
    }
}
