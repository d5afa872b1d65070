/*
 * Shows a swipeable pager of barcode tickets, one child barcode fragment per page. The ticket list
 * comes from the JSON in the fragment arguments, is filtered, and is wrapped with a starting page
 * and a preferences file into a model that backs the presenter. The presenter is bound in
 * onCreateView and started in onViewCreated. It drives the view back through displayTickets,
 * displayBackgroundImage and showTOTPModal, while page selections flow the other way through
 * pageChanged. While the fragment is resumed, a local broadcast can deliver a fresh ticket list,
 * which is handed to the presenter together with the current page.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Barcode tickets pager fragment.
 */

class TmxTicketBarcodePagerView : Fragment(), TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {

    /**
     * Read lazily, so the arguments must already be attached when the first page is built;
     * newInstance always attaches them.
     */
    private val alternateDependentMessaging : Boolean by lazy {
        requireArguments().getBoolean(BUNDLE_SHOULD_USE_DEPENDENT_MESSAGE)
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: TicketsActivityEventTicketsBarcodesBinding? = null


    /**
     * Throws if used outside that window, for example from the receiver or the presenter after the
     * view is destroyed.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the host context does not implement the listener, and background changes are
     * then silently dropped.
     */
    private var mOnBackgroundChangeListener: TmxTicketBarcodePagerContract.BackgroundChangeListener? = null

    /**
     * Built on first access, which is presenter.setView in onCreateView, so requireArguments and
     * requireContext are valid at that point.
     */
    private val model: TmxTicketBarcodePagerModel by lazy {
        val jsonStringTickets = requireArguments().getString(BUNDLE_TICKET_JSON, "")
        val filteredTicketOfferList = arrayListOf<EventTicket>()
        val referenceList = PresenceSdkFileUtils.retrieveTicketList(context, jsonStringTickets)
        val ticketsPreferences = requireContext().getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE)

        // Keeps, in their original order, only tickets with no installment plan that are not
        // parkwhiz.
        referenceList.forEach { ticketOffer ->
            if(ticketOffer.installmentPlan == null && ticketOffer.isParkwhiz.not()){
                filteredTicketOfferList.add(ticketOffer)
            }
        }

        // BUNDLE_TICKET_POSITION indexes the unfiltered list and is mapped into the filtered one.
        // For example, with [A(installment), B, C] and position 2, ticket C sits at filtered index
        // 1. Missing arguments count as false here.
        val initialPosition = if (arguments?.getBoolean(BUNDLE_TICKET_DISPLAY_FROM_START, false) == true) {
            0
        } else {
            filteredTicketOfferList.indexOf(referenceList[requireArguments().getInt(BUNDLE_TICKET_POSITION)])
        }

        TmxTicketBarcodePagerModel(filteredTicketOfferList, initialPosition, ticketsPreferences)
    }

    private val presenter: TmxTicketBarcodePagerPresenter by lazy { TmxTicketBarcodePagerPresenter(model) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener makes the cast fail, and the exception
            // is swallowed.
            mOnBackgroundChangeListener = context as TmxTicketBarcodePagerContract.BackgroundChangeListener
        } catch (e: ClassCastException) { // Do nothing
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TicketsActivityEventTicketsBarcodesBinding.inflate(inflater, container, false)

        // The view must be set before start, so the presenter has a target for its callbacks.
        presenter.setView(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketsVpEventTicketsBarcode.addOnPageChangeListener(this)
        // Runs only after the binding exists and the page listener is attached.
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so updates arrive only while the fragment
        // is resumed and the receiver is never registered twice.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(ticketsUpdateReceiver, intentFilter)
    }

    /**
     * Ignores other actions, a missing "extras" bundle, empty JSON or an empty parsed list.
     * Otherwise it passes the unfiltered list and the pager's current page to the presenter.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {
                val bundle = intent.getBundleExtra("extras")
                if (bundle != null) {
                    val jsonStringTickets = bundle.getString("event_tickets")
                    if(!jsonStringTickets.isNullOrEmpty()) {
                        val availableTickets = PresenceSdkFileUtils.retrieveTicketList(this@TmxTicketBarcodePagerView.context, jsonStringTickets)
                        if(availableTickets.isNotEmpty()){
                            presenter.swapTickets(availableTickets, binding.ticketsVpEventTicketsBarcode.currentItem)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun displayTickets(availableTickets: List<EventTicket>, currentPosition: Int) {
        // A new adapter is built on every call, which replaces all pages.
        val adapter = BarcodeTicketPager(childFragmentManager, availableTickets)

        binding.run {
            ticketsVpEventTicketsBarcode.adapter = adapter
            // Set after the adapter so that the position is resolved against the new page count.
            ticketsVpEventTicketsBarcode.currentItem = currentPosition
        }
    }

    /**
     * Declared inner so that it can read binding and alternateDependentMessaging from the
     * fragment.
     */
    private inner class BarcodeTicketPager(fm: FragmentManager, private val availableTickets: List<EventTicket>) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return TmxTicketBarcodeView.newInstance(availableTickets[position], alternateDependentMessaging)
        }

