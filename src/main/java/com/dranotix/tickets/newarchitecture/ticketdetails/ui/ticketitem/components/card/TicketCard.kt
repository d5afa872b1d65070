package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AssignmentInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketImage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketImage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemBarcodeDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemBarcode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects.HoloFoilOverlayV10
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * High-level composable that renders a ticket card based on the configured image type.
 *
 * This is the main composable for displaying a ticket item in the ticket details screen.
 * It automatically delegates to the appropriate layout based on the ticket's image type:
 * - [TicketImage.Horizontal], [TicketImage.None] -> Horizontal layout
 * - [TicketImage.Vertical] -> Vertical layout
 *
 * The composable orchestrates the entire ticket card layout including:
 * - Background/image
 * - Barcode section
 * - Barcode details
 * - Ticket details section
 * - Holo foil overlay (if selected)
 *
 * @param ticket The formatted ticket data containing all UI-ready information
 * @param visualConfig Visual states and animation data for the ticket card
 * @param featureFlags Configurable feature flags that control optional UI sections
 * @param modifier Optional modifier for styling the container
 * @param isSelected Whether this ticket is currently selected (shows holo foil effect)
 * @param onWayFindingClick Callback when wayfinding button is clicked
 * @param onIntent Optional callback for barcode regeneration and other actions
 */
@Composable
fun TicketCard(
    ticket: TicketUIItem,
    visualConfig: VisualConfig,
    featureFlags: TicketFeatureFlags,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onWayFindingClick: () -> Unit,
    onIntent: (BaseIntent) -> Unit = {},
) {
    // TicketImage.None shares the horizontal layout, so a ticket without artwork still gets the
    // stacked barcode and details arrangement. A new TicketImage subtype needs a branch here.
    when (ticket.image) {
        is TicketImage.Vertical -> VerticalTicketCardLayout(
            ticket = ticket,
            visualConfig = visualConfig,
            featureFlags = featureFlags,
            modifier = modifier,
            isSelected = isSelected,
            onWayFindingClick = onWayFindingClick,
            onIntent = onIntent
        )
        is TicketImage.Horizontal,
        is TicketImage.None -> HorizontalTicketCardLayout(
            ticket = ticket,
            visualConfig = visualConfig,
            featureFlags = featureFlags,
            modifier = modifier,
            isSelected = isSelected,
            onWayFindingClick = onWayFindingClick,
            onIntent = onIntent
        )
    }
}

/**
 * Rich composable that renders bar/qr/pkpass code details below the barcode.
 *
 * Shows ticket type information and seat/ticket details.
 *
 * @param ticketTypeInfo Configuration for ticket type and seat information
 * @param isGeneralAdmission Whether this is a general admission ticket
 * @param isUpgraded Whether the ticket has been upgraded
 * @param modifier Optional modifier for styling
 */
@Composable
private fun TicketCardBarcodeDetails(
    ticketTypeInfo: TicketTypeInfo,
    isGeneralAdmission: Boolean,
    isUpgraded: Boolean,
    modifier: Modifier = Modifier,
) {
    // The general-admission flag is passed on under the isGASeat name expected by the shared
    // barcode details.
    EventTicketItemBarcodeDetails(
        modifier = modifier,
        ticketTypeInfo = ticketTypeInfo,
        isGeneralAdmission = isGeneralAdmission,
        isUpgraded = isUpgraded
    )
}

/**
 * Rich composable that renders the barcode section.
 *
 * Displays the barcode and identity entry information.
 *
 * @param barcodeConfig Configuration for the barcode display
 * @param seatInfo Seat information passed to the barcode section
 * @param featureFlags Feature flags for optional UI elements
 * @param assignmentInfo Assignment information for identity entry
 * @param visualConfig Visual configuration for TM logo display
 * @param onIntent Callback for barcode regeneration events
 * @param modifier Optional modifier for styling
 */
