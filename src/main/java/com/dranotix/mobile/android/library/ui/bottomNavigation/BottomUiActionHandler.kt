/*
 * Turns one-shot UI actions from the bottom view model into activity calls: opening the location
 * or sign-in screen, showing an error snackbar, or showing the offline dialog.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.ui.AlertDialogHelper
import com.dranotix.android.shared.util.SingleEvent

class BottomUiActionHandler(private val activity: BottomNavigationActivity) {
    suspend fun handle(event: SingleEvent<out BottomMainViewModel.UiAction?>) {
        // The content is taken from the wrapper once, and a null result skips the event.
        val action = event.getContentIfNotHandled()
        if (action != null) {
            // ShowSnackBarError is matched by type because it carries errorMsgId; the other three
            // actions are matched by equality.
            when (action) {
                BottomMainViewModel.UiAction.LaunchLocationActivity -> activity.launchForYouLocationActivity()
                BottomMainViewModel.UiAction.LaunchSignIn -> activity.launchSignInActivity()
                is BottomMainViewModel.UiAction.ShowSnackBarError -> activity.showErrorSnack(action.errorMsgId)
                BottomMainViewModel.UiAction.ShowNoNetworkDialog -> AlertDialogHelper.showOfflineAlertDialog(activity)
            }
        }
    }
}