        /**
         * Each page the pager asks about is updated with the ticket at the current item. The
         * PagerAdapter default then reports POSITION_UNCHANGED, so existing fragments are kept
         * rather than recreated.
         */
        override fun getItemPosition(view: Any): Int {
            (view as TmxTicketBarcodeView).updateTickets(availableTickets[binding.ticketsVpEventTicketsBarcode.currentItem])
            return super.getItemPosition(view)
        }

        override fun getCount(): Int {
            return availableTickets.size
        }
    }

    override fun displayBackgroundImage(imageUrl: String?, vipColor: Int?) {
        // Sends the visible page index along so the host can tell which ticket the background
        // belongs to.
        mOnBackgroundChangeListener?.onBackgroundChanged(imageUrl, vipColor, getViewPager().currentItem)
    }

    override fun showTOTPModal() {
        // Returns without showing anything when the fragment is detached.
        val modal = AuroraDialog(context ?: return)
        modal.setTitle(R.string.tickets_update_time_title)
        modal.setText(context!!.resources.getString(R.string.tickets_update_time_message))
        modal.addButton(
            resources.getString(R.string.tickets_okay),
            AuroraDialog.ButtonStyle.COLOR
        )
        modal.show()
    }

    override val currentPagerIndexPosition: Int
        get() = presenter.getCurrentTicketIndex(getViewPager().currentItem)

    // Implement PagerFragment
    override fun getViewPager(): ViewPager {
        return binding.ticketsVpEventTicketsBarcode
    }

    // Implement ViewPager.OnPageChangeListener
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        // Moves screen reader focus to the pager so the newly selected ticket is announced.
        binding.ticketsVpEventTicketsBarcode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        presenter.pageChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    companion object {
        // Bundle keys
        private const val BUNDLE_TICKET_JSON = "event_tickets"
        private const val BUNDLE_TICKET_POSITION = "ticket_position"
        private const val BUNDLE_SHOULD_USE_DEPENDENT_MESSAGE = "should_use_dependent_message"
        private const val BUNDLE_TICKET_DISPLAY_FROM_START = "ticket_display_from_start"

        /**
         * The preferences file named by TIME_CHANGED_FILENAME is opened in the model block and
         * passed to the model.
         */
        const val TIME_CHANGED_PREF = "time_changed_pref"
        const val TIME_CHANGED_FILENAME = "time_changed"
        const val NTP_POPUP_TIME = "ntp_popup_time"
        const val NTP_POPUP_DELAY = 1800000L

        fun newInstance(eventTicketsFile: String?, ticketPosition: Int, shouldShowAlternateDependentMessage: Boolean, shouldUseStartPosition: Boolean): TmxTicketBarcodePagerView {
            val fragment = TmxTicketBarcodePagerView()
            // Arguments are always attached, since model and alternateDependentMessaging read
            // them with requireArguments; the file is stored only when it is non-empty.
            val bundle = Bundle()
            if (!eventTicketsFile.isNullOrEmpty()) {
                bundle.putString(BUNDLE_TICKET_JSON, eventTicketsFile)
            }
            bundle.putInt(BUNDLE_TICKET_POSITION, ticketPosition)
            bundle.putBoolean(BUNDLE_SHOULD_USE_DEPENDENT_MESSAGE, shouldShowAlternateDependentMessage)
            bundle.putBoolean(BUNDLE_TICKET_DISPLAY_FROM_START, shouldUseStartPosition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