@Composable
private fun TicketCardBarcode(
    barcodeConfig: BarcodeConfig,
    seatInfo: SeatInfo,
    featureFlags: TicketFeatureFlags,
    assignmentInfo: AssignmentInfo,
    visualConfig: VisualConfig,
    onIntent: (BaseIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The event logo is always off in this card. isUnAssignedTicket is driven by the TM logo flag
    // and the wayfinder tab reuses the header colour, so changing either VisualConfig or HeaderUI
    // affects the barcode section too.
    EventTicketItemBarcode(
        headerUI = barcodeConfig.headerUI,
        wayfindingBackgroundColor = barcodeConfig.headerUI.wayfindingColor,
        isFaceValue = barcodeConfig.isFaceValue,
        shouldShowTmLogo = visualConfig.shouldShowTmLogo,
        isIdentityEntry = barcodeConfig.isIdentityEntry,
        shouldShowAssignInfo = assignmentInfo.shouldShowAssignInfo,
        shouldShowAlternateDependentMessage = featureFlags.shouldShowAlternateDependentMessage,
        identityEntryInfoUrl = barcodeConfig.identityEntryInfoUrl,
        barcodeVisibilityType = barcodeConfig.visibilityType,
        barcodeOrMessaging = barcodeConfig.barcodeOrMessaging,
        section = seatInfo.section,
        row = seatInfo.row,
        seat = seatInfo.seat,
        isGeneralAdmission = seatInfo.isGeneralAdmission,
        isVoucher = false,
        modifier = modifier,
        onIntent = onIntent
    )
}

/**
 * Rich composable that renders the holo foil overlay effect.
 *
 * Displays a holographic foil overlay when the ticket is selected.
 *
 * @param sensorDataUI Sensor data for the holo foil effect
 * @param isSelected Whether the ticket is currently selected
 * @param modifier Optional modifier for styling
 */
@Composable
private fun TicketCardHoloFoil(
    sensorDataUI: SensorDataUI?,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // The overlay is left out of composition entirely when the ticket is not selected. Anything it
    // remembers is dropped on deselection and starts fresh on the next selection.
    if (isSelected) {
        HoloFoilOverlayV10(
            sensorDataUI = sensorDataUI,
            modifier = modifier
        )
    }
}

// region Private Layout Implementations

@Composable
private fun VerticalTicketCardLayout(
    ticket: TicketUIItem,
    visualConfig: VisualConfig,
    featureFlags: TicketFeatureFlags,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onWayFindingClick: () -> Unit,
    onIntent: (BaseIntent) -> Unit
) {
    // fillMaxWidth is applied after the caller's modifier, so a caller-supplied width is narrowed
    // by it rather than overridden.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // maxHeight comes from the incoming constraints. Inside a vertically scrolling parent it
        // is Dp.Infinity, so the heightIn cap below only limits the card when the parent bounds
        // its height.
        val maxCardHeight = maxHeight

        // Column container for fixed-height image + flexible body
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    max = maxCardHeight,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ConstraintLayout for the container of vertical image + content
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // Placement of the image and body is delegated to the constraints helper.
                // wrapContentHeight lets the ConstraintLayout take its content's height, and the
                // enclosing Column still caps it at the measured maximum.
                verticalTicketCardLayoutConstraints(
                    ticket = ticket,
                    visualConfig = visualConfig,
                    isSelected = isSelected,
                    featureFlags = featureFlags,
                    onIntent = onIntent,
                    onWayFindingClick = onWayFindingClick
                )
            }
        }
    }
}

/**
 * Image, foil, barcode and details are siblings in one Box rather than a column, so their vertical
 * positions come from alignment, padding and offset.
 */
