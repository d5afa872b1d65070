/*
 * Renders design-time previews of AlertBanner, with one preview function for each BannerStyle:
 * Error, Success, Info and Warning. Each function builds the same Column, padded by the theme's
 * xxsmall spacing, with the theme's medium spacing between children and children aligned to the
 * start edge. Each Column holds four AlertBanner calls. From first to last, the arguments shrink
 * from title, description, button text and click handler down to a title alone, so each style can
 * be compared with and without its optional parts. The functions share no state, and the only
 * object they create at runtime is each function's remembered empty click lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Previews the Error style. showBackground = true makes the preview tooling draw a background
 * behind the column, so the banner edges stand out.
 */
@Composable
@Preview(showBackground = true)
fun AlertBannerErrorSample() {
    // Inside the content, remember { { } } keeps one empty lambda instance for as long as this
    // composition lives. The first banner's onButtonClick therefore stays the same object when the
    // preview recomposes, and pressing its button has no effect.
    Column(modifier = Modifier.padding(all = TicketsSDKTheme.spacings.xxsmall),
        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start,
        content = {
            val actionListener = remember { { } }
            AlertBanner(
                style = BannerStyle.Error,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
                buttonText = "Retry",
                onButtonClick = actionListener
            )

            AlertBanner(
                style = BannerStyle.Error,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31."
            )

            AlertBanner(
                style = BannerStyle.Error,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
            )

            AlertBanner(
                style = BannerStyle.Error,
                title = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )
        })
}

/**
 * Previews the Success style with the same titles, descriptions and button text as the Error
 * preview, so comparing the two previews isolates what BannerStyle alone changes.
 */
@Composable
@Preview(showBackground = true)
fun AlertBannerSuccessSample() {
    // Uses the same Column settings as the other previews, so spacing differences between styles
    // cannot come from the layout. Only the first banner gets buttonText and onButtonClick.
    Column(modifier = Modifier.padding(all = TicketsSDKTheme.spacings.xxsmall),
        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start,
        content = {
            val actionListener = remember { { } }
            AlertBanner(
                style = BannerStyle.Success,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
                buttonText = "Retry",
                onButtonClick = actionListener
            )

            AlertBanner(
                style = BannerStyle.Success,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31."
            )

            AlertBanner(
                style = BannerStyle.Success,
                title = "Assignment needed",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
            )

            AlertBanner(
                style = BannerStyle.Success,
                title = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )
        }
    )
}

/**
 * Previews the Info style. Unlike the other previews, the description is the long group-ticket
 * message instead of the refresh message, so a description spanning several lines can be checked
 * alongside the button.
 */
@Composable
@Preview(showBackground = true)
fun AlertBannerInfoSample() {
    // Each description is built from two string literals joined with +. The trailing space inside
    // the first literal keeps the two sentences apart once they are joined.
    Column(modifier = Modifier.padding(all = TicketsSDKTheme.spacings.xxsmall),
        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start,
        content = {
            val actionListener = remember { { } }
            AlertBanner(
                style = BannerStyle.Info,
                title = "Assignment needed",
                description = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game.",
                buttonText = "Retry",
                onButtonClick = actionListener
            )

            AlertBanner(
                style = BannerStyle.Info,
                title = "Assignment needed",
                description = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )

            AlertBanner(
                style = BannerStyle.Info,
                title = "Assignment needed",
                description = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )

            AlertBanner(
                style = BannerStyle.Info,
                title = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )
        }
    )
}

/**
 * Previews the Warning style. Its first three banners use the title "Something went wrong..." in
 * place of "Assignment needed", while the descriptions match the Error and Success previews.
 */
@Composable
@Preview(showBackground = true)
fun AlertBannerWarningSample() {
    // Here content is passed on the same line as horizontalAlignment, but the Column settings
    // match the other three previews. The last banner passes only a long title, showing how that
    // text lays out with no description or button.
    Column(
        modifier = Modifier.padding(all = TicketsSDKTheme.spacings.xxsmall),
        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start, content = {

            val actionListener = remember { { } }

            AlertBanner(
                style = BannerStyle.Warning,
                title = "Something went wrong...",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
                buttonText = "Retry",
                onButtonClick = actionListener
            )

            AlertBanner(
                style = BannerStyle.Warning,
                title = "Something went wrong...",
                description = "Unable to refresh all your tickets. Last updated at 16:31."
            )

            AlertBanner(
                style = BannerStyle.Warning,
                title = "Something went wrong...",
                description = "Unable to refresh all your tickets. Last updated at 16:31.",
            )

            AlertBanner(
                style = BannerStyle.Warning,
                title = "Everyone in your group must have their ticket on their own device. " +
                        "Transfer tickets to those attending with you before the game."
            )
        })

}
