/*
 * Renders the full-screen empty state for the event list: a circular icon badge, a message chosen
 * by `screenType`, an optional host-configured button and a refresh button. Background and text
 * colors follow the system dark-theme setting, while the badge and the custom button take
 * `TicketsSDKTheme` colors. The custom button is shown only when
 * `TicketsUiSingleton.hasCustomNoEvent()` is true, and its destination is read from the singleton.
 * Refresh is handed back to the caller through `onRefreshClick`.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsUiSingleton

/**
 * `screenType` has no default and must be passed. `onRefreshClick` defaults to a no-op, so the
 * refresh button does nothing unless the caller supplies a handler.
 */
@Composable
fun NoEventsCard(
    modifier: Modifier = Modifier,
    onRefreshClick: () -> Unit = {},
    screenType: EventsScreenType
) {
    // The theme comes from the system setting, not from `TicketsSDKTheme`. A dark system therefore
    // gives a black background even if the host app's theme is light.
    val isDarkTheme = isSystemInDarkTheme()
    val backgroundColor = if (isDarkTheme) Color.Black else Color.White
    val textColor = if (isDarkTheme) Color.White else Color.Black

    // As an expression, this `when` must cover every `EventsScreenType` value. A new value needs a
    // branch here and in the detail text below, or the code will not compile.
    val message = when (screenType) {
        EventsScreenType.PAST -> stringResource(R.string.tickets_tmx_error_view_zero_tickets_past_events)
        EventsScreenType.UPCOMING -> stringResource(R.string.tickets_tmx_error_view_zero_tickets_error)
    }
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The layers stack inside the 96dp box: the primary-colored circle fills it, and the
            // icon drawn on top is inset by 24dp per side. That leaves 96 - 2×24 = 48dp for the
            // icon.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(96.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(TicketsSDKTheme.colors.primary, CircleShape)
                )
                Image(
                    painterResource(R.drawable.no_event_pair_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = message,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            // For `PAST` the detail line is composed with an empty string rather than removed, so
            // the 8dp and 25dp spacers around it still apply.
            Text(
                text = when (screenType) {
                    EventsScreenType.PAST -> ""
                    EventsScreenType.UPCOMING -> stringResource(R.string.tickets_tmx_error_view_zero_tickets_detail)
                },
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(25.dp))
            // The host-configured button is composed only when the singleton reports a custom
            // no-event setup.
            if (TicketsUiSingleton.hasCustomNoEvent()) {
                val buttonModifier = Modifier.fillMaxWidth()
                val colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary
                )
                val shape: Shape = RoundedCornerShape(0.dp)

                // Keyed on `context`, the lambda is rebuilt only when the context changes. The
                // destination is looked up on each click, so it reflects the singleton's state at
                // click time. If the destination is null, the click does nothing.
                val onClick: () -> Unit = remember(context) {
                    {
                        TicketsUiSingleton.noEventButtonState.noEventButtonDestination?.invoke(context)
                    }
                }
                Button(
                    onClick = onClick,
                    modifier = buttonModifier,
                    shape = shape,
                    colors = colors
                ) {
                }
            }
            // `padding` comes before `border`, so the 0.5dp outline is drawn inside the 8dp
            // vertical padding, leaving a gap above and below the outline.
            Button(
                onClick = onRefreshClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .border(0.5.dp, textColor)
                    .semantics { role = Role.Button },
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = backgroundColor,
                    contentColor = colorResource(R.color.tickets_white)
                )
            ) {
                // The explicit `textColor` here overrides the button's `contentColor`, so the
                // label follows the theme instead of the white resource color.
                Text(
                    stringResource(R.string.tickets_tmx_error_view_button_refresh),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
