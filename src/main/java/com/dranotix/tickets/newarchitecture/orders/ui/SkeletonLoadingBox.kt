package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * One placeholder block of the loading skeleton: a shimmering box with rounded corners, sized by
 * the caller's modifier.
 */
@Composable
internal fun SkeletonLoadingBox(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .shimmerEffect()
    )
}
