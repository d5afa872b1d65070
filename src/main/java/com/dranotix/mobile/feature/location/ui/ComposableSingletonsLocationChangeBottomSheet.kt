/*
 * Holds a shared composable lambda that draws the bottom sheet's drag handle.
 */
package com.dranotix.mobile.feature.location.ui

import androidx.compose.runtime.Composable
import com.dranotix.mobile.core.ui.component.BottomSheetHandleView

internal val bottomSheetHandleContent: @Composable () -> Unit = {
    BottomSheetHandleView()
}
