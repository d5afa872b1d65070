/*
 * Draws the event artwork at the top of a ticket, as either a single vertical image or a layered
 * horizontal composition. EventTicketImage dispatches on the TicketImage variant. The horizontal
 * path measures the slot width, resolves one URL with resolveBackgroundImageUrl, and passes that
 * same URL to a blurred top strip, a variable-blur middle band and a blurred bottom strip.
 * Gradient overlays then sit above all of them. Every layer's size is a fraction of a container
 * height computed from the available width.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TicketBackgroundImage
import com.dranotix.tickets.event_tickets.pickBestFor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketImage
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Resolves the URL to render on the horizontal layout given the available
 * slot width. When [backgroundImages] is non-empty, returns the URL of
 * [pickBestFor]'s pick, or `null` when it picks nothing.
 *
 * When [backgroundImages] is null or empty, returns [legacyEventImageUrl].
 *
 * Pure function — no Compose state. Callers pass the slot width in pixels.
 */
internal fun resolveBackgroundImageUrl(
    backgroundImages: List<TicketBackgroundImage>?,
    legacyEventImageUrl: String?,
    slotWidthPx: Int
): String? = when {
    // Null and an empty list both fall back to the legacy URL. A non-empty list whose pick is null
    // yields null rather than the legacy URL, so the image layers show their fallback painter.
    backgroundImages.isNullOrEmpty() -> legacyEventImageUrl
    else -> backgroundImages.pickBestFor(slotWidthPx)?.url
}

/**
 * A None image still goes through the horizontal layout, with no URL. Every AsyncImage there then
 * gets a null model and shows the placeholder drawable through its fallback painter.
 */
@Composable
fun EventTicketImage(
    image: TicketImage,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A Horizontal image with null backgroundImages becomes an empty list here, so
        // resolveBackgroundImageUrl returns its legacy URL.
        when (image) {
            is TicketImage.Vertical -> VerticalTicketImage(
                imageUrl = image.url,
                aspectRatio = image.aspectRatio,
            )
            is TicketImage.Horizontal -> HorizontalTiledTicketImage(
                backgroundImages = image.backgroundImages.orEmpty(),
                legacyEventImageUrl = image.legacyEventImageUrl,
            )
            is TicketImage.None -> HorizontalTiledTicketImage(
                backgroundImages = emptyList(),
                legacyEventImageUrl = null,
            )
        }
    }
}

/**
 * The height comes from the width divided by aspectRatio, so 0.8 on a 400dp-wide slot gives 500dp.
 * The aspectRatio modifier requires a positive ratio.
 */
@Composable
private fun VerticalTicketImage(
    imageUrl: String,
    aspectRatio: Float,
) {
    AsyncImage(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio),
        model = imageUrl,
        contentDescription = null,
        error = painterResource(id = R.drawable.tickets_placeholder_event_image_vertical),
        fallback = painterResource(id = R.drawable.tickets_placeholder_event_image_vertical),
        placeholder = ColorPainter(Color.Transparent),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * The strips are stacked by top padding inside one Box, not by a Column. Overlapping edges are
 * resolved by zIndex: the blurred strips are at 1, over the middle band at 0, and the gradients at
 * 2 sit over everything.
 */
@Composable
private fun HorizontalTiledTicketImage(
    backgroundImages: List<TicketBackgroundImage>,
    legacyEventImageUrl: String?,
) {
    // The gradient runs from 0.7 alpha at the top down to fully transparent. The bottom overlay
    // reuses it rotated, so the opaque end faces the bottom edge.
    val gradientBrushColors = Brush.verticalGradient(
        0.2256f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.7f),
        0.4401f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.5f),
        0.7357f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.07f),
        1.0f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.0f),
    )

                // BoxWithConstraints exposes maxWidth, which both the URL choice and all the layer
                // heights depend on.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Resolve the URL per available slot width — the variable-blur and
        // second-image layers below both pick the same best-fit URL so they
        // stay consistent.
        val slotWidthPx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        // The URL is resolved once so that the three image layers cannot load different variants.
        val resolvedUrl = resolveBackgroundImageUrl(
            backgroundImages = backgroundImages,
            legacyEventImageUrl = legacyEventImageUrl,
            slotWidthPx = slotWidthPx,
        )
        // Layer sizes below are fractions of a container height derived from the available width
        val imageContainerHeight = maxWidth * 1.3360655f

        // For a 360dp width, the container is about 481dp. The top strip is 0–167dp, the middle
        // band is about 163–387dp and the bottom strip is about 383–481dp, so the strips overlap
        // the band by roughly 4dp each.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // With FillWidth and BottomCenter, an image scaled taller than this strip keeps its
            // bottom edge visible, which meets the middle band.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((imageContainerHeight * 0.34764826f))
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded
                    )
                    .zIndex(1f),
                model = resolvedUrl,
                contentDescription = null,
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                fallback =  painterResource(id = R.drawable.tickets_placeholder_event_image),
                placeholder = ColorPainter(Color.Transparent),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth,
            )

            // The padding and height passed here become the outer Box size inside
            // VariableBlurImage.
            VariableBlurImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = imageContainerHeight * 0.3394683f)
                    .height(imageContainerHeight * 0.4642127f)
                    .zIndex(0f),
                imageUrl = resolvedUrl
            )

            // TopCenter is used here, the mirror of the top strip, so this strip shows the image's
            // top edge where it meets the band above.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = imageContainerHeight * 0.795501f)
                    .height(imageContainerHeight * 0.20449898f)
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded
                    )
                    .zIndex(1f),
                model = resolvedUrl,
                contentDescription = null,
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                fallback =  painterResource(id = R.drawable.tickets_placeholder_event_image),
                placeholder = ColorPainter(Color.Transparent),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth,
            )

            // At 360dp wide this overlay is about 236dp tall, reaching past the top strip into the
            // middle band.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageContainerHeight * 0.49079755f)
                    .align(alignment = Alignment.TopCenter)
                    .background(gradientBrushColors)
                    .zIndex(2f)
            )

            // BottomCenter aligns to the Box's height, which the bottom strip sets at about 481dp
            // for a 360dp width. Rotating by 180 degrees flips the gradient so the opaque end
            // faces the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageContainerHeight * 0.34764826f)
                    .align(alignment = Alignment.BottomCenter)
                    .rotate(180f)
                    .background(gradientBrushColors)
                    .zIndex(2f)
            )
        }
    }
}

