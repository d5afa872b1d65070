package com.dranotix.tickets.event_tickets

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.rd.PageIndicatorView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.inject

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate, TmxCreateTransferListener,
    TicketsSdkKoinComponent {

    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String)
    }

    override fun getKoin(): Koin = super.getKoin()

    private val psdkBridge: PSDKBridge by inject()
    private val appIdentityProvider: AppIdentityProvider by inject()
    private val dataFile: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> by inject()
    private val eventsRepository: EventsRepository by inject()
    internal val model: TmxTicketsPagerModel by inject()
    internal val presenter: TmxTicketsPagerContract.Presenter by inject()
    internal val cancelTransferViewModel: CancelTransferViewModel by viewModel()
    private val cancelResaleViewModel: CancelResaleViewModel by viewModel()
    private val eventTicketsViewModel: EventTicketsViewModel by viewModel()
    private val viewModel: TicketsPagerViewModel by viewModel()
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase by inject()
    private var isSendPopupShown: Boolean = false
    private val transferRequestManager: TransferRequestManager by inject()
    private val senderNavigationManager: AssignSenderNavigationManager by inject()
    internal val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }
    /**
     * Each flag defaults to false when the fragment has no arguments or the key is absent.
     */
    private val isHostEvent: Boolean by lazy { arguments?.getBoolean(IS_HOST_EVENT) ?: false }
    private val isMicroflexEvent: Boolean by lazy { arguments?.getBoolean(IS_MICROFLEX_EVENT) ?: false }
    private val isArchticEvent: Boolean by lazy { arguments?.getBoolean(IS_ARCTIC_EVENT) ?: false }
    private var handler: Handler? = null
    private val adapter by lazy { TmxTicketsPagerAdapter(childFragmentManager) }
    private var moduleAnalytics: ModuleViewAnalytics? = null
    private val ordersButtonHandler: OrdersButtonHandler by inject()
    internal val configManager: ConfigManager by inject()
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which the activity result API requires. The result callback is empty, so any result from the
     * launched screen is ignored.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val connectionChangeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }
    }
    private val sportsXRModule: ModuleBase by lazy {
        CustomModuleFactory.buildSportsXRModule(
            object :
                CustomModuleFactory.BuildSportsXRModuleCallback {
                override fun onContentLoaded() {
                    // Created on the first loaded callback and reused after that until
                    // onDestroyView clears it.
                    if (moduleAnalytics == null) {
                        moduleAnalytics = ModuleViewAnalytics(TicketsSDKSingleton.tmxAnalytics)
                    }
                    // sportsXRModule is declared as ModuleBase. This cast throws if the factory
                    // returns anything other than a TmxModuleSportsXR.
                    moduleAnalytics?.onModuleLoaded((sportsXRModule as TmxModuleSportsXR))

                }

                override fun onErrorOccurred(error: SportsXRResponseError) {

                }

                override fun onLaunchLinkInApp(uri: Uri, url: String, cookieName: String?) {

                    intentActivityResultLauncher.launch(
                        CookieResolver().openWebWithCookie(
                            requireContext(),
                            "${uri.scheme}://${uri.host}/",
                            url,
                            cookieName ?: "",
                            presenter.getEventSource(),
                            configManager.sportsXRServiceSettings?.cookieDomains,
                            isBackSupported = true
                        )
                    )
                }

                override fun onLaunchLinkInBrowser(url: String) {
                    startBrandingIfCanResolve(url)
                }

                override fun getModuleInstance(): TmxModuleSportsXR {
                    // Each call resolves the module from a new Koin component and registers it
                    // with the current activity, which is null when the fragment is detached.
                    return BaseTicketsSdkKoinComponent().getKoin()
                        .get<TmxModuleSportsXR>()
                        .register(activity)
                }

            }
        )
    }

    private val shouldUseAlternateDependentMessage: Boolean
        get() = eventTicketsViewModel.uiState.value.shouldUseAlternateDependentMessage

    private val assignToDependentEnabled: Boolean
        get() = eventTicketsViewModel.uiState.value.assignToDependentEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // This throws if there are no arguments, if the action type key is missing, or if its
        // string matches no ActionType constant. The fragment must be created with a valid action
        // type.
        actionType = TicketsSDKSingleton.ActionType.valueOf(
            requireNotNull(requireArguments().getString("JUMPTOEVENT_action_type"))
        )
        val orderDelegate = TicketsSDKSingleton.orderDelegate
        val presenceEventOrder = presenter.getPresenceEventOrder()
        // The order delegate is notified only when both it and the presence order are present.
        if (presenceEventOrder != null && orderDelegate != null) {
            orderDelegate.didUpdateTickets(presenceEventOrder)
        }
        observeCancelTransfer()
        observeCancelResale()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ticketsScreenBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before start runs.
        presenter.setView(this)
        presenter.start(
            viewLifecycleOwner.lifecycleScope,
            requireArguments().let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and up, the typed getSerializable returns null when the value is
                    // absent or of another class.
                    bundle.getSerializable("ticket_to_select", TmxEventTicketsResponseBody.EventTicket::class.java)
                } else {
                    // Older APIs only offer the untyped getter. The safe cast gives null instead
                    // of throwing when the stored value has another type.
                    bundle.getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
                }
            }
        )
        presenter.calculateTicketCardHeight()
        initUI()
        setupObservers()
        // This pairs with the unregister call in onDestroyView. Because the receiver is lazy, the
        // same instance is registered and unregistered each time the view is recreated.
        requireContext().registerReceiver(
            connectionChangeReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        subscribeMoreTicketActions()
        initiateTransferOnReloadIfNeeded()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        // Help is visible only when the app identity is the TM app, the device is not set to
        // French, and the SDK allows help. All three must hold.
        menu.findItem(R.id.action_help).isVisible = appIdentityProvider.isTmApp() && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                true
            }

            // This returns true, consuming the tap, even when there is no listener or no event id.
            R.id.action_help -> {
                val listener = contextMenuListener
                if (listener != null) {
                    val eventId = presenter.getEventInfo()?.mEventId
                    if (eventId != null) {
                        // The listener is held weakly, so it can be null here once the activity is
                        // gone. In that case the help call is skipped, but the analytics event is
                        // still sent.
                        val listenerRef = listener.get()
                        listenerRef?.openHelp(requireContext(), eventId)

                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                            )
                        )
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any posted callbacks so they cannot touch views after the view is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()
        Picasso.get().cancelTag("BRANDING_EVENT_IMAGE_TAG")
        // This must match the registration in onViewCreated. Skipping it would leak the receiver
        // into the context.
        context?.unregisterReceiver(connectionChangeReceiver)
        moduleAnalytics?.clearTrackingState()
        // Cleared so the next onContentLoaded builds a fresh ModuleViewAnalytics.
        moduleAnalytics = null
    }

    /**
     * Inflated once per fragment instance. Every binding below reads its views from this one tree.
     */
    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy { TicketsTicketsScreenBinding.inflate(layoutInflater) }
    private val experienceEventsActionButtonsBinding: TicketsActionButtonsExperienceEventsBinding by lazy {
        ticketsScreenBinding.ticketsActionButtonsContainer
    }
    private val healthCheckRow: TicketsHealthCheckRowBinding by lazy {
        ticketsScreenBinding.ticketsHealthCheckRow
    }
    private val venueBanner: TicketsViewVenueBannerBinding by lazy {
        ticketsScreenBinding.ticketsVenueBanner
    }
    private val eventsActionButtonsBinding: TicketsActionButtonsEventsBinding
            by lazy { experienceEventsActionButtonsBinding.ticketsActionButtonsEvents }
    private val refundActionButtonsBinding: TicketsActionButtonsRefundActionsBinding
            by lazy { experienceEventsActionButtonsBinding.ticketsActionButtonsRefund }
    private val popupWindowBinding: TicketsPopupWindowBinding
            by lazy { TicketsPopupWindowBinding.inflate(layoutInflater) }
    private var actionType: TicketsSDKSingleton.ActionType? = null
    private val ticketsViewPager: ViewPager by lazy { ticketsScreenBinding.ticketsViewPager }
    private val ticketsPageIndicator: PageIndicatorView by lazy { ticketsScreenBinding.ticketsPageIndicatorView }
    private val upgradeTicketsButton by lazy { eventsActionButtonsBinding.upgradeTickets }
    private val sitWithFriendsButton by lazy { eventsActionButtonsBinding.ticketsBtnSitWithFriends }
    private val notGoingButton by lazy { eventsActionButtonsBinding.ticketsBtnNotGoing }
    private val actionCancelButton by lazy { refundActionButtonsBinding.ticketsRefundActionCancel }
    private var experienceButton: MenuItem? = null
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(
            popupWindowBinding.root,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * The host activity must implement RequestTickets. Otherwise the first access throws
     * ClassCastException.
     */
    private val requestTicketsCallback: RequestTickets by lazy { requireActivity() as RequestTickets }
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { setupContextMenuListener(requireActivity()) }
    private val ticketsTransferResaleDisabledTextView: TextView by lazy { ticketsScreenBinding.ticketsTextViewResaleOrTransferDisabled }
    private val healthCheckMoreInfoTextView by lazy { healthCheckRow.more }
    private val internalModuleContainer: LinearLayout by lazy { ticketsScreenBinding.ticketsInternalModuleContainer }

    private fun initUI() {
        // more options
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener { presenter.onMoreOptionsTapped() }

        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView.setOnClickListener { presenter.onHealthCheckMoreInfoTapped() }

        ticketsViewPager.run {
            // With clipToPadding off, neighbouring pages can show in the pager's padding.
            clipToPadding = false
            // The 8f value goes through convertPixelsToDp, and the result is truncated to an Int
            // for pageMargin.
            val margin = DeviceDimensionHelper.convertPixelsToDp(8f, this@TmxTicketsPagerView.context)
            pageMargin = margin.toInt()
            adapter = this@TmxTicketsPagerView.adapter
        }
        ticketsPageIndicator.setViewPager(ticketsViewPager)
        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = adapter.count
                // The position is zero-based, so position 0 with 3 pages reads "page 1 of 3".
                ticketsPageIndicator.contentDescription = "page " + (position + 1) + " of " + count
                presenter.onPageChanged(position)

            }
        })
        ticketsTransferResaleDisabledTextView.setOnClickListener {
            presenter.onTransferResaleDisabledLabelClicked()
        }

        // The stored flag means the popup still needs to be shown, and it defaults to true. So
        // when the key was never written, isSendPopupShown starts as false.
        isSendPopupShown = !CommonUtils.getPreferenceValue(
            requireContext(),
            "psdk_shared_transfer_popup_need_to_show", true
        )
        // The SportsXR module is built and added only when managing tickets is enabled. Otherwise
        // the lazy module is never created here.
        if(presenter.isManageTicketsEnabled()){
            // The same module is also treated as a View. The cast throws if it does not extend
            // View.
            internalModuleContainer.addView(sportsXRModule as View)
        }
        handleDifferentRegions()

        // Custom modules are requested only while the device is connected. The brand is
        // lowercased, or sent as an empty string when there is no event source.
        if (TmxNetworkUtil.isDeviceConnected()) {
            viewModel.invoke(TicketsPagerViewModel.Intent.LoadCustomModules(
                eventId = presenter.getEventId(),
                venueId = presenter.getVenueId(),
                artistId = presenter.getArtistId(),
                tmxBrand = presenter.getEventSource()?.name?.lowercase() ?: ""
            ))
        }
    }


    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
    }

}
