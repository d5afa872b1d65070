/*
 * Builds a share-attendance banner: a 200dp preview section, a title, a description, a divider and
 * a tappable share row that calls onShareClick. The preview section stacks three layers in one
 * Box: a blurred copy of the event image, a translucent veil, and a row holding a miniature event
 * card beside a share caption with a coloured underline. The underline starts in the theme's
 * primary colour and switches to a colour computed from the loaded bitmap once the background
 * image request succeeds. Every composable reads colours, spacings and type from TicketsSDKTheme,
 * and the previews wrap each call in that theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.util.getBrightestColor
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Keeps no state of its own; everything shown comes from eventInfo, and a tap on the share row is
 * reported only through onShareClick, which takes no arguments.
 */
@Composable
fun ShareAttendanceBanner(
    eventInfo: ShareAttendanceEventInfo,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The test tag lets UI tests find the banner; the surfaceContainer background sits behind
    // every section, including the preview.
    Column(
        modifier = modifier
            .testTag("tmsdk_alert_banner")
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceContainer)
    ) {
        // Preview Section
        ShareAttendancePreviewSection(
            eventInfo = eventInfo
        )

        // Content Section
        Spacer(Modifier.height(TicketsSDKTheme.spacings.medium))

        // SpaceBetween has no visible effect here: the column wraps its children's height, so
        // there is no spare space to distribute.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Title and description get horizontal padding of spacings.medium, while the divider
            // below has none and so runs edge to edge.
            Text(
                text = stringResource(id = R.string.tickets_share_attendance_banner_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium),
                style = TicketsSDKTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    letterSpacing = 0.02.em,
                    lineHeight = 22.sp
                ),
                color = TicketsSDKTheme.colors.onSurface
            )

            Spacer(Modifier.height(TicketsSDKTheme.spacings.xsmall))

            Text(
                text = stringResource(id = R.string.tickets_share_attendance_banner_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium),
                style = TicketsSDKTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.em
                ),
                color = TicketsSDKTheme.colors.onSurface
            )

            Spacer(Modifier.height(TicketsSDKTheme.spacings.medium))

            // The divider uses the surface colour, so it shows as a 2dp band against the
            // surfaceContainer background around it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness  = 2.dp,
                color = TicketsSDKTheme.colors.surface
            )

            // Modifier order matters: padding comes before background and clickable, so the 8dp
            // vertical band lies outside both the filled area and the tappable area. Moving
            // clickable before padding would enlarge the touch target.
            Row(
                modifier = Modifier
                    .testTag("tmsdk_alert_banner_primary_btn")
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .background(color = TicketsSDKTheme.colors.surfaceContainer)
                    .clickable(onClick = onShareClick),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_share_attendance_share_button),
                    style = TicketsSDKTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        letterSpacing = 0.02.em,
                        lineHeight = 22.sp
                    ),
                    color = TicketsSDKTheme.colors.onSurface
                )

                Spacer(Modifier.width(TicketsSDKTheme.spacings.xsmall))

                // The icon has no content description because the text beside it already labels
                // the row; the tint makes it follow onSurface like the label.
                Image(
                    painter = Icons.share,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onSurface)
                )
            }
        }
    }
}

/**
 * Draws a fixed 200dp block; with useV1Layout set, it clips the block to 4dp rounded corners and
 * gives the card a 20dp bottom padding. The remembered underline colour is not keyed on
 * eventImageUrl, so after the URL changes it keeps the last computed colour until another load
 * succeeds.
 */
