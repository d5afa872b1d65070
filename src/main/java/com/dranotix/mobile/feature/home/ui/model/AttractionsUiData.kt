/*
 * Holds the attractions section: a title string resource id, its categories, the selected
 * category's id and the attraction cards.
 */
package com.dranotix.mobile.feature.home.ui.model

import com.dranotix.mobile.core.ui.data.AttractionCardUiData
import com.dranotix.mobile.core.ui.data.CategoryUiData

data class AttractionsUiData(
    val titleResId: Int,
    val categories: List<CategoryUiData>,
    val selectedCategoryId: String,
    val attractions: List<AttractionCardUiData>
)
