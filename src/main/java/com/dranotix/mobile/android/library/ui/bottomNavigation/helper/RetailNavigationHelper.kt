/*
 * Routes the user from discovery data to the right retail screen. Venue and artist ids are wrapped
 * in Discovery entities and passed to showPrePurchase, which pushes a PrePurchaseFragment through
 * FragmentNavigatorHelper. Both showPurchase overloads branch three ways. An external URL whose
 * host fails isTMEvent opens in another app. Missing identifiers show an error dialog. Otherwise
 * the event goes to TMRetailManager with a domain it can match.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation.helper

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.R
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.retail.prepurchase.PrePurchaseFragment
import com.dranotix.mobile.android.library.util.checkDomain
import java.net.URI

class RetailNavigationHelper(
    private val activity: AppCompatActivity,
    private val fragmentNavigatorHelper: FragmentNavigatorHelper
) {
    fun showVenueDetail(venueId: String) {
        val venue = DiscoveryVenue(hostID = venueId)
        showPrePurchase(venue, isFromHomeExplore = true)
    }

    /**
     * A null artist gives an attraction with a null hostID, which showPrePurchase then drops
     * without feedback.
     */
    fun showArtistDetail(artist: Artist?) {
        val attraction = DiscoveryAttraction(hostID = artist?.tapId)
        showPrePurchase(attraction, isFromHomeExplore = true)
    }

    fun showArtistDetail(artistId: String) {
        val attraction = DiscoveryAttraction(hostID = artistId)
        showPrePurchase(attraction, isFromHomeExplore = true)
    }

    fun showPurchase(discoveryEvent: DiscoveryEvent) {
        // Order matters: an event with a non-matching external URL is launched even if its id or
        // name is missing. The error dialog is reached only for empty URLs or matching hosts.
        if (!discoveryEvent.externalURL.isNullOrEmpty() && !isTMEvent(discoveryEvent.externalURL)) {
            launchExternalUrl(discoveryEvent.externalURL)
        } else if ((discoveryEvent.hostID ?: discoveryEvent.discoveryID).isNullOrBlank() ||
            discoveryEvent.name.isNullOrBlank()
        ) {
            // hostID wins whenever it is non-null, so a blank hostID of "" fails this check even
            // when discoveryID holds a valid id.
            showDiscoveryEventErrorDialog(activity)
        } else {
            // Unknown domains are replaced by the one derived from the event URL
            val currentDomain = TMMarketDomain.entries.find { it.name == discoveryEvent.domain }
            // The match is on the exact enum constant name. A domain equal to an entry's name
            // keeps the event as is; any other value, including null, gets a copy with the domain
            // derived from the URL.
            val event = if (currentDomain != null) {
                discoveryEvent
            } else {
                discoveryEvent.copy(
                    domain = checkDomain(discoveryEvent.externalURL).name
                )
            }
            // Only the activity and the event vary; the other arguments are fixed to false and
            // nulls.
            TMRetailManager.getInstance().showPurchase(
                activity,
                event,
                false,
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * Here the tests are isNotEmpty and isEmpty, not blank checks, so an eventId of "  " passes
     * through to the purchase.
     */
    fun showPurchase(eventId: String, eventUrl: String) {
        if (eventUrl.isNotEmpty() && !isTMEvent(eventUrl)) {
            launchExternalUrl(eventUrl)
        } else if (eventId.isEmpty() || eventUrl.isEmpty()) {
            showDiscoveryEventErrorDialog(activity)
        } else {
            // Only the id and the derived domain are set. Unlike the other overload, no name is
            // required.
            val discoveryEvent = DiscoveryEvent(
                discoveryID = eventId,
                domain = checkDomain(eventUrl).name
            )
            TMRetailManager.getInstance().showPurchase(
                activity,
                discoveryEvent,
                false,
                null,
                null,
                null,
                null
            )
        }
    }

    fun showPrePurchase(
        entity: DiscoveryAbstractEntity,
        isFromFavoritePage: Boolean = false,
        isFromHomeExplore: Boolean = false
    ) {
        // Here discoveryID takes precedence over hostID, the reverse of the check in showPurchase.
        val id = entity.discoveryID ?: entity.hostID
        // Entities with no usable id are ignored, with no dialog or other feedback.
        if (id.isNullOrBlank()) {
            return
        }

        val fragment = PrePurchaseFragment.newInstance(
            abstractEntity = entity,
            isFromFavoritePage = isFromFavoritePage,
            isFromHomeExplore = isFromHomeExplore
        )
        fragmentNavigatorHelper.add(fragment)
    }

    /**
     * The title and message come from the library's R, while the button text comes from the shared
     * R imported at the top.
     */
    private fun showDiscoveryEventErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(com.dranotix.mobile.android.library.R.string.discovery_event_error_title)
            .setMessage(com.dranotix.mobile.android.library.R.string.discovery_event_error)
            .setPositiveButton(R.string.tm_dialog_box_ok_text) { di, _ ->
                di.dismiss()
            }.show()
    }

    private fun isTMEvent(externalURL: String?): Boolean {
        return try {
            // A null URL returns false from inside the try. A malformed one throws
            // URISyntaxException, which is caught as false.
            val uri = URI(externalURL ?: return false)
            // This is a case-insensitive substring check on the host, so any subdomain or host
            // containing the fixed text matches. A URI without a host, such as a relative path,
            // gives false.
            uri.host?.contains("ticketmaster", true) ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun launchExternalUrl(externalURL: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(externalURL))
        // Only the missing-handler case is caught, and it reuses the generic event error dialog.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showDiscoveryEventErrorDialog(activity)
        }
    }
}
