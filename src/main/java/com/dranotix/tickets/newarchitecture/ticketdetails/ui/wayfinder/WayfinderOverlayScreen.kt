/*
 * Renders a full-screen wayfinding overlay for a ticket: a close button, a directional image, the
 * entry gate and optional VIP text, then a tinted box holding ticket type, seat row and a
 * countdown timer. WayFindingOverlay gets a view model, sends it a Setup intent with the
 * wayfinding item, and turns the collected UI state into colors before handing everything to the
 * private Content composable. The preview calls the same Content but derives the icon, alpha and
 * dark mode straight from the wayfinding background color. Inside Content, both the close button
 * and the finished countdown call the one onDismiss callback.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components.AdaptiveEntryGateText
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components.WayfinderTicketSeatRow
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components.WayfinderTicketSeatType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components.WayfinderTicketsViewCountdownTimer
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderOverlayPreviewData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderOverlayPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun WayFindingOverlay(
    wayfinding: TicketUIItem.Wayfinding,
    seatInfo: SeatInfo,
    ticketTypeInfo: TicketTypeInfo,
    isFaceValue: Boolean,
    onDismiss: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses it rather than creating a new one.
    val viewModel: WayfinderOverlayViewModel = viewModel()
    // Reading .value makes this composable recompose on every state emission; collection pauses
    // while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Keyed on Unit, so Setup is sent once when the overlay enters composition. Until it is
    // handled, the first frames draw with whatever initial state the view model exposes, and a
    // later different wayfinding argument sends no new Setup.
    LaunchedEffect(Unit) {
        viewModel.invoke(WayfinderOverlayViewModel.Intent.Setup(wayfinding))
    }
    // Text color follows the darkness of the background itself, while the accent box uses the
    // state's isForceDarkMode flag and overlayAlpha, so the two colors are decided independently.
    Content(
        backgroundColor = uiState.backgroundColor,
        wayFindingOverlayIcon = uiState.wayFindingOverlayIcon,
        isOverlayLightModeByColor = !uiState.backgroundColor.isDark(),
        onSurfaceColor = TicketsSDKTheme.colors.forceMode(
            isForceDarkMode = uiState.backgroundColor.isDark()
        ).onSurface,
        accentBackgroundColor = TicketsSDKTheme.colors
            .forceMode(
                isForceDarkMode = uiState.isForceDarkMode
            ).surface.copy(alpha = uiState.overlayAlpha),
        wayfinding = wayfinding,
        seatInfo = seatInfo,
        ticketTypeInfo = ticketTypeInfo,
        isFaceValue = isFaceValue,
        onDismiss = onDismiss
    )
}

/**
 * Stateless layout shared by the live overlay and the preview; every color and the icon id arrive
 * precomputed, so it reads no view model.
 */
