/*
 * Clears every stored favorite in the background through the repository and returns to the caller
 * at once.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class ClearAllFavoritesUseCase @Inject constructor(
    private val favoritesManagementRepository: FavoritesManagementRepository,
    private val applicationScope: CoroutineScope
) {

    operator fun invoke() {
        // Launched in the injected application scope, so the clear is not tied to the caller's
        // lifetime and invoke returns before it finishes.
        applicationScope.launch {
            try {
                favoritesManagementRepository.clearAllFavoriteEntities()
            } catch (e: Exception) {
                // Failures are only logged, so the caller never learns that clearing failed.
                Timber.e("Failed to clear favorites: $e")
            }
        }
    }
}
