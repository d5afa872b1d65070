/*
 * Gives the Compose preview tooling three named states of the vendor parking banner. The states
 * differ in whether the URL is marked valid and in whether the title is a literal string or a
 * string resource. isUrlValid is set by hand in each state and is not derived from url: the valid
 * state has a scheme and the two invalid ones do not.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R

/**
 * Preview provider for ParkwhizVendorBanner with multiple preview states.
 */
internal class ParkwhizVendorBannerPreviewProvider : PreviewParameterProvider<ParkwhizVendorBannerPreviewData> {
    /**
     * The first two states pass two format arguments, a vendor name and a domain, to the same
     * message resource. The third state uses a separate title resource and a message resource that
     * gets only the domain.
     */
    override val values: Sequence<ParkwhizVendorBannerPreviewData> = sequenceOf(
        // State 1: Valid URL with vendor name
        ParkwhizVendorBannerPreviewData(
            name = "Valid URL with vendor name",
            url = "https://parkwhiz.com",
            isUrlValid = true,
            titleText = UIText.DynamicString("Looking For Your Parkwhiz Parking Pass?"),
            messageText = UIText.StringResource(
                R.string.tickets_vendor_message,
                listOf("ParkWhiz", "parkwhiz.com")
            )
        ),
        // State 2: Invalid URL with vendor name
        ParkwhizVendorBannerPreviewData(
            name = "Invalid URL with vendor name",
            url = "parkwhiz.com",
            isUrlValid = false,
            titleText = UIText.DynamicString("Looking For Your Custom Vendor Parking Pass?"),
            messageText = UIText.StringResource(
                R.string.tickets_vendor_message,
                listOf("Custom Vendor", "parkwhiz.com")
            )
        ),
        // State 3: Invalid URL without vendor name
        ParkwhizVendorBannerPreviewData(
            name = "Invalid URL no vendor name",
            url = "parkwhiz.com",
            isUrlValid = false,
            titleText = UIText.StringResource(R.string.tickets_parkwhiz_vendor_title),
            messageText = UIText.StringResource(R.string.tickets_parkwhiz_vendor_message, listOf("parkwhiz.com"))
        )
    )
}
