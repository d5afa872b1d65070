/*
 * Provides preview content that draws ShimmerView with a full-width modifier of fixed 100.dp
 * height, applying height first and width second.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val shimmerViewPreviewContent: @Composable () -> Unit = {
  ShimmerView(modifier = Modifier.height(height = 100.dp).fillMaxWidth())
}
