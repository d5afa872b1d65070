package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.dp

/**
 * All values are dp and scale with screen density. Every layout reading a value resizes when it
 * changes.
 */
object UiDimens {
    val ImageHeightSmall = 120.dp
    val ImageHeightMedium = 174.dp
    val ImageHeightLarge = 200.dp

    val IconSizeExtraSmall = 12.dp
    val IconSizeSmall = 16.dp
    val IconSizeMedium = 24.dp
    val IconSizeLarge = 40.dp

    val VenueAddressItemHeight = 48.dp
    val EventImageItemHeight = 64.dp
    val CategoryUnderlineWidth = 32.dp
    val IconCategoryUnderlineWidth = 48.dp
    val EventListItemHeight = 78.dp
    val AttractionCardHeight = 246.dp
    val AttractionMusicSportCardHeight = 225.dp


    val Padding1 = 1.dp
    val Padding2 = 2.dp
    val Padding4 = 4.dp
    val Padding6 = 6.dp
    val Padding8 = 8.dp
    val Padding12 = 12.dp
    val Padding16 = 16.dp
    val Padding20 = 20.dp
    val Padding24 = 24.dp
    val Padding32 = 32.dp
    val Padding48 = 48.dp

    /**
     * These repeat several Padding values but are separate vals. Editing one set leaves the other
     * unchanged.
     */
    val Spacer1 = 1.dp
    val Spacer2 = 2.dp
    val Spacer4 = 4.dp
    val Spacer8 = 8.dp
    val Spacer12 = 12.dp
    val Spacer16 = 16.dp
    val Spacer18 = 18.dp
    val Spacer20 = 20.dp
    val Spacer32 = 32.dp
    val Spacer40 = 40.dp
    val Spacer50 = 50.dp

    val elevation4 = 4.dp
}
