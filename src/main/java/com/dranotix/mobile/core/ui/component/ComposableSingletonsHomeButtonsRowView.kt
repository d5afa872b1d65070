/*
 * Holds preview content that renders HomeButtonsRowView with two remembered no-op click handlers,
 * so the same lambdas survive recomposition.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val homeButtonsRowViewPreviewContent: @Composable () -> Unit = {
  val onFirstButtonClick = remember { {} }
  val onSecondButtonClick = remember { {} }
  HomeButtonsRowView(onFirstButtonClick, onSecondButtonClick)
}
