/*
 * Turns Home-screen click types into actions. Artist, event and venue clicks first clear the
 * more-info state by passing null to the callback, then ask the shared NavigationViewModel for a
 * retail detail screen. A more-info click maps a DiscoveryEvent to MoreInfoUiData and passes it to
 * the same callback. An open-map click launches a map for the venue. The callback is the only way
 * this class changes UI state.
 */
package com.dranotix.mobile.feature.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.android.shared.viewmodels.RetailNavigationScreen
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.core.ui.data.MoreInfoUiData
import com.dranotix.mobile.core.ui.utils.ClickType
import javax.inject.Inject

/**
 * Centralized handler for user click interactions on the Home screen.
 */
class HomeClickHandler @Inject constructor(
    private val navigationViewModel: NavigationViewModel,
    private val mapper: HomeUiDataMapper
) {

    @SuppressLint("UseKtx")
    fun handleClick(
        context: Context,
        clickType: ClickType,
        updateUiState: (MoreInfoUiData?) -> Unit
    ) {
        // Click types with no branch fall through to the empty else and do nothing.
        when (clickType) {
            is ClickType.ArtistClick -> {
                // State is cleared before navigating, so the sheet data is not left set behind the
                // detail screen.
                updateUiState(null)
                navigationViewModel.navigateToRetail(
                    RetailNavigationScreen.ArtistDetailScreen(clickType.hostId)
                )
            }

            is ClickType.EventClick -> {
                updateUiState(null)
                navigationViewModel.navigateToRetail(
                    RetailNavigationScreen.EventDetailScreen(clickType.hostId, clickType.eventUrl)
                )
            }

            is ClickType.VenueClick -> {
                updateUiState(null)
                navigationViewModel.navigateToRetail(
                    RetailNavigationScreen.VenueDetailScreen(clickType.venueId)
                )
            }

            is ClickType.MoreInfoClick -> {
                // Data that is not a DiscoveryEvent is ignored, and the UI state is left
                // unchanged.
                if (clickType.data is DiscoveryEvent) {
                    // data is cast again because the is-check does not smart-cast it here.
                    // with(mapper) brings the mapper's toMoreInfoUiData extension into scope.
                    val uiModel = with(mapper) { (clickType.data as DiscoveryEvent).toMoreInfoUiData() }
                    updateUiState(uiModel)
                }
            }

            is ClickType.OpenMap -> {
                context.openInGoogleMaps(
                    clickType.venue.fullAddress,
                    clickType.venue.name,
                    clickType.venue.latitude,
                    clickType.venue.longitude
                )
            }

            else -> {}
        }
    }

    /**
     * Because it is declared inside the class, callers need a HomeClickHandler in scope to call it
     * on a Context.
     */
    fun Context.openInGoogleMaps(
        fullAddress: String,
        name: String,
        latitude: String?,
        longitude: String?
    ) {
        // Coordinates are used only when both are non-blank. For example, "40.7" and "-74.0" give
        // geo:40.7,-74.0?q=40.7,-74.0(Name), with the encoded name as the pin label. Otherwise the
        // encoded full address is searched from 0,0.
        val intent = if (!latitude.isNullOrBlank() && !longitude.isNullOrBlank()) {
            val uri =
                "geo:$latitude,$longitude?q=$latitude,${longitude}(${Uri.encode(name)})".toUri()
            Intent(Intent.ACTION_VIEW, uri)
        } else {
            val uri = "geo:0,0?q=${Uri.encode(fullAddress)}".toUri()
            Intent(Intent.ACTION_VIEW, uri)
        }

        // Pinning the Maps package makes resolveActivity return null when that app is absent,
        // which selects the web fallback.
        intent.setPackage("com.google.android.apps.maps")

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // The web URL follows the same choice: coordinates when both are present, otherwise
            // the encoded address.
            val webUri = if (!latitude.isNullOrBlank() && !longitude.isNullOrBlank()) {
                "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude".toUri()
            } else {
                "https://www.google.com/maps/search/?api=1&query=${Uri.encode(fullAddress)}".toUri()
            }
            // This intent has no package, so any app that handles web links may open it.
            startActivity(Intent(Intent.ACTION_VIEW, webUri))
        }
    }
}
