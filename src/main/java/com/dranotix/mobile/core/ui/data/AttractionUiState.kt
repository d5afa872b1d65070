/*
 * Three attraction list states; only Content carries cards, while Loading and Empty are
 * singletons.
 */
package com.dranotix.mobile.core.ui.data

sealed class AttractionUiState {
    object Loading : AttractionUiState()
    data class Content(val attractions: List<AttractionCardUiData>) : AttractionUiState()
    object Empty : AttractionUiState()
}