@Composable
private fun Content(
    backgroundColor: Color,
    wayFindingOverlayIcon: Int,
    isOverlayLightModeByColor: Boolean,
    onSurfaceColor: Color,
    accentBackgroundColor: Color,
    wayfinding: TicketUIItem.Wayfinding,
    seatInfo: SeatInfo,
    ticketTypeInfo: TicketTypeInfo,
    isFaceValue: Boolean,
    onDismiss: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Remembered so the value survives recomposition; it starts at 152.dp and only changes when
    // the gate text reports its line count.
    val entryGateBoxbottomPadding = remember { mutableStateOf(152.dp) }
    // Divider is the forced-mode onSurface color at 20% opacity, with the mode chosen from the
    // background's darkness like the text color.
    val dividerColor = TMSDKTheme.colors.forceMode(
        isForceDarkMode = backgroundColor.isDark()
    ).onSurface.copy(alpha = 0.2f)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // safeDrawing insets keep the button clear of the status bar and display cutouts, with
        // 8.dp added on top.
        IconButton(
            onClick = {
                onDismiss()
            },
            modifier = Modifier
                .padding(
                    WindowInsets.safeDrawing.asPaddingValues()
                ).padding(top = 8.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = onSurfaceColor
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start

        ) {
            // The drawable id comes from the caller, so it must name a valid resource or
            // painterResource fails.
            Image(
                painter = painterResource(id = wayFindingOverlayIcon),
                contentDescription = "WayFinding",
                modifier = Modifier
                    .padding(horizontal = 40.dp),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The callback's value is compared as a line count: a count of 3 keeps 152.dp of
                // bottom padding, while 4 drops it to 80.dp, which resizes the accent box below.
                AdaptiveEntryGateText(
                    text = wayfinding.entryGate,
                    color = onSurfaceColor,
                    onLineCountDetermined = { height ->
                        // Short entry gate text leaves more room at the bottom of the accent box
                        entryGateBoxbottomPadding.value = if (height <= 3) 152.dp else 80.dp
                    }
                )
                // Blank or whitespace-only VIP text hides the row entirely; otherwise it is
                // uppercased and clipped to two lines.
                if (wayfinding.vipText.isNotBlank()) {
                    Text(
                        text = wayfinding.vipText.uppercase(),
                        color = onSurfaceColor,
                        maxLines = 2,
                        style = TicketsSDKTheme.typography.displayXSmall,
                    )
                }
            }

            // Its bottom padding reads the remembered state, so this box grows or shrinks whenever
            // the gate text changes the padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(accentBackgroundColor)
                    .padding(bottom = entryGateBoxbottomPadding.value)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth().padding(horizontal = 40.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A fixed 332.dp width bounds the ticket type text, independent of screen
                    // width.
                    Box(
                        modifier = Modifier.width(332.dp)
                    ) {
                        WayfinderTicketSeatType(
                            ticketTypeInfo = ticketTypeInfo,
                            isGeneralAdmission = seatInfo.isGeneralAdmission,
                            isFaceValue = isFaceValue,
                            textColor = onSurfaceColor,
                        )
                    }
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(12.dp)
                    )
                    HorizontalDivider(
                        thickness = DividerDefaults.Thickness,
                        color = dividerColor
                    )
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(12.dp)
                    )
                    WayfinderTicketSeatRow(
                        seatInfo = seatInfo,
                        textColor = onSurfaceColor,
                    )
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(16.dp)
                    )
                    // When the countdown finishes it dismisses the overlay exactly as the close
                    // button does; its light or dark styling follows the background's darkness.
                    WayfinderTicketsViewCountdownTimer(
                        isLightMode = isOverlayLightModeByColor,
                        onFinished = {
                            onDismiss()
                        }
                    )
                }
                // Declared after the Column inside the Box, so it paints on top, making the accent
                // box's top-right 60 by 40 dp corner show the page background instead of the
                // accent color.
                Box(
                    modifier = Modifier
                        .size(width = 60.dp, height = 40.dp)
                        .align(Alignment.TopEnd)
                        .background(backgroundColor)
                )
            }
        }
    }
}

/**
 * Preview entry point with no view model: icon, alpha and forced dark mode are mapped directly
 * from the preview data's background color.
 */
@Composable
internal fun WayFindingOverlayPreview(
    @PreviewParameter(WayfinderOverlayPreviewParameterProvider::class) previewData: WayfinderOverlayPreviewData
) {
    // A null background falls back to white; white is not dark, so text uses the non-forced
    // onSurface and the timer gets light mode.
    val wayFindingOverlayBackground = previewData.wayfinding.backgroundColor ?: Color.White

    // Wrapping in TicketsSDKTheme supplies the theme values that the color lookups and Content
    // read, which the runtime entry point does not add itself.
    TicketsSDKTheme {
        // onDismiss is a no-op here, so tapping close or letting the timer finish leaves the
        // preview unchanged.
        Content(
            backgroundColor = wayFindingOverlayBackground,
            wayFindingOverlayIcon = wayFindingOverlayBackground.toDirectionalIcon(),
            isOverlayLightModeByColor = !wayFindingOverlayBackground.isDark(),
            onSurfaceColor = TicketsSDKTheme.colors.forceMode(
                isForceDarkMode = wayFindingOverlayBackground.isDark()
            ).onSurface,
            accentBackgroundColor = TicketsSDKTheme.colors
                .forceMode(
                    isForceDarkMode = wayFindingOverlayBackground.toShouldForceDarkMode()
                ).surface.copy(alpha = wayFindingOverlayBackground.toOverlayAlpha()),
            wayfinding = previewData.wayfinding,
            seatInfo = previewData.seatInfo,
            ticketTypeInfo = previewData.ticketTypeInfo,
            isFaceValue = previewData.isFaceValue,
            onDismiss = {}
        )
    }
}
