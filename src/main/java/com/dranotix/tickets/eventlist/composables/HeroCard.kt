/*
 * Draws a large card for one event. A blurred, half-transparent copy of the event image fills the
 * background behind a header row and a tappable Card. The Card holds a 16:9 image with overlays, a
 * large title with a matching underline, a venue line and a call-to-action. Venue text, formatted
 * date, time until start and third-party status are worked out once at the top of HeroCard and
 * then read by the layout below. The header picks one of two title strings depending on whether
 * the event starts within one day. Both the Card tap and the CTA call onViewTicketsClick, while
 * the calendar icon calls onAddToCalendarClick.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import com.dranotix.tickets.eventlist.composables.previews.HeroCardPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil
import java.util.concurrent.TimeUnit

/**
 * Threshold for the header: a start at most this many milliseconds away (86,400,000) counts as
 * within one day.
 */
private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

/**
 * Draws the card for data; modifier is applied only to the outer Box. Both callbacks are wired
 * straight to click handlers with no arguments, so the caller must already bind them to this
 * event.
 */
@Composable
fun HeroCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onViewTicketsClick: () -> Unit,
    onAddToCalendarClick: () -> Unit,
) {
    // Venue line is mEventVenue, followed by " - " and cityWithRegion only when that is non-null;
    // for example "Arena" and "Leeds, UK" give "Arena - Leeds, UK".
    val venue = buildString {
        append(data.mEventVenue)
        data.cityWithRegion?.let { append(" - $it") }
    }
    // Default overlay label. It may be null, meaning no label, and is replaced further down for
    // events with an external link.
    val statusLabel = EventItemUI.getStatusLabelResources(data)

    // Formatted date for the image overlay; it is only drawn when it is neither null nor empty.
    val eventDate =
        DateUtil.getFormattedDate(
            LocalContext.current, data.mEventDate, DateUtil.DateFormatType.DATE_FORMAT_V2
        )

    // The same painter serves as placeholder, error and fallback for both AsyncImage calls, so a
    // missing or failing image URL shows this drawable in both places.
    val painter = painterResource(id = R.drawable.tickets_placeholder_event_image)

    // TimeUnit.toDays truncates, so 47 hours to start gives 1 day. Because the check uses <=,
    // exactly 86,400,000 ms counts as within one day. Any negative value, once the start time has
    // passed, also falls on that side.
    val millisToEventStart = DateUtil.getMillisToEventStart(data.mEventDate)
    val daysUntilStart = TimeUnit.MILLISECONDS.toDays(millisToEventStart)
    val millisLessThanOneDay = millisToEventStart <= ONE_DAY_MILLIS

    // stringResource is composable, so the title is resolved during composition and follows
    // configuration changes.
    val title = run {
        if (millisLessThanOneDay) stringResource(R.string.tickets_hero_event_header)
        else stringResource(R.string.tickets_event_next_event_title)
    }

    // A non-null externalLink is the single switch for third-party handling: it changes the CTA
    // text, adds the divider and overrides the status label.
    val isThirdParty = data.externalLink != null
    val ctaText = if (isThirdParty) R.string.tickets_event_view_third_party_tickets_text else R.string.tickets_event_view_tickets

    // Used by the date overlay and the title. Only Normal and Bold faces are registered, and the
    // family is rebuilt on each recomposition.
    val sourceSansFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold),
    )

    // IntrinsicSize.Min gives the Box the intrinsic height of its content, so fillMaxHeight on the
    // background image stretches to the foreground Column instead of an unbounded height.
    Box(
        modifier = modifier
            .background(colorResource(R.color.black_medium_card))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Background layer, drawn first so the Column paints over it. Compose applies blur only on
        // Android 12 and later; older devices show just the 0.5 alpha image.
        AsyncImage(
            model = data.mEventImageLink,
            contentDescription = null,
            modifier = Modifier
                .blur(15.dp)
                .fillMaxHeight()
                .alpha(0.5f),
            contentScale = ContentScale.Crop,
            placeholder = painter,
            error = painter,
            fallback = painter
        )
        // The foreground Column sets the Box height that the background image fills.
        Column(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.medium)
        ) {
            // SpaceBetween pushes the title group to the start and the calendar icon to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.white),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = .02.em,
                        lineHeight = 24.sp
                    )

                    // For Main Hero card items, if start date is in more than 24 hour, show days counter
                    if (millisLessThanOneDay.not()) {
                        // This branch only runs when the start is more than 86,400,000 ms away, so
                        // daysUntilStart is at least 1 here.
                        val daysStartsIn = stringResource(
                            R.string.event_counter_days,
                            daysUntilStart
                        )
                        Text(
                            text = daysStartsIn,
                            color = colorResource(R.color.white),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = .02.em,
                            lineHeight = 24.sp
                        )
                    }
                }

                // When mEventName is null, the content description falls back to the default event
                // title string.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onAddToCalendarClick),
                    painter = painterResource(id = R.drawable.ic_calendar_add),
                    contentDescription = stringResource(
                        R.string.add_to_calendar_content_description,
                        data.mEventName ?: stringResource(id = R.string.title_event_default)
                    ),
                    tint = Color.White
                )
            }
            // Tapping anywhere on the Card calls the same onViewTicketsClick as the CTA at the
            // bottom.
            Card(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp),
                onClick = onViewTicketsClick,
                shape = RectangleShape,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 8.dp
                ),
            ) {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.tickets_cosmos))
                        .fillMaxWidth()
                ) {
                    // The width sets the height through the 16:9 ratio; the image and every
                    // overlay are aligned inside this Box.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                    ) {
                        AsyncImage(
                            model = data.mEventImageLink,
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .align(Alignment.TopCenter),
                            contentScale = ContentScale.Crop,
                            placeholder = painter,
                            error = painter,
                            fallback = painter
                        )

                        // Any event with an externalLink shows the third-party label in neptune
                        // text, ignoring statusLabel. Other events show statusLabel, or nothing
                        // when it is null.
                        val finalStatusLabel: StatusLabelResource? = when {
                            data.externalLink != null -> {
                                StatusLabelResource(
                                    label = R.string.tickets_third_party_event_overlay_text,
                                    textColor = R.color.tickets_neptune
                                )
                            }
                            else -> statusLabel
                        }

                        finalStatusLabel?.let {
                            EventStatusLabel(modifier = Modifier.padding(8.dp), it)
                        }

                        // mThirdPartyResale is checked on its own, apart from externalLink, so an
                        // event can show both the logo and the third-party label.
                        if (data.mThirdPartyResale) {
                            Image(
                                painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                                contentDescription = "Ticketmaster Logo",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp)
                                    .align(Alignment.TopEnd)
                            )
                        }
                        // Pinned bottom-start with the same cosmos background as the Column below,
                        // so the uppercased date reads as a tab joined to the text area.
                        if (eventDate.isNullOrEmpty().not()) {
                            Text(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .background(colorResource(id = R.color.tickets_cosmos))
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 8.dp),
                                text = eventDate.uppercase(),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = sourceSansFamily,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Column(modifier = Modifier.padding(horizontal = 16.dp).padding(vertical = 8.dp)) {
                        // Width in pixels of the title's last laid-out line. It starts at 0 and is
                        // written from onTextLayout.
                        val textWidth = remember { mutableFloatStateOf(0f) }
                        val density = LocalDensity.current
                        val lineHeight = 41.sp
                        val maxLines = 3

                        Text(
                            text = data.mEventName?.uppercase() ?: "",
                            color = Color.White,
                            fontSize = 44.sp,
                            fontWeight = FontWeight.ExtraBold,
                            lineHeight = lineHeight,
                            fontFamily = sourceSansFamily,
                            letterSpacing = (-0.01f).em,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            onTextLayout = { textLayoutResult ->
                                if (textLayoutResult.lineCount > 0) {
                                    // With maxLines 3 and ellipsis, the last laid-out line is the
                                    // last visible one. Its width is right minus left, which also
                                    // covers centred or offset lines. Writing the state here
                                    // recomposes the underline, so the bar first draws at 0 width
                                    // and then resizes after layout.
                                    val lastLineIndex = textLayoutResult.lineCount - 1
                                    val startX =
                                        textLayoutResult.getLineLeft(lastLineIndex)
                                    val endX =
                                        textLayoutResult.getLineRight(lastLineIndex)
                                    textWidth.floatValue = endX - startX
                                }
                            }
                        )
                        // Underline matching the title's last line: 180 px at density 2 gives a 90
                        // dp bar.
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .width(with(density) { textWidth.floatValue.toDp() })
                                .height(4.dp)
                                .background(TicketsSDKTheme.colors.primary)
                        )
                        VenueInfo(venue, 1)
                    }

                    // The divider appears only for third-party events, separating the body from
                    // the CTA.
                    if (isThirdParty) HorizontalDivider(
                        thickness = 1.dp,
                        color = colorResource(id = R.color.tickets_gray_divider)
                    )

                    // TicketsCTA receives the third-party flag and the string resource id chosen
                    // at the top, not resolved text.
                    TicketsCTA(
                        hasExternalLink = isThirdParty,
                        viewTicketCtaText = ctaText,
                        onViewTicketsClick = onViewTicketsClick
                    )
                }
            }
        }
    }
}

/**
 * Renders HeroCard with no-op callbacks for each event supplied by
 * HeroCardPreviewParameterProvider.
 */
@Composable
@Preview
fun HeroCardPreview(
    @PreviewParameter(HeroCardPreviewParameterProvider::class) data: TmxEventListModel.EventInfo
) {
    HeroCard(
        data = data,
        onViewTicketsClick = { },
        onAddToCalendarClick = { }
    )
}