@Composable
private fun HorizontalTicketCardLayout(
    ticket: TicketUIItem,
    visualConfig: VisualConfig,
    featureFlags: TicketFeatureFlags,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onWayFindingClick: () -> Unit,
    onIntent: (BaseIntent) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The top padding is derived from the available width so the details column starts below
        // the barcode drawn at the top of the same Box. Both children are stacked in one Box, so
        // this padding is what keeps them from overlapping.
        val horizontalDetailsPadding = TicketCardLayoutDefaults.calculateHorizontalDetailsPadding(maxWidth)

        // Box children draw in declaration order, so the image is the bottom layer. The foil draws
        // over it, the barcode over the foil, and the details column on top. Reordering these
        // calls changes what covers what.
        EventTicketImage(image = ticket.image)

        // matchParentSize sizes the foil to the Box after the other children are measured. The
        // overlay therefore covers the full card without making the Box any larger.
        TicketCardHoloFoil(
            sensorDataUI = visualConfig.sensorDataUI,
            isSelected = isSelected,
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
        )

        // TopCenter pins the barcode to the top of the Box whatever the height of the image
        // beneath it.
        TicketCardBarcode(
            barcodeConfig = ticket.barcodeConfig,
            seatInfo = ticket.seatInfo,
            featureFlags = featureFlags,
            assignmentInfo = ticket.assignmentInfo,
            visualConfig = visualConfig,
            onIntent = onIntent,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )

        // Main content section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = horizontalDetailsPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // offset moves only where this section is drawn, not where it is laid out.
            // TicketCardDetails is therefore still placed as if there were no shift, and the 23.dp
            // overlap lands on it. zIndex 1f keeps the shifted details drawn above that sibling
            // rather than under it.
            TicketCardBarcodeDetails(
                ticketTypeInfo = ticket.ticketTypeInfo,
                isGeneralAdmission = ticket.seatInfo.isGeneralAdmission,
                isUpgraded = ticket.isUpgraded,
                modifier = Modifier
                    .offset(y = 23.dp)
                    .zIndex(1f)
            )

            TicketCardDetails(
                seatInfo = ticket.seatInfo,
                venueInfo = ticket.venueInfo,
                isInternationalHostGA = ticket.isInternationalHostGA,
                onWayFindingClick = onWayFindingClick
            )
        }
    }
}
/**
 * The vertical layout's constraints: the image on top, the holo foil over the image, the barcode
 * anchored to the image top, the barcode details overlapping the details by 24dp, and the details
 * below the image.
 */
