package com.dranotix.mobile.feature.home.ui

import androidx.compose.runtime.Composable
import com.dranotix.mobile.core.ui.component.BottomSheetHandleView

/**
 * A single lambda instance held in an object, reused wherever the drag handle is shown.
 */
internal object ComposableSingletonsMoreInfoSheetKt {

  /** Drag handle shown at the top of the more-info sheet. */
  internal val dragHandle: @Composable () -> Unit = {
    BottomSheetHandleView()
  }
}
