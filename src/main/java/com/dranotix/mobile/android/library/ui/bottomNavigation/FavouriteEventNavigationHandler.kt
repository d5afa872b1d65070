/*
 * Reacts to each Result from the favourites screen event stream. No-network errors open the
 * offline dialog, loading is ignored, and success hands the target screen to the bottom view model
 * with the retail navigation helper.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.ui.AlertDialogHelper
import com.dranotix.mobile.android.library.extensions.ErrorType
import com.dranotix.mobile.android.library.extensions.Result
import com.dranotix.mobile.android.library.ui.favorites.management.Screen

class FavouriteEventNavigationHandler(private val activity: BottomNavigationActivity) {

    suspend fun handle(result: Result<Screen?>) {
        when (result) {
            is Result.Error -> {
                // Only NO_NETWORK errors show anything, and any other error type is dropped
                // without feedback.
                if (result.errorType == ErrorType.NO_NETWORK) {
                    AlertDialogHelper.showOfflineAlertDialog(activity)
                }
            }
            is Result.Loading -> {}
            is Result.Success -> {
                // result.data may be null, and it is passed on unchanged.
                activity.bottomMainViewModel.handleEventNavigation(result.data, activity.retailNavigationHelper)
            }
        }
    }
}
