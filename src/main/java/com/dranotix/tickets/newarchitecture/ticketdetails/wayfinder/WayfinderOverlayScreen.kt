/*
 * Shows a full-screen wayfinding overlay for one ticket: directions to its entry gate above a
 * translucent panel with seat details and a countdown. WayFindingOverlay gets a view model, sends
 * it the ticket's wayfinding data once, and turns the collected state into colors and an icon for
 * the private Content layout. Content stacks three blocks: a close button, the direction image
 * with gate and VIP text, and the seat panel. The panel's bottom padding is state that the
 * gate-text component updates through a callback. The preview calls Content directly and works out
 * the same inputs from the ticket's background color, with no view model.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.AdaptiveEntryGateText
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatRow
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatType
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketsViewCountdownTimer
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews.WayfinderOverlayPreviewParameterProvider
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun WayFindingOverlay(
    ticketUIItem: TicketUIItem,
    onDismiss: () -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the state
    // outlives recompositions of this function.
    val model: WayfinderOverlayViewModel = viewModel()
    // Collection runs only while the lifecycle is at least started, and every new state recomposes
    // Content.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect runs once when the overlay enters composition, so a later
    // ticketUIItem change on the same instance does not resend Setup. Until Setup is handled, the
    // first frames draw with the view model's initial state.
    LaunchedEffect(Unit) {
        model.invoke(WayfinderOverlayViewModel.Intent.Setup(ticketUIItem.venueInfo.wayfinding))
    }

    // Text and icon colors follow the background's darkness via isDark(). The panel surface
    // instead takes its dark-mode flag and alpha from the state.
    Content(
        backgroundColor = uiState.backgroundColor,
        icon = uiState.wayFindingOverlayIcon,
        isLightBackground = !uiState.backgroundColor.isDark(),
        onSurfaceColor = forceMode(TicketsSDKTheme.colors, uiState.backgroundColor.isDark()).onSurface,
        surfaceColor = forceMode(TicketsSDKTheme.colors, uiState.isForceDarkMode).surface.copy(alpha = uiState.overlayAlpha),
        ticketUIItem = ticketUIItem,
        onDismiss = onDismiss
    )
}

@Composable
private fun Content(
    backgroundColor: Color,
    icon: Int,
    isLightBackground: Boolean,
    onSurfaceColor: Color,
    surfaceColor: Color,
    ticketUIItem: TicketUIItem,
    onDismiss: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The callback below sets this to 152 dp for up to three lines and 80 dp otherwise. A
    // four-line gate name, for example, shrinks the panel's bottom padding to 80 dp. Each change
    // is a state write that recomposes the panel Box.
    var bottomPadding by remember { mutableStateOf(152.dp) } // Dynamic padding based on text lines
    // Takes onSurface from the TMSDKTheme palette for this background's darkness, then sets it to
    // 20% alpha so the divider reads as a faint line over the panel.
    val dividerColor = forceMode(TMSDKTheme.colors, backgroundColor.isDark())
        .onSurface
        .copy(alpha = 0.2f)

    // The outer column scrolls vertically, so tall gate or VIP text can still reach the panel and
    // timer on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Close button
        IconButton(
            onClick = { onDismiss() },
            modifier = Modifier
                .padding(
                    WindowInsets.safeDrawing.asPaddingValues()
                ).padding(top = 8.dp)
        ) {
            // The tint uses onSurfaceColor so the icon contrasts with the background.
            Icon(
                Icons.Default.Close,
                contentDescription = "Close",
                tint = onSurfaceColor
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // icon is a drawable resource id. It comes from the view model state here, or from
            // toDirectionalIcon in the preview.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "WayFinding",
                modifier = Modifier.padding(horizontal = 40.dp),
                contentScale = ContentScale.Fit
            )

            // Wayfinding content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Adaptive entry gate text component
                AdaptiveEntryGateText(
                    text = ticketUIItem.venueInfo.wayfinding.entryGate,
                    color = onSurfaceColor,
                    onLineCount = { lineCount ->
                        // Adjust bottom padding based on number of lines
                        bottomPadding =
                            if (lineCount <= 3) 152.dp else 80.dp
                    }
                )

                // isNotBlank() skips both empty and whitespace-only VIP text, so no empty Text is
                // laid out.
                if (ticketUIItem.venueInfo.wayfinding.vipText.isNotBlank()) {
                    // The VIP text is shown uppercased and capped at two lines.
                    Text(
                        text = ticketUIItem.venueInfo.wayfinding.vipText.uppercase(),
                        color = onSurfaceColor,
                        maxLines = 2,
                        style = TicketsSDKTheme.typography.displayXSmall
                    )
                }
            }
        }

        // Wayfinding overlay content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(surfaceColor)
                .padding(bottom = bottomPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The panel column shares the 40 dp side inset used by the content above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Ticket Type
                Box(
                    modifier = Modifier.width(332.dp)
                ) {
                    // The wrapping Box caps the seat type at 332 dp wide, whatever the screen
                    // width.
                    WayfinderTicketSeatType(
                        ticketUIItem = ticketUIItem,
                        color = onSurfaceColor
                    )
                }
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                )

                // DividerDefaults.Thickness keeps the divider at the standard Material 3 width,
                // and the 12 dp spacers on each side space it evenly.
                HorizontalDivider(
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor
                )

                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                )

                WayfinderTicketSeatRow(
                    ticketUIItem = ticketUIItem,
                    color = onSurfaceColor
                )
                // When the countdown ends it calls onDismiss, the same path as the close button,
                // so the overlay closes itself. isDimmed is true on light backgrounds.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                )

                // Show ticket here countdown timer
                WayfinderTicketsViewCountdownTimer(
                    isDimmed = isLightBackground,
                    onFinished = { onDismiss() }
                )
            }

            // Declared after the column, this 60 by 40 dp box draws on top of it in the panel's
            // top-end corner. It paints that corner in the page background color, which notches
            // the translucent surface.
            Box(
                modifier = Modifier
                    .size(width = 60.dp, height = 40.dp)
                    .align(Alignment.TopEnd)
                    .background(backgroundColor)
            )
        }
    }
}

/**
 * The preview skips the view model: each input Content needs is computed here from the sample
 * ticket.
 */
@Preview
@Composable
fun WayFindingOverlayPreview(
    @PreviewParameter(WayfinderOverlayPreviewParameterProvider::class) ticketUIItem: TicketUIItem
) {
    // The wayfinding background color is nullable here, and the preview falls back to white when
    // it is missing.
    val backgroundColor = ticketUIItem.venueInfo.wayfinding.backgroundColor
        ?: Color.White
    TicketsSDKTheme {
        // The surface color uses toShouldForceDarkMode and toOverlayAlpha on the background color,
        // in place of the isForceDarkMode and overlayAlpha state fields used at runtime.
        Content(
            backgroundColor = backgroundColor,
            icon = backgroundColor.toDirectionalIcon(),
            isLightBackground = !backgroundColor.isDark(),
            onSurfaceColor = forceMode(TicketsSDKTheme.colors, backgroundColor.isDark()).onSurface,
            surfaceColor = forceMode(TicketsSDKTheme.colors, backgroundColor.toShouldForceDarkMode()).surface.copy(alpha = backgroundColor.toOverlayAlpha()),
            ticketUIItem = ticketUIItem,
            onDismiss = {}
        )
    }
}
