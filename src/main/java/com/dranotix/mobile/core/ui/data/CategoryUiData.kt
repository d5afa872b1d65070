package com.dranotix.mobile.core.ui.data

import com.dranotix.mobile.core.domain.model.CategoryType

/**
 * Only categoryId is required; every other field is nullable and defaults null.
 */
data class CategoryUiData(
    val categoryId: String,
    val categoryType: CategoryType? = null,
    val categoryName: String? = null,
    val categoryResId: Int? = null,
    val subCategory: String? = null
)
