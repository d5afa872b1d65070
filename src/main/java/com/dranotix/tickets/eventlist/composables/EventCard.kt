/*
 * Draws one event as a tappable dark card made of three parts: a 16:9 image header with overlays,
 * the event title in uppercase with an underline, and a venue line. All content comes from a
 * TmxEventListModel.EventInfo. The status style from EventItemUI.getStatusLabelResources does
 * three jobs: it is the fallback badge, it triggers grayscale and it sets the underline colour.
 * Redirect and external-link checks take priority over it for the badge. The title reports its
 * measured last-line width through remembered state, and the underline reads that state to size
 * itself.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.composables.previews.EventCardPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.toRedirectInfo
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil

/**
 * Past events render but cannot be tapped, because clickable is enabled only when mIsPastEvent is
 * false.
 */
@Composable
fun EventCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onClick: () -> Unit
) {
    val ticketsAccessibility = stringResource(id = R.string.tickets_double_tap_tickets)
    // May be null, and every use below guards it with a safe call.
    val statusLabelStyle = EventItemUI.getStatusLabelResources(eventInfo = data)
    val context = LocalContext.current

    val formattedDate = DateUtil.getFormattedDate(
        context,
        data.mEventDate,
        DateUtil.DateFormatType.DATE_FORMAT_V2
    )
    val cityWithRegion = data.cityWithRegion
    // Only the first " - " in the city text becomes a comma, so venue "Arena" with city "Austin -
    // TX" gives "Arena - Austin, TX". A null city leaves just the venue.
    val venueInfo = "${data.mEventVenue}${
        if (cityWithRegion != null) " - ${
            cityWithRegion.replaceFirst(
                " - ",
                ", "
            )
        }" else ""
    }"

    // One painter instance serves as the loading, error and missing-model image alike.
    val placeholderPainter = painterResource(R.drawable.tickets_placeholder_event_image)

    // The padding comes before background, so the 16dp side margins and the 16dp top gap stay
    // outside the obsidian fill. The single semantics description covers the whole card.
    Column(
        Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(0.dp, 16.dp, 0.dp)
            .background(colorResource(R.color.tickets_obsidian))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(!data.mIsPastEvent, onClick = onClick)
            .semantics { contentDescription = ticketsAccessibility }) {

        // The caller's modifier is applied to this image box rather than to the outer column.
        Box(
            modifier.fillMaxWidth()
                .aspectRatio(16f / 9f)
        ) {
            // Cancelled and past events are shown in grayscale
            val matrix = if (statusLabelStyle?.isCancelled == true || data.mIsPastEvent) {
                // A saturation of zero strips all colour, leaving a grayscale image.
                ColorMatrix().apply { setToSaturation(0f) }
            } else {
                // No matrix means the colour filter below becomes null and the image keeps its
                // colours.
                null
            }

            AsyncImage(
                contentDescription = null,
                model = data.mEventImageLink,
                placeholder = placeholderPainter,
                error = placeholderPainter,
                fallback = placeholderPainter,
                contentScale = ContentScale.Crop,
                colorFilter = matrix?.let { ColorFilter.colorMatrix(it) },
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.TopCenter)
            )
            // The checks run in order, so an event that has both a hard redirect and an external
            // link shows the hard-redirect badge. The status style is used only when neither
            // applies.
            val statusLabel = when {
                data.redirect.toRedirectInfo() is RedirectInfo.HardRedirect -> {
                    StatusLabelResource(
                        R.string.tickets_sdk_events_hard_redirect_card_badge,
                        R.color.tickets_neptune
                    )
                }

                data.externalLink != null -> {
                    StatusLabelResource(
                        R.string.tickets_third_party_event_overlay_text,
                        R.color.tickets_neptune
                    )
                }

                else -> statusLabelStyle
            }
            // No label means no badge. Otherwise the badge sits with 8dp padding at the Box's
            // default top-start position.
            if (statusLabel != null) {
                EventStatusLabel(Modifier.padding(8.dp), statusLabel)
            }
            // Resale events get a 24dp icon pinned to the top-right corner, opposite the badge.
            if (data.mThirdPartyResale) {
                Image(
                    painter = painterResource(R.drawable.tickets_link_account_ticketmaster),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                )
            }

            // A null or empty date skips the overlay. The modifier order puts the 8dp top and 16dp
            // side padding inside the obsidian backdrop, anchored bottom-left over the image.
            if (!formattedDate.isNullOrEmpty()) {
                Text(
                    text = formattedDate.uppercase(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .background(colorResource(R.color.tickets_obsidian))
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(
                        Font(R.font.source_sans_3_regular, FontWeight.Normal),
                        Font(R.font.source_sans_3_bold, FontWeight.Bold),
                    ),
                    color = Color.White
                )
            }
        }

        // A null name becomes empty, which removes both the title and its underline.
        val uppercaseEventName = data.mEventName?.uppercase() ?: ""
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(horizontal = 0.dp, vertical = 8.dp)
        ) {
            if (uppercaseEventName.isNotEmpty()) {
                // Width of the title's last line, used to size the underline below it
                val rendered = remember {
                    mutableFloatStateOf(0f)
                }
                // Used to turn the last-line width, measured in pixels, into dp for the underline.
                val density = LocalDensity.current
                // The 28sp line height is tighter than the 32sp font, which packs up to three
                // lines closely before the ellipsis.
                Text(
                    text = uppercaseEventName,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.source_sans_3_regular, FontWeight.Normal),
                        Font(R.font.source_sans_3_bold, FontWeight.Bold),
                    ),
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    color = Color.White,
                    letterSpacing = (-0.01f).em,
                    maxLines = 3,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.lineCount > 0) {
                            // With two rendered lines the index is 1, and the width is the right
                            // edge minus the left edge of that line in pixels. A wrapped title
                            // therefore gets an underline only as wide as its final line.
                            val lastLineIndex = textLayoutResult.lineCount - 1
                            rendered.floatValue =
                                textLayoutResult.getLineRight(lastLineIndex) - textLayoutResult.getLineLeft(
                                    lastLineIndex
                                )
                        }
                    }
                )

                // The width is 0 on the first composition and grows once onTextLayout writes the
                // state. The 4dp bar is gray for cancelled events and white otherwise.
                Box(
                    Modifier
                        .padding(top = 4.dp)
                        .width(with(density) { rendered.floatValue.toDp() })
                        .height(4.dp)
                        .background(
                            color = if (statusLabelStyle?.isCancelled == true) {
                                colorResource(R.color.tickets_gray_7)
                            } else {
                                colorResource(R.color.white)
                            }
                        )
                )
            }

            VenueInfo(venueInfo, 2)
        }
    }
}

@Composable
@Preview
fun EventCardPreview(
    @PreviewParameter(EventCardPreviewParameterProvider::class) data: TmxEventListModel.EventInfo
) {
    // A no-op click handler is enough here, since the preview only shows each sample event from
    // the provider.
    EventCard(data = data, onClick = {})
}
