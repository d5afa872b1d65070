/*
 * Renders one event ticket card as layered composables: a background, a sensor-driven holo foil
 * overlay, the barcode, and a details column pushed below the image area, with an illuminated
 * frame drawn over the whole card. Inside the BoxWithConstraints, children are stacked, so each
 * later one paints over the earlier ones. selectedTab decides the image-area height, the
 * background and which details block is shown. sensorDataUI feeds both the foil and the frame
 * overlay. Two previews render the tickets and vouchers variants from the first item of preview
 * data.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects.IlluminatedFrameOverlay
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects.HoloFoilOverlayV10
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher.VoucherItemDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A null image is turned into an empty string before it reaches EventTicketImage. The voucher is
 * shared by the barcode and both details blocks, and onIntent defaults to a no-op, so barcode
 * intents are dropped unless a handler is given.
 */
@Composable
fun EventTicketItem(
    modifier: Modifier = Modifier,
    sensorDataUI: SensorDataUI? = null,
    ticketUIItem: TicketUIItem,
    image: String?,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    onWayFindingClick: () -> Unit,
    voucher: VoucherUI? = null,
    selectedTab: TicketTabs,
    onIntent: (BaseIntent) -> Unit = {},
) {
    Box(modifier) {
        // A zero-size cut gives square corners, which match the RectangleShape used by the Card
        // below, so the shadow outline follows the card edges.
        val shape = CutCornerShape(0.dp)
        // The shadow colour is ARGB with an alpha of 0x2E, about 18%, so it is a faint dark shadow
        // offset downward by CARD_SHADOW_OFFSET_Y.
        Card(
            modifier = Modifier
                .dropShadow(
                    shape = shape,
                    shadow = Shadow(
                        radius = EventTicketItemDefaults.CARD_SHADOW_RADIUS,
                        color = Color(0x2E121212),
                        spread = 0.dp,
                        offset = DpOffset(0.dp, EventTicketItemDefaults.CARD_SHADOW_OFFSET_Y)
                    )
                ),
            shape = RectangleShape
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // maxWidth from this scope drives the tickets image height. For example, a 360dp
                // width gives 360 × 1.33 = 478.8, then × 0.74846625 ≈ 358.4dp, so the image area
                // is slightly shorter than the card is wide.
                BoxWithConstraints (
                    modifier = Modifier.fillMaxWidth()
                ){
                    // Height of the image area, derived from the available width for tickets
                    val cardHeight = if(selectedTab == TicketTabs.Tickets) {
                        (maxWidth * 1.33f) * 0.74846625f
                    } else {
                        // Vouchers use a fixed height, which is the same constant given to the
                        // placeholder box, so the details column starts exactly where the
                        // placeholder ends.
                        EventTicketItemDefaults.VOUCHER_IMAGE_HEIGHT
                    }

                    // Card Background
                    if(selectedTab == TicketTabs.Tickets) {
                        EventTicketImage(
                            image = image.orEmpty()
                        )
                    } else {
                        // This box stands in for the event image on the vouchers tab, filling the
                        // same area with the theme surface colour.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(EventTicketItemDefaults.VOUCHER_IMAGE_HEIGHT)
                                .background(TicketsSDKTheme.colors.surface),
                        )
                    }

                    // Holo Foil Overlay

                    HoloFoilOverlayV10(
                        sensorDataUI = sensorDataUI,
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .matchParentSize()
                    )

                    // The barcode is drawn after the foil, so it sits above it. The foil uses
                    // matchParentSize, so it covers the whole box without changing the box's
                    // measured size.
                    EventTicketItemBarcode(
                        ticketUIItem,
                        voucher,
                        shouldShowTmLogo,
                        shouldShowAlternateDependentMessage,
                        onIntent
                    )

                    // The top padding equal to cardHeight starts the details below the image area.
                    // Because this column is the tallest child, it also sets the height of the
                    // box, and so the area the foil overlay covers.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = cardHeight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if(selectedTab == TicketTabs.Tickets) {
                            // The 23dp offset moves this block down without changing its layout
                            // size, so it overlaps the start of EventTicketItemDetails. zIndex 1
                            // keeps it painted above those details.
                            EventTicketItemBarcodeDetails(
                                Modifier
                                    .offset(y = 23.dp)
                                    .zIndex(1f),
                                ticketUIItem)
                        } else {
                            // The description is null when either the voucher or its displayInfo
                            // is null.
                            VoucherItemDetails(
                                modifier = Modifier
                                    .offset(y = 23.dp)
                                    .zIndex(1f),
                                description = voucher?.displayInfo?.description)
                        }

                        //region Details
                        EventTicketItemDetails(selectedTab, voucher, ticketUIItem, onWayFindingClick)
                        //endregion
                    }
                }
            }
        }
        // The frame is placed outside the Card but inside the outer Box, so it paints over the
        // card's contents. matchParentSize sizes it to the outer Box.
        IlluminatedFrameOverlay(
            sensorDataUI,
            Modifier
                .fillMaxWidth()
                .matchParentSize())
    }
}





/**
 * The provider supplies at most five tickets. Each ticket needs at least one item, and that item
 * needs at least one voucher, because first() throws on an empty list.
 */
@Preview
@Composable
fun EventTicketItemPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class, limit = 5) ticket: TicketUI
) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {

        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem =  item,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = item.vouchers.first(),
            selectedTab = TicketTabs.Tickets
        )
    }
}

/**
 * Only the first fixture is rendered, on the vouchers tab, and the same non-empty list
 * requirements apply.
 */
@Preview
@Composable
fun EventTicketItemVoucherPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class, limit = 1) voucher: TicketUI
) {
    val item = voucher.ticketUIItems.first()
    TicketsSDKTheme {
        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem =  item,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = item.vouchers.first(),
            selectedTab = TicketTabs.Vouchers
        )
    }
}
