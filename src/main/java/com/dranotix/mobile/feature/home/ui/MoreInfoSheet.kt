/*
 * Shows a modal bottom sheet with extra details taken from the home screen state, and only while
 * that state asks for it and carries data. Dismissal, clicks and favourite toggles inside the
 * sheet are all forwarded to HomeViewModel. The sheet stays composed as long as showMoreInfo is
 * true and moreInfoData is non-null, whatever the sheet itself does when dismissed.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranotix.mobile.core.ui.component.MoreInfoBottomSheetContent
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreInfoBottomSheet(
    homeUiState: HomeViewModel.UiState,
    sheetState: SheetState,
    homeViewModel: HomeViewModel,
    context: Context
) {
    // Returning early emits nothing, so the sheet leaves composition as soon as the flag turns
    // false.
    if (!homeUiState.showMoreInfo) return

    // A true flag with null data also shows nothing.
    val data = homeUiState.moreInfoData ?: return

    val containerColor = UiColors.obsidian_0d7
    val shape = RoundedCornerShape(
        topStart = UiDimens.padding20,
        topEnd = UiDimens.padding20
    )

    // Keyed on the view model, the same lambda instance survives recompositions; a different view
    // model yields a new one.
    val onDismiss = remember(homeViewModel) {
        { homeViewModel.dismissMoreInfo() }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // Keyed on context as well, because the closure captures it and a changed context must
        // rebuild it.
        val onClickClosure = remember(homeViewModel, context) {
            { clickType: ClickType -> homeViewModel.handleClick(context, clickType) }
        }

        // The callback passed in receives the FavouriteClickActionResult from toggleFavorite.
        val onFavoriteClickedClosure = remember(homeViewModel) {
            { entity: FavouriteClickData, callback: (FavouriteClickActionResult) -> Unit ->
                homeViewModel.toggleFavorite(entity, callback)
            }
        }

        MoreInfoBottomSheetContent(
            moreInfoUiData = data,
            onClick = onClickClosure,
            onFavouriteClick = onFavoriteClickedClosure
        )
    }
}
