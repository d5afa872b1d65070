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
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF1E88E5)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
            section = "101",
            row = "A",
            seat = "5",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$133622760` = @Composable {
        // Alternate appearance, shade and barcode design are all on, and the ticket is already
        // scanned. A GA level with null section and row exercises the missing-location path.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF1E88E5)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = true,
            shouldShowAssignInfo = true,
            shouldShowAlternateDependentMessage = true,
            identityEntryInfoUrl = "https://example.com",
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
            section = "GA",
            row = null,
            seat = null,
            isGeneralAdmission = true,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-163513751` = @Composable {
        // AssigneeTicket visibility type paired with in-app verification messaging.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF4CAF50)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.AssigneeTicket,
            barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
            section = "202",
            row = "B",
            seat = "12",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$389726532` = @Composable {
        // The Scanned state is given through barcodeVisibilityType while isScanned stays false, so
        // the two inputs are set independently.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFFFF9800)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.Scanned,
            barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
            section = "101",
            row = "A",
            seat = "5",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$266609790` = @Composable {
        // Barcode not yet available. The date and time arrive as preformatted strings and are
        // passed through as given.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF9C27B0)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt(
                date = "Dec 25",
                time = "7:00 PM",
            ),
            section = "Upper 303",
            row = "C",
            seat = "20",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2070598437` = @Composable {
        // Messaging variant BarCodeAvailableBeforeEvent, with a floor-level location.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFFE91E63)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
            section = "Floor",
            row = "5",
            seat = "18",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1688963472` = @Composable {
        // Messaging variant UseOwnDevice, with a balcony-level location.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF00BCD4)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.UseOwnDevice,
            section = "Balcony",
            row = "D",
            seat = "7",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1858664744` = @Composable {
        // The only sample with borderVisible true. It carries a real barcode token with the
        // default RetVersion.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF3F51B5)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = true,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "sample_token_fv",
                isThirdParty = false,
                retVersion = RetVersion.Default,
            ),
            section = "Lower 101",
            row = "A",
            seat = "1",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1946662402` = @Composable {
        // Barcode token with gaDesign true while section and row are still supplied, so both
        // inputs reach the composable together.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF009688)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "sample_token_voucher",
                isThirdParty = false,
                retVersion = RetVersion.Default,
            ),
            section = "Section 201",
            row = "E",
            seat = "15",
            isGeneralAdmission = false,
            isVoucher = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-580110746` = @Composable {
        // The only sample with isShowTicketHolderName false. Everything else matches the plain
        // barcode case.
        EventTicketItemBarcode(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFFFF5722)),
                contentColor = Color.White,
            ),
            wayfindingBackgroundColor = Color(0xFF1E88E5),
            isFaceValue = false,
            shouldShowTmLogo = false,
            isIdentityEntry = false,
            shouldShowAssignInfo = null,
            shouldShowAlternateDependentMessage = false,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "sample_token_no_logo",
                isThirdParty = false,
                retVersion = RetVersion.Default,
            ),
            section = "Suite 400",
            row = "F",
            seat = "10",
            isGeneralAdmission = false,
            isVoucher = false,
        )
    }
}
