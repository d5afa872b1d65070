/*
 * A ticket image view that, when built from TicketImageData, inflates its layout and fills it with
 * the event image, the event details and an overlay for the third-party order state. The
 * attribute-based constructors skip this setup, so a view created from XML inflates nothing here.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.dranotix.tickets.R
import com.dranotix.tickets.util.loadWithPicasso

internal class TicketImage : BaseTicketImage {

    /**
     * Only this constructor runs init.
     */
    constructor(context: Context, ticketImageData: TicketImageData) : super(context) {
        init(ticketImageData)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init(ticketImageData: TicketImageData) {
        inflate(context, R.layout.tickets_fragment_ticket_include_image, this)

        // With no image link, the image view keeps whatever the inflated layout shows.
        ticketImageData.eventImage?.let {
            showEventImage(it)
        }

        showEventDetails(ticketImageData.eventName, ticketImageData.eventDescription, ticketImageData.isStreamingEvent)

        showOverlayForState(ticketImageData.thirdPartyOrderState)
    }

    private fun showEventImage(imageLink: String) {
        // If the layout has no view with this id, the safe call skips loading.
        findViewById<ImageView>(R.id.tickets_iv_event_image)?.loadWithPicasso(imageLink, R.drawable.tickets_placeholder_event_image)
    }
}
