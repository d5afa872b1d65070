/*
 * Renders a horizontally scrolling strip of category tabs on a dark background, each showing an
 * optional icon, a name and an underline. CategoryCarouselView lays out one CategoryItemView per
 * category and passes each the same selected id and click callback. An item is highlighted only
 * when its categoryId equals selectedCategoryId, so a null selection highlights none. Tapping only
 * reports the id through onClick; the highlight moves only when the caller passes a new
 * selectedCategoryId back in. Each item measures its own text after layout and sizes its underline
 * from that width.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.CategoryIcon
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockCategoryUiData

@Composable
fun CategoryCarouselView(
    categories: List<CategoryUiData>,
    selectedCategoryId: String?,
    onClick: (String) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .background(UiColors.cosmos),
        contentPadding = PaddingValues(
            start = UiDimens.spacer16,
            end = UiDimens.spacer16
        ),
        horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8)
    ) {
        // Keying by categoryId keeps each item's remembered underline width with its category when
        // the list changes order; the ids must be unique, because a lazy list rejects duplicate
        // keys.
        items(
            categories,
            key = {
                it.categoryId
            },
        ) { category ->
            CategoryItemView(
                modifier = Modifier.fillMaxWidth(),
                categoryUiData = category,
                selectedCategoryId = selectedCategoryId,
                onClick = onClick
            )

        }
    }

}

@Composable
fun CategoryItemView(
    modifier: Modifier,
    categoryUiData: CategoryUiData,
    selectedCategoryId: String?,
    onClick: (String) -> Unit
) {
    val density = LocalDensity.current

    val isSelected = categoryUiData.categoryId == selectedCategoryId
    // Holds the underline width in pixels. It starts at 0, so the first frame draws a zero-width
    // underline until onTextLayout stores the measured width and the new value triggers
    // recomposition.
    val state =   remember { mutableIntStateOf(0) }

    // The whole column (icon, name and underline) is the tap target, while the caller's modifier
    // is applied only to the inner row.
    Column(
        modifier = Modifier
            .clickable {
                onClick(categoryUiData.categoryId)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A category type with no matching icon gets neither the icon nor the spacer after it.
            val categoryIcon = CategoryIcon.getIconByCategoryType(
                categoryUiData.categoryType
            )
            categoryIcon?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.size(UiDimens.iconSizeSmall),
                    tint = Color.White
                )
                Spacer(
                    modifier = Modifier.width(UiDimens.spacer4)
                )
            }
            // Uses the explicit name first, then the string resource, and falls back to empty text
            // when both are null.
            val categoryName = categoryUiData.categoryName ?: categoryUiData.categoryResId?.let { stringResource(id = it) } ?: ""
            Text(
                text = categoryName,
                style = MaterialTheme.typography.bodyMedium
                    .copy(
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        color = UiColors.whiteText
                    ),
                onTextLayout = {
                    // Underline spans the widest text line plus extra room depending on the icon
                    val textWidth: Float = (0 until it.lineCount).maxOf { line ->
                        it.getLineRight(line) - it.getLineLeft(line)
                    }
                    val textSpacerWidth = textWidth.toInt() + (if (categoryIcon != null) {
                        // For example, text 80 px wide with an icon gets 80 plus the icon-specific
                        // extra width in pixels. Each part is truncated by toInt separately, so
                        // fractions are dropped twice.
                        density.toPx(UiDimens.iconCategoryUnderlineWidth)
                    } else {
                        density.toPx(UiDimens.categoryUnderlineWidth)
                    }).toInt()
                    state.intValue = textSpacerWidth
                }
            )
        }
        Spacer(
            modifier = Modifier.height(UiDimens.padding8)
        )
        // Converts the stored pixel width back to dp with the current density, so the underline
        // matches the measured text plus its extra room.
        Box(
            modifier = Modifier
                .width(
                    LocalDensity.current.run { state.intValue.toDp() }
                )
                .height(UiDimens.spacer4),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A selected item gets the thicker neptune line; otherwise it gets the thin granite
            // line.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = if (isSelected) UiDimens.spacer4 else UiDimens.spacer1,
                color = if (isSelected) UiColors.neptune else UiColors.granite
            )
        }
    }
}

@Preview
@Composable
fun CategoryCarouselViewPreview() {
    // first() below throws if the mock list is empty; the preview selects the first category and
    // ignores clicks.
    val categories = generateMockCategoryUiData()
    TicketmasterTheme {
        CategoryCarouselView(
            categories = categories,
            selectedCategoryId = categories.first().categoryId
        ) {

        }
    }
}
