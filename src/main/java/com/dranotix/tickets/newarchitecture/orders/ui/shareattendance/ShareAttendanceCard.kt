/*
 * Draws a fixed-size shareable card for one event from a ShareAttendanceEventInfo. A blurred copy
 * of the event image fills the background under a translucent scrim. A centered column on top
 * stacks a header, an accent bar, a framed event image with date, name and venue, and a logo. The
 * accent bar takes the brightest colour that getBrightestColor finds in the background image once
 * it loads, and uses the theme primary until then. The two preview functions render the card with
 * sample event data inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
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
import com.dranotix.tickets.newarchitecture.util.getBrightestColor
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Outer size of the card, applied together with a 16 dp rounded-corner clip, so the blurred
 * background and every overlay are cut to the same rounded rectangle.
 */
private val CARD_HEIGHT = 659.dp
private val CARD_WIDTH = 390.dp

/**
 * Renders content for sharing
 */
@Composable
fun ShareAttendanceCard(
    eventInfo: ShareAttendanceEventInfo,
    modifier: Modifier = Modifier
) {
    // calculate event image brightest colour to highlight
    var primeColor by remember { mutableStateOf<Color?>(null) }
    // primeColor starts as null, so the first composition uses the theme primary. Setting it from
    // onSuccess is a state write that recomposes the card, and the accent bar then switches to the
    // extracted colour.
    val primary = primeColor ?: TicketsSDKTheme.colors.primary
    Box(
        modifier = modifier
            .size(width = CARD_WIDTH, height = CARD_HEIGHT)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background layer: matchParentSize sizes the image to the card without changing the Box's
        // own measured size. Placeholder, error and fallback all show the same drawable. onSuccess
        // does not run for them, so primeColor stays null and the theme primary remains. A
        // successful result that is not a BitmapDrawable reaches getBrightestColor as a null
        // bitmap.
        AsyncImage(
            model = eventInfo.eventImageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
            error = painterResource(R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(R.drawable.tickets_placeholder_event_image),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .matchParentSize()
                .blur(64.dp),
            onSuccess = {
                val result = (it.result.drawable as? BitmapDrawable)
                primeColor = getBrightestColor(result?.bitmap)
            }
        )

        // Scrim drawn above the blurred image and below the text. It uses the light scheme's
        // onSurface at 60% alpha, whatever theme mode is active, because forceLight is applied to
        // the colours first.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    color = forceLight(TicketsSDKTheme.colors).onSurface.copy(
                        alpha = 0.6f
                    )
                )
        )

        // The 32 dp horizontal padding on each side leaves 390 - 64 = 326 dp for the content when
        // the card gets its full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header colour is fixed to white rather than taken from the theme, to match the
            // darkened background whatever the mode.
            Text(
                text = stringResource(R.string.tickets_share_attendance_header),
                style = TicketsSDKTheme.typography.displayMedium.copy(
                    fontSize = 32.sp,
                    lineHeight = 34.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.03).em,
                ),
                color = Color.White
            )

            // Modifier order matters here. The padding comes before width, height and background,
            // so the Box measures 200 by 40 dp, but the colour fills only the inner 4 dp strip.
            // The 36 dp below it stays empty.
            Box(
                modifier = Modifier
                    .padding(bottom = 36.dp)
                    .width(200.dp)
                    .height(4.dp)
                    .background(primary)
            )

            // Wraps the shadow and the event panel so the shadow can size itself to the panel. The
            // 48 dp bottom padding spaces the panel from the logo.
            Box(
                modifier = Modifier
                    .padding(bottom = 48.dp)
            ) {
                // Shadow layer, declared before the panel so it is drawn beneath it. It matches
                // the panel's size, is shifted 8 dp down and blurred by 20 dp. The Unbounded edge
                // treatment lets the blur spread past the Box bounds instead of being clipped at
                // them.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .offset(y = 8.dp) // offset y for shadow effect
                        .blur(
                            radius = 20.dp,
                            edgeTreatment = BlurredEdgeTreatment.Unbounded
                        )
                        .background(
                            color = forceLight(TicketsSDKTheme.colors).onSurface.copy(
                                alpha = 0.4f
                            )
                        )
                )

                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // Image area of fixed 218 dp height. The date strip is laid over its
                    // bottom-start corner.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(218.dp)
                    ) {

                        AsyncImage(
                            model = eventInfo.eventImageUrl,
                            contentDescription = eventInfo.eventName,
                            placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                            error = painterResource(R.drawable.tickets_placeholder_event_image),
                            fallback = painterResource(R.drawable.tickets_placeholder_event_image),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(218.dp)
                        )

                        // The first padding (end 24 dp) is outside the background, so the dark
                        // strip stops 24 dp short of the right edge. The later padding is inside
                        // the 30 dp height. With 12 dp taken at the top, 18 dp is left for the
                        // single ellipsised line.
                        Text(
                            text = eventInfo.eventDate,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(end = 24.dp)
                                .fillMaxWidth()
                                .height(30.dp)
                                .background(
                                    color = forceDark(TicketsSDKTheme.colors).surfaceContainer
                                )
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            style = TicketsSDKTheme.typography.captionMedium.copy(
                                fontWeight = FontWeight.Bold,
                                letterSpacing = (-0.02).em
                            ),
                            color = Color.White,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // offset moves only where the column is drawn, not where it is laid out. The
                    // panel is painted 2 dp higher over the image's bottom edge, while the parent
                    // still measures its full height.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .offset(y = (-2).dp) // offset y to overlap the image above
                            .background(
                                color = forceDark(TicketsSDKTheme.colors).surfaceContainer
                            ),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The name is uppercased and capped at 4 lines of 24 sp line height, so at
                        // most 96 sp of name text shows before the ellipsis.
                        Text(
                            text = eventInfo.eventName.uppercase(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            style = TicketsSDKTheme.typography.displayXSmall.copy(
                                fontWeight = FontWeight.Bold,
                                letterSpacing = (-0.02).em,
                                lineHeight = 24.sp
                            ),
                            color = Color.White,
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                        )

                        // Venue and city are joined as "venueName - venueCity". Anything past one
                        // line is ellipsised.
                        Text(
                            text = "${eventInfo.venueName} - ${eventInfo.venueCity}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            style = TicketsSDKTheme.typography.captionMedium.copy(
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.02).em
                            ),
                            color = Color.White,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // The logo is tinted white by the colour filter, so its drawable's own colours are
            // replaced.
            Image(
                painter = painterResource(id = R.drawable.ic_presence_sdk_tm_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier
                    .width(110.dp)
                    .height(18.dp)
            )
        }
    }
}

