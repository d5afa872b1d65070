/*
 * Gathers fixed dp sizes in one stateless object, so Compose layouts share the same image heights,
 * icon sizes, item heights, padding, spacing and elevation.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.dp

object UiDimens {
    val imageHeightSmall = 120.dp
    val imageHeightMedium = 174.dp
    val imageHeightLarge = 200.dp

    val iconSizeExtraSmall = 12.dp
    val iconSizeSmall = 16.dp
    val iconSizeMedium = 24.dp
    val iconSizeLarge = 40.dp

    val venueAddressItemHeight = 48.dp
    val eventImageItemHeight = 64.dp
    val categoryUnderlineWidth = 32.dp
    val iconCategoryUnderlineWidth = 48.dp
    val eventListItemHeight = 78.dp
    val attractionCardHeight = 246.dp
    val attractionMusicSportCardHeight = 225.dp


    /**
     * Padding and spacer values overlap, such as 8.dp in both sets, but they are separate names,
     * so editing one leaves the other as it was.
     */
    val padding1 = 1.dp
    val padding2 = 2.dp
    val padding4 = 4.dp
    val padding6 = 6.dp
    val padding8 = 8.dp
    val padding12 = 12.dp
    val padding16 = 16.dp
    val padding20 = 20.dp
    val padding24 = 24.dp
    val padding32 = 32.dp
    val padding48 = 48.dp

    val spacer1 = 1.dp
    val spacer2 = 2.dp
    val spacer4 = 4.dp
    val spacer8 = 8.dp
    val spacer12 = 12.dp
    val spacer16 = 16.dp
    val spacer18 = 18.dp
    val spacer20 = 20.dp
    val spacer32 = 32.dp
    val spacer40 = 40.dp
    val spacer50 = 50.dp

    val elevation4 = 4.dp
}
