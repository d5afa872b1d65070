/*
 * Shows ticket details built from two view models: one supplies ticket content and screen state,
 * the other supplies sensor readings and is started and stopped with the host lifecycle. Until the
 * ticket content is Data, a centered loading or error text is shown. When data is present, the
 * latest sensor reading is merged into the ticket's visual config before everything goes to
 * TicketDetailsContent. Intents from that content are sent back to the ticket view model.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both view models default to instances from Koin, and onFinish is passed straight to the content.
 */
@Composable
internal fun TicketDetailsScreen(
    viewModel: TicketDetailsViewModel = koinViewModel(),
    sensorDataViewModel: SensorDataViewModel = koinViewModel(),
    onFinish: () -> Unit
) {
    // Forward resume/pause events to the sensor data view model
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner drops the old observer and registers a fresh
    // one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> sensorDataViewModel.onResume()
                Lifecycle.Event.ON_PAUSE -> sensorDataViewModel.onPause()
                else -> { /* No action needed for other lifecycle events */ }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when this composable leaves stops later resume and pause events
        // from reaching the sensor view model.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Both flows are collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val sensorDataState by sensorDataViewModel.sensorData.collectAsStateWithLifecycle()

    when (val ticketDetails = uiState.ticketDetails) {
        // A null ticketDetails shows the same loading text as Loading.
        ContentState.Loading, null -> {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { Text("loading") }
        }
        is ContentState.Error -> {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { Text("ticket details error") }
        }

        is ContentState.Data -> {
            val ui = ticketDetails.value
            // Modify the visualConfig to include sensor data
            val updatedVisualConfig = ui.visualConfig.copy(
                sensorDataUI = sensorDataState
            )
            // Each new sensor state recomposes this branch and builds a fresh visual config copy.
            // The other values come unchanged from the ticket data or the screen state. Intents
            // are cast to TicketDetailsViewModel.Intent, so any other type throws.
            TicketDetailsContent(
                eventInfo = ui.eventInfo,
                visualConfig = updatedVisualConfig,
                featureFlags = ui.featureFlags,
                ticketUIItems = ui.ticketUIItems,
                vouchers = ui.vouchers,
                ticketCount = ui.ticketCount,
                voucherCount = ui.voucherCount,
                initialTicketPosition = uiState.ticketPosition,
                selectedTicketForWayfinding = uiState.selectedTicketForWayfinding,
                isDeviceConnected = uiState.isDeviceConnected,
                onIntent = { intent -> viewModel.invoke(intent as TicketDetailsViewModel.Intent) },
                onFinish = onFinish
            )
        }
    }
}

/**
 * Uses a fixed first position, no wayfinding selection, a connected device and no-op callbacks, so
 * only the sample ticket varies.
 */
@Composable
private fun TicketDetailsScreenPreviewLightMode(
    @PreviewParameter(
        TicketUIPreviewParameterProvider::class
    ) ticket: TicketUI
) {
    TicketsSDKTheme {
        TicketDetailsContent(
            eventInfo = ticket.eventInfo,
            visualConfig = ticket.visualConfig,
            featureFlags = ticket.featureFlags,
            ticketUIItems = ticket.ticketUIItems,
            vouchers = ticket.vouchers,
            ticketCount = ticket.ticketCount,
            voucherCount = ticket.voucherCount,
            initialTicketPosition = 0,
            selectedTicketForWayfinding = null,
            isDeviceConnected = true,
            onIntent = {},
            onFinish = {},
        )
    }
}
