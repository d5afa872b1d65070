/*
 * Shows a modal bottom sheet with a fixed localized heading, an optional info section (an icon-led
 * title and a subtitle) and up to two optional full-width buttons. Each optional part is emitted
 * only when its text argument is non-null, so callers choose the layout by passing or omitting
 * arguments. A button tap only calls its nullable callback and does not close the sheet, so
 * removing the sheet from composition is left to the caller. Dismissal through the sheet itself is
 * reported to the required onDismiss. Three previews at the end render the sheet with every slot
 * filled.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The opt-in is needed because ModalBottomSheet is an experimental Material3 API. All content
 * parameters default to null, so a call with only onDismiss shows just the heading, both dividers
 * and the bottom spacer.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MoreInfoBottomSheet(
    title: String? = null,
    subTitle: String? = null,
    primaryButtonText: String? = null,
    primaryButtonPainter: Painter? = null,
    secondaryButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    // onDismiss is passed through unchanged as the dismiss request handler, so the caller must
    // hide the sheet there or it stays shown.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This heading is always drawn and ignores every parameter, so the sheet never appears
            // without a title line.
            Text(
                text = stringResource(R.string.orders_screen_more_info),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleMedium,
            )

            // Only this divider has top padding, which separates it from the heading. The second
            // divider has none because the info column's large bottom padding already provides the
            // gap.
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )

            // The padding applies even when title and subTitle are both null, so the sheet then
            // shows an empty band of medium plus xxxlarge height between the two dividers.
            Column(
                Modifier.padding(
                    start = TicketsSDKTheme.spacings.medium,
                    top = TicketsSDKTheme.spacings.medium,
                    end = TicketsSDKTheme.spacings.medium,
                    bottom = TicketsSDKTheme.spacings.xxxlarge
                )
            ) {
                // The whole row, including the leading icon, is skipped when title is null. A
                // subtitle alone therefore appears with no icon.
                title?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is decorative, so contentDescription is null. Its small top and
                        // bottom padding matches the title text's vertical padding, which keeps
                        // both children the same height in the centered row, and the xsmall end
                        // padding is the gap before the text.
                        Icon(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                bottom = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                                top = TicketsSDKTheme.spacings.small
                            ),
                            painter = Icons.pair,
                            contentDescription = null
                        )
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(
                                    vertical = TicketsSDKTheme.spacings.small,
                                ),
                            color = TicketsSDKTheme.colors.onSurface,
                            style = TicketsSDKTheme.typography.titleMedium
                        )
                    }
                }

                // The subtitle sits directly in the column, not in the row, so it starts at the
                // column edge under the icon rather than aligned with the title text.
                subTitle?.let {
                    Text(
                        text = it,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }
            }

            // This divider is drawn whether or not any button follows.
            HorizontalDivider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )

            // Modifier order matters here: padding comes first, so the spacing lies outside the
            // rounded background. The clip then shapes both the primary-color fill and the click
            // ripple, and clickable comes last, so the padded margin does not respond to taps. A
            // null onPrimaryButtonClick leaves the button clickable with no effect.
            primaryButtonText?.let {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                        )
                        .clip(RoundedCornerShape(4.dp))
                        .background(TicketsSDKTheme.colors.primary)
                        .fillMaxWidth()
                        .clickable { onPrimaryButtonClick?.invoke()},
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label gets xsmall end padding, which becomes the gap before the optional
                    // trailing icon. The row centers the label and icon together as a group.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                bottom = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                                top = TicketsSDKTheme.spacings.small
                            ),
                        text = it,
                        color = TicketsSDKTheme.colors.onPrimary
                    )

                    // primaryButtonPainter is only read inside the primaryButtonText block, so an
                    // icon passed without text is never shown. It is tinted onPrimary to match the
                    // label.
                    primaryButtonPainter?.let { painter ->
                        Icon(
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    bottom = TicketsSDKTheme.spacings.small,
                                    end = TicketsSDKTheme.spacings.xsmall,
                                    top = TicketsSDKTheme.spacings.small
                                ),
                            painter = painter,
                            contentDescription = null,
                            tint = TicketsSDKTheme.colors.onPrimary
                        )
                    }
                }
            }

            // Its top padding is xsmall rather than medium, so it sits close under the primary
            // button. When the primary button is absent, that same small gap is all that separates
            // it from the divider. Its background, border and text colors are read from forceLight
            // applied to the theme colors, unlike the rest of the sheet.
            secondaryButtonText?.let {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall,
                            end = TicketsSDKTheme.spacings.medium,
                        )
                        .clip(RoundedCornerShape(4.dp))
                        .background(forceLight(TicketsSDKTheme.colors).surface)
                        .border(1.dp, forceLight(TicketsSDKTheme.colors).secondary)
                        .fillMaxWidth()
                        .clickable { onSecondaryButtonClick?.invoke()},
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The secondary button has no icon slot. Its label pads only vertically and is
                    // centered by the row.
                    Text(
                        modifier = Modifier
                            .padding(
                                vertical = TicketsSDKTheme.spacings.small
                            ),
                        text = it,
                        color = forceLight(TicketsSDKTheme.colors).onSurface
                    )
                }
            }

            // This fixed spacer keeps the last button, or the divider when there are no buttons,
            // 40dp above the sheet's bottom edge.
            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * The long subtitle checks how the body text wraps inside the padded info column.
 */
@Preview(name = "Light Mode")
@Composable
fun MoreInfoBottomSheetPreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            primaryButtonText = "Primary button text",
            title = "Title",
            primaryButtonPainter = Icons.done,
            subTitle = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aenean commodo ligula eget dolor. Aenean massa. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Donec quam felis, ultricies nec, pellentesque eu, pretium quis, sem. Nulla consequat massa quis enim. Donec pede justo, fringilla vel, aliquet nec, vulputate eget, arcu. In enim justo, rhoncus ut, imperdiet a, venenatis vitae, justo. Nullam dictum felis eu pede mollis pretium. Integer tincidunt",
            secondaryButtonText = "Seconday button text",
            onDismiss = {},
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {}
        )
    }
}

/**
 * It is wrapped in TicketsSDKTheme because the sheet reads its colors, spacings and typography
 * from TicketsSDKTheme. The long button labels check how the centered rows handle wide text.
 */
@Preview(name = "Dark Mode")
@Composable
fun MoreInfoBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            primaryButtonText = "Primary button textPrimary button text",
            title = "orderDetailsState.title",
            primaryButtonPainter = Icons.done,
            subTitle = "orderDetailsState.subTitle",
            secondaryButtonText = "secondaryButtonTextsecondary button text",
            onDismiss = {},
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {}
        )
    }
}

/**
 * Short labels with Icons.external as the primary icon show the sheet's compact layout. Being
 * private, it is visible only to the preview tooling within this file.
 */
@Preview(name = "Plain texts")
@Composable
private fun MoreInfoBottomSheetPlainTextsPreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = "Title",
            subTitle = "Subtitle",
            primaryButtonText = "Primary button",
            primaryButtonPainter = Icons.external,
            secondaryButtonText = "Secondary button",
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}
