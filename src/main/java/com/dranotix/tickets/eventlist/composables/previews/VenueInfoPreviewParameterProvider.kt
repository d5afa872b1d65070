/*
 * Feeds three venue-info previews: one long venue string capped first at one line and then at two,
 * to compare truncation, plus a short string at one line.
 */
package com.dranotix.tickets.eventlist.composables.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class VenueInfoPreviewParameterProvider : PreviewParameterProvider<VenueInfoPreviewData> {
    override val values = sequenceOf(
        VenueInfoPreviewData("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 1),
        VenueInfoPreviewData("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 2),
        VenueInfoPreviewData("Chase Center - San Francisco, CA", 1)
    )
}
