package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.TMSDKTheme

/**
 * Line count categories for tiered autosizing.
 * Short: up to 3 lines (largest font)
 * Medium: 4-5 lines (middle font)
 * Long: 6-10 lines (smallest font)
 */
internal enum class EntryGateLineCategory {
    SHORT,      // 3 lines max - large font
    MEDIUM,     // 5 lines max - middle font
    LONG        // 10 lines max - smallest font
}

/**
 * Pre-configured typography for tiered autosizing.
 * Entry Gate Text always uses Displayxlarge
 */
@Composable
internal fun shortTypography() = EntryGateTypography(
    textStyle = TMSDKTheme.typography.displayXLarge.copy(
        fontWeight = FontWeight.Black,
        lineHeight = 58.sp
    ),
    maxLines = 3,
    category = EntryGateLineCategory.SHORT
)

/**
 * Escalation needs maxLines to rise from tier to tier (3, 5, 10), and each category must match its
 * own function.
 */
@Composable
internal fun mediumTypography() = EntryGateTypography(
    textStyle = TMSDKTheme.typography.displayXLarge.copy(
        fontSize = 52.sp,
        fontWeight = FontWeight.Black,
        lineHeight = 50.sp,
    ),
    maxLines = 5,
    category = EntryGateLineCategory.MEDIUM
)

/**
 * The smallest tier is the last fallback. Its 10-line limit is the most this text can ever show.
 */
@Composable
internal fun longTypography() = EntryGateTypography(
    textStyle = TMSDKTheme.typography.displayXLarge.copy(
        fontSize = 36.sp,
        fontWeight = FontWeight.Black,
        lineHeight = 35.sp
    ),
    maxLines = 10,
    category = EntryGateLineCategory.LONG
)
