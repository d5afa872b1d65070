/*
 * Builds a user order URL as one of three forms: a GFS selling page, a receipt page, or the order
 * page with an optional action segment. Each form starts from the base URL given by
 * GetBaseHostUrlUseCase and ends with query parameters from ConfigManager.getMobileParameters. The
 * first argument of that call is true for the GFS form, false for the receipt form, and true in
 * the default form whenever the action is not NONE.
 */
package com.dranotix.tickets.common.domain.usecases

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.util.locale.WebLocaleType
import org.koin.core.annotation.Factory

@Factory
class GetBaseUserOrderURLUseCase(
    private val appIdentityProvider: AppIdentityProvider,
    private val getBaseHostUrlUseCase: GetBaseHostUrlUseCase,
    private val configManager: ConfigManager,
) {

    operator fun invoke(
        globalOrderId: String,
        eventId: String,
        action: UserOrderActionPath = UserOrderActionPath.NONE,
        webLocaleType: WebLocaleType? = null,
        includeAppView: Boolean = true,
        eventSource: EventSource? = null,
    ): String {

        val baseHostUrl = getBaseHostUrlUseCase(webLocaleType)
        val isLnApp = appIdentityProvider.isLnApp()

        // This is true only for the LN app in the US or Canada; in either case the first branch
        // sends SELL to GFS.
        val needToUseGfsDeviceSellingUrl =
            isLnApp && (configManager.isUS || configManager.isCanada)

        // Branches are checked in order, so a SELL that fails the GFS test falls through to the
        // default branch and ends in "/sell".
        return when {

            // Sell GFS
            action == UserOrderActionPath.SELL &&
                    (needToUseGfsDeviceSellingUrl || configManager.isHostOnlyUsOrCaClient) -> {

                val mobileParameters =
                    configManager.getMobileParameters(true, includeAppView)

                "${
                    baseHostUrl.getTransformedGfsBaseUrl(configManager.isCanada)
                }/gfs/event/$eventId/order/$globalOrderId$mobileParameters"
            }

            // Receipt
            action == UserOrderActionPath.RECEIPT -> {
                "$baseHostUrl/user/order/$globalOrderId/receipt?eventId=$eventId${
                    configManager.getMobileParameters(false, includeAppView)
                }"
            }

            // Default view status
            else -> {
                // VIEW, TRANSFER or a non-GFS SELL all count here. For example, TRANSFER with
                // order G1 and event E1 gives "…/user/order/G1/E1/transfer" followed by the
                // selling parameters.
                val isSell = action != UserOrderActionPath.NONE
                var deviceOAuthParam =
                    configManager.getMobileParameters(isSell, includeAppView)

                "$baseHostUrl/user/order/$globalOrderId/$eventId" +
                        (if (isSell) "/${action.value}" else "") + deviceOAuthParam
            }
        }
    }
}
