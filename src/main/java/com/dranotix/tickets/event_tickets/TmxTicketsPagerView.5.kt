package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.ExperimentalLifecycleComposeApi
import androidx.lifecycle.lifecycleScope
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.orders.data.mapper.parseSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceEventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View,
    ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    private var moreTicketActionsModule: MoreTicketActionsModule? = null
    private var isNewZealandEvent = false
    private var moduleAnalytics: ModuleViewAnalytics? = null

    private var handler: Handler? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    @ExperimentalLifecycleComposeApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        setClosePagerButtonIfModal()

        val backgroundColor = TicketsThemeHandler.getBackgroundColor(requireContext())
        // The layout is not attached to the container here; the fragment manager attaches the
        // returned root.
        _ticketsScreenBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.tickets_tickets_screen, container, false
        )


        ticketsScreenBinding.root.setBackgroundColor(
            backgroundColor
        )
        ticketsScreenBinding.bottomButtonsFrameLayout.setBackgroundColor(
            backgroundColor
        )

        return ticketsScreenBinding.root
    }

    private fun setFragmentResultListener() {
        parentFragmentManager.setFragmentResultListener(
            BOTTOM_SHEET_RESPONSE_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getString(BOTTOM_SHEET_RESULT)
            // Any other result, or a missing one, leaves the partner URL untouched.
            if (result == BOTTOM_SHEET_RESPONSE_OK) {
                handlePartnerUrl()
            }
        }
    }

    @ExperimentalLifecycleComposeApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because viewLifecycleOwner is only available once the view exists; the
        // listener is removed when that view is destroyed.
        setFragmentResultListener()
    }

    private fun setNewZealandButtons(
        moduleContainer: LinearLayout,
        vararg buttonsStates: ButtonsState
    ){
        // This switches the shared web environment to Production for every later caller, not just
        // these buttons.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventSource = presenter.getEventSource()
        // Without an event source no buttons are added to the container.
        if (eventSource != null) {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    requireContext(),
                    childFragmentManager,
                    presenter.getGlobalEventId(),
                    presenter.orderDataList,
                    TransferSellOrderHandlerImpl(WebLocaleType.NZ.getBaseCookie(), eventSource),
                    intentActivityResultLauncher,
                    *buttonsStates,
                    getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }

    private fun buildButtonsModule(
        cookieUrl: String,
        vararg buttonsStates: ButtonsState
    ): ModuleBase? {
        val eventSource = presenter.getEventSource()
        // A null return means no event source, so the caller has no buttons module to show.
        if (eventSource != null) {
            return TransferSellOrderButtonsModule(
                requireContext(),
                childFragmentManager,
                presenter.getGlobalEventId(),
                presenter.orderDataList,
                TransferSellOrderHandlerImpl(cookieUrl, eventSource),
                intentActivityResultLauncher,
                *buttonsStates,
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
            ).build()
        }
        return null
    }

    private fun makeSellDisabledButtonState(
        isDisabled: Boolean,
        isSellButtonHidden: Boolean
    ): ButtonsState {


        // Hidden wins over disabled, so a hidden sell button is never shown greyed out.
        val visibility = when {
            isSellButtonHidden -> VisibilityType.HIDDEN
            isDisabled -> VisibilityType.DISABLED
            else -> VisibilityType.VISIBLE
        }
        val sellButtonState = ButtonsState(ButtonType.SELL, visibility)
        return sellButtonState
    }

    private fun makeTransferDisabledButtonState(isDisabled: Boolean): ButtonsState {
        return ButtonsState(
            ButtonType.TRANSFER,
            if (isDisabled) VisibilityType.DISABLED else VisibilityType.VISIBLE
        )
    }

    // Mark: ModuleBaseDelegate methods

    override fun handleModuleActionSuccess(resId: Int) {
        // Binding or activity access can fail if the view or activity is gone; that is logged
        // rather than thrown.
        try {
            isSwipeRefreshing = true
            // Posting defers the reset until after pending view work, so the refresh spinner is
            // cleared after the current frame.
            ticketsScreenBinding.productRefreshview.post { ticketsScreenBinding.productRefreshview.isRefreshing = false }
            requireActivity().window.statusBarColor =
                TicketsThemeHandler.getStatusBarColor(requireContext(), resId)
        } catch (exception: Exception) {
            TMLog.e("TicketsScrollView", "Error handling module action", exception)
        }
    }

    override fun handleModuleActionFailure(errorMsg: Int) {
        // A failure resets the status bar to the primary colour before the error text is shown.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.tickets_tsdk_primary)

        // The message is written into the shared snackbar's own text view, replacing whatever it
        // last showed.
        val tvSnackMessage: TextView = snackBar.view.findViewById(R.id.snackbar_text)
        tvSnackMessage.text = getString(errorMsg)
        snackBar.show()
    }

    fun addCustomModulesLocallyImplemented() {
        val moduleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.orderDataList
        val order = orderDataList.getPresenceOrder()
        // With no module delegate registered the container stays in its current visibility and
        // nothing is observed.
        val customModulesDelegate = TicketsSDKSingleton.moduleDelegate ?: return

        moduleContainer.isVisible = true
        customModulesDelegate.getCustomModulesLiveData(order)
            .observe(viewLifecycleOwner) { tsdkModules ->
                moduleContainer.removeAllViews()
                // Modules are filtered by event source before any view is built, so excluded
                // modules never reach analytics or the container.
                tsdkModules.filter { PrebuiltModuleFilter.shouldShowModuleForEventSource(it, presenter.getEventSource().parseSourceType()) }
                    .forEach { ticketsModule ->
                        ticketsModule.toModuleBase()?.let { moduleBase ->
                            moduleAnalytics?.registerModuleView(moduleBase, moduleBase.moduleId)
                            moduleBase.setListener(this)
                            val filteredOrders = ticketsModule.filterOrders(orderDataList)
                            // The order-picker dialog is only wired in when more than one order
                            // applies; with a single order the module's own click listeners run
                            // directly.
                            if (filteredOrders.size > 1) {
                                moduleBase.setListeners(filteredOrders)
                            }
                            moduleContainer.addView(moduleBase)
                        }
                    }
            }
    }

    /**
     * A null result means the module is skipped for this event; it is never added to the
     * container.
     */
    private fun TicketsSDKModule.toModuleBase(): ModuleBase? = when (this) {
        is MoreTicketActionsModule -> {
            if (canShowMoreTicketActionsModules() && context != null) {
                // The reference is kept only when the module is actually built.
                moreTicketActionsModule = this
                this.build(requireContext(), intentActivityResultLauncher).apply {
                    if (presenter.isMoreTicketActionsModuleDisabled) {
                        CommonUtils.setDisabled(firstButton)
                    }
                }
            } else null
        }

        is SingleButtonModule -> {
            TMLog.d("Single Button Module", "SingleButtonModule type: ${this.type.name}")
            if (canShowMoreTicketActionsModules() && context != null) {
                this.build(requireContext(), intentActivityResultLauncher, presenter.getEventSource())
            } else null
        }

        is SeatUpgradesModule -> {
            // Built before the disabled check, so a module is created even when it is then
            // dropped; a detached fragment gives null here.
            val seatUpgradeModule = context?.let { this.build(it) }
            if (presenter.isSeatUpgradesModuleDisabled) {
                null
            } else {
                if (presenter.hasTicketsAvailableForSeatUpgrades && seatUpgradeModule != null) {
                    CommonUtils.setDisabled(seatUpgradeModule.firstButton)
                }
                seatUpgradeModule
            }
        }

        is HostSeatUpgradesModule -> {
            if (presenter.isHostSeatUpgradesModuleDisabled) {
                null
            } else {
                context?.let {
                    this.build(it)
                }
            }
        }

        is InvoiceModule -> {
            val eventSource = presenter.getEventSource()
            if (canShowMoreTicketActionsModules() && context != null) {
                this.build(requireContext(), intentActivityResultLauncher, eventSource)
            } else null
        }

        is ShareAttendanceModule -> {
            val eventSource = presenter.getEventSource()
            // Attendance sharing is offered only for HOST and MICROFLEX sources; any other or a
            // null source yields no module.
            if (eventSource == EventSource.HOST || eventSource == EventSource.MICROFLEX) {
                val eventInfo = presenter.getEventInfo()
                val eventInfoModel = ShareAttendanceEventInfo(
                    eventName = eventInfo?.mEventName.orEmpty(),
                    eventDate = eventInfo?.mEventDate?.let {
                        DateUtil.getFormattedDate(
                            requireContext(),
                            it,
                            DateUtil.DateFormatType.DATE_FORMAT_V2
                        )
                    }.orEmpty(),
                    eventVenue = eventInfo?.mEventVenue.orEmpty(),
                    eventCity = eventInfo?.getCityWithRegion().orEmpty(),
                    eventImage = eventInfo?.mEventImageLink.orEmpty(),
                    eventUrl = eventInfo?.mEventUrl
                )
                this.build(requireContext(), eventInfoModel)
            } else null
        }

        else -> this as ModuleBase
    }

    private fun TicketsSDKModule.filterOrders(orders: List<OrderData>): List<OrderData> {
        // Inside this branch the call resolves to HostSeatUpgradesModule's own member
        // filterOrders, because a member wins over an extension of the same signature, so this
        // does not recurse; every other module gets the full order list.
        return if (this is HostSeatUpgradesModule) {
            this.filterOrders(orders)
        } else {
            orders
        }
    }

    // Wraps each order-selector click listener so an order is picked first when the device is online
    private fun ModuleBase.setListeners(orderDataList: List<OrderData>) {
        leftClickListenerForOrderSelector?.let {
            setLeftClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, it, extraData)
                }
            }
        }
        middleClickListenerForOrderSelector?.let {
            setMiddleClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, it, extraData)
                }
            }
        }
        rightClickListenerForOrderSelector?.let {
            setRightClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, it, extraData)
                }
            }
        }
    }
    private fun showSelectOrdersDialogView(
        orderDataList: List<OrderData>,
        originalListener: (ModuleBase.ExtraData) -> Unit,
        extraData: ModuleBase.ExtraData
    ) {
        val dialogView = SelectOrdersDialogView.newInstance(requireContext(), orderDataList)
        dialogView.show(childFragmentManager, "SelectOrdersDialogView")
        // The listener is attached after show, but selection needs user input, so it is in place
        // before any callback can fire.
        dialogView.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun onOrderSelected(orderData: OrderData) {
                // The original listener gets only the extra data captured at click time; the
                // selected order is not passed on.
                originalListener(extraData)
            }
        })
    }

    /**
     * Host events and Sports XR events suppress every module gated by this check.
     */
    private fun canShowMoreTicketActionsModules(): Boolean = !isHostEvent() && !presenter.isSportsXR

    // Picks the first order that has tickets; without orders, builds one from the event location
    private fun List<OrderData>.getPresenceOrder(): TicketsModuleDelegate.Order {
        val order = if (isNotEmpty()) {
            firstOrNull { it.tickets.isNotEmpty() } ?: first()
        } else {
            // With no orders, a synthetic order is built from the event: it has a location only
            // when the event info exists and both latitude and longitude are present, and carries
            // all of the presenter's tickets.
            OrderData(
                order = presenter.getEventInfo()
                    .takeIf { it != null }
                    ?.let {
                        Order(
                            null,
                            null,
                            null,
                            null,
                            it.latitude?.toDouble()?.let { lat ->
                                it.longitude?.toDouble()?.let { lng ->
                                    TicketsModuleDelegate.LatLng(
                                        lat = lat, lng = lng
                                    )
                                }
                            }
                        )
                    },
                tickets = presenter.getAllTickets()
            )
        }
        // Identifiers come from the presenter, not from the chosen order, so the synthetic and
        // real cases share the same event and venue.
        return TicketsModuleDelegate.Order(
            eventId = presenter.getEventId(),
            venueId = presenter.getVenueId(),
            orderInfo = order.toOrderInfo(),
            ticketQuantity = order.ticketQuantity(),
            source = order.ticketsSource(),
        )
    }

    private fun setupModuleVisibilityAnalytics() {
        ticketsScreenBinding.apply {
            val events = toEventOrders(presenter.getEventInfo())

            // The analytics tracker is created once per fragment instance; later calls only re-run
            // it.
            if (moduleAnalytics == null) {
                moduleAnalytics = ModuleViewAnalytics(
                    userAnalyticsDelegate = UserAnalyticsDelegate.handler,
                    moduleVisibilityActionHandler = ModuleVisibilityActionHandler(),
                    uiCoroutineScope = viewLifecycleOwner.lifecycleScope,
                    parentScrollView = ticketsScrollview,
                    viewGroups = listOf(
                        cmsHeaderViewContainer,
                        ticketsTicketsExternalModuleContainer
                    ),
                    eventOrders = events
                )
            }
            // Invoked on every call so visibility tracking can reflect modules added since the
            // last run.
            moduleAnalytics?.invoke()
        }
    }


}
