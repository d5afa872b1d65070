/*
 * Draws a full-width colored banner whose header (title plus chevron) and optional body toggle
 * together when the banner is tapped. A single expanded flag drives the chevron rotation, the
 * chevron's spoken label and the animated show and hide of the body. The caller only seeds that
 * flag through isExpandedInitially and observes each change through onExpandedChange; it cannot
 * set it afterwards. Three previews render the collapsed, expanded and dark-mode states.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A banner that can expand to show more content.
 * Contains a header (title + chevron) and an expandable body.
 */
@Composable
fun ExpandableBanner(
    title: String,
    modifier: Modifier = Modifier,
    isExpandedInitially: Boolean = false,
    backgroundColor: Color = TicketsSDKTheme.colors.info,
    contentColor: Color = TicketsSDKTheme.colors.onPrimary,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    expandedContent: @Composable () -> Unit
) {
    // The argument only seeds the state: with no keys, later changes to isExpandedInitially do not
    // reset it, while rememberSaveable restores the user's choice after configuration changes.
    var expanded by rememberSaveable { mutableStateOf(isExpandedInitially) }

    // The angle animates between 0 and 180 degrees, so the single chevron_down drawing serves both
    // states; for example, expanding turns 0 into 180 over the default animation.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chevron_rotation"
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable {
                // The click handler sits on the whole Column, so taps on the expanded body also
                // collapse the banner, not just taps on the header.
                expanded = !expanded
                // The flag is flipped before the call, so the callback receives the new state
                // (true right after expanding); a null callback is skipped.
                onExpandedChange?.invoke(expanded)
            }
    ) {
        // Header row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left over, which keeps the chevron pinned to
            // the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = contentColor,
                style = TicketsSDKTheme.typography.labelMedium
            )

            // The content description names the action a tap would perform: collapse while
            // expanded, expand while collapsed.
            Icon(
                painter = painterResource(R.drawable.chevron_down),
                contentDescription = stringResource(
                    if (expanded) {
                        R.string.tickets_sdk_expandable_banner_collapse
                    } else {
                        R.string.tickets_sdk_expandable_banner_expand
                    }
                ),
                modifier = Modifier.rotate(chevronRotation),
                tint = contentColor
            )
        }

        // Expanded content
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // There is no top padding here, because the header row's own padding already separates
            // the title from the body.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TicketsSDKTheme.spacings.small,
                        end = TicketsSDKTheme.spacings.small,
                        bottom = TicketsSDKTheme.spacings.small
                    )
            ) {
                // AnimatedVisibility keeps this composed only while it is visible or still running
                // its exit animation.
                expandedContent()
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ExpandableBannerCollapsedPreview() {
    // A theme wrapper is required because the banner's default colors, spacings and typography all
    // read from TicketsSDKTheme.
    TicketsSDKTheme {
        ExpandableBanner(
            title = "P L e a s e   n o t e :"
        ) {
            Text("This content is visible")
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ExpandableBannerExpandedPreview() {
    TicketsSDKTheme {
        // Setting isExpandedInitially to true makes this preview start with the body shown and the
        // chevron already turned.
        ExpandableBanner(
            title = "P L e a s e   n o t e :",
            isExpandedInitially = true
        ) {
            Text("You must be 16 or older to attend this event. 16-17 yr olds must be accompanied by an adult.")
        }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ExpandableBannerDarkModePreview() {
    TicketsSDKTheme {
        // Explicit colors replace the theme defaults, so this preview does not depend on the
        // theme's own dark palette.
        ExpandableBanner(
            title = "P L e a s e   n o t e :",
            backgroundColor = Color(0xFF1A1B22),
            contentColor = Color.White
        ) {
            Text("Dark mode content")
        }
    }
}
