/*
 * Shows a titled horizontal rail of attraction cards with a row of category chips above it,
 * switching the rail's content by loading, content or empty state. The view owns the selected
 * category after it first appears. Picking a different chip updates that selection, reports it
 * through onClick and, through the keyed effect, scrolls the content rail back to its first item.
 * The caller is expected to supply a new attraction state for the chosen category, since this view
 * only renders whatever state it is given.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.AttractionUiState
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockAttractionCardUiData
import com.dranotix.mobile.core.ui.utils.generateMockCategoryUiData
import kotlinx.coroutines.launch

/**
 * Renders the rail in its content state with three mock attractions, using the first mock category
 * as the initial selection and stub callbacks.
 */
@Preview
@Composable
fun AttractionRailCarouselPreview() {
    val attractions = generateMockAttractionCardUiData(3)
    TicketmasterTheme {
        AttractionRailCarouselView(
            title = "Top Music Artists",
            categories = generateMockCategoryUiData(),
            initialSelectedCategoryId = generateMockCategoryUiData().first().categoryId,
            attractionUiState = AttractionUiState.Content(attractions),
            onClick = {},
            onFavouriteClick = { _, _ -> FavouriteClickActionResult.Added }
        )
    }
}

@Composable
fun AttractionRailCarouselView(
    title: String,
    categories: List<CategoryUiData>,
    initialSelectedCategoryId: String,
    attractionUiState: AttractionUiState,
    onClick: (ClickType) -> Unit,
    attractionCardHeight: Dp = UiDimens.attractionMusicSportCardHeight,
    onFavouriteClick: (FavouriteClickData, (FavouriteClickActionResult) -> Unit) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // Remembered without a key, so a later change to initialSelectedCategoryId does not reset the
    // selection once the view is in composition.
    val selectedCategoryId = remember { mutableStateOf(initialSelectedCategoryId) }
    val coroutineScope = rememberCoroutineScope()


    // Scroll the rail back to the start whenever the selected category changes
    LaunchedEffect(selectedCategoryId.value) {
        coroutineScope.launch {
            // Jumps straight to the first item without animation. On first composition the effect
            // also runs once, which has no visible effect because the rail already starts at item
            // zero.
            lazyListState.scrollToItem(0)
        }
    }

    Column {
        // With an empty title, both the header and its following spacer are skipped, so the chips
        // sit at the top of the column.
        if (title.isNotEmpty()) {
            HeaderTextView(
                text = title,
                modifier = Modifier.padding(
                    start = UiDimens.padding16,
                    end = UiDimens.padding16
                )
            )
            Spacer(modifier = Modifier.height(UiDimens.spacer20))
        }
        // The click lambda is remembered against onClick so the chip row gets a stable instance
        // across recompositions. It reads the remembered state holder rather than a captured
        // value, so it always compares against the current selection.
        CategoryCarouselView(
            categories = categories,
            selectedCategoryId = selectedCategoryId.value,
            onClick = remember(onClick) {
                { categoryId: String ->
                    if (selectedCategoryId.value != categoryId) {
                        selectedCategoryId.value = categoryId
                        onClick(ClickType.CategoryClick(categoryId))
                    }
                }
            }
        )


        Spacer(modifier = Modifier.height(UiDimens.spacer16))
        when (attractionUiState) {
            is AttractionUiState.Loading -> {
                // The placeholder row does not use lazyListState, so the scroll position tracked
                // for content is left untouched while loading.
                LazyRow(
                    contentPadding = PaddingValues(start = UiDimens.padding16, end = UiDimens.padding16),
                    horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8)
                ) {
                    items(3) {
                        AttractionCardShimmerView(
                            Modifier
                        )
                    }
                }
            }

            is AttractionUiState.Content -> {
                LazyRow(
                    state = lazyListState,
                    contentPadding = PaddingValues(start = UiDimens.padding16, end = UiDimens.padding16),
                    horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8)
                ) {

                    // Keys join the selected category id and the index as a string, for example
                    // "rock" and 2 give "rock2". Switching category therefore gives every slot a
                    // new key, and the items are treated as new rather than reused.
                    items(
                        count = attractionUiState.attractions.size,
                        key = { index -> selectedCategoryId.value + index }
                    ) { index ->
                        val data = attractionUiState.attractions[index]
                        // Within one category, when the attraction object at a slot changes, the
                        // old card fades out while the new one fades in, each over 450 ms.
                        AnimatedContent(
                            targetState = data,
                            transitionSpec = {
                                fadeIn(
                                    animationSpec = tween(450)
                                ) togetherWith fadeOut(
                                    animationSpec = tween(450)
                                )
                            }
                        ) { targetArtist ->
                            AttractionCardView(
                                attraction = targetArtist,
                                onClick = onClick,
                                height = attractionCardHeight,
                                onFavouriteClick = onFavouriteClick
                            )
                        }
                    }
                }
            }

            is AttractionUiState.Empty -> {
                // The placeholder height comes from UiDimens.attractionCardHeight, not from the
                // attractionCardHeight parameter, so it stays fixed whatever card height the
                // caller passes.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(UiDimens.attractionCardHeight),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.no_recommendations_found),
                        color = UiColors.whiteText
                    )
                }
            }
        }
    }
}
