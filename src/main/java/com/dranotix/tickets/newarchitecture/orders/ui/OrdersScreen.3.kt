package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Header bar with a back button, scroll-driven titles and one trailing action.
 * alphaHeaderScrollAnimationPercentage is used as a 0 to 1 progress, and its zero value switches
 * the layout.
 */
@Composable
private fun TopBar(
    titleText: String,
    subTitleText: String,
    hideViewTickets: Boolean,
    alphaHeaderScrollAnimationPercentage: Float,
    modifier: Modifier = Modifier,
    isHelpButtonVisible: Boolean,
    onBackClick: () -> Unit,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClicked: () -> Unit,
    statusBarHeight: Dp,
    topBarHeight: Dp
) {
    val navHostController = rememberNavController()
    val density = LocalDensity.current
    // drawBehind comes before the status-bar padding, so the tint also covers the status bar while
    // the content sits below it.
    Row(
        modifier
            .fillMaxWidth()
            .height(topBarHeight + statusBarHeight)
            .drawBehind {
                // The tint goes from transparent to 40% black as progress goes from 0 to 1, e.g.
                // 0.5 gives black at 20% alpha.
                drawRect(
                    lerp(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.40f),
                        alphaHeaderScrollAnimationPercentage
                    )
                )
            }
            .padding(top = statusBarHeight)
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.medium,
                bottom = TicketsSDKTheme.spacings.xsmall
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {

        // The same string labels both the button semantics and the icon.
        val arrowBackContentDescription = stringResource(R.string.back_button_content_description)
        IconButton(
            {
                // onBackClick runs only when this screen's own nav controller has nothing to pop.
                if (navHostController.popBackStack().not())
                    onBackClick()
            },
            modifier = Modifier
                .requiredSize(34.dp)
                .clip(CircleShape)
                .testTag("tmsdk_close_btn")
                .semantics { contentDescription = arrowBackContentDescription },
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = forceDark(colors = TicketsSDKTheme.colors).surface.copy(0.55f)
            )
        ) {
            Icon(
                painterResource(id = R.drawable.arrow_left),
                contentDescription = arrowBackContentDescription,
                Modifier.size(18.dp),
                tint = forceLight(colors = TicketsSDKTheme.colors).surface
            )
        }
        // Doubling makes the title reach full opacity at half the scroll progress, e.g. 0.25 gives
        // 0.5 and anything from 0.5 up gives 1.0.
        val headerScrollAnimationPercentage = (2 * alphaHeaderScrollAnimationPercentage).coerceAtMost(1f)
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // At exactly zero the Spacer takes the same weighted slot as the title column, so the
            // buttons keep their place when the titles appear.
            if (headerScrollAnimationPercentage == 0f) {
                // Empty box to align text to the center
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = TicketsSDKTheme.spacings.xsmall,
                            vertical = 0.dp
                        ),

                    )
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = TicketsSDKTheme.spacings.xsmall,
                            vertical = 0.dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {

                    // Title and subtitle share one alpha and stay on one line each, with long text
                    // ellipsized.
                    Text(
                        modifier = Modifier
                            .alpha(headerScrollAnimationPercentage)
                            .testTag("tmsdk_event_title_txt"),
                        text = titleText,
                        style = TicketsSDKTheme.typography.bodyMedium,
                        color = forceDark(colors = TicketsSDKTheme.colors).onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        modifier = Modifier
                            .alpha(headerScrollAnimationPercentage)
                            .testTag("tmsdk_event_subtitle_txt"),
                        text = subTitleText,
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = forceDark(colors = TicketsSDKTheme.colors).onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

        }
        // The two buttons share this slot and are never visible together: View Tickets needs
        // progress above zero and Help needs it at zero.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            //View Ticket button
            AnimatedVisibility(
                visible = alphaHeaderScrollAnimationPercentage != 0f && hideViewTickets.not(),
                enter = slideInVertically { -with(density) { 8.dp.roundToPx() } } + fadeIn(),
                exit = slideOutVertically { -with(density) { 8.dp.roundToPx() } } + fadeOut()
            ) {
                IconButton(
                    onClick = onViewTicketsClick,
                    modifier = Modifier
                        .background(
                            TicketsSDKTheme.colors.primary,
                            RoundedCornerShape(40)
                        )
                        .height(34.dp)
                        .testTag("tmsdk_view_ticket_btn"),
                ) {
                    viewTicketsLabel()
                }
            }

            //Help button
            AnimatedVisibility(
                visible = alphaHeaderScrollAnimationPercentage == 0f && isHelpButtonVisible,
                enter = slideInVertically { with(density) { 8.dp.roundToPx() } } + fadeIn(),
                exit = ExitTransition.None
            ) {
                Button(
                    onClick = onHelpButtonClicked,
                    modifier = Modifier
                        .height(34.dp)
                        .testTag("tmsdk_help_btn"),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = forceDark(colors = TicketsSDKTheme.colors).surface.copy(
                            0.55f
                        )
                    )
                ) {
                    helpButtonLabel()
                }
            }
        }
    }
}
