/*
 * Preview content that renders VenueAddressView with the first element of a one-item mock venue
 * list and a remembered no-op click handler.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.generateMockVenueItemUiData

internal val venueAddressViewPreviewContent: @Composable () -> Unit = {
  val data = generateMockVenueItemUiData(1).first()
  val onItemClick: (ClickType) -> Unit = remember { {} }
  VenueAddressView(data, onItemClick)
}
