/*
 * Renders the home screen and connects its three view models to Android activity-result launchers.
 * Home content loads once per view model instance. While the screen is resumed, it calls onResume
 * and collects two streams: view-model events that start sign-in or show a toast, and location
 * actions that may request permissions. Sign-in and permission results come back through the
 * launchers. A single toastState holder is shared by the event collector, the toast view and its
 * dismiss callback.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.mobile.core.ui.component.ToastState
import com.dranotix.mobile.core.ui.component.ToastWithIconView
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.feature.location.ui.utils.LocationPermissionHandler
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel,
    favoritesNavigationViewModel: FavoritesNavigationViewModel,
    locationPermissionViewModel: LocationPermissionViewModel,
    context: Context = LocalContext.current
) {
    // Remembered here so the bottom sheet keeps its expanded or hidden state across
    // recompositions.
    val sheetState = rememberModalBottomSheetState()
    // Recomposes whenever uiStateFlow emits, and both HomeContent and the bottom sheet read this
    // same snapshot.
    val homeUiState by homeViewModel.uiStateFlow.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Written by ShowToast events and by onDismiss, and read by ToastWithIconView.
    val toastState = remember { mutableStateOf(ToastState()) }

    // Keyed on the view model, so the load runs on first composition and again only when a
    // different view model instance is passed, not on every recomposition.
    LaunchedEffect(homeViewModel) {
        homeViewModel.loadHomeContent()
    }

    // Launchers are registered during composition so the event collector below can capture and
    // launch them.
    val signInActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        // Result codes returned by the sign-in activity
        when (result.resultCode) {
            // Result codes that match no branch are ignored.
            Constants.RESULT_CODE_USER_SIGNED_IN -> homeViewModel.loadHomeContent()

            493 -> homeViewModel.handleAppMarketChange()
        }
    }

    // The result is a map from permission name to a granted flag, which is passed on unchanged.
    val locationPermissionRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        LocationPermissionHandler.handleLocationPermissionsResult(
            context,
            permissions,
            locationPermissionViewModel
        )
    }

    // repeatOnLifecycle starts this block each time the lifecycle reaches RESUMED and cancels it
    // when it falls below, so onResume runs on every resume and both collectors stop while the
    // screen is paused.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            homeViewModel.onResume()

            // Each stream runs in its own child coroutine, because collect suspends and would
            // otherwise keep the second stream from ever being collected.
            launch {
                homeViewModel.uiEvents.collect { event ->
                    when (event) {
                        is HomeViewModel.UiEvent.StartSignInFlow -> {
                            val intent = Intent(context, AccountsAuthenticationActivity::class.java)

                            // With CLEAR_TOP, if the sign-in activity is already in the task, the
                            // activities above it are cleared instead of stacking a second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            signInActivityLauncher.launch(intent)
                        }

                        is HomeViewModel.UiEvent.ShowToast -> {
                            toastState.value = event.toastState
                        }
                    }
                }
            }

            // collectLatest cancels handling of the previous action when a new one arrives. The
            // ?.let skips actions for which getContentIfNotHandled returns null.
            launch {
                locationPermissionViewModel.uiActionFlow
                    .collectLatest { action ->
                        action.getContentIfNotHandled()?.let {
                            LocationPermissionHandler.handleLocationAction(
                                context,
                                it,
                                locationPermissionViewModel,
                                locationPermissionRequest
                            ) {
                                // This callback is handed to the handler and re-runs the same
                                // refresh that happens on each resume.
                                homeViewModel.onResume()
                            }
                        }
                    }
            }
        }
    }

    TicketmasterTheme {
        // BottomCenter alignment anchors the toast at the bottom, drawn over the content and the
        // sheet.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(UiColors.cosmos),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                HomeContent(
                    homeUiState,
                    homeViewModel,
                    favoritesNavigationViewModel,
                    locationPermissionViewModel,
                    context
                )
                // Takes up the remaining height below HomeContent.
                Spacer(modifier = Modifier.weight(1f))
            }
            MoreInfoBottomSheet(
                homeUiState,
                sheetState,
                homeViewModel,
                context
            )

            // The callback reads toastState.value after the copy, so it invokes the onDismiss
            // stored on the now-hidden toast.
            val onDismiss: () -> Unit = {
                toastState.value = toastState.value.copy(visible = false)
                toastState.value.onDismiss?.invoke()
            }

            // The bottom padding lifts the toast by spacer32 above the screen edge.
            ToastWithIconView(
                modifier = Modifier.padding(bottom = UiDimens.spacer32),
                toastState = toastState.value,
                onDismiss = onDismiss
            )
        }
    }
}
