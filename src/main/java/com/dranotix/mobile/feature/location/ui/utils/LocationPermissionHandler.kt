package com.dranotix.mobile.feature.location.ui.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.dranotix.android.shared.util.LocationAnalyticsUtil
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel.LocationAction

object LocationPermissionHandler {
    
    /**
     * Handles location permission results from the activity result launcher.
     * This processes the permission request result and triggers the appropriate UI action.
     *
     * @param context The context to use for dialogs and settings navigation
     * @param permissions Map of permission strings to their granted status
     * @param locationPermissionViewModel ViewModel to trigger appropriate UI actions
     */
    fun handleLocationPermissionsResult(
        context: Context,
        permissions: Map<String, Boolean>,
        locationPermissionViewModel: LocationPermissionViewModel
    ) {
        // Branch order matters. A result from the background-only request has no fine or coarse
        // keys, so those default to false and the call falls through to the background branch.
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                locationPermissionViewModel.showBackgroundLocationRationale()
            }

            // Approximate location alone still counts as foreground access and moves on to the
            // background step.
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                locationPermissionViewModel.showBackgroundLocationRationale()
            }

            permissions.getOrDefault(Manifest.permission.ACCESS_BACKGROUND_LOCATION, false) -> {
                // Background granted: foreground access was already held, so location use goes
                // ahead.
                locationPermissionViewModel.minimumLocationGranted()
            }

            else -> {
                // Nothing was granted. The settings dialog appears only if the view model still
                // reports location as off. Otherwise foreground access is held and location use
                // goes ahead.
                if (!locationPermissionViewModel.isLocationPermissionEnabled()) {
                    AlertDialog.Builder(context)
                        .setTitle(com.dranotix.mobile.core.ui.R.string.location_permission_needed)
                        .setMessage(com.dranotix.mobile.core.ui.R.string.permanently_denied_location_access)
                        .setPositiveButton(com.dranotix.mobile.core.ui.R.string.go_to_settings) { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // A "package:" URI opens this app's own details page in system
                                // settings.
                                data = Uri.parse("package:" + context.packageName)
                            }
                            context.startActivity(intent)
                        }
                        .setNegativeButton(
                            com.dranotix.android.shared.R.string.tm_cancel,
                            null
                        )
                        .show()
                } else {
                    locationPermissionViewModel.minimumLocationGranted()
                }
            }
        }
    }
    
    /**
     * Handles location actions emitted by the ViewModel.
     * This manages the UI actions for dialogs and permission requests.
     *
     * @param context The context to use for dialogs and resources
     * @param action The location action to handle
     * @param locationPermissionViewModel ViewModel to trigger appropriate responses
     * @param locationPermissionRequest Activity result launcher for permission requests
     * @param onPermissionGranted Callback to execute when permission is granted
     */
    fun handleLocationAction(
        context: Context,
        action: LocationAction,
        locationPermissionViewModel: LocationPermissionViewModel,
        locationPermissionRequest: ActivityResultLauncher<Array<String>>,
        onPermissionGranted: () -> Unit
    ) {
        when (action) {
            is LocationAction.ShowMinimumLocationRationale -> {
                // Declining the foreground rationale only closes the dialog and records analytics.
                // No permission request is made.
                val negativeListener =
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(context)
                    }
                val positiveListener =
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        locationPermissionViewModel.approvedMinimumLocationRationale()
                        // The approval is sent before dismissing, and the dialog is nullable, so a
                        // null dialog still triggers the permission request.
                        dialog?.dismiss()
                        LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(context)
                    }
                AlertDialogBox.locationPromptDialog(
                    context,
                    positiveListener,
                    negativeListener
                ).show()
            }

            is LocationAction.ShowBackgroundLocationRationale -> {
                // Background location is a separate permission only from API 29 (Q). Below that
                // this action shows nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val negativeListener =
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            locationPermissionViewModel.minimumLocationGranted()
                            dialog.dismiss()
                            LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(context)
                        }
                    val positiveListener =
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            locationPermissionViewModel.approvedBackgroundLocationRationale()
                            dialog.dismiss()
                            LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(context)
                        }
                    AlertDialogBox.backgroundLocationPromptDialog(
                        context,
                        positiveListener,
                        negativeListener
                    ).show()
                }
            }

            is LocationAction.RequestLocationPermission -> {
                // The launcher expects an array. Its result comes back through
                // handleLocationPermissionsResult.
                locationPermissionRequest.launch(action.requiredPermissions.toTypedArray())
            }

            is LocationAction.LocationPermissionGranted -> {
                onPermissionGranted()
            }
        }
    }
}
