package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

// Cached composable lambdas holding sample barcode ticket content.
internal object `ComposableSingletons$TicketItemBarcodeKt` {
    /**
     * Baseline sample: wallet-only messaging, no cache id, standard appearance. Most later samples
     * change only the header background and one or two other arguments.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$715373946` = @Composable {
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF1E88E5)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.BarcodeWalletOnly,
            ticketLevel = "101",
            ticketSection = "A",
            ticketRow = "5",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$133622760` = @Composable {
        // Alternate appearance, shade and barcode design are all on, and the ticket is already
        // scanned. A GA level with null section and row exercises the missing-location path.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF1E88E5)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = true,
            altShade = true,
            isAltBarcodeDesign = true,
            barcodeCacheID = "https://example.com",
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.InAppVerification,
            ticketLevel = "GA",
            ticketSection = null,
            ticketRow = null,
            isScanned = true,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-163513751` = @Composable {
        // AssigneeTicket visibility type paired with in-app verification messaging.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF4CAF50)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.AssigneeTicket,
            barcodeWithMessage = BarcodeOrMessaging.InAppVerification,
            ticketLevel = "202",
            ticketSection = "B",
            ticketRow = "12",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$389726532` = @Composable {
        // The Scanned state is given through barcodeVisibilityType while isScanned stays false, so
        // the two inputs are set independently.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFFFF9800)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.Scanned,
            barcodeWithMessage = BarcodeOrMessaging.InAppVerification,
            ticketLevel = "101",
            ticketSection = "A",
            ticketRow = "5",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$266609790` = @Composable {
        // Barcode not yet available. The date and time arrive as preformatted strings and are
        // passed through as given.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF9C27B0)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.BarcodeAvailableAt(
                availableDate = "Dec 25",
                availableTime = "7:00 PM",
            ),
            ticketLevel = "Upper 303",
            ticketSection = "C",
            ticketRow = "20",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2070598437` = @Composable {
        // Messaging variant BarCodeAvailableBeforeEvent, with a floor-level location.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFFE91E63)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
            ticketLevel = "Floor",
            ticketSection = "5",
            ticketRow = "18",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1688963472` = @Composable {
        // Messaging variant UseOwnDevice, with a balcony-level location.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF00BCD4)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.UseOwnDevice,
            ticketLevel = "Balcony",
            ticketSection = "D",
            ticketRow = "7",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1858664744` = @Composable {
        // The only sample with borderVisible true. It carries a real barcode token with the
        // default RetVersion.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF3F51B5)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = true,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.Barcode(
                barcodeID = "sample_token_fv",
                isAltTicketDesign = false,
                retVersion = RetVersion.Default,
            ),
            ticketLevel = "Lower 101",
            ticketSection = "A",
            ticketRow = "1",
            isScanned = false,
            gaDesign = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1946662402` = @Composable {
        // Barcode token with gaDesign true while section and row are still supplied, so both
        // inputs reach the composable together.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF009688)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = true,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.Barcode(
                barcodeID = "sample_token_voucher",
                isAltTicketDesign = false,
                retVersion = RetVersion.Default,
            ),
            ticketLevel = "Section 201",
            ticketSection = "E",
            ticketRow = "15",
            isScanned = false,
            gaDesign = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-580110746` = @Composable {
        // The only sample with isShowTicketHolderName false. Everything else matches the plain
        // barcode case.
        EventTicketItemBarcode(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFFFF5722)),
                textColor = Color.White,
            ),
            headerTextColor = Color(0xFF1E88E5),
            borderVisible = false,
            isShowTicketHolderName = false,
            isAltAppearance = false,
            altShade = null,
            isAltBarcodeDesign = false,
            barcodeCacheID = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeWithMessage = BarcodeOrMessaging.Barcode(
                barcodeID = "sample_token_no_logo",
                isAltTicketDesign = false,
                retVersion = RetVersion.Default,
            ),
            ticketLevel = "Suite 400",
            ticketSection = "F",
            ticketRow = "10",
            isScanned = false,
            gaDesign = false,
        )
    }
}
