package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized form of an event. Every field is optional and falls back to a default
 * when it is missing from the payload.
 */
@Serializable
data class EventDto(
    @SerialName("event_id") val globalEventId: String? = null,
    @SerialName("host_event_id") val hostEventId: String? = null,
    @SerialName("unique_id") val tapEventId: String? = null,
    @SerialName("safetix_id") val deviceBindingId: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("event_image") val eventImage: EventImageDto? = null,
    @SerialName("event_source") val source: EventSourceDto? = null,
    @SerialName("event_status") val status: String? = null,
    @SerialName("event_date") val eventDate: EventDateDto? = null,
    @SerialName("venue") val venue: VenueDto? = null,
    @SerialName("attraction") val attraction: AttractionDto? = null,
    @SerialName("ticket_count") val ticketCount: Int = 0,
    @SerialName("count_transfer") val transferCount: Int = 0,
    @SerialName("mTransferSentCount") val transferSentCount: Int = 0,
    @SerialName("count_transfer-complete") val transferCompleteCount: Int = 0,
    @SerialName("count_resale") val resaleCount: Int = 0,
    @SerialName("count_resale_sold") val resaleSoldCount: Int = 0,
    @SerialName("canBeTransfered") val canBeTransfered: String? = null,
    @SerialName("ret_enabled") val retEnabled: Boolean = false,
    @SerialName("bulk_transfer_enabled") val bulkTransferEnabled: Boolean = false,
    @SerialName("assign_enabled") val assignEnabled: Boolean = false,
    @SerialName("f2f_exchange_enabled") val f2fExchangeEnabled: Boolean = false,
    @SerialName("disable_add_on") val disableAddOn: Boolean = true,
    @SerialName("streaming_event") val streamingEvent: Boolean = false,
    @SerialName("past_event") val pastEvent: Boolean = false,
    @SerialName("series_child") val seriesChild: Boolean = false,
    @SerialName("attendee_banner_enabled") val attendeeBannerEnabled: Boolean = false,
    @SerialName("disable_add_to_wallet_assign_messaging") val disableAddToWalletAssignMessaging: Boolean = false,
    @SerialName("last_update") val lastUpdate: Long = 0L,
    @SerialName("promoter_branding") val promoterBranding: PromoterBrandingDto? = null,
    @SerialName("health_check") val healthCheck: HealthCheckDto? = null,
    @SerialName("ticket_management") val ticketManagement: TicketManagementDto? = null,
    @SerialName("external_link") val externalLink: ExternalLinkDto? = null,
    @SerialName("host_orders") val hostOrders: List<HostOrderDto> = emptyList(),
)
