/*
 * Shows a bottom-sheet popup for a single event and sends the user to the event details screen
 * when they tap its button. newInstance parcels the event into the arguments, and onCreate reads
 * it back and logs an impression. onCreateView first reads the device's date conventions, then
 * fills in the name, venue, date and time, and loads an image. onViewCreated forces the sheet
 * fully open once it is shown. The event and the two date flags are shared state that the
 * formatting, click and tracking code all read.
 */
package com.dranotix.mobile.android.library.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.BottomSheetBinding
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.mobile.android.library.util.EdpUtil
import com.dranotix.purchase.internal.util.DateTimeHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContinueWhereYouLeftOffFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private var discoveryEvent: DiscoveryEvent? = null
    /**
     * Both flags are filled by setDeviceDateTimeConfig and pick which pattern each date helper
     * uses; they stay false until that call.
     */
    private var dateIs24Hour = false
    private var dateIsDayFirst = false
    /**
     * Assigned in onCreateView; onClick compares the clicked view against its button, so it must
     * be set before any click arrives.
     */
    private lateinit var bottomSheetBinding: BottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one newInstance writes; without arguments discoveryEvent stays null
        // and every text field below gets null or empty text.
        discoveryEvent = arguments?.getParcelable("DISCOVERY_EVENT")
        setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
        UalAnalyticsDelegate.trackAction(
            "CWYLO Popup",
            "Homepage",
            "Popup Impression",
            1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //expand bottom sheet fully
        dialog?.let {
            // The listener runs after the dialog is shown, when the sheet has been laid out, so
            // sheet.height is its real height; using it as peekHeight keeps the sheet from
            // settling at a partial height.
            it.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val sheet = bottomSheetDialog.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                ) as FrameLayout
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = sheet.height
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetBinding = BottomSheetBinding.inflate(inflater)

        //bottom sheet configuration
        this.dialog?.setCanceledOnTouchOutside(true)

        // This must run before the date helpers below, because they read the flags it sets.
        setDeviceDateTimeConfig()
        bottomSheetBinding.eventNameTextView.text = discoveryEvent?.name
        bottomSheetBinding.eventLocationTextView.text = getFormattedLocationName()
        val date = discoveryEvent?.localStartDate
        val time = discoveryEvent?.localStartTime
        var formattedDate: Date? = null
        // Parsing is tried only when a start time exists; otherwise formattedDate stays null and
        // both date views get null text.
        if (discoveryEvent != null && time != null) {
            formattedDate = DateFormatter.convertStringToDateFormat(date, time)
        }
        bottomSheetBinding.monthTextView.text = formattedDate?.let { convertDateToMonthAndDate(it) }
        bottomSheetBinding.dayAndTimeTextView.text =
            formattedDate?.let { convertDateToDayAndTime(it) }


        val imagesList = discoveryEvent?.imageMetadataList
        var imageUrl: String? = null
        imagesList?.let {
            imageUrl = getImageUrlFromEventData(it)
        }

        // With no usable URL nothing is loaded, so the image view keeps whatever its layout
        // provides.
        if (!imageUrl.isNullOrEmpty()) {
            Picasso
                .get()
                .load(imageUrl)
                .fit()
                .into(bottomSheetBinding.CWWLOImageView)
        }

        bottomSheetBinding.seeTicketsButton.setOnClickListener(this)
        return bottomSheetBinding.root
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    // Prefers a 16:9 image; otherwise falls back to the first image that has a URL
    private fun getImageUrlFromEventData(imagesList: List<DiscoveryImageMetadata>): String {
        // For [4_3 with URL A, 16_9 with URL B] this returns B; for [4_3 with URL A] it returns A;
        // an empty list gives "". A later 16:9 entry with a URL overwrites an earlier one.
        var imageUrl = ""
        for (imageItem: DiscoveryImageMetadata in imagesList) {
            if (imageItem.ratio == "16_9" && !TmUtil.isEmpty(imageItem.url)) {
                imageUrl = imageItem.url ?: ""
            } else if (imageUrl.isEmpty())
                imageUrl = imageItem.url ?: ""
        }
        return imageUrl
    }

    private fun getFormattedLocationName(): String {
        val venueCity: String?
        val venueState: String?
        val venueName: String?
        val venues = discoveryEvent?.venues
        // Only the first venue is used, giving text such as "Arena • Austin, TX".
        val venue = venues?.firstOrNull()
        return if (venue != null) {
            venueCity = venue.city
            venueState = venue.stateCode
            venueName = venue.name

            "$venueName \u2022 $venueCity, $venueState"
        } else {
            ""
        }
    }

    private fun convertDateToMonthAndDate(date: Date): String {
        return try {
            // Day-first devices get e.g. "5 MAR", others "MAR 5"; any formatting exception yields
            // an empty string.
            if (dateIsDayFirst)
                SimpleDateFormat(DATE_DAY_MONTH, Locale.getDefault()).format(date).uppercase()
            else
                SimpleDateFormat(DATE_MONTH_DAY, Locale.getDefault()).format(date).uppercase()
        } catch (e: Exception) {
            ""
        }
    }

    private fun convertDateToDayAndTime(date: Date): String {
        return try {
            val formatStringBuilder = StringBuilder()
            // The pattern combines the literal bullets and weekday with the time, e.g. " • FRI •
            // 19:30" in 24-hour mode or " • FRI • 7:30 PM" in 12-hour mode, before uppercasing.
            if (dateIs24Hour)
                formatStringBuilder.append(DATE_DAY).append(DATE_24_HR)
            else
                formatStringBuilder.append(DATE_DAY).append(DATE_12_HR)
            SimpleDateFormat(formatStringBuilder.toString(), Locale.getDefault()).format(date)
                .uppercase()
        } catch (e: Exception) {
            ""
        }
    }

    private fun setDeviceDateTimeConfig() {
        // As assigned below, first means day-before-month order and second means a 24-hour clock;
        // requireContext needs the fragment attached, which holds during onCreateView.
        val deviceDateTimeConfig: Pair<Boolean, Boolean> =
            DateTimeHelper.getDeviceDateTimeConfig(requireContext())
        dateIsDayFirst = deviceDateTimeConfig.first
        dateIs24Hour = deviceDateTimeConfig.second
    }

    override fun onClick(v: View?) {
        if (v == bottomSheetBinding.seeTicketsButton) {
            trackSeeTicketsClick()
            val intent =
                Intent(activity, EventDetailsPageRoutingActivity::class.java)
            // The id parsed from the external URL is the default, but a non-null hostID replaces
            // it.
            var eventId: String? =
                EdpUtil.getTapEventIdFromPath(discoveryEvent?.externalURL)
            val hostId = discoveryEvent?.hostID
            hostId?.let {
                eventId = it
            }
            val extra = Bundle().apply {
                putString(Constants.DISCOVERY_ID, discoveryEvent?.discoveryID)
                putString("EVENT_TAP_ID", eventId)
            }
            intent.apply {
                putExtras(extra)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            // Zero transition animations, together with FLAG_ACTIVITY_NO_ANIMATION, open the
            // details screen without animation.
            activity?.overridePendingTransition(0,0)
            activity?.startActivity(intent)
            // Allowing state loss lets the sheet close even if the host's state was already saved
            // while the new activity starts.
            dismissAllowingStateLoss()
        }
    }

    private fun trackSeeTicketsClick() {
        val discoveryId = discoveryEvent?.discoveryID
        val eventName = discoveryEvent?.name
        val customDimensions: MutableMap<String, String> = HashMap()

        // Each value is added only when it is non-empty, so the !! below follows a check; the map
        // may be sent empty.
        if (!TmUtil.isEmpty(discoveryId)) {
            customDimensions["digitalData.page.attributes.eventID"] = discoveryId!!
        }

        if (!TmUtil.isEmpty(eventName)) {
            customDimensions["digitalData.page.attributes.eventName"] = eventName!!
        }
        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            "CWYLO Popup",
            "See Tickets",
            "CTA Click",
            customDimensions
        )
    }

    /**
     * onCancel fires for user cancellation such as back or an outside touch, not for the dismiss
     * after See Tickets, so a close is logged only when the user backs out.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        UalAnalyticsDelegate.trackAction(
            "CWYLO Popup",
            "Close",
            "Popup Close"
        )
    }

    companion object {
        val TAG = ContinueWhereYouLeftOffFragment::class.qualifiedName
        private const val DATE_DAY = " • EEE • "
        private const val DATE_24_HR = "HH:mm"
        private const val DATE_12_HR = "h:mm a"
        private const val DATE_MONTH_DAY = "MMM d"
        private const val DATE_DAY_MONTH = "d MMM"
        /**
         * Stores the event under the key onCreate reads, so the popup has its data after
         * recreation as well.
         */
        fun newInstance(
            event : DiscoveryEvent
        ): ContinueWhereYouLeftOffFragment {
            val args = Bundle()
            val fragment = ContinueWhereYouLeftOffFragment()
            args.putParcelable("DISCOVERY_EVENT", event)
            fragment.arguments = args
            return fragment
        }
    }
}
