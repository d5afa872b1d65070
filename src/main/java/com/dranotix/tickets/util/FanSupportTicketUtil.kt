package com.dranotix.tickets.util

import com.dranotix.tickets.TmxConstants
import java.util.Locale

/** The fan support page for the market: the Canadian page for Canada, else the US page. */
object FanSupportTicketUtil {

    @JvmStatic
    fun getFanSupportUrl(countryCode: String?): String {
        val country = countryCode?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        return if (country.equals(Locale.CANADA.country, ignoreCase = true)) {
            TmxConstants.Tickets.ThirdPartyTickets.OrderStatus.TICKET_NOTIFICATION_FAN_SUPPORT_CA
        } else {
            TmxConstants.Tickets.ThirdPartyTickets.OrderStatus.TICKET_NOTIFICATION_FAN_SUPPORT_US
        }
    }
}
