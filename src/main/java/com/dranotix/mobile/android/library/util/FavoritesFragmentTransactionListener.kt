/*
 * Handles FavoritesListener callbacks for a host that owns the given FragmentManager. In-app
 * screens go through that manager: the all-events list replaces the fragment container, the
 * overflow menu is shown as a fragment, and the share dialog is built on the first fragment's
 * activity. Artist, venue and event detail screens are started as new activities from the
 * application context, with extras packed into a Bundle. Callbacks with empty bodies do nothing.
 */
package com.dranotix.mobile.android.library.util

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.listeners.FavoritesNavigation
import com.dranotix.android.shared.listeners.FromScreen
import com.dranotix.android.shared.listeners.ToScreen
import com.dranotix.android.shared.tracking.SharedParams
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity
import com.dranotix.mobile.android.library.activity.VenueDetailActivity
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.mobile.android.library.ui.activity.ShareDialog
import com.dranotix.mobile.foryou.ui.OverflowMenuOriginScreen
import com.dranotix.mobile.foryou.ui.OverflowPageFragment
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment

class FavoritesFragmentTransactionListener(private val supportFragmentManager: FragmentManager) :
    FavoritesListener {

    /**
     * One Bundle kept for the listener's lifetime; setFavoritesArgument clears and refills it, so
     * each call hands back this same instance with only the latest flag.
     */
    private val args = Bundle()

    override fun openSignIn() {
    }

    override fun openAddFavorites() {
    }

    override fun openForYou() {
    }

    override fun openManageFavorites(fromScreen: FromScreen?, toScreen: ToScreen?) {
    }

    /**
     * Shows the all events screen for the given items.
     */
    override fun openRecommendedEvents(artistList: List<Any>) {

        val events = artistList ?: emptyList()
        with(FragmentTransaction) {
            // The cast is unchecked at runtime, so callers must pass ForYouEvent items; a wrong
            // element type only fails later, when the fragment reads the list.
            @Suppress("UNCHECKED_CAST")
            supportFragmentManager.showFragment(AllEventsFragment.newInstance(events as List<ForYouEvent>))
        }
    }

    override fun openLocationActivity() {
    }

    /**
     * @see OverflowMenuOriginScreen
     * */
    override fun openOverFlowMenuForYouScreen(event: Event) {
        val fragment = OverflowPageFragment
            .newInstance(event, OverflowMenuOriginScreen.FOR_YOU_SCREEN)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * @see OverflowMenuOriginScreen
     * */
    override fun openOverFlowMenuAllEventsScreen(event: Event) {
        val fragment = OverflowPageFragment
            .newInstance(event, OverflowMenuOriginScreen.ALL_EVENTS_SCREEN)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun openArtistDetailsPage(artist: Artist) {
        startADPActivity(artist)
    }

    override fun openEventDetailsPage(event: Event?) {
        // A null event, or one whose tapId is null or empty, opens nothing, since the details
        // screen is keyed by that id.
        if (event != null && event.tapId?.isNotEmpty() == true) {
            startEDPActivity(event)
        }
    }

    override fun openVenueDetailsPage(event: Event) {
        val venueBundle = Bundle()
        // The details screen receives only the venue's tapId, plus the same IS_ARTIST flag the
        // artist and event screens get.
        venueBundle.putString("VENUE_ID", event.venue.tapId)
        venueBundle.putBoolean("IS_ARTIST", true)
        val venueActivityIntent =
            Intent(SharedToolkit.getApplicationContext(), VenueDetailActivity::class.java)
        // NEW_TASK is required because the start comes from the application context rather than an
        // Activity; CLEAR_TOP finishes any activities above an existing instance in the task.
        venueActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        venueActivityIntent.putExtras(venueBundle)
        SharedToolkit.getApplicationContext().startActivity(venueActivityIntent)
    }

    override fun openSharePage(event: Event) {
        val hasOrders = event.hasOrders()
        val params = SharedParams.MapBuilder()
            .initWithStoredMarketInfo()
            .initWithEvent(event)
            .initWithVenue(event.venue)
            .initWithPromoter(event.promoter)
            .bestAvailableAvailable(true)
            .listViewAvailable(false)
            .build()

        // Needs at least one fragment attached to an activity in the manager: an empty list throws
        // IndexOutOfBoundsException, and a detached fragment makes requireActivity throw
        // IllegalStateException.
        ShareDialog(
            supportFragmentManager.fragments[0].requireActivity(), event, hasOrders,
            params
        ).apply {
            create()
            setOnDismissListener {
            }
            show()
        }

    }

    override fun returnToPreviousScreen(screen: FavoritesNavigation) {
    }

    private fun setFavoritesArgument(boolean: Boolean): Bundle {
        if (args.isEmpty.not()) {
            args.clear()
        }
        args.putBoolean("LOAD_FAVORITES_SEARCH", boolean)
        return args
    }

    private fun startADPActivity(artist: Artist?) {
        // A null artist is ignored; otherwise the whole Artist is passed as a Serializable extra
        // under ARTIST.
        if (artist != null) {
            val activityBundle = Bundle()
            activityBundle.putSerializable("ARTIST", artist)
            activityBundle.putBoolean("IS_ARTIST", true)
            val ADPActivityIntent =
                Intent(SharedToolkit.getApplicationContext(), ArtistDetailActivity::class.java)
            ADPActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            ADPActivityIntent.putExtras(activityBundle)
            SharedToolkit.getApplicationContext().startActivity(ADPActivityIntent)
        }
    }

    private fun startEDPActivity(event: Event) {
        val activityBundle = Bundle()
        // The event screen receives only the tapId, which openEventDetailsPage has already checked
        // is non-empty.
        activityBundle.putString("EVENT_TAP_ID", event.tapId)
        activityBundle.putBoolean("IS_ARTIST", true)
        val EDPActivityIntent = Intent(
            SharedToolkit.getApplicationContext(),
            EventDetailsPageRoutingActivity::class.java
        )
        EDPActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        EDPActivityIntent.putExtras(activityBundle)
        SharedToolkit.getApplicationContext().startActivity(EDPActivityIntent)
    }
}
