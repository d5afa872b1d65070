/*
 * Renders a CMS-driven module header in Jetpack Compose: an optional layered card (background
 * media, prebuilt art, barcode, overlaid text, gradient), an optional under-content card, a map
 * button and a row of action buttons. CMSMHeaderView is the entry point and delegates each layer
 * to the smaller composables below, choosing them from which nullable fields of the header are
 * set. Every color goes through validateColor, which picks the light or dark string by system
 * theme and falls back to a per-component default when the string is missing or unparseable. Card
 * height comes from applyBackgroundConstraints, so image backgrounds set the aspect ratio and
 * every other case gets a fixed height.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import coil.compose.AsyncImage
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.LoadBarcodeView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.VideoPlayerView
import androidx.compose.foundation.layout.RowScope

/**
 * Height in dp that applyBackgroundConstraints gives the header card whenever the background is
 * not an image, including when it is null.
 */
const val DEFAULT_BACKGROUND_HEIGHT = 200

@Composable
internal fun CMSMHeaderView(
    header: CMSModule.Header,
    isHeaderFromPrebuilt: Boolean = false,
    isVenueDirections: Boolean = false,
    latLng: TicketsModuleDelegate.LatLng? = null,
    isAccountManagerSeatUpgrades: Boolean = false,
    isVenueConcessions: Boolean = false,
    order: Order,
    ticketInfo: TicketInfo? = null,
    listenerDelegate: ModuleBaseDelegate? = null,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {

    // A directions header with no coordinates, or with either coordinate exactly 0.0, renders
    // nothing at all, not even the spacers or action buttons; for example latitude 0.0 and
    // longitude 12.5 still returns here.
    if (isVenueDirections && (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0)) {
        return
    }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
    ) {

        // The 24dp top and bottom spacers and the 4dp gap under the cards are added only for
        // non-prebuilt headers, so prebuilt callers control their own spacing.
        if (!isHeaderFromPrebuilt){
            Spacer(modifier = Modifier.height(24.dp))
        }

        Box {
            Column {
                header.let {

                    // The layered card is emitted only if at least one of onContent, background or
                    // foreground is set; an under-content-only header skips straight to the second
                    // card.
                    if (
                        it.onContent != null || it.background != null || it.foreground != null
                    ){
                        Card (modifier = Modifier.fillMaxWidth(), shape = RectangleShape) {

                            // Box stacks its children in emission order, so the sequence below is
                            // the paint order: placeholder map, CMS background, prebuilt art,
                            // barcode, overlaid text and then the gradient.
                            Box(modifier = Modifier.fillMaxWidth().applyBackgroundConstraints(header.background)) {

                                // The bundled map image is a placeholder only when the CMS
                                // supplied no background; any supplied background replaces it.
                                if (isVenueDirections && header.background == null){
                                    PrebuiltMapView()
                                }

                                it.background?.let { background ->
                                    when (background) {
                                        is Background.Image -> {
                                            LoadedImageView(background.color, background.darkColor, background.url)
                                        }

                                        is Background.AvContent -> {
                                            VideoPlayerView(background)
                                        }

                                        is Background.MapView -> {
                                            MapView(background)
                                        }
                                    }
                                }

                                // The seat-upgrade and concessions flags are exclusive here; if
                                // both are true only the seat-upgrade art is drawn.
                                if (isAccountManagerSeatUpgrades){
                                    PrebuiltAccountManagerSeatUpgrade(header)
                                } else if (isVenueConcessions){
                                    PrebuiltVenueConcessions(header)
                                }

                                it.foreground?.let { foreground ->
                                    when (foreground) {
                                        is Foreground.Barcode -> {
                                            LoadBarcodeView(foreground)
                                        }
                                    }
                                }

                                it.onContent?.let { textOnContent ->
                                    TextOnContentView(textOnContent)
                                }

                                // A missing onContent or gradient gives null, which GradientView
                                // turns into alpha 0 so the gradient is invisible.
                                GradientView(it.onContent?.gradient?.toFloat())
                            }
                        }
                    }

                    // The under-content card sits below the layered card in the same column and
                    // takes its container color from the box defaults when no color parses.
                    it.underContent?.let { underContent ->
                        Card(
                            shape = RectangleShape,
                            colors = CardDefaults.cardColors(
                                containerColor = validateColor(underContent.color, underContent.darkColor, Components.BOX)
                            )
                        ) {
                            TextUnderContentView(underContent)
                        }
                    }
                }

                if (!isHeaderFromPrebuilt){
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }

        // The map button is shown only when the background is a map view with both coordinates
        // present, independent of the isVenueDirections check at the top.
        val mapView = header.background as? Background.MapView
        if (mapView != null) {
            val latitude = mapView.latitude
            val longitude = mapView.longitude
            if (latitude != null && longitude != null) {
                MapViewButton(latitude, longitude)
            }
        }

        // Action buttons are passed the order, ticket info and callbacks so a click can be routed
        // through CMSNavigation.
        header.actionButtons?.let { actionButtons ->
            ActionButtonsView(actionButtons, order, ticketInfo, listenerDelegate, onAnalyticsRequested)
        }

        if (!isHeaderFromPrebuilt){
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws up to three lines of text over the header background, filling the card and spreading the
 * lines with SpaceAround.
 */
@Composable
fun TextOnContentView(
    onContent: OnContent,
) {
    Column {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.SpaceAround
            ) {
                // All three Text slots are always emitted, with an empty string when a line is
                // missing, so the SpaceAround layout keeps the same three positions whether or not
                // each line has content; the default alignments are Start, Center and End from top
                // to bottom.
                Text(
                    text = onContent.topText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        onContent.topText?.color,
                        onContent.topText?.darkColor,
                        Components.TEXT
                    ),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.topText?.alignment, TextAlign.Start),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = onContent.middleText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        onContent.middleText?.color,
                        onContent.middleText?.darkColor,
                        Components.TEXT
                    ),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.middleText?.alignment, TextAlign.Center),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = onContent.bottomText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        onContent.bottomText?.color,
                        onContent.bottomText?.darkColor,
                        Components.TEXT
                    ),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.bottomText?.alignment, TextAlign.End),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

/**
 * Draws the title and optional linkified message inside the under-content card.
 */
@Composable
fun TextUnderContentView(
    underContent: UnderContent,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The title is always emitted, rendering an empty string when absent, while the message
        // below is skipped entirely when null.
        Text(
            text = underContent.title?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = validateColor(underContent.title?.color, underContent.title?.darkColor, Components.TEXT),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )

        Spacer(modifier = Modifier.height(4.dp))

        underContent.message?.let {
            DefaultLinkifyText(
                modifier = Modifier.fillMaxWidth(),
                text = it.text,
                textColor = it.color,
                textDarkColor = it.darkColor
            )
        }

    }
}

/**
 * Fills its parent with a themed background color and draws the remote image over it, so the color
 * shows through before loading and when url is null.
 */
@Composable
fun LoadedImageView(
    color: String? = null,
    darkColor: String? = null,
    url: String? = null
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(validateColor(color, darkColor, Components.BOX))
    ) {
        // Coil shows the bundled event placeholder both while loading and on failure, and Crop
        // fills the box at the cost of trimming edges when the ratio differs.
        url?.let { imageUrl ->
            AsyncImage(
                model = imageUrl,
                contentDescription = "Loaded Image",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                error = painterResource(R.drawable.tickets_placeholder_event_image),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun PrebuiltMapView() {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.tickets_directions_header),
            contentDescription = "Map Image View",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Adds the bundled seat-upgrade art and title only for the parts the CMS left empty: the image
 * when there is no background, the title when there is no onContent.
 */
@Composable
internal fun PrebuiltAccountManagerSeatUpgrade(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (header.background == null){
            Image(
                painter = painterResource(R.drawable.seat_upgrade),
                contentDescription = "Seat Upgrade View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        if (header.onContent == null){
            Text(
                text = stringResource(R.string.tickets_seat_upgrades_title),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Same override rule as the seat-upgrade header: bundled image only without a CMS background,
 * bundled text only without onContent.
 */
@Composable
internal fun PrebuiltVenueConcessions(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (header.background == null){
            Image(
                painter = painterResource(R.drawable.tacos_venue_next),
                contentDescription = "Venue Concession Image View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        if (header.onContent == null){
            Column {
                // weight(1f) makes this inner column take all spare height in the card, pushing
                // the closing line to the bottom edge.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.tickets_food),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Text(
                        text = stringResource(R.string.tickets_merch),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Text(
                        text = stringResource(R.string.tickets_experiences),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                Text(
                    text = stringResource(R.string.tickets_at_your_fingertips),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * Paints a diagonal black-to-transparent-to-black overlay across the whole card; with
 * Brush.linearGradient's default offsets it runs from the top-left to the bottom-right corner.
 */
@Composable
fun GradientView(gradientAlpha: Float? = null) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colorStops = arrayOf(
                        0.0f to Color.Black,
                        0.5f to Color.Transparent,
                        1.0f to Color.Black
                    )
                ),
                alpha = gradientAlpha ?: 0f
            )
    )
}

/**
 * Hosts a platform TextView so web URLs, email addresses and phone numbers in the message become
 * tappable links, which plain Compose Text does not do here.
 */
@Composable
fun DefaultLinkifyText(modifier: Modifier = Modifier, text: String?, textColor: String?, textDarkColor: String?) {
    val context = LocalContext.current
    // The same TextView instance is kept across recompositions and handed to AndroidView as its
    // factory result.
    val textView = remember { TextView(context) }
    // The color is resolved during composition because validateColor reads the system theme and is
    // composable, which the update lambda is not.
    val textColorArgb = validateColor(textColor, textDarkColor, Components.TEXT).toArgb()

    // update runs on the first layout and again after recompositions that change its inputs,
    // resetting text, size, color and links each time.
    AndroidView(
        factory = { textView },
        modifier = modifier,
        update = {
            it.text = text
            it.textSize = 18f
            it.setTextColor(textColorArgb)
            it.movementMethod = LinkMovementMethod.getInstance()
            LinkifyCompat.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }
    )
}

/**
 * Draws the bundled directions image only when both coordinates are present; otherwise the card
 * keeps its fixed height with nothing drawn from this call.
 */
@Composable
fun MapView(mapView: Background.MapView) {
    val latitude = mapView.latitude
    val longitude = mapView.longitude

    if (latitude != null && longitude != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.tickets_directions_header),
                contentDescription = "Map Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Full-width button under the header that hands the coordinates to openGoogleMaps when tapped.
 */
@Composable
fun MapViewButton(
    latitude: Double,
    longitude: Double,
) {

    // The context is captured during composition because the click lambda cannot read LocalContext
    // itself.
    val context = LocalContext.current
    val modifier: Modifier = Modifier
        .height(37.dp)
        .fillMaxWidth()
    val containerColor = Color(android.graphics.Color.parseColor("#026CDF"))
    val shape = RoundedCornerShape(2.dp)

    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor
    )
    Button (
        onClick = { openGoogleMaps(context, latitude, longitude) },
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = {
            Text(
                text="View in Google Maps",
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Lays out the header's action buttons in one row, each taking an equal share of the width.
 */
@Composable
internal fun ActionButtonsView(
    actionButtons: List<ActionButton>,
    order: Order,
    ticketInfo: TicketInfo? = null,
    listenerDelegate: ModuleBaseDelegate? = null,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {

    val context = LocalContext.current

    Box(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            // With three buttons, two 18dp spacers are inserted and each button gets a third of
            // the width that remains.
            actionButtons.forEachIndexed { index, actionButton ->

                val enabled: Boolean = actionButton.enabled ?: true
                val modifier: Modifier = Modifier
                    .height(37.dp)
                    .weight(1f)

                // An unset or unparseable background color falls back to the BUTTON default from
                // getDefaultColor.
                val containerColor = validateColor(actionButton.backgroundColor, actionButton.backgroundDarkColor, Components.BUTTON)

                val shape = RoundedCornerShape(2.dp)
                val colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor
                )

                // A button with a null action still renders and shows a ripple but does nothing on
                // click.
                Button(onClick = {
                    val action = actionButton.action

                    if (action != null) {
                        // A new CMSNavigation is built per click with the current context and
                        // callbacks; the button title, or "Button" when absent, is passed along
                        // with the order and ticket info.
                        CMSNavigation(context, listenerDelegate, onAnalyticsRequested).processAction(action, order,

                            ticketInfo, actionButton.title?.text ?: "Button")
                    }

                },
                    modifier = modifier,
                    enabled = enabled,
                    shape = shape,
                    colors = colors) {
                    // Text inside the button
                    Text(
                        text = actionButton.title?.text ?: "Button",
                        color = validateColor(actionButton.title?.color, actionButton.title?.darkColor, Components.TEXT),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // The spacer goes only between buttons, so a single button gets none.
                if (index < actionButtons.size - 1) {
                    Spacer(modifier = Modifier.width(18.dp))
                }
            }
        }
    }
}


/**
 * Opens the location in the Google Maps app; when that app is missing, the
 * ActivityNotFoundException is caught and logged instead of crashing the click handler.
 */
fun openGoogleMaps(context: Context, latitude: Double, longitude: Double): Intent {
    // Create an Intent with the geo URI for Google Maps
    val geoUri = "geo:0,0?z=16&q=$latitude,$longitude"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)).apply {
        setPackage("com.google.android.apps.maps") // Ensure the intent opens Google Maps
    }

    try {
        // Start the activity
        ContextCompat.startActivity(context, intent, null)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

    return intent
}

/**
 * Maps the CMS alignment to a Compose one; only a null alignment uses the caller's default, so
 * each text slot can keep its own fallback.
 */
fun alignText(position: TextAlignment?, defaultTextAlign: TextAlign): TextAlign {
    return if (position != null) {
        when (position) {
            TextAlignment.LEFT -> TextAlign.Start
            TextAlignment.CENTER -> TextAlign.Center
            TextAlignment.RIGHT -> TextAlign.End
        }
    } else {
        defaultTextAlign
    }
}

/**
 * Picks darkColor in dark theme when it is set and color otherwise, then parses it; for example
 * dark theme with darkColor null uses color, and dark theme with an unparseable darkColor goes
 * straight to the component default rather than trying color.
 */
@Composable
fun validateColor(color: String?, darkColor: String?, components: Components): Color {
    val getColor = if (isSystemInDarkTheme() && darkColor != null) darkColor else color

    return getColor?.toColorOrNull() ?: getDefaultColor(components)

}

/**
 * Fallback colors per component, used whenever the chosen color string is null or fails to parse.
 */
private fun getDefaultColor(components: Components): Color {
    return when (components) {
        Components.BOX -> Color(0xFF14161A)
        Components.TEXT -> Color.White
        Components.IMAGE -> Color.LightGray
        Components.BUTTON -> Color.Magenta
    }
}

/**
 * parseColor throws for strings it cannot read, such as a missing leading hash or an unknown name;
 * the throw is turned into null so callers can fall back, and a null receiver also yields null.
 */
private fun String?.toColorOrNull(): Color? {
    return try {
        this?.let { Color(android.graphics.Color.parseColor(it)) }
    } catch (e: Throwable) {
        null
    }

}

/**
 * Sizes the header card from its background: image backgrounds get an aspect ratio, everything
 * else a fixed height.
 */
fun Modifier.applyBackgroundConstraints(background: Background?): Modifier {
    // The safe cast yields null for null, video and map backgrounds, which sends them all to the
    // fixed-height branch.
    val model = background as? Background.Image
    return if (model != null) {
        // Gives the width-to-height ratio of the image, so a 1200x600 image yields 2.0 and the
        // header is half as tall as it is wide. A missing width or height, or one that is not
        // positive, falls back to a square 1.0 instead of an unusable ratio. When forced is true, the height
        // constraint is matched first.
        return this.aspectRatio(
            ratio = if (model.width != null && model.height!= null && model.width > 0.0 && model.height > 0.0)
                (model.width.toFloat() / model.height.toFloat()) else 1.0f,
            matchHeightConstraintsFirst = model.forced
        )
    } else {
        this.height(DEFAULT_BACKGROUND_HEIGHT.dp) // Fallback height for non-image backgrounds
    }
}

// Label of the "get directions" button in the module header
internal val getDirectionsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource( R.string.tickets_get_directions ),
        color = Color.White
    )
}
