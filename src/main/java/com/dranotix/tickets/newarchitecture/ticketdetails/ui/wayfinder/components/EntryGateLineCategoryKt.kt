/*
 * Builds the three typography buckets that AdaptiveEntryGateText steps down through, each a
 * black-weight copy of the theme's displayXLarge style paired with a line limit and its category.
 * These functions read TMSDKTheme, so they must be called from composition.
 */
@file:JvmName("EntryGateLineCategoryKt")

package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.TMSDKTheme

@Composable
fun shortTypography(): EntryGateTypography {
    // Only weight and line height are overridden, so short text keeps the theme's own font size.
    val textStyle =
        TMSDKTheme.typography.displayXLarge.copy(
            fontWeight = FontWeight.Black,
            lineHeight = 58.sp
        )
    return EntryGateTypography(
        textStyle = textStyle,
        maxLines = 3,
        category = EntryGateLineCategory.SHORT,
    )
}

@Composable
fun mediumTypography(): EntryGateTypography {
    val textStyle =
        TMSDKTheme.typography.displayXLarge.copy(
            fontSize = 52.sp,
            fontWeight = FontWeight.Black,
            lineHeight = 50.sp
        )
    return EntryGateTypography(
        textStyle = textStyle,
        maxLines = 5,
        category = EntryGateLineCategory.MEDIUM,
    )
}

@Composable
fun longTypography(): EntryGateTypography {
    val textStyle =
        TMSDKTheme.typography.displayXLarge.copy(
            fontSize = 36.sp,
            fontWeight = FontWeight.Black,
            lineHeight = 35.sp
        )
    // Long is the last bucket: determineTypography never leaves it, so text still longer than 10
    // lines is cut at this limit.
    return EntryGateTypography(
        textStyle = textStyle,
        maxLines = 10,
        category = EntryGateLineCategory.LONG,
    )
}
