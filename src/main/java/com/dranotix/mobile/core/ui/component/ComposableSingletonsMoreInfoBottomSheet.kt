/*
 * Defines stored composable lambdas that serve as lazy-list items and as a preview for the
 * more-info bottom sheet. The three header items take a LazyItemScope receiver, so they can only
 * be invoked from within a lazy list item block. Each header draws bold white title text from a
 * string resource. The preview builds mock data with generateMockMoreInfoUiData and passes it,
 * together with remembered handlers, to MoreInfoBottomSheetContent.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockMoreInfoUiData

/**
 * The column fills the width so that CenterHorizontally centres the title and divider against the
 * whole row rather than against the text's own width.
 */
internal val moreInfoHeaderItem: @Composable LazyItemScope.() -> Unit = {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(R.string.more_info),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleMedium.copy(color = Color.White, fontWeight = FontWeight.Bold),
    )
    // The gap between the title and the divider comes from UiDimens.spacer16, not from the padding
    // values the section headers use.
    Spacer(modifier = Modifier.height(UiDimens.spacer16))
    // The divider reuses the spacer2 dimension as its line thickness and the blackOverlay colour
    // as its line colour.
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = UiDimens.spacer2, color = UiColors.blackOverlay)
  }
}

/**
 * Section header padded horizontally by UiDimens.padding16 with no vertical padding; titleSmall
 * makes it smaller than the sheet heading, which uses titleMedium.
 */
internal val lineUpHeaderItem: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(R.string.line_up),
    modifier = Modifier.padding(horizontal = UiDimens.padding16, vertical = 0.dp),
    style = MaterialTheme.typography.titleSmall.copy(color = Color.White, fontWeight = FontWeight.Bold),
  )
}

/**
 * Same layout and style as lineUpHeaderItem, differing only in the venue string resource.
 */
internal val venueHeaderItem: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(R.string.venue),
    modifier = Modifier.padding(horizontal = UiDimens.padding16, vertical = 0.dp),
    style = MaterialTheme.typography.titleSmall.copy(color = Color.White, fontWeight = FontWeight.Bold),
  )
}

/**
 * The mock data is created again on each recomposition; only the two handlers are wrapped in
 * remember, so the same lambda instances are passed each time.
 */
internal val moreInfoBottomSheetPreviewContent: @Composable () -> Unit = {
  val data = generateMockMoreInfoUiData()
  val onItemClick: (ClickType) -> Unit = remember { {} }
  // The result is never passed to the callback; the preview only needs a no-op handler.
  val onFavouriteClick: (FavouriteClickData, (FavouriteClickActionResult) -> Unit) -> Unit =
    remember { { _, _ -> FavouriteClickActionResult.Added } }
  MoreInfoBottomSheetContent(data, onItemClick, onFavouriteClick)
}
