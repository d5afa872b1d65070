/*
 * Requests a category page from the view model with the pair's string and the fragment's ids,
 * using empty strings for null ids.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel

suspend fun loadCategoryPage(
    model: DeepLinkViewModel, state: Pair<TMDiscoveryState, String>, fragment: PrePurchaseDeepLinkFragment) {
    model.getCategoryPage(state.second, fragment.categoryId.orEmpty(), fragment.classificationId.orEmpty())
}
