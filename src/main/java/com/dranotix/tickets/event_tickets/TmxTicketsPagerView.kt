/*
 * Shows one event's tickets in a swipeable pager and builds the action area below it: send, sell
 * and orders buttons chosen by region and event source, CMS header and prebuilt modules drawn with
 * Compose, and custom modules supplied by the SDK's module delegate. The fragment is the View half
 * of a presenter contract. The injected presenter, built on a model made from the "selected_event"
 * argument, pushes state through the overridden View methods, and taps flow back to it.
 * onViewCreated must call setView and start on the presenter before the UI is built and observers
 * are attached. The popup handler and receivers are torn down in onDestroyView and rebuilt on the
 * next view. Activities launched for transfer, resale, assign or orders report back through one
 * result launcher that asks the presenter to refresh. Activity-scoped cancel-transfer and
 * cancel-resale view models drive a shared progress dialog and tell the parent fragment to reload.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.app.ProgressDialog
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.util.CookieResolver
import java.lang.ref.WeakReference
import kotlin.Pair
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils
import org.koin.core.Koin
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.orders.data.mapper.parseSourceType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.TRANSFER
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType.HIDDEN
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.extractModuleId
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.compose.ExperimentalLifecycleComposeApi
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceEventInfo
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.util.DateUtil
import android.content.DialogInterface
import android.provider.Telephony
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import android.app.DownloadManager
import android.graphics.Rect
import android.text.Html
import android.view.Gravity
import android.widget.Toast
import androidx.core.net.toUri
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.dpToPx
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import com.google.android.material.snackbar.Snackbar

/**
 * Collaborators are resolved from Koin through TicketsSdkKoinComponent. The fragment also serves
 * as ModuleBaseDelegate for every module it builds, and as the transfer listener that
 * TmxTransferDialogView reports to.
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate,
    TmxCreateTransferListener, TicketsSdkKoinComponent {
    private val psdkBridge: PSDKBridge by inject()
    private val appIdentityProvider: AppIdentityProvider by inject()
    private val dataFile: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> by inject()
    private val eventsRepository: EventsRepository by inject()
    /**
     * Built lazily on first access from the parcelable stored under "selected_event" plus the
     * repository's transferable tickets. If the argument is missing, the IllegalArgumentException
     * is thrown, so the fragment must be created through newInstance, which stores that key. On
     * API 33 and above the typed getParcelable overload is used; older versions use the deprecated
     * untyped call with a safe cast.
     */
    internal val model: TmxTicketsPagerModel by inject {
        parametersOf(
            requireArguments().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("selected_event", TmxEventListModel.EventInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable("selected_event") as? TmxEventListModel.EventInfo
                }
            } ?: throw IllegalArgumentException("Required value was null."),
            eventsRepository.getTransferableTickets()
        )
    }
    /**
     * The presenter receives this same model instance, so the presenter and this fragment read the
     * same ticket lists.
     */
    internal val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(model) }

    /**
     * Each binding is inflated once per fragment instance, not once per view, so onCreateView
     * hands back the same root whenever the view is recreated.
     */
    private val ticketsScreenBinding by lazy {
        TicketsTicketsScreenBinding.inflate(
            layoutInflater
        )
    }
    private val experienceEventsActionButtonsBinding by lazy {
        TicketsActionButtonsExperienceEventsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * These rows live inside the screen binding, so touching them inflates the whole screen
     * binding if it was not inflated yet.
     */
    private val healthCheckRow by lazy { ticketsScreenBinding.ticketsHealthCheckRow }
    private val venueBanner by lazy { ticketsScreenBinding.ticketsViewVenueBanner }
    private val eventsActionButtonsBinding by lazy {
        TicketsActionButtonsEventsBinding.inflate(layoutInflater)
    }
    private val refundActionButtonsBinding by lazy {
        TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater)
    }

    private val popupWindowBinding by lazy { TicketsPopupWindowBinding.inflate(layoutInflater) }

    private val ticketsViewPager by lazy { ticketsScreenBinding.ticketsVpEventTickets }
    private val ticketsPageIndicator by lazy { ticketsScreenBinding.ticketsCpiTickets }
    /**
     * These four buttons sit in the experience binding. They are only seen inside the dialog built
     * by showExperienceButtonBar, which also binds their click listeners.
     */
    private val upgradeTicketsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets }
    private val sitWithFriendsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets }
    private val notGoingButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets }
    private val actionCancelButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionCancel }

    /**
     * Read from the "JUMPTOEVENT_action_type" argument in onCreate. When it is transfer or sell,
     * the first time the matching button is enabled, setTransferButtonState or setSellButtonState
     * starts that flow and resets this to view, so the jump happens at most once.
     */
    private var actionType: TicketsSDKSingleton.ActionType? = null
    /**
     * Evaluated once. If the parent fragment does not implement RequestTickets, an error is logged
     * and the value stays null, so every refreshTicketsView and onTicketsChanged call through it
     * is skipped.
     */
    private val requestTicketsCallback by lazy {
        parentFragment as? RequestTickets ?: run {
            TMLog.e(
                "TmxTicketsPagerView ClassCastException",
                "Failed to implement the interface RequestTickets in parent fragment"
            )
            null
        }
    }
    /**
     * A focusable popup (the last constructor argument is true) that wraps its content.
     * displayPopup positions and shows it, and onDestroyView dismisses it.
     */
    private val popupWindow by lazy {
        PopupWindow(
            popupWindowBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }

    /**
     * Both are set only once showMoreOptionsButtonBar has run. Until then
     * setResaleActionButtonProgress and showTicketActions do nothing.
     */
    private var refundBarSellButton: Button? = null
    private var dynamicActionsLayout: LinearLayout? = null

    /**
     * Cleared at the end of onTransferCompleted.
     */
    private var currentlyTransferringTicketsAndData:
            Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null

    /**
     * One dialog is shared by the cancel-transfer and cancel-resale observers, so whichever flow
     * reports "not cancelling" hides it, even if the other is still running.
     */
    internal val progressDialog by lazy { ProgressDialog(context) }
    private var sellActionProgressBar: ProgressBar? = null
    /**
     * Set by setSendSellButtonsModule. Regions served by TransferSellOrderButtonsModule leave it
     * null, and then every View override that forwards here through ?. does nothing.
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var moduleAnalytics: ModuleViewAnalytics? = null
    private var moreTicketActionsModule: MoreTicketActionsModule? = null

    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null

    private var experienceButton: MenuItem? = null

    /**
     * Each check reads the presenter's event source once, at first use, and keeps that answer for
     * the fragment's life.
     */
    private val isHostEvent by lazy { presenter.getEventSource() == EventSource.HOST }
    private val isMicroflexEvent by lazy { presenter.getEventSource() == EventSource.MICROFLEX }
    private val isArchticEvent by lazy { presenter.getEventSource() == EventSource.ARCHTICS }
    private var isSendPopupShown = false
    /** Set when a module action refreshed the tickets screen. */
    private var isSwipeRefreshing = false
    /** The one snackbar of the screen; a module failure writes its message into it. */
    private val snackBar by lazy { Snackbar.make(ticketsScreenBinding.root, "", Snackbar.LENGTH_LONG) }
    /**
     * Bound to the main looper so posts from other threads run on the UI thread. onDestroyView
     * clears its queue and nulls it, and onViewCreated makes a new one. While it is null,
     * handler?.post calls are dropped.
     */
    private var handler: Handler? = PopupHandler(WeakReference(this))

    private val ticketsTransferResaleDisabledTextView by lazy { ticketsScreenBinding.ticketsTransferResaleDisabled }
    private val healthCheckMoreInfoTextView by lazy { healthCheckRow.healthCheckMoreInfo }

    /**
     * The pager adapter starts empty and is filled by populateEventList. Its pages are child
     * fragments of this fragment. A missing device-binding flag reads as false, the Bundle
     * default.
     */
    private val adapter by lazy {
        TmxTicketsPagerAdapter(
            fragmentManager = childFragmentManager,
            list = emptyList(),
            isSportingEvent = true,
            didDeviceBindingFailedDueToTooManyDeviceBindings = requireArguments().getBoolean(
                DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY
            )
        )
    }
    private val contextMenuListener by lazy { TicketsSDKSingleton.getContextMenuListener() }
    internal val configManager by lazy { ConfigManager.getInstance() }
    private val internalModuleContainer by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }
    /**
     * Built only when initUI finds manage tickets enabled. The manage tickets URL, the cookie name
     * and the parsed Uri are captured once at construction. A tap acts only while the device is
     * connected, and then hands everything to sportsXRModuleDelegateLambda.
     */
    private val sportsXRModule by lazy {
        ModuleBase(requireContext()).apply {
            val manageTicketsUrl = presenter.getManageTicketsUrl()
            setListener(this@TmxTicketsPagerView)
            leftButtonText = getString(R.string.manage_tickets)
            val cookieResolver = CookieResolver()
            val cookieName = configManager.getSportsXRServiceSettings()?.cookieName
            val url = Uri.parse(manageTicketsUrl)
            setLeftClickListener {
                requireContext().apply {
                    isDeviceConnected {
                        sportsXRModuleDelegateLambda(
                            this@TmxTicketsPagerView,
                            cookieResolver,
                            url,
                            manageTicketsUrl,
                            cookieName
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. Every activity started through it reports here. RESULT_OK refreshes
     * inside a lifecycleScope coroutine; result code 5 and RESULT_CANCELED refresh directly. Any
     * other code leaves the screen as it is.
     */
    private val intentActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                lifecycleScope.launch {
                    presenter.handleRefreshTicketsView()
                }
                return@registerForActivityResult
            }

            5 -> {
                presenter.handleRefreshTicketsView()
                return@registerForActivityResult
            }

            Activity.RESULT_CANCELED -> {
                presenter.handleRefreshTicketsView()
                return@registerForActivityResult
            }

            else -> return@registerForActivityResult
        }
    }

    /**
     * The success block gets a token string. An empty one is treated as MFAErrorType.Generic
     * rather than as success, so the presenter only continues the transfer with a non-empty value.
     */
    private val transferMFALauncher = MFAActivityResultLauncher(
        fragment = this,
        successBlock = { dvt ->
            if (dvt.isEmpty()) {
                presenter.onMfaForTransferError(MFAErrorType.Generic)
            } else {
                presenter.onMfaForTransferSuccess()
            }
        },
        errorBlock = { error -> presenter.onMfaForTransferError(error) }
    )

    /**
     * Connectivity changes go straight to the presenter. The receiver is registered in
     * onViewCreated and unregistered in onDestroyView; unregistering a receiver that was never
     * registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    private val connectionChangeReceiver by lazy {
        object : ConnectionChangeListener() {

            override fun onDisconnected() {
                presenter.onConnectionDropped()
            }

            override fun onConnected() {
                presenter.onConnectionRestored()
            }
        }
    }

    /**
     * This view model is scoped to the fragment and loads custom CMS modules. The two cancel view
     * models are scoped to the activity and shared with other screens, which is why their
     * observers send Reset after acting.
     */
    private val viewModel by viewModel<TicketsPagerViewModel>()
    internal val cancelTransferViewModel by activityViewModel<CancelTransferViewModel>()
    private val cancelResaleViewModel by activityViewModel<CancelResaleViewModel>()
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase by inject()
    /**
     * Built on first use. It opens orders through the same result launcher, so returning from
     * orders refreshes the tickets.
     */
    private val ordersButtonHandler by lazy {
        OrdersButtonHandler(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            intentActivityResultLauncher = intentActivityResultLauncher,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        )
    }
    private val eventTicketsViewModel by activityViewModel<EventTicketsViewModel>()
    private val transferRequestManager: TransferRequestManager by inject()
    private val senderNavigationManager: AssignSenderNavigationManager by inject()
    /**
     * Records the CMS modules composed so far, and is used to skip duplicates. loadCMSHeaderView
     * clears it before each rebuild.
     */
    private var activeModules: MutableList<CMSModule> = arrayListOf()

    /**
     * The parent fragment must implement this contract; requestTicketsCallback looks for it.
     */
    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String)
    }

    companion object {
        private const val TAG: String = "TmxTicketsPagerView"

        private const val PAGER_VIEW_PAGE_MARGIN = 8f

        /**
         * PopupHandler shows the send popup for message code 1. setTransferButtonState queues
         * message 1 with a 300 ms delay, which are the values of SHOW_SEND_POPUP and
         * SHOW_POPUP_THRESHOLD.
         */
        private const val SHOW_SEND_POPUP = 1
        const val PEEK_HEIGHT = 24f
        private const val SHOW_POPUP_THRESHOLD = 300
        const val MANAGE_TICKET_VIEW_HEIGHT = 36f
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24f
        const val HEALTH_VIEW_HEIGHT = 24f
        const val TICKETS_VIEW_PAGER_HEIGHT = 24f
        const val ATTENDEE_BANNER_VIEW_HEIGHT = 86f
        const val IS_ATTENDED_VIEW_HEIGHT = 86f
        const val OTHER_VIEWS_HEIGHT = 224f

        /** The fragment result that a bottom sheet sets for this screen, and its bundle keys. */
        const val BOTTOM_SHEET_RESPONSE_KEY = "tickets_bottom_sheet_response"
        const val BOTTOM_SHEET_RESULT = "tickets_bottom_sheet_result"
        const val BOTTOM_SHEET_RESPONSE_OK = "tickets_bottom_sheet_response_ok"
        const val BOTTOM_SHEET_PARTNER_URL = "tickets_bottom_sheet_partner_url"

        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f

        const val BARCODE_DEFAULT_WIDTH = 160
        const val BARCODE_DEFAULT_HEIGHT = 100

        const val QR_DEFAULT_WIDTH = 50
        const val QR_DEFAULT_HEIGHT = 50

        const val PDF417_DEFAULT_WIDTH = 100
        const val PDF417_DEFAULT_HEIGHT = 25

        /**
         * Key for boolean param used to indicate failure of a device binding due to too many bindings being tried.
         */
        internal const val DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY =
            "did_device_binding_fail_due_to_too_many_device_bindings"

        /**
         * Holds the fragment through a WeakReference, so a delayed message does not keep a
         * destroyed fragment alive. If the fragment has been collected, get() returns null and the
         * message is dropped. Only SHOW_SEND_POPUP is handled.
         */
        private class PopupHandler(val tmxTicketsPagerView: WeakReference<TmxTicketsPagerView>) : Handler(
            Looper.getMainLooper()
        ) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SHOW_SEND_POPUP -> tmxTicketsPagerView.get()?.displayPopup()
                }
            }
        }

        /**
         * Request code for the older ticket access screen, which is started through the activity.
         * Its result therefore goes to the host activity, not to intentActivityResultLauncher.
         */
        const val ACTIVITY_FOR_RESULT_CODE = 2001

        /**
         * barcodeSelected serializes the full ticket list to local storage under this key. The
         * key, not the list, travels in the "event_tickets" extra to the ticket screens.
         */
        const val BARCODE_EVENT_TICKETS_LIST_FILE_KEY = "presence_sdk_tickets_for_barcode_view.ser"

        /**
         * Writes every argument the fragment reads later. jumpToEventActionType must be the name
         * of a TicketsSDKSingleton.ActionType constant, or valueOf in onCreate throws.
         * ticketToSelect may be null.
         */
        fun newInstance(
            eventInfo: TmxEventListModel.EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
            jumpToEventActionType: String
        ): TmxTicketsPagerView {
            val fragment = TmxTicketsPagerView()
            fragment.setHasOptionsMenu(true)
            val args = Bundle()
            args.putParcelable("selected_event", eventInfo)
            args.putBoolean(
                "did_device_binding_fail_due_to_too_many_device_bindings",
                didDeviceBindingFailDueToTooManyBindings
            )
            args.putSerializable("ticket_to_select", ticketToSelect)
            args.putString("JUMPTOEVENT_action_type", jumpToEventActionType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getKoin(): Koin = super.getKoin()

    /**
     * Both getters read the activity-scoped state's current value at each access, so each mapping
     * or intent gets the latest flags, not a snapshot taken at creation.
     */
    private val shouldUseAlternateDependentMessage: Boolean
        get() = eventTicketsViewModel.uiState.value.shouldUseAlternateDependentMessage

    private val assignToDependentEnabled: Boolean
        get() = eventTicketsViewModel.uiState.value.assignToDependentEnabled

    /**
     * Runs once per fragment instance, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireNotNull throws if the action type argument is absent, and valueOf throws if the
        // name is unknown.
        actionType = TicketsSDKSingleton.ActionType.valueOf(
            requireNotNull(requireArguments().getString("JUMPTOEVENT_action_type"))
        )
        // The order delegate is told about the current order only when both the delegate and the
        // presence order are available.
        val orderDelegate = TicketsSDKSingleton.orderDelegate
        val presenceEventOrder = presenter.getPresenceEventOrder()
        if (presenceEventOrder != null && orderDelegate != null) {
            orderDelegate.didUpdateTickets(presenceEventOrder)
        }
        // Both observers use the fragment's lifecycleScope, not the view's, so they keep
        // collecting while the view is destroyed and recreated.
        observeCancelTransfer()
        observeCancelResale()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ticketsScreenBinding.root

    /**
     * The presenter is wired and started first, because initUI and the region setup read presenter
     * state such as the event source, enabled flags and order data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView nulls the handler, so a view recreated from the back stack needs a new
        // one.
        if (handler == null) {
            handler = PopupHandler(WeakReference(this))
        }
        presenter.setView(this)
        // The optional ticket to preselect is read from arguments as Serializable, typed on API 33
        // and above, with a cast below.
        presenter.start(
            viewLifecycleOwner.lifecycleScope,
            requireArguments().let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("ticket_to_select", TmxEventTicketsResponseBody.EventTicket::class.java)
                } else {
                    bundle.getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
                }
            }
        )
        presenter.calculateTicketCardHeight()
        initUI()
        setupObservers()
        // Registered on the context and paired with the unregister in onDestroyView.
        requireContext().registerReceiver(
            connectionChangeReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        subscribeMoreTicketActions()
        // Runs after presenter.start, so a transfer requested before the reload starts on the
        // freshly started presenter.
        initiateTransferOnReloadIfNeeded()
        // Listens on the parent's fragment manager under BOTTOM_SHEET_RESPONSE_KEY. The listener
        // is tied to the view lifecycle and drops itself when the view is destroyed.
        setFragmentResultListener()
    }


    /**
     * The experience menu item is stored so displayExperienceMenuItem can toggle it later.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        // Help shows only in the main app identity, outside the French locale, and when the SDK
        // allows help.
        menu.findItem(R.id.action_help).isVisible = appIdentityProvider.isTmApp() && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                true
            }

            // Help opens only when a context menu listener exists and the event has an id. The
            // analytics event is sent only in that case. The item counts as handled either way.
            R.id.action_help -> {
                val listener = contextMenuListener
                if (listener != null) {
                    val eventId = presenter.getEventInfo()?.mEventId
                    if (eventId != null) {
                        listener.get()?.openHelp(requireContext(), eventId)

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


    /**
     * Releases what onViewCreated and the view set up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any queued send popup, so it cannot appear after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()
        Picasso.get().cancelTag("BRANDING_EVENT_IMAGE_TAG")
        // context may already be null here; in that case the unregister is skipped.
        context?.unregisterReceiver(connectionChangeReceiver)
        // Nulling the analytics object makes setupModuleVisibilityAnalytics build a new one
        // against the next view's scroll view and lifecycle scope.
        moduleAnalytics?.clearTrackingState()
        moduleAnalytics = null
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The progress dialog shown while a transfer or posting is being cancelled. */
    private fun showCCProgress() {
        progressDialog.show()
    }

    private fun hideCCProgress() {
        progressDialog.dismiss()
    }

    /**
     * Binds pager listeners and labels, adds the manage tickets module and the region's button
     * module, then asks for custom CMS modules.
     */
    private fun initUI() {
        // more options
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener { presenter.onMoreOptionsTapped() }

        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView.setOnClickListener { presenter.onHealthCheckMoreInfoTapped() }

        ticketsViewPager.run {
            // With clipToPadding off, pages are drawn into the padding, so neighbouring tickets
            // peek in at the sides.
            clipToPadding = false
            // The 8f value goes through convertDpToPixel, and the result is truncated to an Int
            // for pageMargin.
            val margin = DeviceDimensionHelper.convertDpToPixel(8f, this@TmxTicketsPagerView.requireContext())
            pageMargin = margin.toInt()
            adapter = this@TmxTicketsPagerView.adapter
        }
        ticketsPageIndicator.setViewPager(ticketsViewPager)
        // Each page change updates the indicator's accessibility label and tells the presenter.
        // For example, position 0 of 3 pages reads "page 1 of 3".
        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = adapter.count
                ticketsPageIndicator.contentDescription = "page " + (position + 1) + " of " + count
                presenter.onPageChanged(position)

            }
        })
        ticketsTransferResaleDisabledTextView.setOnClickListener {
            presenter.onTransferResaleDisabledLabelClicked()
        }

        // The preference defaults to true ("needs showing"), so the popup counts as shown only
        // after displayPopup has saved false.
        isSendPopupShown = !CommonUtils.getPreferenceValue(
            requireContext(),
            "psdk_shared_transfer_popup_need_to_show", true
        )
        // This is the only place the manage tickets module is first accessed and built.
        if(presenter.isManageTicketsEnabled()){
            internalModuleContainer.addView(sportsXRModule as View)
        }
        handleDifferentRegions()

        // Custom modules load only when online. The type sent is the event source name in
        // lowercase, or an empty string when the source is unknown.
        if (TmxNetworkUtil.isDeviceConnected()) {
            viewModel.invoke(TicketsPagerViewModel.Intent.LoadCustomModules(
                eventId = presenter.getEventId(),
                venueId = presenter.getVenueId(),
                artistId = presenter.getArtistId(),
                type = presenter.getEventSource()?.name?.lowercase() ?: ""
            ))
        }
    }



    /**
     * Both collectors are bound to the view lifecycle scope and stop with the view.
     */
    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The error is cleared after it is shown, so a later emission carrying other changes
            // does not toast the same message again.
            viewModel.uiState.collect { state ->
                state.errorMsg?.let { message ->
                    showToast(message)
                    viewModel.clearError()
                }
            }
        }
        // The CMS header and the app's own modules (the module delegate's) follow the loaded modules.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.distinctUntilChangedBy { it.cmsModules to it.accountGroups }.collect(CmsModulesCollector(this@TmxTicketsPagerView)) }
    }

    /**
     * Each collector maps the state to one field and applies distinctUntilChanged, so it reacts
     * only when that field changes, not on every state emission.
     */
    private fun observeCancelTransfer() {
        lifecycleScope.launch {
            cancelTransferViewModel.uiState
                .map { it.isCancelTransfer }
                .distinctUntilChanged()
                .collect { isCancelTransfer ->
                    // Done: the host fetches the tickets again, and the shared view model starts over
                    // (the next pager would otherwise read it as done once more).
                    if (isCancelTransfer) {
                        // Reset comes before the refresh so that the shared state reads "not done"
                        // again before the host reloads.
                        cancelTransferViewModel(CancelTransferViewModel.Intent.Reset)
                        requestTicketsCallback?.refreshTicketsView()
                    }
                }
        }

        // Switches the shared progress dialog, for example true shows it and the later false
        // dismisses it.
        lifecycleScope.launch {
            cancelTransferViewModel.uiState
                .map { it.isCancelling }
                .distinctUntilChanged()
                .collect { isCancelling ->
                    if (isCancelling) showCCProgress() else hideCCProgress()
                }
        }

        // Transfer-cancel errors are routed into this fragment's own view model. setupObservers
        // then shows them as a toast and clears them.
        lifecycleScope.launch {
            cancelTransferViewModel.uiState
                .map { it.errorMessage }
                .distinctUntilChanged()
                .collect { errorMessage ->
                    errorMessage?.let { viewModel.showError(it) }
                }
        }
    }

    /**
     * Mirrors observeCancelTransfer for resale cancellation, using the same progress dialog and
     * the same reset-then-refresh order.
     */
    private fun observeCancelResale() {
        lifecycleScope.launch {
            cancelResaleViewModel.uiState
                .map { it.isCancelling }
                .distinctUntilChanged()
                .collect { isCancelling ->
                    if (isCancelling) showCCProgress() else hideCCProgress()
                }
        }

        lifecycleScope.launch {
            cancelResaleViewModel.uiState
                .map { it.isCancelResale }
                .distinctUntilChanged()
                .collect { isCancelResale ->
                    if (isCancelResale) {
                        cancelResaleViewModel(CancelResaleViewModel.Intent.Reset)
                        requestTicketsCallback?.refreshTicketsView()
                    }
                }
        }
    }

    /**
     * Rebuilds the CMS header container from the given modules. It gathers the tickets and
     * presence order once, clears the container and the active list, then adds one view for each
     * module that passes both filters. If the fragment is detached (context null), nothing
     * changes.
     */
    internal fun loadCMSHeaderView(cmsModules: List<CMSModule>, accountGroups: List<String>) {
        val allTickets = presenter.getAllTickets()
        val order = presenter.getOrderDataList().getPresenceOrder()
        val baseDelegate: ModuleBaseDelegate = this

        context?.let { ctx ->
            ticketsScreenBinding.cmsHeaderViewContainer.apply {
                visibility = View.VISIBLE
                // Old module views are dropped before new ones are added, so each call replaces
                // the header content rather than adding to it.
                removeAllViews()
                activeModules.clear()

                val eventSourceType = parseSourceType(presenter.getEventSource())
                // Modules are first filtered against the active list, then by whether the prebuilt
                // filter allows them for this event's source type.
                cmsModules.asSequence()
                    // skip modules that are already active
                    .filterNot { checkIfModuleExistInActiveModules(it) }
                    .filter {
                        PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventSourceType)
                    }
                    .forEach { module ->
                        showCMSModules(
                            ctx,
                            module,
                            order,
                            allTickets,
                            accountGroups,
                            baseDelegate
                        )
                    }
            }
        }
    }

    // Header modules match on their settings identifier, prebuilt modules on their type.
    private fun checkIfModuleExistInActiveModules(module: CMSModule): Boolean {
        // Two headers whose identifiers are both null count as the same module, because Kotlin's
        // nullable String equals treats null equal to null. Comparison is case-sensitive, so
        // "Promo" and "promo" are different.
        return when (module) {
            is CMSModule.Header -> activeModules.any {
                it is CMSModule.Header && it.settings?.identifier.equals(
                    module.settings?.identifier,
                    ignoreCase = false
                )
            }
            is CMSModule.Prebuilt -> activeModules.any {
                it is CMSModule.Prebuilt && it.type == module.type
            }
        }
    }

    /**
     * Each module is wrapped in its own ComposeView, which is registered for visibility analytics
     * and appended to the receiver container. The show or hide decision is made inside the
     * composition.
     */
    private fun ViewGroup.showCMSModules(
        context: Context,
        cmsModule: CMSModule,
        order: TicketsModuleDelegate.Order,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        accountGroups: List<String>,
        listenerDelegate: ModuleBaseDelegate
    ) {
        // register analytics
        val moduleId = cmsModule.extractModuleId()

        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ends it with the fragment's view.
        val composeView = ComposeView(context)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Headers need only the viewModel.showModule criteria check against tickets and
            // account groups. Prebuilt modules must also come back from applyCMSModuleEligibility
            // with shouldShowModule set, and the returned module, not the input, is recorded and
            // drawn.
            when (cmsModule) {
                is CMSModule.Header -> {
                    if (viewModel.showModule(
                            cmsModule.criteria?.availableTo,
                            cmsModule.criteria?.notAvailableTo,
                            tickets,
                            accountGroups
                        )
                    ) {
                        activeModules.add(cmsModule)
                        CMSMHeaderView(
                            cmsModule,
                            order = order.toCMSOrder(),
                            ticketInfo = presenter.ticketInfo?.toCMSTicketInfo(),
                            listenerDelegate = listenerDelegate
                        )
                    }
                }

                is CMSModule.Prebuilt -> {
                    if (viewModel.showModule(
                            cmsModule.criteria?.availableTo,
                            cmsModule.criteria?.notAvailableTo,
                            tickets,
                            accountGroups
                        )
                    ) {
                        presenter.applyCMSModuleEligibility(cmsModule)
                            .let {
                                if (it.shouldShowModule) {
                                    activeModules.add(it)
                                    ShowPrebuiltModule(context, it, order)
                                }
                            }
                    }
                }
            }
        }

        // Registration happens whatever the composition decides, under the id taken from the
        // module. If moduleAnalytics is null, nothing is registered.
        moduleAnalytics?.registerModuleView(
            composeView,
            moduleId
        )
        addView(composeView)

        // Show promo modules of a promotional prebuilt module
        if (cmsModule is CMSModule.Prebuilt)
            // Promo views are added outside the composition, one per promo, right after the
            // module's ComposeView. All of them are registered under the PROMOTIONAL module id.
            if (cmsModule.type == PrebuiltType.PROMOTIONAL && cmsModule.promos.isNotEmpty()) {
                for (promo in cmsModule.promos) {
                    val promoView = PromoModule(promo).build(context)
                    moduleAnalytics?.registerModuleView(
                        promoView,
                        PrebuiltType.PROMOTIONAL.moduleId
                    )
                    addView(promoView)
                }
            }

    }

    /**
     * Renders a prebuilt module with this fragment as its delegate and the shared result launcher,
     * so actions it launches refresh the tickets on return.
     */
    @Composable
    private fun ShowPrebuiltModule(
        context: Context,
        prebuilt: CMSModule.Prebuilt,
        order: TicketsModuleDelegate.Order
    ) = CMSPrebuiltView(
        context,
        prebuilt = prebuilt,
        order = order.toCMSOrder(),
        intentActivityResultLauncher = intentActivityResultLauncher,
        listenerDelegate = this,
    )

    /**
     * Picks and adds the buttons module for the configured region. US and Canada return early with
     * the send/sell module. Otherwise the transfer and sell states are computed, the European
     * branches run only for non-SportsXR events, and then the Australia, New Zealand, Mexico and
     * microflex checks each run. Host events with forced host web transfer get
     * TransferSellOrderButtonsModule; other cases get ModuleSendSellButtons. Example: a UK host
     * event with forced web transfer gets UK buttons, and handleMicroFlexRegions then adds nothing
     * because the source is neither microflex nor archtics.
     */
    private fun handleDifferentRegions() {
        // when (true) with a single condition acts as a plain if.
        when (true) {
            (configManager.isUS || configManager.isCanada) -> {
                //In case US & Canada region, show the send/sell buttons module
                setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.US))
                return
            }
            else -> {}
        }

        // A ticket set with transfer off produces a DISABLED transfer state; otherwise the state
        // is VISIBLE.
        val isTransferDisabled = !presenter.isTransferEnabledForTickets
        val transferViewState = makeTransferDisabledButtonState(isTransferDisabled)

        val isSellDisabled = !presenter.isSellEnabledForTickets
        // The sell state also depends on the config's hidden flag; see makeSellDisabledButtonState
        // for the order of precedence.
        val sellViewState = makeSellDisabledButtonState(isSellDisabled, configManager.isSellButtonHidden)

        // Check for Host Events
        val isHostEvent = this.isHostEvent
        // Forced host web transfer applies only to host events, so a non-host event always takes
        // the send/sell path in the region branches.
        val useHostWebTransfer = isHostEvent && configManager.isForceHostWebTransfer

        // When the event is SportsXR, the Ireland and UK branches are skipped entirely, so neither
        // module is added for them.
        when (true) {
            // When SportsXR event is active skip the European regions
            !presenter.isSportsXR -> {
                // Regions - Europe
                when (true) {
                    // Handle IRELAND
                    configManager.isIE -> {
                        if (useHostWebTransfer) {
                            setIEButtons(internalModuleContainer, transferViewState, sellViewState)
                        } else {
                            setSendSellButtonsModule(
                                internalModuleContainer,
                                getBaseCookie(WebLocaleType.IE)
                            )
                        }
                    }

                    // Handle UK
                    configManager.isUK -> {
                        if (useHostWebTransfer) {
                            setUKButtons(internalModuleContainer, transferViewState, sellViewState)
                        } else {
                            setSendSellButtonsModule(
                                internalModuleContainer,
                                getBaseCookie(WebLocaleType.UK)
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }


        // Region - AUS
        when (true) {
            // Australia uses TransferSellOrderButtonsModule only for forced host web transfer;
            // otherwise it gets the send/sell module with the AU cookie.
            configManager.isAustralia -> {
                if (useHostWebTransfer) {
                    setAustraliaButtons(internalModuleContainer, transferViewState, sellViewState)
                } else {
                    setSendSellButtonsModule(
                        internalModuleContainer,
                        getBaseCookie(WebLocaleType.AU)
                    )
                }
            }
            else -> {}
        }

        // Region - NZ
        when (true) {
            (configManager.isNewZealand && useHostWebTransfer) -> {
                // New Zealand checks the combined condition first, so the plain New Zealand branch
                // below runs only when host web transfer is not forced.
                setNewZealandButtons(internalModuleContainer, transferViewState, sellViewState)
            }

            configManager.isNewZealand -> {
                setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.NZ))
            }
            else -> {}
        }

        // Region - Mexico
        when (true) {
            (configManager.isMx && useHostWebTransfer) -> {
                // Only Mexico's host path passes an ORDER state, which makes the orders button
                // visible.
                setMXButtons(
                    internalModuleContainer, transferViewState, sellViewState,
                    TransferSellOrderButtonsModule.ButtonsState(
                        TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER,
                        TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
                    )
                )
            }

            // Mexico's send/sell module, unlike the other regions', receives the sell state, so a
            // hidden or disabled sell button is applied here too.
            configManager.isMx -> {
                setSendSellButtonsModule(
                    internalModuleContainer,
                    getBaseCookie(WebLocaleType.MX),
                    sellViewState
                )
            }
            else -> {}
        }

        // Handle MicroFlex or Archtic events
        handleMicroFlexRegions(
            transferViewState,
            sellViewState,
            TransferSellOrderButtonsModule.ButtonsState(
                TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER,
                TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
            )
        )

    }

    /**
     * Handle MicroFlex or Archtic events
     */
    private fun handleMicroFlexRegions(vararg buttonsStates: TransferSellOrderButtonsModule.ButtonsState) {
        // The cookie comes from the configured locale rather than a fixed region. A microflex
        // event with forced web transfer gets TransferSellOrderButtonsModule with the given states
        // (nothing is added when the event source is null). Otherwise, microflex and archtics
        // events get a send/sell module, but only if no region branch has already created one.
        val baseCookie = getBaseCookie(getWebLocale(configManager.locale))
        if (isMicroflexEvent && configManager.isForceMicroflexWebTransfer) {
            val module = buildButtonsModule(baseCookie, *buttonsStates)
            module?.let { internalModuleContainer.addView(it) }
        } else if (isMicroflexEvent || isArchticEvent) {
            if (sendSellButtonsModule == null) {
                setSendSellButtonsModule(internalModuleContainer, baseCookie)
            }
        }
    }

    /**
     * Creates the send/sell module, points the field at it, applies any button states and appends
     * it to the container. The transfer action maps every model ticket to a UI item at tap time,
     * using the current dependent-message flags. The orders action goes through
     * handleOrdersButtonClick with this call's cookie.
     */
    private fun setSendSellButtonsModule(internalModuleContainer: LinearLayout, baseCookie: String, vararg buttonState: TransferSellOrderButtonsModule.ButtonsState) {
        sendSellButtonsModule = ModuleSendSellButtons(requireContext()).apply {
            setViews(
                presenter = presenter,
                onTransferTickets = {
                    presenter.handleTransfer(
                        model.allTickets.map {
                            it.mapToUI(this@TmxTicketsPagerView.resources, shouldUseAlternateDependentMessage, assignToDependentEnabled)
                        },
                    )
                },
                onOrders = {
                    handleOrdersButtonClick(baseCookie)
                }
            )
        }
        // With no states passed, the layout's default visibility stays as it is.
        sendSellButtonsModule?.setButtonsVisibilityState(*buttonState)
        internalModuleContainer.addView(sendSellButtonsModule)
    }

    /**
     * Each state maps to a button id inside the module's layout. DISABLED greys the view through
     * CommonUtils, VISIBLE shows it and HIDDEN removes it from layout (GONE).
     */
    private fun ModuleSendSellButtons.setButtonsVisibilityState(vararg buttonsState: ButtonsState) {
        buttonsState.forEach { state ->
            val buttonId = when (state.buttonType) {
                TRANSFER -> R.id.tickets_btn_send_tickets
                SELL -> R.id.tickets_btn_sell_tickets
                ORDER -> R.id.tickets_btn_orders
            }

            // The !! throws if the module's layout lacks the id, so every ButtonType must have a
            // matching view in it.
            val layoutView = findViewById<View>(buttonId)!!
            when (state.visibilityType) {
                DISABLED -> CommonUtils.setDisabled(layoutView)
                VISIBLE -> layoutView.visibility = View.VISIBLE
                HIDDEN -> layoutView.visibility = View.GONE
            }
        }
    }

    private fun setIEButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        buildButtonsModule(getBaseCookie(WebLocaleType.IE), *buttonsStates)?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setUKButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        buildButtonsModule(getBaseCookie(WebLocaleType.UK), *buttonsStates)?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setMXButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        val mxButtons = buildButtonsModule(getBaseCookie(WebLocaleType.MX), *buttonsStates)
        mxButtons?.run {moduleContainer.addView(this) }
    }


    /**
     * Sets the global web environment to Production before building the buttons. The module is
     * added only when the event source is known.
     */
    private fun setAustraliaButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        presenter.eventSource?.let {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    requireContext(), childFragmentManager, presenter.globalEventId,
                    orderDataList = presenter.orderDataList,
                    transferSellOrderHandler = TransferSellOrderHandlerImpl(getBaseCookie(WebLocaleType.AU), it),
                    intentActivityResultLauncher, arrayOf(*buttonsStates), getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }
    private var isNewZealandEvent = false

    /**
     * Only a result whose BOTTOM_SHEET_RESULT equals BOTTOM_SHEET_RESPONSE_OK opens anything.
     * Other results are ignored.
     */
    private fun setFragmentResultListener() {
        parentFragmentManager.setFragmentResultListener(
            BOTTOM_SHEET_RESPONSE_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getString(BOTTOM_SHEET_RESULT)
            if (result == BOTTOM_SHEET_RESPONSE_OK) {
                handlePartnerUrl(bundle.getString(BOTTOM_SHEET_PARTNER_URL))
            }
        }
    }

    /** Opens the partner URL that a bottom sheet's result carries; without one nothing opens. */
    private fun handlePartnerUrl(partnerUrl: String?) {
        if (partnerUrl.isNullOrEmpty()) return
        TmxWebUriHelper.openWebUriExternal(requireContext(), partnerUrl)
    }

    private fun setNewZealandButtons(
        moduleContainer: LinearLayout,
        vararg buttonsStates: ButtonsState
    ){
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventSource = presenter.getEventSource()
        if (eventSource != null) {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    requireContext(),
                    childFragmentManager,
                    presenter.getGlobalEventId(),
                    presenter.orderDataList,
                    TransferSellOrderHandlerImpl(WebLocaleType.NZ.getBaseCookie(), eventSource),
                    intentActivityResultLauncher,
                    arrayOf(*buttonsStates),
                    getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }

    /**
     * Returns null when the presenter has no event source, and each caller then adds nothing to
     * the container.
     */
    private fun buildButtonsModule(
        cookieUrl: String,
        vararg buttonsStates: ButtonsState
    ): ModuleBase? {
        val eventSource = presenter.getEventSource()
        if (eventSource != null) {
            return TransferSellOrderButtonsModule(
                requireContext(),
                childFragmentManager,
                presenter.getGlobalEventId(),
                presenter.orderDataList,
                TransferSellOrderHandlerImpl(cookieUrl, eventSource),
                intentActivityResultLauncher,
                arrayOf(*buttonsStates),
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
            ).build()
        }
        return null
    }

    /**
     * Hidden wins over disabled. Example: isSellButtonHidden true with isDisabled false gives
     * HIDDEN; false and true gives DISABLED; false and false gives VISIBLE.
     */
    private fun makeSellDisabledButtonState(
        isDisabled: Boolean,
        isSellButtonHidden: Boolean
    ): ButtonsState {


        val visibility = when {
            isSellButtonHidden -> VisibilityType.HIDDEN
            isDisabled -> VisibilityType.DISABLED
            else -> VisibilityType.VISIBLE
        }
        return ButtonsState(ButtonType.SELL, visibility)
    }

    private fun makeTransferDisabledButtonState(isDisabled: Boolean): ButtonsState {
        return ButtonsState(
            ButtonType.TRANSFER,
            if (isDisabled) VisibilityType.DISABLED else VisibilityType.VISIBLE
        )
    }

    // Mark: ModuleBaseDelegate methods

    override fun handleModuleActionSuccess(resId: Int) {
        // Sets the refresh flag and stops the pull-to-refresh spinner on the next frame, then
        // tints the status bar with the colour derived from resId. Any exception, such as
        // requireActivity failing once detached, is logged instead of thrown.
        try {
            isSwipeRefreshing = true
            ticketsScreenBinding.productRefreshview.post { ticketsScreenBinding.productRefreshview.isRefreshing = false }
            requireActivity().window.statusBarColor =
                TicketsThemeHandler.getStatusBarColor(requireContext(), resId)
        } catch (exception: Exception) {
            TMLog.e("TicketsScrollView", "Error handling module action", exception)
        }
    }

    /**
     * Resets the status bar to the primary colour and reuses the single lazy snackbar, replacing
     * its text with the string for errorMsg before showing it.
     */
    override fun handleModuleActionFailure(errorMsg: Int) {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.tickets_tsdk_primary)

        val tvSnackMessage: TextView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)!!
        tvSnackMessage.text = getString(errorMsg)
        snackBar.show()
    }

    /**
     * Fills the external container with modules supplied by the SDK's module delegate. With no
     * delegate, it returns before the container is made visible. Each LiveData emission, observed
     * for the view's lifetime, clears the container and rebuilds it from the modules allowed for
     * this event source.
     */
    fun addCustomModulesLocallyImplemented() {
        val moduleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.orderDataList
        val order = orderDataList.getPresenceOrder()
        val customModulesDelegate = TicketsSDKSingleton.moduleDelegate ?: return

        moduleContainer.isVisible = true
        customModulesDelegate.getCustomModulesLiveData(order)
            .observe(viewLifecycleOwner) { tsdkModules ->
                moduleContainer.removeAllViews()
                tsdkModules.filter { PrebuiltModuleFilter.shouldShowModuleForEventSource(it, parseSourceType(presenter.getEventSource())) }
                    .forEach { ticketsModule ->
                        ticketsModule.toModuleBase()?.let { moduleBase ->
                            moduleAnalytics?.registerModuleView(moduleBase, moduleBase.moduleId)
                            moduleBase.setListener(this)
                            val filteredOrders = ticketsModule.filterOrders(orderDataList)
                            // The order-selector wrappers are installed only when more than one
                            // order remains after filtering. With one order or none, the module's
                            // own click listeners run directly.
                            if (filteredOrders.size > 1) {
                                moduleBase.setListeners(filteredOrders)
                            }
                            moduleContainer.addView(moduleBase)
                        }
                    }
            }
    }

    /**
     * Converts an SDK module into a view, or returns null to leave it out. Several types require
     * canShowMoreTicketActionsModules and an attached context. Any type not listed is cast
     * straight to ModuleBase, which throws ClassCastException if it is not one.
     */
    private fun TicketsSDKModule.toModuleBase(): ModuleBase? = when (this) {
        is MoreTicketActionsModule -> {
            if (canShowMoreTicketActionsModules() && context != null) {
                // Keeps a reference to the built more-actions module. Its first button is greyed
                // out when the presenter marks the module disabled.
                moreTicketActionsModule = this
                this.build(requireContext(), intentActivityResultLauncher).apply {
                    if (presenter.isMoreTicketActionsModuleDisabled) {
                        CommonUtils.setDisabled(firstButton)
                    }
                }
            } else null
        }

        is SingleButtonModule -> {
            TMLog.d("Single Button Module", "SingleButtonModule type: ${this.getType().name}")
            if (canShowMoreTicketActionsModules() && context != null) {
                this.build(requireContext(), intentActivityResultLauncher, presenter.getEventSource())
            } else null
        }

        is SeatUpgradesModule -> {
            // The view is built before the disabled check. When seat upgrades are disabled the
            // module is dropped; when no ticket qualifies, it is shown with its first button
            // greyed out.
            val seatUpgradeModule = context?.let { this.build(it) }
            if (presenter.isSeatUpgradesModuleDisabled) {
                null
            } else {
                if (!presenter.hasTicketsAvailableForSeatUpgrades() && seatUpgradeModule != null) {
                    CommonUtils.setDisabled(seatUpgradeModule.firstButton)
                }
                seatUpgradeModule
            }
        }

        is HostSeatUpgradesModule -> {
            // Host seat upgrades are dropped when disabled. Otherwise they are built only with an
            // attached context, else null.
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
            // Shown only for HOST and MICROFLEX events. Missing event fields become empty strings,
            // and the date is formatted with DATE_FORMAT_V2 when present. eventUrl may stay null.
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
                    venueName = eventInfo?.mEventVenue.orEmpty(),
                    venueCity = eventInfo?.cityWithRegion.orEmpty(),
                    eventImageUrl = eventInfo?.mEventImageLink.orEmpty(),
                    eventUrl = eventInfo?.mEventUrl
                )
                this.build(requireContext(), eventInfoModel)
            } else null
        }

        else -> this as ModuleBase
    }

    /**
     * Only HostSeatUpgradesModule narrows the order list; every other module sees all orders.
     */
    private fun TicketsSDKModule.filterOrders(orders: List<OrderData>): List<OrderData> {
        return if (this is HostSeatUpgradesModule) {
            this.filterOrders(orders)
        } else {
            orders
        }
    }

    // Wraps each order-selector click listener so an order is picked first when the device is online
    private fun ModuleBase.setListeners(orderDataList: List<OrderData>) {
        // Each non-null order-selector listener is replaced by one that works only while
        // connected. It first shows the order picker, and the original listener then runs with the
        // click's extra data once an order is picked.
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
    /**
     * The listener is assigned right after show. Because show commits a fragment transaction, the
     * dialog cannot yet deliver a selection, so no pick is lost.
     */
    private fun showSelectOrdersDialogView(
        orderDataList: List<OrderData>,
        originalListener: (ModuleBase.ExtraData) -> Unit,
        extraData: ModuleBase.ExtraData
    ) {
        val dialogView = SelectOrdersDialogView.newInstance(requireContext(), orderDataList)
        dialogView.show(childFragmentManager, "SelectOrdersDialogView")
        dialogView.listener = object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                originalListener(extraData)
            }
        }
    }

    /**
     * False for host events and SportsXR events, which removes more-actions, single-button and
     * invoice modules for them.
     */
    private fun canShowMoreTicketActionsModules(): Boolean = !isHostEvent && !presenter.isSportsXR

    // Picks the first order that has tickets; without orders, builds one from the event location
    private fun List<OrderData>.getPresenceOrder(): TicketsModuleDelegate.Order {
        // Example: orders [A with no tickets, B with 2 tickets] pick B; if every order's tickets
        // are empty, the first order, A, is used.
        val order = if (isNotEmpty()) {
            firstOrNull { it.tickets.isNotEmpty() } ?: first()
        } else {
            // With no orders at all, one is built from the event. Its location is set only when
            // both latitude and longitude are present, and when event info is null the inner order
            // is null. All presenter tickets are attached.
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
                                        latitude = lat, longitude = lng
                                    )
                                }
                            }
                        )
                    },
                tickets = presenter.getAllTickets()
            )
        }
        // The delegate's order combines the presenter's event and venue ids with details taken
        // from the chosen order.
        return TicketsModuleDelegate.Order(
            eventId = presenter.getEventId(),
            venueId = presenter.getVenueId(),
            orderInfo = order.toOrderInfo(),
            ticketQuantity = order.ticketQuantity(),
            source = order.ticketsSource(),
        )
    }

    /**
     * Called on every onResume. It creates the tracker only once per view, because onDestroyView
     * nulls it, and starts tracking each time. The tracker watches the CMS header and external
     * module containers inside the scroll view.
     */
    private fun setupModuleVisibilityAnalytics() {
        ticketsScreenBinding.apply {
            val events = presenter.getEventInfo().toEventOrders()

            if (moduleAnalytics == null) {
                moduleAnalytics = ModuleViewAnalytics(
                    analytics = UserAnalyticsDelegate.handler,
                    moduleVisibilityActionHandler = ModuleVisibilityActionHandler(),
                    coroutineScope = viewLifecycleOwner.lifecycleScope,
                    scrollView = ticketsScrollview,
                    modulesContainers = listOf(
                        cmsHeaderViewContainer,
                        ticketsTicketsExternalModuleContainer
                    ),
                    orderData = events
                )
            }
            moduleAnalytics?.invoke()
        }
    }

    /**
     * Finishes a created transfer for host, archtics and microflex tickets. SMS transfers with a
     * phone open the SMS app; other types are only logged. It then tells the parent that the
     * tickets changed at the current page, sends the transfer-initiated analytics and clears the
     * stored pair.
     */
    private fun onTransferCompleted(
        transferTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody
    ) {
        val transferPhone = tmxInitiateTransferResponseBody.recipient?.phone
        val transferType = tmxInitiateTransferResponseBody.transferType
        // Both conditions must hold. An SMS transfer without a phone falls to the log branch.
        if (transferType == TransferRecipientType.RECIPIENT_TYPE_SMS && transferPhone != null) {
            this.sendSMSTransfer(
                recipientPhone = transferPhone,
                transferUrl = tmxInitiateTransferResponseBody.transferUrl,
                note = tmxInitiateTransferResponseBody.note,
                customSmsMessage = tmxInitiateTransferResponseBody.customSmsMessage
            )
        } else {
            TMLog.e(TAG, "Failed to launch application: no transfer type: $transferType or recipient phone empty: $transferPhone")
        }

        // hasLoaded is passed as true together with the pager's current page.
        requestTicketsCallback?.apply {
            onTicketsChanged(ticketsViewPager.getCurrentItem(), true)
        }

        sendTransferInitiateAnalyticEvent(
            mSelectedTickets = transferTickets,
            context = requireContext()
        )

        currentlyTransferringTicketsAndData = null
    }

    private fun sendSMSTransfer(
        recipientPhone: String,
        transferUrl: String?,
        note: String?,
        customSmsMessage: String?,
    ) {
        /*
         * If a device does not have a default messaging app,
         * the available apps to resolve this intent will be shown.
         */
        val sendToDefaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
        // The smsto: URI addresses the recipient. When a default SMS app exists, the intent is
        // pinned to that package.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipientPhone")).apply {
            sendToDefaultSmsApp?.apply {
                setPackage(sendToDefaultSmsApp)
            }
        }

        // A blank custom message counts as none. The fallback joins the event name, the transfer
        // URL and the note with spaces. For example, name "Finals", URL "u" and a null note give
        // "Finals u " with a trailing space.
        var text: String? = customSmsMessage
        if (text?.isBlank() == true) {
            text = null
        }
        if (text == null) {
            text = "${presenter.eventName} $transferUrl ${note.orEmpty()}"
        }

        intent.apply {
            // The text goes in under both "sms_body" and EXTRA_TEXT, so apps that read either key
            // receive it.
            putExtra("sms_body", text)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Checking resolveActivity first avoids ActivityNotFoundException when no app can handle
        // the intent; that case is only logged.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            TMLog.e(TAG, "Failed to launch SMS application: no Intent handler. SMS body=$text")
        }
    }

    /**
     * The label shows only when face-to-face tickets are included. Examples: transfer off with
     * resale on shows the cannot-transfer text; transfer on with resale off shows cannot-resale;
     * both off shows the combined text; both on, or no face-to-face tickets, hides it.
     */
    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean) {
        if (includeF2FTicket) {
            if (transferEnabled || resaleEnabled) {
                if (!transferEnabled) {
                    ticketsTransferResaleDisabledTextView.apply {
                        visibility = View.VISIBLE
                        setText(R.string.tickets_tickets_cannot_transfer_label)
                    }
                } else if (!resaleEnabled) {
                    ticketsTransferResaleDisabledTextView.apply {
                        visibility = View.VISIBLE
                        setText(R.string.tickets_tickets_cannot_resale_label)
                    }
                } else {
                    ticketsTransferResaleDisabledTextView.visibility = View.GONE
                }
            } else {
                ticketsTransferResaleDisabledTextView.apply {
                    visibility = View.VISIBLE
                    setText(R.string.tickets_tickets_cannot_transfer_resale_label)
                }
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    /**
     * Acts only after the more-options dialog has bound both views. While loading, the button's
     * text is cleared so the progress bar shows in its place, and the sell label is restored
     * afterwards.
     */
    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        if (refundBarSellButton != null && sellActionProgressBar != null) {
            if (isLoading) {
                refundBarSellButton?.setText("")
            } else {
                refundBarSellButton?.setText(R.string.tickets_refund_action_sell_tickets)
            }
            sellActionProgressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean) {
        // Posted to the main-looper handler, so the update runs on the UI thread. Calls made while
        // the handler is null, after onDestroyView, are dropped.
        handler?.post {
            upgradeTicketsButton.isEnabled = canUpgrade
            sitWithFriendsButton.isEnabled = canSitWithFriends
            notGoingButton.isEnabled = canNotGoing
        }
    }

    /**
     * The menu item is null until onCreateOptionsMenu has run, and then the change is skipped.
     */
    override fun displayExperienceMenuItem(isVisible: Boolean) {
        handler?.post { experienceButton?.isVisible = isVisible }
    }

    /**
     * Loading state goes to the presenter and to the adapter, which updates its pages.
     */
    override fun setTicketsLoading(isLoading: Boolean) {
        presenter.setTicketsLoading(isLoading)
        adapter.setTicketsLoading(isLoading, requireContext())
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    /**
     * -1 means no page to select; any other value moves the pager without animation and syncs the
     * indicator.
     */
    override fun setCurrentPageItem(position: Int) {
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.setSelection(position)
        }
    }

    /**
     * The indicator is made INVISIBLE, keeping its space, for a single ticket. An empty list
     * leaves it visible with a count of 0.
     */
    override fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>) {
        adapter.swapData(ticketsInfo)
        ticketsPageIndicator.count = ticketsInfo.size
        ticketsPageIndicator.visibility = if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Enables or disables sending, runs a pending transfer jump once, and schedules or cancels the
     * one-time send popup.
     */
    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)
        // The transfer jump fires only when the button becomes enabled and actionType is transfer;
        // the reset to view prevents a second start.
        if (enabled && actionType == TicketsSDKSingleton.ActionType.transfer) {
            presenter.startTransfer()
            actionType = TicketsSDKSingleton.ActionType.view
        }
        // An activity that is not an EventTicketsInterface counts as having no add-to-phone
        // banner.
        val tsInterface = activity as? EventTicketsInterface
        val updateRequired = tsInterface?.isAddToPhoneBannerDisplayed() ?: false
        handler?.apply {
            // The popup is queued only when sending is enabled, there is more than one ticket, the
            // popup has not been shown and no add-to-phone banner is up. Earlier queued messages
            // are removed first, so at most one is pending, and it fires after 300 ms.
            if (enabled && adapter.count > 1 && !isSendPopupShown && !updateRequired) {
                removeMessages(1)
                sendMessageDelayed(Message.obtain(handler, 1), 300L)
            } else {
                removeMessages(1)
            }
        }
    }

    /**
     * Same one-shot jump as transfer: the resale starts the first time sell becomes enabled with
     * actionType sell.
     */
    override fun setSellButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enabled)
        if (enabled && actionType == TicketsSDKSingleton.ActionType.sell) {
            presenter.startResale()
            actionType = TicketsSDKSingleton.ActionType.view
        }
    }

    /**
     * The sell button opens SimpleWebView on url through the result launcher, so the tickets
     * refresh on return. A null url is passed through as the extra.
     */
    override fun setupSeatGeekSellButton(url: String?) {
        sendSellButtonsModule?.setupSellForSeatgeek{
            val intent = Intent(context, SimpleWebView::class.java)
            intent.putExtra("simple_webView_URL", url)
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun setExperienceButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enabled)
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun displayOrdersActionButton(display: Boolean) {
        sendSellButtonsModule?.displayOrdersButton(display)
    }

    override fun setMoreOptionsButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enabled)
    }

    override fun setOrdersButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setOrdersButtonState(enabled)
    }

    override fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>) {
        // Returns while the more-options dialog has never been shown. Otherwise the old buttons
        // are removed and one button is added per action.
        if (dynamicActionsLayout == null) return
        dynamicActionsLayout?.apply {
            removeAllViews()
        }
        // Each button carries its action as tag and sends that action back to the presenter when
        // tapped.
        actions.forEach { action ->
            val button = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
            button.text = action.title
            button.tag = action
            button.setOnClickListener {
                presenter.onDynamicActionTapped(action)
            }
            dynamicActionsLayout?.addView(button)
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    /**
     * A new dialog is created on every call and replaces the stored reference. A view can have
     * only one parent, so the bound root must be detached from any earlier dialog before setView,
     * or adding it would throw IllegalStateException. The button listeners are bound after show on
     * each call.
     */
    @Deprecated("Deprecated in Java")
    override fun showExperienceButtonBar() {
        // The dialog shows the buttons that are bound below (from an earlier dialog, they are taken off it).
        val contentView = experienceEventsActionButtonsBinding.root.also { (it.parent as? ViewGroup)?.removeView(it) }
        val themeColorDialog = R.style.TMTicketsBrandingColorDialogStyle
        experienceAlertDialog =
            AlertDialog.Builder(requireContext(), themeColorDialog).setView(contentView).create()
        experienceAlertDialog?.show()
        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { this@TmxTicketsPagerView.hideExperienceButtonBar() }
    }

    @Deprecated("Deprecated in Java")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    override fun showMoreOptionsButtonBar() {
        val themeColorDialog = R.style.TMTicketsBrandingColorDialogStyle
        // The refund actions' buttons, bound below (from an earlier dialog, they are taken off it).
        val contentView = refundActionButtonsBinding.root.also { (it.parent as? ViewGroup)?.removeView(it) }
        // Same detach-then-create pattern as the experience dialog. The sell button and progress
        // bar references are refreshed from the binding every time.
        refundAlertDialog = AlertDialog.Builder(requireContext(), themeColorDialog).setView(contentView).create()
        refundAlertDialog?.show()

        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener {
           presenter.startResale()
        }
        // Sell is enabled only when the presenter reports saleable tickets.
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()

        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { this@TmxTicketsPagerView.hideMoreOptionsButtonBar() }

        // From this point showTicketActions has a container to fill.
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
    }

    /**
     * Does nothing when the event source is unknown. The handler returns a click listener, which
     * is invoked at once with a throwaway View because it expects a View argument.
     */
    fun handleOrdersButtonClick(baseCookie: String) {
        presenter.eventSource?.let { eventSource ->
            ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler = TransferSellOrderHandlerImpl(baseCookie, eventSource),
                orders = presenter.getOrderDataList(),
                globalEventId = presenter.globalEventId
            ).invoke(View(requireContext()))
        }
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    /**
     * Choice 0 with a learn-more URL opens it externally and logs a learn-more click. Any other
     * choice, or a missing URL, dismisses the dialog and logs "got it". The more-info click event
     * is sent as soon as the dialog is requested.
     */
    override fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck) {
        //Start Health Check Dialog
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck
        ) { dialog, which ->
            val mLearnMoreUrl = healthCheck.mLearnMoreUrl
            if (which == 0 && !mLearnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(requireContext(), mLearnMoreUrl)
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName
                    )
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName
                    )
                )
            }
        }
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName
            )
        )
    }

    /**
     * false hides the row and stops. With true, the summary and icon change only when the health
     * check supplies non-empty values, so earlier text and icon stay otherwise.
     */
    override fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?) {
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
            return
        }
        healthCheckRow.root.visibility = View.VISIBLE
        healthCheck?.apply {
            if (!mSummary.isNullOrEmpty()) {
                healthCheckRow.healthCheckRequired.text = mSummary
            }
            if (!mSmallIcon.isNullOrEmpty()) {
                // The local health check drawable replaces the image if loading the URL fails.
                Picasso.get()
                    .load(mSmallIcon)
                    .error(R.drawable.health_check_small)
                    .into(healthCheckRow.redCross)
            }
        }
    }

    override fun displayVenueBanner(showBanner: Boolean) {
        // Hidden first, so a call with false clears a banner from an earlier call.
        venueBanner.root.visibility = View.GONE
        if (!showBanner) return

        val bannerMessage = getString(com.dranotix.tickets.R.string.tickets_view_venue_separate_tickets_notice)
        venueBanner.ticketsViewVenueBannerText.text = bannerMessage

        venueBanner.root.visibility = View.VISIBLE
    }

    /**
     * Saves the full ticket list to local storage, then picks a destination for the tapped ticket.
     * A third-party event without a barcode URL opens the help center. A thirdPartyPrimaryUrl
     * delivery with a URL opens that URL. Printer delivery with a barcode URL downloads the PDF.
     * Anything else opens ticket details. If writing the file fails, only an error is logged and
     * nothing opens.
     */
    override fun barcodeSelected(
        position: Int,
        superBowlOnly: Boolean,
        eventTicket: TmxEventTicketsResponseBody.EventTicket
    ) {
        val tickets: List<TmxEventTicketsResponseBody.EventTicket> = presenter.getAllTickets()

        // position indexes the presenter's full ticket list, and a position outside it throws. The
        // first two checks below use the passed eventTicket, while the printer check uses this
        // indexed ticket.
        val currentTicket = presenter.getAllTickets()[position]
        val barcodeUrl = currentTicket.delivery?.mBarcodeUrl
        val isPrintDelivery = currentTicket.mDeliveryServiceType == "PRINTER"
        val status = dataFile.storeLatestDataToLocalFile(tickets, BARCODE_EVENT_TICKETS_LIST_FILE_KEY)

        if(status){

            // If there is no barcode, and the event source is third party send users to the help center
            if(presenter.eventSource == EventSource.THIRD_PARTY
                && eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()){
                val curContext = requireContext()
                // Both web destinations need a connection; offline, a long toast is shown and
                // nothing opens.
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    Toast.makeText(curContext, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
                    return
                }
                else{
                    requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), "https://help.vendor.example/contact-us"))
                    return
                }
            }

            // If the delivery is a third party primary URL, open that URL in a web view
            if(eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" && !eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()) {
                val curContext = requireContext()
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    Toast.makeText(curContext, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
                    return
                }
                else{
                    eventTicket.delivery?.mBarcodeUrl?.let {
                        requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), it))
                    }
                    return
                }
            }

            // If the delivery is PRINTER and there is a barcode URL, download the PDF and open it in an external app
            if (!barcodeUrl.isNullOrEmpty() && isPrintDelivery) {
                // The cookie is looked up only when the ticket has a source. Otherwise an empty
                // string is passed to the download request.
                val sotcCookie: String? = currentTicket.source?.let {
                    getCookieByToken(TokenManager.getInstance(), "SOTC", it)
                }
                downloadAndOpenPDF(requireContext(), barcodeUrl, sotcCookie ?: "")
                return
            }
            startTicketDetailsActivity(position, superBowlOnly)
        } else {
            TMLog.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
        }
    }

    /**
     * Both paths pass the file key rather than the tickets, plus the position, the superbowl
     * filter and the dependent-message flag. The redesigned screen also gets the event parcel and
     * is started normally.
     */
    private fun startTicketDetailsActivity(position: Int, superBowlOnly: Boolean) {
        if (configManager.isTicketDetailsRedesignEnabled) {
            val intent = Intent(requireContext(), TicketDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", presenter.eventInfo)
            intent.putExtras(bundle)
            intent.putExtra("ticket_position", position)
            intent.putExtra("filter_for_superbowl_only", superBowlOnly)
            intent.putExtra(
                "event_tickets",
                BARCODE_EVENT_TICKETS_LIST_FILE_KEY
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            startActivity(intent)
        } else {
            val intent = Intent(context, TmxTicketAccessPagerView::class.java)
            intent.putExtra("ticket_position", position)
            intent.putExtra("filter_for_superbowl_only", superBowlOnly)
            intent.putExtra(
                "event_tickets",
                BARCODE_EVENT_TICKETS_LIST_FILE_KEY
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            // The older screen is started through the activity with ACTIVITY_FOR_RESULT_CODE, so
            // its result goes to the host activity.
            activity?.startActivityForResult(intent, ACTIVITY_FOR_RESULT_CODE)
        }
    }

    /**
     * To downloaf the pdf and open using external app available
     */
    private fun downloadAndOpenPDF(context: Context,pdfUrl: String, sotcCookie: String) {
        // Queues the download and registers a not-exported receiver for completion broadcasts. The
        // receiver ignores other downloads by comparing ids, opens the file when the manager
        // returns a Uri and unregisters itself after its own download completes, even when no Uri
        // is returned.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = presenter.getPDFRequestFromDownloadManager(pdfUrl, sotcCookie)

        // Start the download
        val downloadId = downloadManager.enqueue(request)

        // Receiver to trigger after download completion.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                // A missing extra yields -1, or null for a null intent, and neither matches a real
                // download id.
                val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (completedId == downloadId) {
                    downloadManager.getUriForDownloadedFile(downloadId)?.let {
                        openPDFWithExternalApp(context, it)
                    }
                    context.unregisterReceiver(this)
                }
            }
        }
        context.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )
    }
    /**
     * Any failure to start the viewer, such as no app handling PDFs, is logged instead of thrown.
     */
    fun openPDFWithExternalApp(context: Context, pdfUri: Uri) {
        try {
            context.startActivity(presenter.getPDFIntent(pdfUri))
        } catch (e: Exception) {
            TMLog.e(TAG, "No PDF application installed on the device", e)
        }
    }


    /**
     * Runs only when a send/sell module exists. It records the popup as shown in memory and in
     * preferences, so it will not be scheduled again, then places it above the send button.
     */
    override fun displayPopup() {
        sendSellButtonsModule?.let {
            isSendPopupShown = true
            CommonUtils.savePreference(requireContext(), "psdk_shared_transfer_popup_need_to_show", false)
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
            popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }

            //menu height (position.top), size of menu
            val sendBtnLocationOnScreen = IntArray(2)
            // The send button's screen position becomes the top-left of a rect sized to the
            // button.
            it.getSendBtnLocationOnScreen(sendBtnLocationOnScreen)
            var menuLocationOnScreen =
                it.sendTicketsButton

            val menuPositionRect = Rect(
                sendBtnLocationOnScreen[0],
                sendBtnLocationOnScreen[1],
                sendBtnLocationOnScreen[0] + menuLocationOnScreen.width,
                sendBtnLocationOnScreen[1] + menuLocationOnScreen.height
            )

            // Horizontal offset = the button's x inside its parent + its left padding + 6 dp in
            // pixels. Example: x 16, padding 8 and 6 dp as 18 px gives 42.
            val offsetX =
                menuLocationOnScreen.x.toInt() + menuLocationOnScreen.paddingLeft + DeviceDimensionHelper.convertDpToPixel(
                    6f,
                    requireContext()
                ).toInt()
            // Vertical offset = the button's top minus (its height + vertical padding + 4 dp).
            // Example: top 800, height 48, no padding and 4 dp as 12 px gives 740, placing the
            // popup above the button.
            val offsetY =
                menuPositionRect.top - (menuPositionRect.height() + menuLocationOnScreen.paddingBottom + menuLocationOnScreen.paddingTop + DeviceDimensionHelper.convertDpToPixel(
                    4f,
                    requireContext()
                ).toInt())

            popupWindow.contentView = popupWindowBinding.root
            // With NO_GRAVITY the offsets are measured from the window's top-left corner.
            popupWindow.showAtLocation(menuLocationOnScreen, Gravity.NO_GRAVITY, offsetX, offsetY)

            // Title and description are announced so screen readers hear the popup, which does not
            // take accessibility focus on its own.
            with(popupWindowBinding) {
                ticketsTvPopupTitle.announceForAccessibility(ticketsTvPopupTitle.text)
                ticketsTvPopupDescription.announceForAccessibility((ticketsTvPopupDescription.text))
            }
        }
    }

    /**
     * The transfer dialog opens only when the model has transferable tickets.
     */
    override fun sendTickets(isBulkTransferEnabled:Boolean) {
        if (model.transferableTickets.isNotEmpty()) {
            val dialog = TmxTransferDialogView.getInstance(isBulkTransferEnabled)
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    /**
     * Opens the transfer dialog for the tickets chosen in the more-ticket-actions page, whose
     * recipient is reached by SMS. With no ticket chosen nothing opens.
     */
    internal fun transferToSms(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        isBulkTransferEnabled: Boolean
    ) {
        if (tickets.isNotEmpty()) {
            val dialog = TmxTransferDialogView.getInstance(isBulkTransferEnabled)
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    /**
     * launchMFAIntent suspends, so it runs in a lifecycleScope coroutine.
     */
    override fun displayMfaForTransfer() {
        lifecycleScope.launch {
            launchMFAIntent(transferMFALauncher)
        }
    }

    /**
     * Be called to open the MFA challenge screen.
     */
    private suspend fun launchMFAIntent(mfaActivityResultLauncher: MFAActivityResultLauncher) {
        // Nothing is launched without an attached activity or an authentication instance, or when
        // the builder returns no intent. The user info is updated first so the member id is
        // current.
        val activity = activity ?: return
        val tmAuthentication = TicketsSDKSingleton.tMAuthentication ?: return
        UserInfoManager.getInstance().updateUserInfo(tmAuthentication)
        val memberId = UserInfoManager.getInstance().memberId
        val intent = MFAIntentBuilder(activity, memberId).build()
        intent?.let { mfaActivityResultLauncher.launch(it) }
    }

    /**
     * Only logs; nothing is shown to the user.
     */
    override fun showError(exceptionMessage: String) {
        TMLog.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    /**
     * Event id, name, description, face value and the ticket itself come from the first selected
     * ticket only. With no tickets, the transfer-initiated event is still sent, with an empty
     * bundle. The proxy API's count is sent only while the fragment is attached.
     */
    override fun sendTransferInitiateAnalyticEvent(
        mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        context: Context
    ) {
        var intent:Intent=Intent()
        var eventBundle: Bundle = Bundle()
        if (mSelectedTickets.isNotEmpty()){
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                mSelectedTickets.first().mEventId)
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName,
                mSelectedTickets.first().mEventName)
            eventBundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName,
                mSelectedTickets.first().mEventDescription)
            eventBundle.putFloat(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                mSelectedTickets.first().ticketPrice.toFloat())
            eventBundle.putSerializable(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName,
                mSelectedTickets.first())
        }
        intent.putExtras(eventBundle)
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                eventBundle
            )
        )

        if (context.applicationContext == null || this.context == null) {
            return
        }
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(mSelectedTickets.size)
    }

    /**
     * Shows one explanatory dialog. Both blocked uses the combined texts; only transfer blocked
     * adds the disclaimer; only resale blocked uses the resale texts; both allowed shows nothing.
     * The message is parsed as HTML.
     */
    override fun displayTransferResaleDisabledPopup(
        canTransfer: Boolean,
        canResale: Boolean,
    ) {
        val context = requireContext()
        val dialog = AuroraDialog(context)

        val (title, message) = when {
            !canTransfer && !canResale -> getString(R.string.tickets_tickets_cannot_transfer_resale_title) to
                    getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            !canTransfer -> {
                dialog.setShowDisclaimer(true)
                getString(R.string.tickets_tickets_cannot_transfer_title) to
                        getString(R.string.tickets_tickets_cannot_transfer_message)
            }
            !canResale -> getString(R.string.tickets_tickets_cannot_resale_title) to
                    getString(R.string.tickets_tickets_cannot_resale_message)
            else -> null to null
        }
        if (title != null && message != null) {
            dialog.setTitle(title)
            val formattedMessage = Html.fromHtml(message)
            dialog.setText(formattedMessage)
            dialog.addButton(
                requireContext().resources.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
                AuroraDialog.ButtonStyle.COLOR
            )
            dialog.show()
        }
    }

    /**
     * Confirming in the series sale dialog hands control back to the presenter to continue the
     * transfer.
     */
    override fun displaySeriesDialog() {
        val dialog = TmxSeriesSaleDialog.newInstance()
        dialog.setListener {
            presenter.onTransferForSeriesOkay()
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    override fun displayTicketActionActivity(url: String){
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }


    /**
     * Nothing happens when the event source is null. Otherwise ResellModuleManager runs for
     * transfer or resale, depending on isTransfer.
     */
    override fun launchResaleWebView(
        eventId: String,
        eventSource: EventSource?,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        forcedHostEvent: Boolean,
        isTransfer: Boolean
    ) {
        if (eventSource != null) {
            ResellModuleManager(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                orderDataList = presenter.orderDataList,
                configManager = configManager,
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = eventSource,
                tickets = tickets,
                forcedHostEvent = forcedHostEvent,
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
            ).invoke(isTransfer)
        }
    }

    @SuppressWarnings("KDocUnresolvedReference")
    @Deprecated(
        message = "Use overload with moduleId parameter"
    )
    /**
     * Forwards to the module delegate with the current presence order, without a module id.
     */
    override fun userDidPressActionButton(
        buttonTitle: String,
        callbackValue: String
    ) {
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(
            buttonTitle = buttonTitle,
            callbackValue = callbackValue,
            eventOrder = presenter.presenceEventOrder
        )
    }

    /**
     * Forwards with the module id, then reports the same press to the proxy analytics API.
     */
    override fun userDidPressActionButton(
        moduleId: String,
        buttonTitle: String,
        callbackValue: String
    ) {
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(
            moduleId = moduleId,
            buttonTitle = buttonTitle,
            callbackValue = callbackValue,
            eventOrder = presenter.presenceEventOrder
        )

        TmxProxyAnalyticsApi
            .getInstance()
            .trackCustomModules(
                moduleId = moduleId ?: "UNKNOWN_MODULE",
                buttonTitle = buttonTitle ?: "UNKNOWN_BUTTON",
                eventOrders = presenter.presenceEventOrder
            )
    }

    /**
     * The send/sell module builds the intent with NAM page settings for the source, and the shared
     * launcher refreshes tickets on return. Without that module nothing happens; the same holds
     * for resale below.
     */
    override fun startNAMTransfer(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.let {
            val intent = it.startTransfer(
                eventId,
                TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource))
            )
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.let {
            val intent = it.startResale(
                eventId,
                TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource))
            )
            intentActivityResultLauncher.launch(intent)
        }
    }

    /**
     * These forward to the send/sell module and do nothing for regions that lack one.
     */
    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    override fun hideSellContainer() {
        sendSellButtonsModule?.displaySellActionButton(false)
    }

    override fun setTicketCardHeight(size: Float) {
        // Card height = screen height in pixels minus size converted by dpToPx, rounded. Example:
        // 2400 px of screen and a converted size of 600 px give 1800.
        val height = resources.displayMetrics.heightPixels.toFloat()
        val result = height - requireContext().dpToPx(size)
        val layoutParams = ticketsViewPager.layoutParams
        layoutParams.height = result.roundToInt()
        ticketsViewPager.layoutParams = layoutParams
    }

    /**
     * Assign screens start through the shared launcher, so returning from them refreshes the
     * tickets.
     */
    override fun startAssign(event: EventUI) {
        val intent =
            AssignSenderActivity.newAssign(
                context = requireContext(),
                event = event
            )
        intentActivityResultLauncher.launch(intent)
    }

    /**
     * Editing passes the current assignment built from the given tickets, using the same
     * dependent-message flags as the rest of the screen.
     */
    override fun editAssign(event: EventUI, tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val intent =
            AssignSenderActivity.editAssign(
                context = requireContext(),
                event = event,
                assignInProgress = tickets.toAssignInProgress(
                    psdkBridge,
                    requireContext().resources,
                    shouldUseAlternateDependentMessage,
                    assignToDependentEnabled
                )
            )
        intentActivityResultLauncher.launch(intent)
    }

    /**
     * Host events cancel through ResellModuleManager with resale mode. Archtics events go to the
     * NAM transfer page. Any other source does nothing.
     */
    internal fun showCancelWebPage(
        eventId: String,
        eventSource: EventSource?,
        forcedHostEvent: Boolean,
        ticketId: String?
    ) {
        if (eventSource == EventSource.HOST) {
            // If ticketId matches a ticket, only the tickets in that ticket's order are used.
            // Otherwise all tickets are. Example: an id from order 7 limits the list to order 7's
            // tickets.
            val ticket = ticketId?.let { id ->  presenter.allTickets.find { it.mTicketId == id } }
            val list =
                ticket
                    ?.let {
                        presenter.allTickets.filter { e -> e.mOrderId == it.mOrderId }
                    }
                    ?: presenter.allTickets

        ResellModuleManager(
            context = requireContext(),
            childFragmentManager = childFragmentManager,
            orderDataList = presenter.orderDataList,
            configManager = configManager,
            eventId = eventId,
            intentActivityResultLauncher = intentActivityResultLauncher,
            eventSource = eventSource,
            tickets = list,
            forcedHostEvent = forcedHostEvent,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        ).invoke(false)
        } else if (eventSource == EventSource.ARCHTICS) {
            startNAMTransfer(eventId, eventSource)
        }
    }

    /**
     * collectLatest cancels the handling of one state when a newer one arrives, so only the latest
     * is fully processed.
     */
    private fun subscribeMoreTicketActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                handleMoreTicketActionsState(state)
            }
        }
    }

    /**
     * Consumes a pending request set by refreshTicketsAndStartTransfer and clears it, so the
     * transfer starts once with the reloaded tickets.
     */
    private fun initiateTransferOnReloadIfNeeded() {
        if (transferRequestManager.hasPendingTransferRequest()) {
            // initiate transfer with the newly loaded tickets.
            presenter.startTransfer()
            transferRequestManager.clearTransferRequest()
        }
    }

    /**
     * Runs on each resume. It acts on the navigation type left by the assign sender flow, then
     * resets it so the next resume finds IDLE and does nothing.
     */
    private fun observeAssignNavigation() {
        when (senderNavigationManager.getCurrentNavigationType()) {
            NavigationType.ASSIGN -> {
                val resourceTickets = model.allTickets.map {
                    it.mapToUI(
                        resources,
                        shouldUseAlternateDependentMessage,
                        assignToDependentEnabled
                    )
                }
                presenter.handleTransfer(resourceTickets)
            }
            NavigationType.MY_TICKETS -> presenter.handleRefreshTicketsView()

            NavigationType.FAQ -> psdkBridge.assignFlowLearnMoreURL?.let {
                startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), it))
            }

            NavigationType.TRANSFER -> refreshTicketsAndStartTransfer()

            NavigationType.IDLE -> Unit
        }
        // Reset after each branch, so an action is never repeated on a later resume.
        senderNavigationManager.resetNavigation()
    }

    // Refresh tickets before starting the transfer
    private fun refreshTicketsAndStartTransfer() {
        // The request is flagged before the refresh, so initiateTransferOnReloadIfNeeded finds it
        // the next time this fragment's view is created.
        transferRequestManager.initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    /**
     * Starts module visibility tracking and then handles any navigation result left by the assign
     * screens.
     */
    override fun onResume() {
        super.onResume()
        setupModuleVisibilityAnalytics()

        observeAssignNavigation()
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody
    ) {
        transferResponseBody?.let {
            // The first ticket's source decides the handling; an empty list gives null and does
            // nothing, as does a null response body. The callback is told that tickets changed
            // inside onTransferCompleted.
            when (tickets.firstOrNull()?.source) {
                EventSource.HOST, EventSource.ARCHTICS, EventSource.MICROFLEX -> {
                    onTransferCompleted(tickets, transferResponseBody)
                }

                EventSource.SPORTXR -> Unit

                EventSource.THIRD_PARTY -> Unit
                EventSource.THIRD_PARTY_PRIMARY -> Unit
                EventSource.THIRD_PARTY_AGENT -> Unit
                null -> Unit // do nothing
            }
        }
    }

    /**
     * Closing the transfer dialog without creating a transfer goes back to the presenter.
     */
    override fun onTransferCreateDismissed() {
        presenter.onTransferDismissed()
    }

    /**
     * Only an invalid token error has handling here, through the presenter's MFA path. Other
     * transfer errors are ignored by this fragment.
     */
    override fun onTransferCreateError(error: TmxTransferError) {
        if (error == TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }


}
