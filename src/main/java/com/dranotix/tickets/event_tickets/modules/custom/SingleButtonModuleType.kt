package com.dranotix.tickets.event_tickets.modules.custom

import androidx.annotation.StringRes
import com.dranotix.tickets.R

/**
 * Defines the types of single button modules available in the TicketsSDK.
 *
 * @property flowName The flow name used in the deeplink
 * @property buttonTextResId The string resource ID for the button text
 */
internal enum class SingleButtonModuleType(
    val flowName: String,
    @StringRes val buttonTextResId: Int
) {
    /**
     * flowName becomes the deeplink's flow= value. buttonTextResId is used for both the button
     * label and the analytics title.
     */
    EXCHANGE(
        flowName = "exchange",
        buttonTextResId = R.string.tickets_exchange
    ),
    DONATE(
        flowName = "donate",
        buttonTextResId = R.string.tickets_donate
    ),
    RETURN(
        flowName = "return",
        buttonTextResId = R.string.tickets_return
    )
}