@Composable
fun ShareAttendancePreviewSection(
    eventInfo: ShareAttendanceEventInfo,
    modifier: Modifier = Modifier,
    // Rounds the section's corners and pads the bottom of the preview card
    useV1Layout: Boolean = false
) {
    // Null until the background image loads; the lineColor fallback means the underline is still
    // drawn in primary while loading, on error, or when no URL is given.
    var color by remember { mutableStateOf<Color?>(null) }
    val lineColor = color ?: TicketsSDKTheme.colors.primary

    // Children of this Box are painted in declaration order. The blurred image goes first, the
    // veil over it and the content row on top. Reordering them would dim or hide the card.
    Box(
        modifier = modifier
            .height(200.dp)
            .then(
                if (useV1Layout) Modifier.clip(RoundedCornerShape(4.dp))
                else Modifier
            )
    ) {
        // Background blurred image
        val placeholder = painterResource(R.drawable.tickets_placeholder_event_image)
        val error = painterResource(R.drawable.tickets_placeholder_event_image)
        val fallback = painterResource(R.drawable.tickets_placeholder_event_image)
        // A second, blurred load of the same URL serves only as a backdrop. Compose applies blur
        // only on Android 12 and later and ignores it on older versions, where the image shows
        // unblurred under the veil. onSuccess reads a bitmap only when the result is a
        // BitmapDrawable, otherwise it passes null to getBrightestColor.
        AsyncImage(
            model = eventInfo.eventImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .blur(32.dp),
            placeholder = placeholder,
            error = error,
            fallback = fallback,
            onSuccess = { state ->
                val bitmap = (state.result.drawable as? BitmapDrawable)?.bitmap
                color = getBrightestColor(bitmap)
            },
            contentScale = ContentScale.FillWidth
        )

        // A 60%-alpha veil over the blurred image, so the white caption contrasts with any
        // picture; it matches the image's 200dp height.
        Box(
            Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(TicketsSDKTheme.colors.forceLight().onSurface.copy(alpha = 0.6f))
        )

        // The caption column takes its natural width first, and the card's weight(1f) then claims
        // the rest of the 20dp-padded width. spacedBy puts 16dp between the two.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(200.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Preview Card
            ShareAttendancePreviewCard(
                eventInfo = eventInfo,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 20.dp, bottom = if (useV1Layout) 20.dp else 0.dp)
            )

            // Share Text
            Column(
                modifier = Modifier.offset(y = (-4).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // White is hard-coded rather than themed because the text always sits on the dark
                // veil, whatever the theme.
                Text(
                    text = stringResource(R.string.tickets_share_attendance_banner_preview_text),
                    style = TicketsSDKTheme.typography.displaySmall.copy(
                        fontWeight = FontWeight.Black,
                        lineHeight = 32.sp,
                        letterSpacing = (-0.02).em
                    ),
                    color = Color.White
                )
                // The 100dp by 4dp underline is the only element that reacts to the colour state.
                // The offset of -4dp on the parent column lifts caption and underline together.
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .height(4.dp)
                        .background(lineColor)
                )
            }
        }
    }
}

/**
 * A miniature ticket card: the event image fills the top with the date badge at its lower left. A
 * dark text block below holds the name and venue. Colours come from forceDark(), and all text is
 * white.
 */
