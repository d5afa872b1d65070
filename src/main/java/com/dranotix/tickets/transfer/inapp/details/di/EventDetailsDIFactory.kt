/*
 * Builds the object graph for TransferInAppDetailsActivity in order: the network remote, the
 * invite cache and the repositories, then the use cases and two activity-scoped view models, and
 * finally the EventDetailsScreen that receives them. Kotlin runs property initializers from top to
 * bottom, so each value may use only the properties declared above it. If pollingModel were moved
 * below acceptTicketUseCase or screenController, those would receive null. One requestQueue feeds
 * every API object, and one pollingModel instance is shared by the accept use case and the screen.
 */
package com.dranotix.tickets.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel

internal class EventDetailsDIFactory(
    private val activity: TransferInAppDetailsActivity,
    requestQueue: TmxNetworkRequestQueue
) {
    val remote: EventDetailsRemote = EventDetailsApi(activity, requestQueue)
    /**
     * The same cache instance is passed to AcceptTicketRepositoryImpl and is also exposed
     * publicly, so both use one object.
     */
    val cache: InvitesCache = InvitesCacheImpl()
    val repository: EventDetailsRepository = EventDetailsRepositoryImpl(remote)

    val uiActions: EventDetailsUIActions =
        EventDetailsUIActionsImpl(activity, ConfigManager.getInstance(activity))

    private val flowActions: EventDetailsFlowActions = EventDetailsFlowActionsImpl(activity)

    /**
     * Accept requests go through their own API object, but they share requestQueue and cache with
     * the rest of the graph.
     */
    private val acceptTicketRepository: AcceptTicketRepository = AcceptTicketRepositoryImpl(
        AcceptTicketApiImpl(activity, requestQueue),
        cache
    )
    /**
     * This must be initialized before pollingModel. getViewModelFactory reads only activity, which
     * the constructor sets first.
     */
    private val viewModelFactory = getViewModelFactory(requestQueue)
    /**
     * A ViewModelProvider scoped to the activity returns the AcceptTransferPollingViewModel
     * already held in the activity's store, if there is one. The factory therefore builds it only
     * the first time and not again after a configuration change.
     */
    private val pollingModel = ViewModelProvider(activity, viewModelFactory).get(
        AcceptTransferPollingViewModel::class.java
    )

    /**
     * AcceptTicket gets the same pollingModel instance that screenController is given below.
     */
    private val acceptTicketUseCase = AcceptTicket(acceptTicketRepository, pollingModel)

    private val subscribeAcceptTicketUseCase = SubscribeAcceptTicket(acceptTicketRepository)

    /**
     * EventDetailsViewModel is fetched the same way. Its factory is used only when no instance
     * exists in the activity's store, so an existing view model keeps the use cases it was first
     * built with, not the ones created here.
     */
    val screenController: EventDetailsScreen = EventDetailsScreen(
        activity,
        ViewModelProvider(
            activity,
            EventDetailsViewModelProviderFactory(
                acceptTicketUseCase,
                subscribeAcceptTicketUseCase
            )
        ).get(EventDetailsViewModel::class.java),
        pollingModel,
        uiActions,
        flowActions
    )

    /**
     * The local repository here is a TransferPollingRepository, and it shadows the
     * EventDetailsRepository property of the same name.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): AcceptTransferPollingViewModel.Factory {
        val api = TransferPollingApiImpl(activity, requestQueue)
        val repository = TransferPollingRepository(api)

        return AcceptTransferPollingViewModel.Factory(repository)
    }
}