/**
 * The blurred copy sits underneath and a sharp copy is faded in over its centre. The middle
 * therefore looks sharp and the top and bottom edges blur out.
 */
@Composable
private fun VariableBlurImage(
    modifier: Modifier = Modifier,
    imageUrl: String?
) {
                // Both children fill the width and are cropped, so the sharp copy lines up with
                // the blurred one beneath it.
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This layer carries the error and fallback painters. The sharp layer above has none, so
        // on failure only this placeholder shows.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .blur(
                    radius = EventTicketImageDefaults.BLUR_RADIUS,
                    edgeTreatment = BlurredEdgeTreatment.Unbounded
                ),
            model = imageUrl,
            contentDescription = null,
            error = painterResource(id = R.drawable.tickets_placeholder_event_image),
            fallback =  painterResource(id = R.drawable.tickets_placeholder_event_image),
            placeholder = ColorPainter(Color.Transparent),
            contentScale = ContentScale.Crop,
        )
        // Mask with vertical gradient (transparent -> opaque -> transparent)
        // Keep fully opaque in the middle section, fade at 0-20% and 80-100%
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Drawing offscreen makes DstIn mask only this layer's own pixels. Without it,
                    // the mask would also cut away the blurred layer already drawn beneath.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    // The content must be drawn before the mask, because DstIn keeps existing
                    // pixels scaled by the brush's alpha.
                    drawContent()
                    // Alpha is 0 at the edges and 1 between 20% and 80% of the height. Only alpha
                    // matters under DstIn, so black simply means fully kept.
                    val brush = Brush.verticalGradient(
                        0.0f to Color.Transparent,
                        0.2f to Color.Black,
                        0.8f to Color.Black,
                        1.0f to Color.Transparent
                    )
                    // The rectangle covers the whole layer, so every pixel of the sharp image is
                    // scaled by the gradient's alpha at its height.
                    drawRect(
                        brush = brush,
                        blendMode = BlendMode.DstIn,
                    )
                },
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * No URL reaches any layer, so this preview shows the placeholder drawable in every strip.
 */
@Preview(name = "Event Ticket Image - No Image Available (Fallback)")
@Composable
private fun EventTicketImageNoImagePreview() {
    TicketsSDKTheme {
        // This goes through the horizontal layout with an empty list and a null legacy URL.
        EventTicketImage(
            image = TicketImage.None,
        )
    }
}

/**
 * Null backgroundImages exercises the legacy URL path of resolveBackgroundImageUrl.
 */
@Preview(name = "Event Ticket Image - With Horizontal Image")
@Composable
private fun EventTicketImageWithHorizontalImagePreview() {
    // The package name builds an android.resource URI, which Coil can load from a bundled
    // drawable.
    val context = LocalContext.current
    TicketsSDKTheme {
        EventTicketImage(
            image = TicketImage.Horizontal(
                backgroundImages = null,
                legacyEventImageUrl = "android.resource://${context.packageName}/${R.drawable.hilaryduff_dummy}",
            ),
        )
    }
}

/**
 * The 0.8 ratio makes the preview image taller than it is wide.
 */
@Preview(name = "Event Ticket Image - With Vertical Image")
@Composable
private fun EventTicketImageWithVerticalImagePreview() {
    val context = LocalContext.current
    TicketsSDKTheme {
        EventTicketImage(
            image = TicketImage.Vertical(
                url = "android.resource://${context.packageName}/${R.drawable.badbunny_dummy}",
                aspectRatio = 0.8f,
            ),
        )
    }
}
