package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.EventsRepository
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.helpers.TicketImagePreloadHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.annotation.KoinViewModel

/**
 * Koin builds this view model from the annotation, so every constructor parameter needs a
 * resolvable definition; adding a dependency without one makes creation fail at runtime. The base
 * class starts from a default State() and receives all changes as Intent values.
 */
@KoinViewModel
class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val loadEventUseCase: LoadEventUseCase,
    private val fetchEventByIdUseCase: FetchEventByIdUseCase,
    private val eventUIItemMapper: EventUIItemMapper,
    private val configManager: ConfigManager,
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val loadExternalModulesUseCase: LoadExternalModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    private val getEditListingWebIntentUseCase: GetEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
    private val networkConnectivityManager: ReactiveNetworkConnectivityManager,
    private val eventsRepository: EventsRepository,
    private val ticketImagePreloadHelper: TicketImagePreloadHelper,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(OrdersViewModel.State()) {

    // The collection starts in the constructor, before any screen observes state, so connectivity
    // intents can be handled while the state is still the default State(). Because it runs in
    // viewModelScope, it stops when the view model is cleared and must not be moved to a scope
    // that outlives it.
    init {
        // Forward every connectivity change to the view model as an intent.
        networkConnectivityManager.networkState.onEach {
            // Each emitted value is passed on unchanged and no repeats are filtered here, so any
            // de-duplication of equal connectivity states has to happen upstream or in the intent
            // handling.
            invoke(Intent.DeviceConnected(it))
        }.launchIn(viewModelScope)
    }
}
