package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.tickets.event_tickets.TicketBackgroundImage

/**
 * Ticket image data types
 */
sealed interface TicketImage {
    
    /**
     * No image to display
     */
    data object None : TicketImage
    
    /**
     * Horizontal image (backgrounds)
     */
    data class Horizontal(
        val backgroundImages: List<TicketBackgroundImage>?,
        val legacyEventImageUrl: String?
    ) : TicketImage
    
    /**
     * Vertical image with an aspect ratio
     */
    data class Vertical(
        val url: String,
        val aspectRatio: Float = 0.8f // Default aspect ratio for vertical images
    ) : TicketImage
}
