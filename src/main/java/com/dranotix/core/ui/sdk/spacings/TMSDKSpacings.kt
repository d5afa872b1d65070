/*
 * Defines a scale of eleven Dp spacing steps and one shared instance holding their values.
 */
package com.dranotix.core.ui.sdk.spacings

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TMSDKSpacings(
    val xxsmall: Dp,
    val xsmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val xlarge: Dp,
    val xxlarge: Dp,
    val xxxlarge: Dp,
    val huge: Dp,
    val giant: Dp,
    val colossal: Dp,
)

/**
 * Steps grow by 4.dp up to xlarge (24.dp), then by 8.dp, 16.dp and 24.dp.
 */
val tmsdkSpacings = TMSDKSpacings(
    xxsmall = 4.dp,
    xsmall = 8.dp,
    small = 12.dp,
    medium = 16.dp,
    large = 20.dp,
    xlarge = 24.dp,
    xxlarge = 32.dp,
    xxxlarge = 40.dp,
    huge = 48.dp,
    giant = 64.dp,
    colossal = 88.dp,
)
