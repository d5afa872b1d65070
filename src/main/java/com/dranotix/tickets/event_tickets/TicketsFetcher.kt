/*
 * Picks and builds the ticket-loading implementation for one event based on the event's source.
 * `Factory.create` resolves the shared dependencies from the SDK's Koin container and hands them
 * to one of three builders. Each builder wires that source's repository and use cases into a fresh
 * fetcher. Callers then only see `fetchTickets`, which returns either a String or a `Response`
 * describing the event's ticket lists.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.device.usecases.BindDeviceToEventUseCase
import com.dranotix.tickets.event_tickets.device.usecases.CheckDeviceBindingRequirementUseCase
import com.dranotix.tickets.event_tickets.device.usecases.GetDeviceBindingUseCase
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either

internal interface TicketsFetcher {
    /**
     * Each implementation fills the `Response` or produces a String on its own terms; this
     * contract only fixes the two possible result types.
     */
    suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean): Either<String, Response>

    /**
     * The ticket lists and `ticketToSelect` default to null rather than empty, so callers must
     * tell "not loaded" apart from "none". The too-many-bindings flag defaults to false, and
     * `eventDetails` has no default, so every `Response` must carry it.
     */
    data class Response(
        val eventInfo: EventInfo,
        val ticketInfoList: List<EventTicket>? = null,
        val resealableTickets: List<EventTicket>? = null,
        val transferableTickets: List<EventTicket>? = null,
        val ticketToSelect: EventTicket? = null,
        val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
        val eventDetails: EventDetails,
    )

    /**
     * Unlike `Response`, both lists default to empty, so a missing side reads as no tickets rather
     * than null.
     */
    data class PostingTransferTickets(
        val postingTickets: List<EventTicket> = emptyList(),
        val transferTickets: List<EventTicket> = emptyList(),
    )

    class Factory {
        // A new fetcher and new use cases are built on every call, so nothing is shared between
        // fetchers except the Koin-provided singletons. Each bare `koin.get()` passed as an
        // argument resolves the type of the builder parameter in that position, such as a host,
        // Archtics or Microflex remote data source.
        fun create(eventInfo: EventInfo): TicketsFetcher {
            val context: Context = TicketsSdkKoinContext.koin.get()
            val configManager: ConfigManager = TicketsSdkKoinContext.koin.get()
            val ticketsLocalDataSource: TicketsLocalDataSource = TicketsSdkKoinContext.koin.get()
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            val userInfoManager = UserInfoManager.getInstance()

            return when (eventInfo.mSource) {
                EventSource.ARCHTICS ->
                    createForArchtics(
                        TicketsSdkKoinContext.koin.get(),
                        ticketsLocalDataSource, secureEntryClock, context, userInfoManager,configManager
                    )

                EventSource.MICROFLEX ->
                    createForMicroflex(
                        eventInfo, context, TicketsSdkKoinContext.koin.get(),
                        ticketsLocalDataSource, secureEntryClock, userInfoManager
                    )

                // Host events, as well as a missing or unknown source, use the host fetcher.
                else -> createForHost(
                    context, TicketsSdkKoinContext.koin.get(),
                    ticketsLocalDataSource, secureEntryClock, userInfoManager, configManager
                )
            }
        }

        private fun createForHost(
            context: Context,
            hostTicketsRemoteDataSource: HostTicketsRemoteDataSource,
            ticketsLocalDataSource: TicketsLocalDataSource,
            secureEntryClock: SecureEntryClock,
            userInfoManager: UserInfoManager,
            configManager: ConfigManager
        ): TicketsFetcher {
            // The repository combines the remote source with the shared local source.
            val hostTicketsRepository =
                HostTicketsRepositoryImpl(hostTicketsRemoteDataSource, ticketsLocalDataSource)
            // Only host and Archtics fetchers get the three device-binding use cases. The binding
            // requirement check is driven by `ConfigManager`.
            val gdbuc = GetDeviceBindingUseCase(context)
            val bdteuc = BindDeviceToEventUseCase(context)
            val cdbruc =
                CheckDeviceBindingRequirementUseCase(configManager)
            return HostTicketsFetcher(
                context,
                hostTicketsRepository,
                secureEntryClock,
                userInfoManager,
                gdbuc,
                bdteuc,
                cdbruc
                )
        }

        private fun createForArchtics(
            archticsTicketsRemoteDataSource: ArchticsTicketsRemoteDataSource,
            ticketsLocalDataSource: TicketsLocalDataSource,
            secureEntryClock: SecureEntryClock,
            context: Context,
            userInfoManager: UserInfoManager,
            configManager: ConfigManager
        ): TicketsFetcher {
            // The backend name is read from stored member info once, while the fetcher is built. A
            // fetcher keeps that value even if the stored info changes later.
            val backendName = UserInfoManager.getInstance()
                .getMemberInfoFromStorage(
                    TMLoginApi.BackendName.ARCHTICS
                )
            val gdbuc = GetDeviceBindingUseCase(context)
            val bdteuc = BindDeviceToEventUseCase(context)
            val cdbruc = CheckDeviceBindingRequirementUseCase(configManager)
            // Posting data gets its own remote source, also taken from Koin, wrapped in a
            // repository and a config-aware use case.
            val postingTicketsRemoteDataSource: TicketPostingsRemoteDataSource =
                TicketsSdkKoinContext.koin.get()
            val ticketPostingRepository = TicketPostingsRepositoryImpl(postingTicketsRemoteDataSource)
            val fptuc = FetchPostingTicketsUseCase(ticketPostingRepository,configManager)
            return ArchticsTicketsFetcher(
                context,
                archticsTicketsRemoteDataSource,
                ticketsLocalDataSource,
                secureEntryClock,
                backendName,
                userInfoManager,
                gdbuc,
                bdteuc,
                cdbruc,
                fptuc
            )
        }

        private fun createForMicroflex(
            eventInfo: EventInfo,
            context: Context,
            mfxTicketsFetcherRemoteDataSource: MfxTicketsFetcherRemoteDataSource,
            ticketsLocalDataSource: TicketsLocalDataSource,
            secureEntryClock: SecureEntryClock,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            // Mapping of raw tickets and of posting/transfer availability is handed to the mappers
            // inside the repository. Microflex fetchers get no device-binding use cases, only
            // date-time formatting.
            val mfxTicketsRepository = MfxTicketsRepositoryImpl(
                mfxTicketsFetcherRemoteDataSource,
                ticketsLocalDataSource,
                EventTicketMapper(),
                AvailablePostingTransferMapper()
            )
            val fedtuc = FormatEventDateTimeUseCase(context)
            return MicroflexTicketFetcher(
                mfxTicketsRepository,
                secureEntryClock,
                userInfoManager,
                fedtuc
            )
        }
    }

    companion object {
        /**
         * Shared key name for the ticket info list.
         */
        const val TICKET_INFO_LIST_NAME = "ticketInfoList"
    }
}