@Composable
private fun ShareAttendancePreviewCard(
    eventInfo: ShareAttendanceEventInfo,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.wrapContentHeight()
    ) {
        // The fixed 180dp height is clamped by the incoming constraints. In the default layout,
        // 200dp minus the 20dp top padding leaves exactly 180dp. With useV1Layout, 200 − 20 − 20
        // leaves 160dp, so the card shrinks by 20dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        ) {
            // weight(1f) gives the image whatever height the text block below leaves. Longer
            // two-line names therefore shrink the picture rather than the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),

                ) {
                val placeholder = painterResource(R.drawable.tickets_placeholder_event_image)
                val error = painterResource(R.drawable.tickets_placeholder_event_image)
                val fallback = painterResource(R.drawable.tickets_placeholder_event_image)
                // Unlike the backdrop, this copy is cropped to fill its box, and it uses the event
                // name as its accessibility description.
                AsyncImage(
                    model = eventInfo.eventImageUrl,
                    contentDescription = eventInfo.eventName,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholder,
                    error = error,
                    fallback = fallback,
                    contentScale = ContentScale.Crop
                )

                // Padding comes after background, so the dark fill includes the padding. With no
                // bottom padding, the badge sits flush on the text block of the same colour and
                // reads as one shape.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .wrapContentWidth()
                        .background(color = TicketsSDKTheme.colors.forceDark().surfaceContainer)
                        .padding(horizontal = 8.dp)
                        .padding(top = 4.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // The date is upper-cased and kept to one line at 8sp; longer strings end in
                    // an ellipsis instead of wrapping.
                    Text(
                        text = eventInfo.eventDate.uppercase(),
                        style = TicketsSDKTheme.typography.captionSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 8.sp,
                            letterSpacing = 0.02.em,
                            lineHeight = 18.sp
                        ),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Text Info
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = TicketsSDKTheme.colors.forceDark().surfaceContainer)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Names are upper-cased and allowed two lines before ellipsis; each extra line
                // takes height from the image above.
                Text(
                    text = eventInfo.eventName.uppercase(),
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        letterSpacing = 0.em,
                        lineHeight = 17.sp
                    ),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Joined as venue, spaced dash, city; for example "Arena" and "Paris" give "Arena
                // - Paris". An empty part still leaves the dash, and the whole line ellipsizes at
                // one line.
                Text(
                    text = eventInfo.venueName + " - " + eventInfo.venueCity,
                    style = TicketsSDKTheme.typography.captionSmall.copy(
                        fontWeight = FontWeight.Normal,
                        fontSize = 10.sp,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp
                    ),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Full banner with typical data; eventUrl is null here, and no composable in this file reads that
 * field.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendanceBannerPreview() {
    TicketsSDKTheme {
        ShareAttendanceBanner(
            eventInfo = ShareAttendanceEventInfo(
                eventName = "Steven Wilson - North 2025",
                eventDate = "15 FRI JUL 25",
                venueName = "London O2 Forum Kentish Town",
                venueCity = "London, UK",
                eventImageUrl = "https://images.example/event.jpeg",
                eventUrl = null
            ),
            onShareClick = { }
        )
    }
}

/**
 * Passes useV1Layout = false explicitly, which matches the default, to show the square,
 * bottom-flush card.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendancePreviewSectionV2Preview() {
    TicketsSDKTheme {
        ShareAttendancePreviewSection(
            eventInfo = ShareAttendanceEventInfo(
                eventName = "Steven Wilson - North 2025",
                eventDate = "15 FRI JUL 25",
                venueName = "London O2 Forum Kentish Town",
                venueCity = "London, UK",
                eventImageUrl = "https://images.example/event.jpeg",
                eventUrl = null
            ),
            useV1Layout = false
        )
    }
}

/**
 * Shows the rounded variant whose card is clamped to 160dp by the extra bottom padding.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendancePreviewSectionV1Preview() {
    TicketsSDKTheme {
        ShareAttendancePreviewSection(
            eventInfo = ShareAttendanceEventInfo(
                eventName = "Steven Wilson - North 2025",
                eventDate = "15 FRI JUL 25",
                venueName = "London O2 Forum Kentish Town",
                venueCity = "London, UK",
                eventImageUrl = "https://images.example/event.jpeg",
                eventUrl = null
            ),
            useV1Layout = true
        )
    }
}

/**
 * Long name and date strings exercise the two-line and one-line ellipsis limits inside the full
 * banner.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendanceBannerTestEventPreview() {
    TicketsSDKTheme {
        val testEvent =
            ShareAttendanceEventInfo(
                eventName = "Test Meet & Greet Upgrade (Ticket Not Included)",
                eventDate = "THU \u2022 30 JUL, 2026 \u2022 19:00",
                venueName = "Intuit Dome",
                venueCity = "Inglewood, CA",
                eventImageUrl = "https://example.com/image.jpg",
                eventUrl = "https://events.example/event/123",
            )
        ShareAttendanceBanner(eventInfo = testEvent, onShareClick = { })
    }
}

/**
 * Same long test data in the preview section alone, using the default layout.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendancePreviewSectionTestEventPreview() {
    TicketsSDKTheme {
        ShareAttendancePreviewSection(
            eventInfo = ShareAttendanceEventInfo(
                eventName = "Test Meet & Greet Upgrade (Ticket Not Included)",
                eventDate = "THU \u2022 30 JUL, 2026 \u2022 19:00",
                venueName = "Intuit Dome",
                venueCity = "Inglewood, CA",
                eventImageUrl = "https://example.com/image.jpg",
                eventUrl = "https://events.example/event/123"
            )
        )
    }
}
