/*
 * Two composable lambdas, stored as internal values, fill GenericErrorScreen for the orders error
 * states. Each resolves its string resources, upper-cases the title and picks an icon from the
 * system dark-theme setting. The generic variant passes button text, while the 429 variant passes
 * null.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import java.util.Locale

// Generic orders error screen with a "try again" button.
@Suppress("ktlint:standard:function-naming")
internal val genericErrorScreenContent = @Composable {
    // The title is upper-cased with Locale.ROOT, so the result does not follow the device locale's
    // casing rules, such as Turkish dotted and dotless i.
    GenericErrorScreen(
        title = stringResource(id = R.string.orders_screen_error_title).uppercase(
            Locale.ROOT,
        ),
        subtitle = stringResource(id = R.string.orders_screen_error_subtitle),
        icon = if (isSystemInDarkTheme()) {
            // isSystemInDarkTheme is read during composition, so the icon choice follows the
            // current system theme whenever this content recomposes.
            Icons.helpDark
        } else {
            Icons.help
        },
        buttonText = stringResource(id = R.string.orders_screen_error_try_again),
        onTryAgainClick = { },
    )
}

// Orders error screen for HTTP 429 responses, shown without a button.
@Suppress("ktlint:standard:function-naming")
internal val tooManyRequestsErrorScreenContent = @Composable {
    GenericErrorScreen(
        title = stringResource(id = R.string.orders_screen_429_error_title).uppercase(
            Locale.ROOT,
        ),
        subtitle = stringResource(id = R.string.orders_screen_429_error_subtitle),
        icon = if (isSystemInDarkTheme()) {
            Icons.tickets
        } else {
            Icons.ticketsDark
        },
        buttonText = null,
        onTryAgainClick = {},
    )
}
