/*
 * Shows a location-change modal bottom sheet while isVisible is true and connects its content to
 * two view models. Search queries and city picks go to LocationChangeViewModel, while the
 * current-location button goes to LocationPermissionViewModel. Actions from that view model's
 * uiActionFlow are collected while the lifecycle is started and passed to
 * LocationPermissionHandler with a multiple-permission launcher, whose results return through the
 * same handler. An error dialog is drawn over the sheet while uiState.showError is set.
 */
package com.dranotix.mobile.feature.location.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.component.ErrorDialog
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.feature.location.ui.utils.LocationPermissionHandler
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationChangeBottomSheet(
    isVisible: Boolean,
    locationChangeViewModel: LocationChangeViewModel,
    locationPermissionViewModel: LocationPermissionViewModel,
    onDismissCallback: () -> Unit
) {
    // Returning before any remember or effect call means hiding the sheet drops its remembered
    // state and its action collector, so showing it again starts both afresh.
    if (!isVisible) return

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Skipping the partially expanded state makes the sheet open fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val uiState by locationChangeViewModel.uiState.collectAsState()

    // The system dialog's results go straight to the handler, along with the context and the
    // permission view model.
    val launchMultiplePermissions = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            LocationPermissionHandler.handleLocationPermissionsResult(context, permissions, locationPermissionViewModel)
        }
    )

    // Keyed on Unit, the collector starts once each time the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // Below STARTED, collection is cancelled, so no actions are handled while the screen is
        // stopped; it restarts when the screen is started again.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an earlier action if a newer one arrives first,
            // and events whose content comes back null are skipped.
            locationPermissionViewModel.uiActionFlow.collectLatest { event ->
                event.getContentIfNotHandled()?.let { action ->
                    LocationPermissionHandler.handleLocationAction(context, action, locationPermissionViewModel, launchMultiplePermissions) {
                        // This trailing lambda is the only route in this sheet to
                        // useCurrentLocation, and it passes the dismiss callback on.
                        locationChangeViewModel.useCurrentLocation { onDismissCallback() }
                    }
                }
            }
        }
    }

    // Swiping down or tapping outside notifies the view model before the parent callback, and the
    // transparent scrim leaves the screen behind undimmed.
    ModalBottomSheet(
        onDismissRequest = {
            locationChangeViewModel.onDismiss()
            onDismissCallback()
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(UiDimens.padding20, UiDimens.padding20),
        containerColor = UiColors.obsidian,
        scrimColor = Color.Transparent,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        LocationChangeBottomSheetContent(
            locationChangeUiData = uiState,
            onSearch = locationChangeViewModel::onSearchQueryChanged,
            onUseCurrentLocation = locationPermissionViewModel::checkLocationPermission,
            onCitySelected = { city ->
                locationChangeViewModel.onCitySelected(city, onDismissCallback)
            }
        )
    }

    if (uiState.showError) {
        ErrorDialog(
            title = stringResource(id = R.string.location_change_error_title),
            message = stringResource(id = R.string.location_change_error),
            onDismiss = { locationChangeViewModel.toggleErrorMessage() }
        )
    }
}
