/*
 * Draws a themed alert banner in Compose and offers previews of its four styles. AlertBanner reads
 * its colours, icon, icon tint and button colours from a BannerStyle and its spacing and type from
 * TicketsSDKTheme. The title, subtitle and description stack in one column. The subtitle and
 * description are indented under the title, and a full-width button goes at the bottom. Each
 * optional part appears only when its text is not null or blank.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The title is the only required text. Passing null or a blank string for any optional text hides
 * that element. For the button, a missing onButtonClick hides it too.
 */
@Composable
fun AlertBanner(
    style: BannerStyle,
    title: String,
    subtitle: String? = null,
    description: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null
) {

    // A banner with a title alone uses the lighter bodyMedium, as in PreviewInfoBanner. Any
    // non-blank subtitle, description or button text switches the title to titleMedium, as in
    // PreviewErrorBanner.
    val titleStyle =
        if (subtitle.isNullOrBlank() && description.isNullOrBlank() && buttonText.isNullOrBlank()) {
            TicketsSDKTheme.typography.bodyMedium
        } else {
            TicketsSDKTheme.typography.titleMedium
        }

    // The nested column's start padding reuses this value. Changing it moves the text indent by
    // the same amount, which is 24dp plus the small spacing.
    val iconSize = 24.dp

    Column(
        modifier = Modifier
            .background(color = style.backgroundColor)
            .padding(TicketsSDKTheme.spacings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Aligning the icon to the top overrides the row's centring, so a title that wraps
            // leaves the icon beside its first line.
            Image(
                painter = style.icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(iconSize),
                colorFilter = ColorFilter.tint(style.iconTint)
            )
            Text(
                text = title,
                color = style.titleColor,
                style = titleStyle
            )
        }

        // This gap is added even when there is no subtitle or description.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // Indented so the texts line up with the title, past the icon
        Column(
            modifier = Modifier.padding(start = iconSize + TicketsSDKTheme.spacings.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    style = TicketsSDKTheme.typography.bodySmall,
                    color = style.subtitleColor
                )
            }
            // The spacer sits inside this branch, so the extra gap appears only with a
            // description. With no subtitle, it follows the earlier xxsmall gap directly.
            if (!description.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
                Text(
                    text = description,
                    style = TicketsSDKTheme.typography.bodySmall,
                    color = style.descriptionColor
                )
            }
        }
        // This gap comes before the optional button and is drawn whether or not a button follows.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
        // Both conditions must hold. For example, a button text given without a callback shows no
        // button.
        if (!buttonText.isNullOrBlank() && onButtonClick != null) {
            Button(
                onClick = { onButtonClick() },
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                colors = style.buttonColors
            ) {
                Text(text = buttonText)
            }
        }
    }
}

/**
 * This preview passes every optional field, so it shows the full layout with the titleMedium
 * title.
 */
@Preview(showBackground = true)
@Composable
fun PreviewErrorBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Error,
            title = "Something went wrong",
            subtitle = "We’re doing all we can to fix it.",
            description = "In the meantime, try reloading this page or come back later.",
            buttonText = "Reload",
            onButtonClick = {},
        )
    }
}

/**
 * With only a title, this preview shows the bodyMedium title and no button.
 */
@Preview(showBackground = true)
@Composable
fun PreviewInfoBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Info,
            title = "We know something went wrong. Please try refreshing again."
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewWarningBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Warning,
            title = "Name or date updated on the event page",
            subtitle = "The event name has been updated. We have also updated the date to the correct one.",
            description = "No rush. Check what else might have changed on the event page and review your info.",
            buttonText = "Reload",
            onButtonClick = {}
        )
    }
}

/**
 * The subtitle is long enough to wrap inside the indented column.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSuccessBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Success,
            title = "Your tickets are ready!",
            subtitle = "You can now access your tickets with your name brand here. BTW we should check subtitle",
            description ="Please check description and",
            buttonText = "Access tickets",
            onButtonClick = {}
        )
    }
}
