/*
 * Draws a full-width promotional card with a dark upper panel that holds an icon, a title and an
 * info text, and a call-to-action strip below it. Three wrapper composables each build a fixed
 * BannerUiData from string, drawable and color resources. Each wraps it in the app theme and hands
 * it, with the caller's modifier and click callback, to BannerView, which does all of the layout.
 * Only the bottom strip reacts to taps. A preview composable renders the sign-in setup for the
 * IDE.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.BannerUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight

import java.util.Locale

@Composable
fun SignInBanner(modifier: Modifier, onClick: () -> Unit) {
    // The theme wrapper matters because BannerView reads MaterialTheme.typography; called without
    // it, BannerView takes its text styles from whatever theme encloses it.
    TicketmasterTheme {
        BannerView(
            modifier,
            BannerUiData(
                titleId = R.string.get_started,
                infoId = R.string.get_started_info,
                ctaLabelId = R.string.get_started_cta,
                backgroundColor = UiColors.neptune,
                ctaLabelColor = UiColors.spotlight,
                iconId = R.drawable.profile
            ),
            onClick
        )
    }
}

/**
 * Same card with the location icon, ganymede background and cosmos call-to-action color.
 */
@Composable
fun LocationBanner(modifier: Modifier, onClick: () -> Unit) {
    TicketmasterTheme {
        BannerView(
            modifier,
            BannerUiData(
                titleId = R.string.discover_your_area,
                infoId = R.string.discover_your_area_info,
                ctaLabelId = R.string.discover_your_area_cta,
                backgroundColor = UiColors.ganymede,
                ctaLabelColor = UiColors.cosmos,
                iconId = R.drawable.location
            ),
            onClick
        )
    }
}

/**
 * Same card with the favourite icon, pleiades background and cosmos call-to-action color.
 */
@Composable
fun FavouriteBanner(modifier: Modifier, onClick: () -> Unit) {
    TicketmasterTheme {
        BannerView(
            modifier,
            BannerUiData(
                titleId = R.string.never_miss_out,
                infoId = R.string.never_miss_out_info,
                ctaLabelId = R.string.never_miss_out_cta,
                backgroundColor = UiColors.pleiades,
                ctaLabelColor = UiColors.cosmos,
                iconId = R.drawable.favourite
            ),
            onClick
        )
    }
}

/**
 * The card height is fixed at 176dp, so content never grows it. The caller's modifier is applied
 * first, and fillMaxWidth and height(176.dp) are chained after it.
 */
@Composable
fun BannerView(
    modifier: Modifier = Modifier,
    bannerUiData: BannerUiData,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(176.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = bannerUiData.backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = UiDimens.elevation4),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before background, so a 2dp frame in the card's own background color
            // shows around the obsidian panel. weight(1f) gives this row whatever the 44dp bottom
            // strip leaves: 176 - 44 = 132dp, of which 128dp is dark after the padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp)
                    .background(color = UiColors.obsidian)
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(UiDimens.padding16))
                // contentDescription is null, so accessibility services skip the icon and read
                // only the texts.
                Icon(
                    painter = painterResource(bannerUiData.iconId),
                    contentDescription = null,
                    modifier = Modifier.size(UiDimens.iconSizeLarge),
                    tint = Color.White,
                )
                Spacer(Modifier.width(UiDimens.padding16))
                // This vertical padding takes space from the same fixed-height panel, so a long
                // info text is cut off with an ellipsis instead of enlarging the card.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = UiDimens.padding24,
                            end = UiDimens.padding16,
                            bottom = UiDimens.padding24
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Locale.ROOT keeps the upper-casing the same on every device locale; with the
                    // default locale, for example Turkish, an "i" can become a dotted capital. The
                    // title is held to one line.
                    Text(
                        text = stringResource(bannerUiData.titleId).uppercase(Locale.ROOT),
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = UiColors.spotlight,
                            fontWeight = FontWeight.ExtraBold
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(UiDimens.padding2))
                    // There is no maxLines here, so the text wraps until the panel's height runs
                    // out, and then the ellipsis applies.
                    Text(
                        text = stringResource(bannerUiData.infoId),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = UiColors.spotlight,
                            lineHeight = UiFontLineHeight.fontLineHeight16
                        ),
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // remember keyed on onClick keeps the same wrapper lambda across recompositions while
            // the callback is unchanged. It builds a new one only when the caller passes a
            // different callback.
            val onClickAction = remember(onClick) { { onClick() } }

            // Only this 44dp strip is clickable, so the tap area and its ripple are limited to the
            // call-to-action row, not the whole card.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable(onClick = onClickAction),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label takes its color from the banner data, so each variant can set its own
                // contrast against its background.
                Text(
                    text = stringResource(bannerUiData.ctaLabelId),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = bannerUiData.ctaLabelColor,
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(UiDimens.spacer8))
                // The arrow is tinted with the same color as the label so the two read as one
                // control.
                Icon(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(UiDimens.iconSizeMedium),
                    tint = bannerUiData.ctaLabelColor,
                )
            }
        }
    }
}

/**
 * The preview repeats the sign-in values with a no-op click, and the default Modifier is used
 * because none is passed.
 */
@Preview(showBackground = true)
@Composable
fun BannerViewPreview() {
    TicketmasterTheme {
        BannerView(
            bannerUiData = BannerUiData(
                titleId = R.string.get_started,
                infoId = R.string.get_started_info,
                ctaLabelId = R.string.get_started_cta,
                backgroundColor = UiColors.neptune,
                ctaLabelColor = UiColors.spotlight,
                iconId = R.drawable.profile
            ),
            onClick = {}
        )
    }
}
