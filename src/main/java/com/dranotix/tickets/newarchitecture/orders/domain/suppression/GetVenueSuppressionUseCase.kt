/*
 * Decides whether a venue is suppressed for an event source. The result is either the
 * not-suppressed status or a TmxSuppressedVenue that carries an app name and URL. Only HOST events
 * read the suppression rules from ConfigManager, and every other source is treated as not
 * suppressed.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.suppression

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus.TmxSuppressedVenue
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType.ARCHTICS
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType.HOST
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType.MICROFLEX
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType.SPORTXR
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType.UNKNOWN
import org.koin.core.annotation.Factory

@Factory
internal class GetVenueSuppressionUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(source: EventSourceType, venueId: String): TmxSuppressedVenueStatus {
        return when (source) {
            ARCHTICS, MICROFLEX, SPORTXR, UNKNOWN -> {
                TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
            }
            HOST -> {
                val unsuppressedRuleId = configManager.venueUnsuppressRuleIdentifier
                // Takes the first rule whose venueDiscoveryIds contains the venue. A rule with a
                // null id list never matches, and list order decides which rule wins when several
                // match.
                val suppressionRule = configManager.venueSuppressionRule.firstOrNull {
                    it.venueDiscoveryIds?.contains(venueId) == true
                }
                val appUrl = suppressionRule?.appUrl
                val appName = suppressionRule?.appName
                val suppressionRuleId = suppressionRule?.ruleIdentifier
                // Suppression needs a matched rule that is not the unsuppress rule and has a
                // non-blank name and URL. For example, rule "A" with a name and URL against an
                // unsuppress id "B" is suppressed. When no rule matches, appName is null, so the
                // result is not suppressed.
                if (suppressionRuleId == unsuppressedRuleId || appName.isNullOrBlank() || appUrl.isNullOrBlank()) {
                    TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
                } else {
                    // The isNullOrBlank checks smart-cast both values to non-null here.
                    TmxSuppressedVenue(appName, appUrl)
                }
            }
        }
    }
}
