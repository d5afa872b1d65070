/*
 * Shows an event in a bottom sheet that opens fully expanded, with line-up, venue, share, close
 * and see-tickets actions. The event and origin screen are kept in the arguments bundle and read
 * back through getter properties on each access. onCreateView binds the event, builds the line-up
 * adapter and sets click handlers that pass navigation requests to a FavoritesNavigationViewModel
 * scoped to the host activity. Analytics actions are sent on share, venue and see-tickets clicks
 * and on every dismissal, each named with the origin screen's label, and a page view is tracked on
 * each resume.
 */
package com.dranotix.mobile.foryou.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrenor.app.model.Event
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.databinding.OverflowPageBottomSheetBinding
import com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter

/**
 * event may be null; click handlers then pass an empty Event. originScreen sets every analytics
 * action name. Both are kept in the arguments, so the fragment manager can create the sheet again
 * (with the constructor without arguments) when the activity is recreated.
 */
class OverflowPageFragment() : BottomSheetDialogFragment() {
    companion object {
        /**
         * Same as the secondary constructor, but this path accepts only a non-null event.
         */
        fun newInstance(event: Event, originScreen: OverflowMenuOriginScreen): OverflowPageFragment {
            return OverflowPageFragment(event, originScreen)
        }
    }

    constructor(event: Event? = null, originScreen: OverflowMenuOriginScreen) : this() {
        // These keys must match the ones the event and originScreen getters read back.
        arguments = bundleOf("event" to event, "originScreen" to originScreen)
    }

    /**
     * Null when the arguments hold no event; originScreen below throws through requireArguments
     * when the fragment has no arguments at all.
     */
    private val event: Event? get() = arguments?.getSerializable("event") as Event?
    private val originScreen: OverflowMenuOriginScreen
        get() = requireArguments().getSerializable("originScreen") as OverflowMenuOriginScreen

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var overFlowMenuBottomSheetBinding: OverflowPageBottomSheetBinding

    /**
     * Scoped to the host activity, so this is the same instance the activity and its other
     * fragments get through activityViewModels.
     */
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than in
        // a later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and the expand logic is then
        // skipped.
        if (null != dialog) {
            dialog.setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // The Material dialog's own container for the sheet content; its height becomes
                // the peek height below.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height equal to the full height makes the collapsed state as tall as the
                // expanded one, leaving no half-open position.
                behavior.peekHeight = bottomSheet.height
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        overFlowMenuBottomSheetBinding = OverflowPageBottomSheetBinding.inflate(inflater)
        overFlowMenuBottomSheetBinding.also {
            it.event = event
            // A null event or a null artist list both give the adapter an empty list.
            val artistList = it.event?.getArtists() ?: emptyList()
            it.lineUpAdapter =
                OverflowLineUpAdapter(
                    artistList,
                    {
                        // Here it is the argument the adapter passes to this lambda, not the
                        // binding from the enclosing also block; the sheet closes once the artist
                        // page is requested.
                        favoritesNavigationViewModel.openArtistDetailsPage(it)
                        dismiss()
                    },
                    originScreen
                )
            it.closeButton.setOnClickListener {
                dismiss()
            }
            it.eventPlaceTextView.setOnClickListener {
                trackVenueNameClick()
                // Reads the event bound at inflation and falls back to an empty Event, so the view
                // model always gets a non-null event; this handler leaves the sheet open.
                val event = overFlowMenuBottomSheetBinding.event?: Event()
                favoritesNavigationViewModel.openVenueDetailsPage(event)
            }
            it.shareButton.setOnClickListener {
                // Share is tracked inline, without the custom dimensions that the venue and
                // see-tickets clicks add.
                UalAnalyticsDelegate.trackAction("For You", "Event Card - ${originScreen.label} - Share", "Click")
                val event = overFlowMenuBottomSheetBinding.event?: Event()
                favoritesNavigationViewModel.openSharePage(event)
            }
            it.seeTicketsBtn.setOnClickListener {
                trackSeeTicketsClick()
                val event = overFlowMenuBottomSheetBinding.event?: Event()
                favoritesNavigationViewModel.openEventDetailsPage(event)
                dismiss()
            }
        }
        // Lets a tap outside the sheet cancel it; the call is skipped when no dialog exists.
        dialog?.setCanceledOnTouchOutside(true)
        return overFlowMenuBottomSheetBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet records another page view.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    /**
     * Track client action on page dismiss
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for every way the sheet goes away, including the dismiss calls in the artist and
        // see-tickets handlers, so those paths also send a Close action.
        UalAnalyticsDelegate.trackAction("For You", "Event Card - ${originScreen.label} - Close", "Click")
    }

    /**
     * Analytics
     */
    private fun trackSeeTicketsClick() {
        // Each dimension is added only when TmUtil.isEmpty returns false for its value, so the map
        // may be empty; the action is tracked either way.
        val eventId = event?.tapId
        val eventName = event?.title
        val customDimensions = HashMap<String, String?>().apply {
            if (!TmUtil.isEmpty(eventId)) {
                put("digitalData.page.attributes.eventID", eventId)
            }

            if (!TmUtil.isEmpty(eventName)) {
                put("digitalData.page.attributes.eventName", eventName)
            }
        }

        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            "For You",
            "Event Card - ${originScreen.label} - See Tickets",
            "Click",
            customDimensions
        )
    }

    private fun trackVenueNameClick() {
        // Same pattern as trackSeeTicketsClick, but with the venue's id and name; a null event or
        // venue leaves both values null.
        val venueId = event?.venue?.tapId
        val venueName = event?.venue?.venueName
        val customDimensions = HashMap<String, String?>().apply {
            if (!TmUtil.isEmpty(venueId)) {
                put("digitalData.page.attributes.venueID", venueId)
            }

            if (!TmUtil.isEmpty(venueName)) {
                put("digitalData.page.attributes.venueName", venueName)
            }
        }

        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            "For You",
            "Event Card - ${originScreen.label} - Venue Page",
            "Click",
            customDimensions
        )
    }
}