@Composable
private fun ConstraintLayoutScope.verticalTicketCardLayoutConstraints(
    ticket: TicketUIItem,
    visualConfig: VisualConfig,
    isSelected: Boolean,
    featureFlags: TicketFeatureFlags,
    onIntent: (BaseIntent) -> Unit,
    onWayFindingClick: () -> Unit
) {
    val (headerRef, holoRef, barcodeRef, barcodeDetailsRef, detailsRef) = createRefs()
    EventTicketImage(
        image = ticket.image,
        modifier = Modifier.constrainAs(headerRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    )
    TicketCardHoloFoil(
        sensorDataUI = visualConfig.sensorDataUI,
        isSelected = isSelected,
        modifier = Modifier.constrainAs(holoRef) {
            top.linkTo(headerRef.top)
            bottom.linkTo(headerRef.bottom)
            start.linkTo(headerRef.start)
            end.linkTo(headerRef.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    )
    TicketCardBarcode(
        barcodeConfig = ticket.barcodeConfig,
        seatInfo = ticket.seatInfo,
        featureFlags = featureFlags,
        assignmentInfo = ticket.assignmentInfo,
        visualConfig = visualConfig,
        onIntent = onIntent,
        modifier = Modifier.constrainAs(barcodeRef) {
            top.linkTo(headerRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    )
    TicketCardBarcodeDetails(
        modifier = Modifier
            .constrainAs(barcodeDetailsRef) {
                bottom.linkTo(detailsRef.top, margin = (-24).dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            .zIndex(1f),
        ticketTypeInfo = ticket.ticketTypeInfo,
        isGeneralAdmission = ticket.seatInfo.isGeneralAdmission,
        isUpgraded = ticket.isUpgraded
    )
    TicketCardDetails(
        modifier = Modifier.constrainAs(detailsRef) {
            top.linkTo(headerRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        },
        seatInfo = ticket.seatInfo,
        venueInfo = ticket.venueInfo,
        isInternationalHostGA = ticket.isInternationalHostGA,
        onWayFindingClick = onWayFindingClick
    )
}

// endregion

// region Previews

internal fun createPreviewTicket(
    seatInfo: SeatInfo,
    ticketTypeInfo: TicketTypeInfo,
    isInternationalHostGA: Boolean = false,
    isUpgraded: Boolean = false,
    vipText: String = "",
    entryGate: String = "Gate A",
    image: TicketImage = TicketImage.None
): TicketUIItem {
    // VenueInfo, BarcodeConfig, WalletConfig and AssignmentInfo are built with positional
    // arguments. Reordering their constructor parameters of the same type would silently change
    // what these previews show. Fixed ids and empty lists keep the preview output the same on
    // every render.
    return TicketUIItem(
        id = "preview-ticket-id",
        daysToEvent = 30L,
        seatInfo = seatInfo,
        ticketTypeInfo = ticketTypeInfo,
        venueInfo = VenueInfo(
            null,
            null,
            null,
            false,
            TicketUIItem.Wayfinding(
                vipText = vipText,
                entryGate = entryGate
            )
        ),
        barcodeConfig = BarcodeConfig(
            null,
            BarcodeOrMessaging.BarcodeWalletOnly,
            TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            false,
            null,
            false,
            HeaderUI(
                background = SolidColor(Color(0xFF1E88E5)),
                contentColor = Color.White
            )
        ),
        walletConfig = WalletConfig("", false, false, "", false),
        assignmentInfo = AssignmentInfo(null, false, false, null),
        orderInfo = OrderInfo(
            orderId = "preview-order-id",
            totalTicketPrice = 100.0,
            ticketPriceBreakdown = emptyList(),
            purchaseDate = "2024-01-15"
        ),
        vouchers = emptyList(),
        importantNotes = emptyList(),
        terms = null,
        delivery = null,
        ticketTextLines = null,
        seatAttributes = null,
        image = image,
        isInternationalHostGA = isInternationalHostGA,
        isUpgraded = isUpgraded
    )
}

/**
 * This preview covers a seated ticket with no image and an empty seat number, rendered through the
 * horizontal layout with the TM logo flag set.
 */
@Preview(showBackground = true)
@Composable
private fun TicketCardPreview() {
    // Previews need TicketsSDKTheme around the card so themed colours and typography resolve as
    // they do in the app.
    TicketsSDKTheme {
        TicketCard(
            ticket = createPreviewTicket(
                seatInfo = SeatInfo(
                    section = "150",
                    row = "10",
                    seat = "",
                    isGeneralAdmission = false
                ),
                ticketTypeInfo = TicketTypeInfo(
                    type = "VIP Ticket",
                    typeDescription = "$200.00",
                    variantName = null,
                    seatTypeString = null
                )
            ),
            visualConfig = VisualConfig(
                shouldShowTmLogo = true
            ),
            featureFlags = TicketFeatureFlags(
                shouldShowAlternateDependentMessage = false
            ),
            onWayFindingClick = {}
        )
    }
}

/**
 * This preview covers general admission with null row, seat and price plus the upgraded flag, so
 * the nullable paths of the details sections are rendered.
 */
@Preview(showBackground = true)
@Composable
private fun TicketCardGAPreview() {
    TicketsSDKTheme {
        TicketCard(
            ticket = createPreviewTicket(
                seatInfo = SeatInfo(
                    section = "100",
                    row = null,
                    seat = null,
                    isGeneralAdmission = true
                ),
                ticketTypeInfo = TicketTypeInfo(
                    type = "General Admission",
                    typeDescription = null,
                    variantName = null,
                    seatTypeString = null
                ),
                isUpgraded = true
            ),
            visualConfig = VisualConfig(
                shouldShowTmLogo = false
            ),
            featureFlags = TicketFeatureFlags(
                shouldShowAlternateDependentMessage = false
            ),
            onWayFindingClick = {}
        )
    }
}


/**
 * This preview is the only one that reaches the vertical layout branch, since it is the only one
 * passing a Vertical image.
 */
@Preview(showBackground = true)
@Composable
private fun TicketCardVerticalImagePreview() {
    TicketsSDKTheme {
        TicketCard(
            ticket = createPreviewTicket(
                seatInfo = SeatInfo(
                    section = "150",
                    row = "10",
                    seat = "",
                    isGeneralAdmission = false
                ),
                ticketTypeInfo = TicketTypeInfo(
                    type = "VIP Ticket",
                    typeDescription = "$200.00",
                    variantName = null,
                    seatTypeString = null
                ),
                image = TicketImage.Vertical("https://images.example/tickets/ticket-image.jpg")
            ),
            visualConfig = VisualConfig(
                shouldShowTmLogo = true
            ),
            featureFlags = TicketFeatureFlags(
                shouldShowAlternateDependentMessage = false
            ),
            onWayFindingClick = {}
        )
    }
}
// endregion
