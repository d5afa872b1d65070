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

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate,
    TmxCreateTransferListener, TicketsSdkKoinComponent {

    private val psdkBridge: PSDKBridge by inject()
    private val appIdentityProvider: AppIdentityProvider by inject()
    private val dataFile: DataFile by inject()
    private val eventsRepository: EventsRepository by inject()
    /**
     * The selected event must be in the arguments under "selected_event"; if it is missing, the
     * first access throws IllegalArgumentException. The transferable tickets are read from the
     * repository once, when the model is first resolved.
     */
    private val model: TmxTicketsPagerModel by inject {
        parametersOf(
            requireArguments().run {
                // On API 33 and above the typed getParcelable is used. Older versions use the
                // untyped call with a safe cast, so a value of the wrong type becomes null and
                // throws too.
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
     * The presenter is built from this same model instance, so touching the presenter first also
     * resolves the model and reads the arguments.
     */
    private val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(model) }

    /**
     * Each binding is inflated once per fragment instance, the first time it is accessed.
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
    private val upgradeTicketsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets }
    private val sitWithFriendsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets }
    private val notGoingButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets }
    private val actionCancelButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionCancel }

    private var actionType: TicketsSDKSingleton.ActionType? = null
    private val requestTicketsCallback by lazy {
        // The parent fragment is expected to implement RequestTickets. If it does not, the error
        // is logged once and the callback stays null for the fragment's lifetime, so every caller
        // must allow for null.
        parentFragment as? RequestTickets ?: run {
            TMLog.e(
                "TmxTicketsPagerView ClassCastException",
                "Failed to implement the interface RequestTickets in parent fragment"
            )
            null
        }
    }
    /**
     * The last argument makes the popup focusable.
     */
    private val popupWindow by lazy {
        PopupWindow(
            popupWindowBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }

    private var refundBarSellButton: Button? = null
    private var dynamicActionsLayout: LinearLayout? = null

    private var currentlyTransferringTicketsAndData:
            Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null

    private val progressDialog by lazy { ProgressDialog(context) }
    private var sellActionProgressBar: ProgressBar? = null
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var moduleAnalytics: ModuleViewAnalytics? = null
    private var moreTicketActionsModule: MoreTicketActionsModule? = null

    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null

    private var experienceButton: MenuItem? = null

    /**
     * The event source is read once and cached, so these flags do not follow later changes in the
     * presenter.
     */
    private val isHostEvent by lazy { presenter.getEventSource() == EventSource.HOST }
    private val isMicroflexEvent by lazy { presenter.getEventSource() == EventSource.MICROFLEX }
    private val isArchticEvent by lazy { presenter.getEventSource() == EventSource.ARCHTICS }
    private var isSendPopupShown = false
    /**
     * The handler reaches the fragment only through a WeakReference, so a queued popup message
     * does not keep the fragment alive.
     */
    private var handler: Handler = PopupHandler(WeakReference(this))

    private val ticketsTransferResaleDisabledTextView by lazy { ticketsScreenBinding.ticketsTransferResaleDisabled }
    private val healthCheckMoreInfoTextView by lazy { healthCheckRow.healthCheckMoreInfo }

    /**
     * The adapter starts with no tickets. A missing device-binding flag reads as false.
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
    private val configManager by lazy { ConfigManager.getInstance() }
    private val internalModuleContainer by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }
    /**
     * The manage-tickets URL and the cookie name are read once, when the module is first built,
     * not on every click.
     */
    private val sportsXRModule by lazy {
        ModuleBase(requireContext()).apply {
            val manageTicketsUrl = presenter.getManageTicketsUrl()
            setListener(this@TmxTicketsPagerView)
            leftButtonText = getString(R.string.manage_tickets)
            val cookieResolver = CookieResolver()
            val cookieName = configManager.getSportsXRServiceSettings()?.getCookieName()
            val url = Uri.parse(manageTicketsUrl)
            setLeftClickListener {
                requireContext().apply {
                    // The click only goes on to the delegate when the device reports a connection.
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
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val intentActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // This refresh is launched in lifecycleScope, so it is cancelled if the fragment's
                // lifecycle is destroyed first.
                lifecycleScope.launch {
                    presenter.handleRefreshTicketsView()
                }
                return@registerForActivityResult
            }

            // A result code of 5 refreshes directly, the same as a cancel. Any other code is
            // ignored.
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

    private val connectionChangeReceiver by lazy {
        object : ConnectionChangeListener {

            override fun onDisconnected() {
                presenter.onConnectionDropped()
            }

            override fun onConnected() {
                presenter.onConnectionRestored()
            }
        }
    }

    /**
     * This model is scoped to the fragment. The cancel-transfer, cancel-resale and event-tickets
     * view models are scoped to the activity and shared with other fragments in it.
     */
    private val viewModel by viewModel<TmxTicketsPagerModel>()
    private val cancelTransferViewModel by activityViewModel<CancelTransferViewModel>()
    private val cancelResaleViewModel by activityViewModel<CancelResaleViewModel>()
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase by inject()
    /**
     * Built on first use with requireContext(), so it must first be accessed while the fragment is
     * attached.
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
    private val senderNavigationManager: SenderNavigationManager by inject()
    /**
     * Starts empty, so nothing counts as active until modules are assigned.
     */
    private var activeModules: List<CMSModule> = arrayListOf()

    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String)
    }

    companion object {
        private const val TAG: String = "TmxTicketsPagerView"

        private const val PAGER_VIEW_PAGE_MARGIN = 8f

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
         * Runs on the main looper. Only SHOW_SEND_POPUP is handled and other codes are ignored. If
         * the fragment has already been collected, the message does nothing.
         */
        private class PopupHandler(val tmxTicketsPagerView: WeakReference<TmxTicketsPagerView>) : Handler(
            Looper.getMainLooper()
        ) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SHOW_SEND_POPUP -> tmxTicketsPagerView.get()?.showPopupWindow()
                }
            }
        }
    }
}
