/*
 * Describes a banner by Int ids for title, info, label and icon, plus two Compose colours.
 */
package com.dranotix.mobile.core.ui.data

import androidx.compose.ui.graphics.Color

data class BannerUiData(
    val titleId: Int,
    val infoId: Int,
    val ctaLabelId: Int,
    val backgroundColor: Color,
    val ctaLabelColor: Color,
    val iconId: Int
)
