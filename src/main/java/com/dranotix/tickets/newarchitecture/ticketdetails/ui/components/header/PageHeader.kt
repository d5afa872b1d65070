/*
 * Builds a centered top app bar with a back button, a title and a subtitle, each drawn through
 * PauseAndReverseMarquee, with fading edges over the text when it is cropped. Each marquee reports
 * a measured distance into its own state, and the larger of the two is handed back to both, so
 * both lines share one travel distance. Each marquee also reports whether it is cropped at the
 * start or end, and any crop on either line turns on the matching edge fade. The previews render
 * the header with short and long texts.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size

/**
 * speedPxPerSecond and edgePauseMillis are passed unchanged to both marquees, so the title and
 * subtitle always move at the same speed and pause for the same time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageHeader(
    title: String,
    subtitle: String,
    onBackClick: () -> Unit,
    speedPxPerSecond: Float = 80f,
    edgePauseMillis: Int = 2000
) {

    // The theme colors are read once here so that the bar container and both edge gradients use
    // the same surfaceVariant, which lets the fades blend into the bar background.
    val surfaceVariant = TicketsSDKTheme.colors.surfaceVariant
    val onSurface = TicketsSDKTheme.colors.onSurface
    val onSurfaceSecondary = TicketsSDKTheme.colors.onSurfaceSecondary

    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Both width states start at 0 until each marquee reports a measurement, so the
                // shared distance is 0 until the first report.
                val titleMaxWidth = remember { mutableIntStateOf(0) }
                val subtitleMaxWidth = remember { mutableStateOf(0) }
                // Recomputed only when either measurement changes. For example, if the title
                // reports 300 and the subtitle reports 450, both marquees receive 450.
                val maxWidth = remember(titleMaxWidth.intValue, subtitleMaxWidth.value){ maxOf(titleMaxWidth.intValue, subtitleMaxWidth.value) }
                // The four flags are written only by the onCropChanged callbacks below, and they
                // decide whether each edge fade is drawn.
                val isTitleMarqueeOverflowedStart = remember { mutableStateOf(false) }
                val isTitleMarqueeOverflowedEnd = remember { mutableStateOf(false) }
                val isSubtitleMarqueeOverflowedStart = remember { mutableStateOf(false) }
                val isSubtitleMarqueeOverflowedEnd = remember { mutableStateOf(false) }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    // sharedMaxDistancePx is a lambda, so the marquee reads the current maxWidth
                    // each time it calls it rather than a value captured once.
                    PauseAndReverseMarquee(
                        text = title,
                        style = TicketsSDKTheme.typography.titleLarge.copy(
                            color = onSurface, fontStyle = FontStyle.Normal, textAlign = TextAlign.Center
                        ),
                        sharedMaxDistancePx = { maxWidth },
                        onMeasuredDistancePx = { titleMaxWidth.intValue = it },
                        onCropChanged = { hasOverflowStart, hasOverflowEnd ->
                            isTitleMarqueeOverflowedStart.value = hasOverflowStart
                            isTitleMarqueeOverflowedEnd.value = hasOverflowEnd
                        },
                        speedPxPerSecond = speedPxPerSecond,
                        edgePauseMillis = edgePauseMillis
                    )

                    PauseAndReverseMarquee(
                        text = subtitle,
                        style = TicketsSDKTheme.typography.labelMedium.copy(
                            color = onSurfaceSecondary, fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, letterSpacing = 0.02.em, textAlign = TextAlign.Center
                        ),
                        sharedMaxDistancePx = { maxWidth },
                        onMeasuredDistancePx = { subtitleMaxWidth.value = it },
                        onCropChanged = { hasOverflowStart, hasOverflowEnd ->
                            isSubtitleMarqueeOverflowedStart.value = hasOverflowStart
                            isSubtitleMarqueeOverflowedEnd.value = hasOverflowEnd
                        },
                        speedPxPerSecond = speedPxPerSecond,
                        edgePauseMillis = edgePauseMillis
                    )
                }

                // The start fade is shown if either line is cropped at its start. matchParentSize
                // takes the Box's full height, wrapContentWidth(Start) pins the content to the
                // left, and width(10.dp) narrows it to a 10dp strip. This strip is declared after
                // the Column, so it draws on top of the text.
                if (isTitleMarqueeOverflowedStart.value || isSubtitleMarqueeOverflowedStart.value) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.Start)
                            .width(10.dp)
                            .background(
                                Brush.horizontalGradient(
                                    0.0f to surfaceVariant,
                                    0.40f to surfaceVariant.copy(alpha = 0.2f),
                                    1.0f to Color.Transparent
                                )
                            )
                    )
                }

                // This mirrors the start fade, with the opaque color at the right edge. It is
                // shown if either line is cropped at its end.
                if (isTitleMarqueeOverflowedEnd.value || isSubtitleMarqueeOverflowedEnd.value) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.End)
                            .width(10.dp)
                            .background(
                                Brush.horizontalGradient(
                                    0.0f to Color.Transparent,
                                    0.60f to surfaceVariant.copy(alpha = 0.2f),
                                    1.0f to surfaceVariant
                                )
                            )
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .testTag("tmsdk_barcode_close_btn")
                    .semantics { contentDescription = "Back" }
            ) {
                // The content description is null because the IconButton's semantics already sets
                // "Back", so the label is not announced twice.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = onSurface)
            }
        },
        actions = {},
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = surfaceVariant
        )
    )
}

/**
 * Uses short texts, so the marquee measurements and edge fades can be checked for a header that
 * may fit.
 */
@Preview(showBackground = true)
@Composable
fun PageHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "WWE: SmackDown",
            subtitle = "8-14-2025, 8:00-10:00 PM, Arena New Orleans",
            onBackClick = {},
            edgePauseMillis = 2000
        )
    }
}

/**
 * Omits edgePauseMillis, so it uses the default of 2000 ms with a longer subtitle.
 */
@Preview(showBackground = true)
@Composable
fun PageDarkModeHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "Riverside Keepers",
            subtitle = "11-12-2025, 7:00-10:00 PM, The LAC Blue Brick University of Alabama",
            onBackClick = {},
        )
    }
}

/**
 * Long texts check the marquee and fades. Unlike the two previews above, this one is not wrapped
 * in TicketsSDKTheme.
 */
@Preview
@Composable
private fun PageHeaderLongTextPreview1() {
    PageHeader(
        title = "some long title that tests the marquee animation",
        subtitle = "some long subtitle that tests the marquee animation",
        onBackClick = { },
    )
}

/**
 * Same arguments as the preceding preview, also without the TicketsSDKTheme wrapper.
 */
@Preview
@Composable
private fun PageHeaderLongTextPreview2() {
    PageHeader(
        title = "some long title that tests the marquee animation",
        subtitle = "some long subtitle that tests the marquee animation",
        onBackClick = {},
    )
}

/**
 * An empty 48dp square Box for a RowScope slot, which takes up space without drawing anything or
 * handling clicks.
 */
internal val emptyIconButtonSlot: @Composable RowScope.() -> Unit =
    {
        Box(modifier = Modifier.size(size = 48.dp))
    }