/**
 * Preview with a short name and eventUrl set to null. ShareAttendanceCard never reads eventUrl, so
 * a null or set value makes no visible difference.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendanceCardPreview() {
    TicketsSDKTheme {
        ShareAttendanceCard(
            eventInfo = ShareAttendanceEventInfo(
                eventName = "Formula 1 Tissot GrandPrix of Austin - 2024",
                eventImageUrl = "https://images.example/event_portrait_16_9.jpg",
                eventDate = "Mon, Nov 18 ‧ 11:00 AM",
                venueName = "Circuit of the Americas",
                venueCity = "Austin, TX",
                eventUrl = null
            )
        )
    }
}

/**
 * Preview with a longer event name and a different date format. It exercises the wrapping and the
 * line limit of the name text.
 */
@Preview(showBackground = true)
@Composable
private fun ShareAttendanceCardLongNamePreview() {
    TicketsSDKTheme {
        val eventInfo =
            ShareAttendanceEventInfo(
                eventName = "Coldplay: Music of the Spheres World Tour",
                eventDate = "Thu \u2022 4 Sept \u2022 4:00 PM",
                venueName = "Wembley Stadium",
                venueCity = "London, UK",
                eventImageUrl = "https://example.com/image.jpg",
                eventUrl = "https://events.example/event/vvG1IZ9YJHfDKs",
            )
        // eventInfo is passed by position and the modifier is left at its default Modifier, so
        // only the card's own size and clip apply.
        ShareAttendanceCard(
            eventInfo,
        )
    }
}
