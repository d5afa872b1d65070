/*
 * Shows the details of one event ticket in a dialog. newInstance packs a column count and the
 * serialized ticket into the fragment arguments, and lazy members read them back on first use.
 * onCreate sets the dialog style and fetches the context-menu listener. onCreateView inflates the
 * binding, colors the toolbar, connects the presenter and builds the list. onResume asks the
 * presenter for analytics, and the presenter can call back into
 * sendTicketDetailsScreenShownAnalytics through the contract's View interface.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import java.lang.ref.WeakReference
import org.koin.core.component.inject

/**
 * Dialog fragment listing the details of a single event ticket.
 */
@Suppress("DEPRECATION")
class TmxTicketDetailsView : DialogFragment(), TmxTicketDetailsContract.View, TicketsSdkKoinComponent {

    /**
     * Nullable backing field for the view binding, set in onCreateView and cleared in
     * onDestroyView so the fragment drops its reference to the view hierarchy once the view is
     * destroyed.
     */
    private var _binding: TicketsFragmentTicketdetailsitemListBinding? = null

    /**
     * Resolved lazily through Koin on first access, which here happens only when the help menu
     * item is configured.
     */
    private val appIdentityProvider: AppIdentityProvider by inject()
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding
        get() = _binding!!

    /**
     * Read from the arguments on first access only. It throws IllegalArgumentException if the key
     * is missing or holds another type: on API 33 and later the typed overload returns null, and
     * earlier versions use a cast with as?. It also throws IllegalStateException if no arguments
     * were set.
     */
    private val initialTicketDetails: TmxEventTicketsResponseBody.EventTicket by lazy {
        requireArguments().let {
            // This method is deprecated in API level 33 in favor of the new getSerializable(String, Class) API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    TICKET_DETAILS_INFO_KEY,
                    TmxEventTicketsResponseBody.EventTicket::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(TICKET_DETAILS_INFO_KEY) as? TmxEventTicketsResponseBody.EventTicket
            } ?: throw IllegalArgumentException("Required value was null.")
        }
    }
    /**
     * Built on first access in setTicketLayout. getInt returns 0 when the column count is absent,
     * and setTicketLayout then chooses the linear layout.
     */
    private val presenter: TmxTicketDetailsPresenter by lazy {
        val columnCount = requireArguments().getInt(ARG_COLUMN_COUNT)
        TmxTicketDetailsPresenter(TmxTicketDetailsModel(initialTicketDetails, columnCount))
    }
    /**
     * Held weakly so this fragment does not keep the listener alive. It is refreshed in every
     * onCreate.
     */
    private var contextMenuListener: WeakReference<ContextMenuListener?>? = null
    /**
     * requireContext means the adapter can only be created while the fragment is attached, which
     * is true in onCreateView.
     */
    private val adapter: TmxTicketDetailsAdapter by lazy {
        TmxTicketDetailsAdapter(requireContext(), initialTicketDetails)
    }

    companion object {

        private const val ARG_COLUMN_COUNT = "column-count"

        const val TICKET_DETAILS_INFO_KEY = "ticket_details_info_key"

        /**
         * The only shown way to supply both arguments that the lazy members require. The ticket
         * travels through putSerializable, so it must be Serializable.
         */
        fun newInstance(columnCount: Int, ticketInfo: TmxEventTicketsResponseBody.EventTicket): TmxTicketDetailsView {
            val fragment = TmxTicketDetailsView()
            val fragmentArgs = Bundle().apply {
                putInt(ARG_COLUMN_COUNT, columnCount)
                putSerializable(
                    TICKET_DETAILS_INFO_KEY,
                    ticketInfo
                )
            }

            fragment.arguments = fragmentArgs
           return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here and not in
        // onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TMTicketsAppTheme_Dialog)
        contextMenuListener = TicketsSDKSingleton.getContextMenuListener()
    }

    override fun onStart() {
        super.onStart()
        // safe to configure and show the dialog here
        dialog?.window?.apply {
            setWindowAnimations(R.style.TMTicketsAppTheme_Dialog_WindowAnimations)
            activity?.let { activity ->
                CommonUtils.changeStatusBarColor(this, activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment sends the analytics again.
        presenter.sendAnalyticsForTicketDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            TicketsFragmentTicketdetailsitemListBinding.inflate(inflater, container, false)
                .also {
                    // Pads the root by the status-bar inset; a 24 px top inset gives 24 px top
                    // padding and no side or bottom padding. The insets are returned unconsumed,
                    // so child views still receive them.
                    ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        v.setPadding(0, systemBars.top, 0, 0) // Adjusts padding for status bar
                        insets
                    }
                }
        // Must come after _binding is assigned, because the binding getter throws while _binding
        // is null.
        initToolbar()
        // Set the adapter
        with(binding) {
            setTicketLayout(this)
        }

        handleEdgeToEdge(
            binding.root,
            binding.root.rootView
        )

        return binding.root
    }

    private fun setTicketLayout(binding: TicketsFragmentTicketdetailsitemListBinding) {
        // The view is registered before start so that any callback the presenter makes during
        // start has a view to reach.
        presenter.setView(this@TmxTicketDetailsView)
        presenter.start()
        // A count of 0 or 1 gives a single-column vertical list, and a count of 3 gives a grid
        // with 3 spans.
        if (presenter.getColumnCount() <= 1) {
            binding.ticketsTicketDetailsList.layoutManager = LinearLayoutManager(requireContext())
        } else {
            binding.ticketsTicketDetailsList.layoutManager =
                GridLayoutManager(requireContext(), presenter.getColumnCount())
        }
        binding.ticketsTicketDetailsList.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        val ticketDetailsRowDivider =
            ContextCompat.getDrawable(requireContext(), R.drawable.tickets_ticket_details_divider)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (ticketDetailsRowDivider != null) {
            dividerItemDecoration.setDrawable(ticketDetailsRowDivider)
        }

        binding.ticketsTicketDetailsList.addItemDecoration(dividerItemDecoration)
        // Tells RecyclerView that adapter content changes do not alter the list's own size, so it
        // can skip relayout.
        binding.ticketsTicketDetailsList.setHasFixedSize(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initToolbar() {
        val ticketDetailsToolbar  = binding.ticketsTbTicketDetails
        with(binding) {
            // The root and toolbar share the client's primary color, and the title and icon use
            // onPrimary so they contrast with it.
            root.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
            with(ticketDetailsToolbar) {
                setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
                setTitleTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
                setNavigationOnClickListener {
                    dismiss()
                }
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other users of the same resource.
                val navIcon = ContextCompat.getDrawable(requireContext(), R.drawable.tickets_ic_cancel_black)?.mutate()?.apply {
                    setTint(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
                }
                navigationIcon = navIcon
                // Does nothing if the toolbar menu has no action_help item.
                setHelpVisibility(menu)
            }
        }
    }

    private fun setHelpVisibility(menu: Menu) {
        menu.findItem(R.id.action_help)?.apply {
            // The help item is visible only when all three checks pass; any failed check hides it.
            if(appIdentityProvider.isTmApp() && !DeviceIdUtils.isFrench()) {
                if (TicketsSDKSingleton.getCanShowHelp()) {
                    isVisible = true
                    setOnMenuItemClickListener {
                            // The ticket is read from the arguments again, with the same
                            // exceptions as initialTicketDetails. If the listener has been
                            // collected, the click does nothing and sends no analytics. If the
                            // listener exists but the event id is null, help is not opened, yet
                            // the help analytics event is still sent.
                            contextMenuListener?.let { listenerReference ->
                                listenerReference.get()?.let { listener ->
                                    val eventId = requireArguments().let {
                                        // This method is deprecated in API level 33 in favor of the new getSerializable(String, Class) API
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            it.getSerializable(
                                                TICKET_DETAILS_INFO_KEY,
                                                TmxEventTicketsResponseBody.EventTicket::class.java
                                            )
                                        } else {
                                            @Suppress("DEPRECATION")
                                            it.getSerializable(TICKET_DETAILS_INFO_KEY) as? TmxEventTicketsResponseBody.EventTicket
                                        } ?: throw IllegalArgumentException("Required value was null.")
                                    }.mEventId
                                    eventId?.let {
                                        listener.openHelp(requireContext(), eventId)
                                    }
                                    UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                                        UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
                                    )
                                }
                            }
                            // Returning false marks the click as not consumed, so the menu's
                            // normal item handling still runs.
                            false
                        }
                    } else {
                        isVisible = false
                    }
                } else {
                    isVisible = false
                }
            }
        }

    /**
     * Sends the screen-shown event with the event id stored in the bundle under the EVENT_ID
     * action-data name.
     */
    override fun sendTicketDetailsScreenShownAnalytics(eventId: String) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.apply {
            putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
        }
        intent.putExtras(bundle)
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName,
                bundle
            )
        )
    }
}
