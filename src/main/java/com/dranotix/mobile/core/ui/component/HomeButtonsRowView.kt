/*
 * Draws a full-width row of two equal-width pill buttons, one for the watchlist and one for
 * favorites, each pairing a tinted icon with bold white label text. HomeButtonsRowView only
 * supplies string and drawable resources, tints and the two click callbacks to RoundedIconButton,
 * which sets the size, shape and colors both buttons share. The preview shows the row inside the
 * app theme with no-op callbacks.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun HomeButtonsRowView(
    onWatchlistClick: () -> Unit,
    onFavoritesClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = UiDimens.padding16, end = UiDimens.padding16),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons have weight 1f, so the width left after the 8 dp spacer is split equally
        // between them. For example, a 360 dp row minus 32 dp of padding and 8 dp of spacer gives
        // each button (360 - 32 - 8) / 2 = 160 dp.
        RoundedIconButton(
            text = stringResource(R.string.home_explore_watchlist),
            icon = painterResource(R.drawable.bookmark_filled),
            onClick = onWatchlistClick,
            modifier = Modifier.weight(1f),
            iconColor = UiColors.callistoBright
        )

        // The spacer has a fixed width, so it is measured before the weighted buttons share the
        // rest.
        Spacer(modifier = Modifier.width(8.dp))

        RoundedIconButton(
            text = stringResource(R.string.home_explore_favorites),
            icon = painterResource(R.drawable.favourite_filled),
            onClick = onFavoritesClick,
            modifier = Modifier.weight(1f),
            iconColor = UiColors.pleiades
        )
    }
}

/**
 * The default container color is UiColors.obsidian, but the caller must always pass iconColor. The
 * text serves both as the visible label and as the icon's contentDescription.
 */
@Composable
fun RoundedIconButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = UiColors.obsidian,
    iconColor: Color
) {
    // The 24 dp corner radius is more than half of the 44 dp height, so the ends come out fully
    // rounded.
    Button(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = UiColors.whiteText,
        )
    ) {
        // The tint applies to this icon only and overrides the button's white content color.
        Icon(
            painter = icon,
            contentDescription = text,
            modifier = Modifier.size(16.dp),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = UiColors.whiteText,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Preview
@Composable
fun ActionButtonsRowPreview() {
    // The theme wrapper makes MaterialTheme.typography resolve to the app's styles in the preview.
    TicketmasterTheme {
        HomeButtonsRowView(
            onWatchlistClick = {},
            onFavoritesClick = {}
        )
    }
}
