package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.utils.CategoryIcon
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

/**
 * Composable that displays a category item.
 * Shows an icon (if a matching type exists in [CategoryIcon]) and text of category payload.
 *
 * @param modifier The modifier to be applied to the component.
 * @param cardUiData The UI data for the category, which can contain a name, resource ID, or subcategory.
 *
 * It lays out the icon and text in a horizontal row, center-aligned vertically.
 */
@Composable
fun CategoryView(
    modifier: Modifier,
    cardUiData: CategoryUiData
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer are drawn only when a matching icon exists. Otherwise the text
        // starts at the row's edge with no gap.
        CategoryIcon.getIconByCategoryType(cardUiData.categoryType)?.let { icon ->
            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier.size(UiDimens.iconSizeSmall),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(UiDimens.spacer4))
        }
        val titleText = buildString {
            // append returns the builder, so the resource fallback runs only when categoryName is
            // null. When both are null, the title holds only the subcategory part, or nothing.
            cardUiData.categoryName?.let { append(it) }
                ?: cardUiData.categoryResId?.let { resId ->
                    append(
                        stringResource(
                            resId
                        )
                    )
                }
            // Empty subcategories are skipped. For example, name "Music" and subcategory "Rock"
            // give "Music - Rock".
            cardUiData.subCategory?.takeIf { it.isNotEmpty() }?.let {
                append(" - $it")
            }
        }

        Text(
            text = titleText,
            style = MaterialTheme.typography.bodyMedium.copy(color = UiColors.whiteText)
        )
    }
}
