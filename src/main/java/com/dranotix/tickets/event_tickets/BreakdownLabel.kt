package com.dranotix.tickets.event_tickets

import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R

/**
 * Resolves the display value for a breakdown [descriptionString], backed by the [type] string key.
 * @param type the originator taken from the backend
 * @param descriptionString legacy description
 */
internal fun resolveBreakdownLabel(type: String?, descriptionString: String?): UIText =
    when (ChargeType.fromWireType(type)) {
        // A recognised type always uses its own resource, and descriptionString is ignored.
        ChargeType.FACE_VALUE -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_face_value)
        ChargeType.FEE -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_fee)
        ChargeType.TAX -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_tax)
        ChargeType.INSURANCE -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_insurance)
        ChargeType.DISCOUNT -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_discount)
        ChargeType.DELIVERY -> UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_delivery)
        ChargeType.EXTERNAL_BOOKING ->
            UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_external_booking)
        // Reached for a missing, blank or unrecognised type. Only in this case does the backend
        // description decide the label.
        null -> resolveUntypedDescriptionLabel(descriptionString)
    }

/** Fallback for entries with a missing or unrecognized wire type. */
private fun resolveUntypedDescriptionLabel(descriptionString: String?): UIText =
    when (descriptionString) {
        "only ticket price" ->
            UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_only_ticket_price)
        // A missing description still yields a UIText, so callers never have to handle null here.
        null -> UIText.DynamicString("")
        else -> UIText.DynamicString(descriptionString)
    }
