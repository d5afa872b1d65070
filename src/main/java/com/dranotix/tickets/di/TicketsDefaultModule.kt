/*
 * Registers the SDK's classes with Koin so callers resolve them by type instead of building them.
 * A factory entry makes a new instance on every resolution. A single entry makes one instance per
 * Koin context and returns it to every later caller. A viewModel entry makes one instance per
 * ViewModel store owner. Each get() in a lambda resolves its constructor parameter's type when the
 * entry is requested, not when the module loads, so entry order does not matter, but a type that
 * no loaded module defines fails only at that request. A bind or binds suffix also registers an
 * entry under the named supertypes.
 */
package com.dranotix.tickets.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The default module of the tickets SDK: the annotated classes (@Factory, @Single, @KoinViewModel)
 * that no @Module scans, in the form the Koin annotation processor gives them. Each binds to the
 * supertypes it declares. The classes of the CMS modules and of the assign feature are found by
 * the component scans of their own modules. Context comes from TicketsSdkKoinContext.loadModules.
 */
val _defaultModule: Module
    get() = module {
        // A get() for TmxEventListRepo, or for the implementation class itself, returns a new
        // TmxEventListRepoImpl each time, since Koin keeps the primary type next to the bound one.
        factory { com.dranotix.tickets.eventlist.TmxEventListRepoImpl() } bind com.dranotix.tickets.eventlist.TmxEventListRepo::class
        // Built through Koin's ViewModel factory, so the owner's ViewModel store keeps one
        // instance, and its two use cases are resolved only when that instance is first created.
        viewModel { com.dranotix.tickets.eventlist.EventsViewModel(getPendingTransfersUseCase = get(), acceptPendingTransferUseCase = get()) }
        viewModel { com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel(pendingTransfersRepository = get()) }
        // Registered with factory, not viewModel: each get() returns a new object that no
        // ViewModel store holds, so it is not kept across configuration changes as the viewModel
        // entries are.
        factory { com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel(configManager = get(), loginApi = get()) }
        // A single: one AddToWalletSheetProps per Koin context, so any state it holds is shared by
        // every caller until the context is stopped.
        single { com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps() }
        factory { com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase(pendingTransfersRepository = get()) }
        // Both arguments come from the parameters passed at the call, as in get {
        // parametersOf(...) }, not from the graph; a resolution without them fails.
        factory { params -> com.dranotix.tickets.event_tickets.TmxTicketsPagerModel(eventInfo = params.get(), transferableTickets = params.get()) }
        // The model comes from the call's parameters and eventsRepository from the graph, so a
        // caller builds the TmxTicketsPagerModel first and passes it in; resolving
        // TmxTicketsPagerContract.Presenter needs the same parameters.
        factory { params -> com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter(model = params.get(), eventsRepository = get()) } bind com.dranotix.tickets.event_tickets.TmxTicketsPagerContract.Presenter::class
        viewModel { com.dranotix.tickets.event_tickets.EventTicketsViewModel(dataStorage = get(), eventsRepository = get()) }
        // A single bound to EventsRepository: a resolution by interface or by class yields the
        // same instance, so data it keeps is seen by all its users for the context's lifetime.
        single { com.dranotix.tickets.event_tickets.EventsRepositoryImpl() } bind com.dranotix.tickets.event_tickets.EventsRepository::class
        viewModel { com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel(userInfoManager = get()) }
        // Its three arguments are resolved once, when the owner first creates the view model;
        // later changes to the graph do not reach an existing instance.
        viewModel { com.dranotix.tickets.event_tickets.TicketsPagerViewModel(configManager = get(), fetchCMSModuleRemoteUseCase = get(), fetchAccountGroupsUseCase = get()) }
        factory { com.dranotix.tickets.EventsManager(eventListRepo = get()) }
        factory { com.dranotix.tickets.mfa.MFATokenVerifier() }
        // A factory: each resolution of FileHelper returns a new FileHelperImpl that holds the
        // Context resolved for it.
        factory { com.dranotix.tickets.datastore.file.FileHelperImpl(context = get()) } bind com.dranotix.tickets.datastore.file.FileHelper::class
        factory { com.dranotix.tickets.util.BrandLogoHelper(context = get(), configManager = get()) }
        // One analytics proxy per context, returned for both TmxProxyAnalyticsApi and
        // AnalyticsApi.
        single { com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi(context = get()) } bind com.dranotix.tickets.eventanalytic.AnalyticsApi::class
        // The two connectivity managers are separate classes and both are singles, so each exists
        // once per context and a get() for one never yields the other.
        single { com.dranotix.tickets.network.monitoring.NetworkConnectivityManager(context = get()) }
        single { com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager(context = get()) }
        // binds registers the one TmxNetworkRequestQueue under two extra types, Volley's
        // RequestQueue.RequestFinishedListener and IQueueNetworkRequests; because it is a single,
        // resolving the class or either type returns the same queue object.
        single { com.dranotix.tickets.network.TmxNetworkRequestQueue(context = get()) } binds(arrayOf(com.android.volley.RequestQueue.RequestFinishedListener::class, com.dranotix.tickets.network.IQueueNetworkRequests::class))
        // Needs GetBaseHostUrlUseCase, which is defined on the next line; lazy resolution lets an
        // entry depend on one defined after it. Both are factories, so each resolution here builds
        // a new host URL use case too.
        factory { com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase(appIdentityProvider = get(), getBaseHostUrlUseCase = get(), configManager = get()) }
        factory { com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase(configManager = get(), appIdentityProvider = get()) }
        factory { com.dranotix.tickets.eventlist.TmxEventListModel(userInfoManager = get(), configManager = get(), tmEventDataStore = get()) }
        // Also bound to TicketsSdkKoinComponent, so resolving that type from this module gives a
        // new AccountSwitchPresenter.
        factory { com.dranotix.tickets.eventlist.AccountSwitchPresenter(brandLogoHelper = get(), userInfoManager = get(), loginApi = get(), configManager = get()) } bind com.dranotix.tickets.di.TicketsSdkKoinComponent::class
        factory { com.dranotix.tickets.eventlist.data.EventListRepository(remoteDataSource = get(), networkConnectivityManager = get()) }
        factory { com.dranotix.tickets.eventlist.data.EventListRemoteDataSourceImpl(client = get()) } bind com.dranotix.tickets.eventlist.data.EventListRemoteDataSource::class
        // A single with no arguments: one GameDayManager per context, created on first request.
        single { com.dranotix.tickets.newarchitecture.gameday.GameDayManager() }
        factory { com.dranotix.tickets.util.CookieResolver() }
        // A single bound to PSDKBridge: every factory that resolves PSDKBridge, however often it
        // is rebuilt, receives this one instance.
        single { com.dranotix.tickets.assign.PSDKBridgeImpl(context = get(), userInfoManager = get()) } bind com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge::class
        // These three providers are singles, each made once per context with the Context it
        // resolved at that time.
        single { com.dranotix.tickets.newarchitecture.util.AndroidStringProvider(context = get()) } bind com.dranotix.tickets.newarchitecture.util.StringProvider::class
        single { com.dranotix.tickets.newarchitecture.util.SharedPreferencesManager(context = get()) } bind com.dranotix.tickets.newarchitecture.util.PreferencesProvider::class
        single { com.dranotix.tickets.newarchitecture.util.DeviceTimeFormatProvider(context = get()) } bind com.dranotix.tickets.newarchitecture.util.TimeFormatProvider::class
        factory { com.dranotix.tickets.newarchitecture.orders.ui.helpers.TicketImagePreloadHelper(context = get(), imageLoader = get()) }
        // Every argument is resolved fresh, since all the mappers and use cases involved are
        // factories; a single get() here builds the whole chain of mapper objects anew.
        factory { com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventUIItemMapper(formatEventDateUseCase = get(), getHideViewTicketsUseCase = get(), getVenueSuppressionUseCase = get(), getExtrasEnabledUseCase = get(), orderUIItemMapper = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrderUIItemMapper(getInvoiceDetailsUrlUseCase = get(), getReceiptDetailsUrlUseCase = get(), getOrderDetailsUrlUseCase = get(), getOrderBannerTypeUseCase = get(), ticketUIItemMapper = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.TicketUIItemMapper(getTicketTitleUseCase = get(), getTicketStatusInfoUseCase = get(), getTicketInfoUseCase = get()) }
        // 27 constructor arguments, all resolved by type when the owner first creates the view
        // model; if any type has no definition in a loaded module, creation throws at that point
        // rather than when the modules load. Two resolutions of the same factory type, one here
        // and one inside another argument, give two separate objects.
        viewModel { com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel(formatPurchaseDateUseCase = get(), formatEventDateUseCase = get(), loadEventUseCase = get(), fetchEventByIdUseCase = get(), eventUIItemMapper = get(), configManager = get(), getTransferSmsDataUseCase = get(), userInfoManager = get(), isMfaEnabledForEventUseCase = get(), mfaTokenVerifier = get(), getTransferFlowTypeUseCase = get(), getResaleWebIntentUseCase = get(), getUpgradesWebIntentUseCase = get(), getAssignStatusUseCase = get(), getCancelTransferDataUseCase = get(), loadCmsModulesUseCase = get(), loadExternalModulesUseCase = get(), getClientConfigUseCase = get(), getEventActionEligibilitiesUseCase = get(), getManageTicketsWebIntentUseCase = get(), getOrderActionEligibilitiesUseCase = get(), getEditListingWebIntentUseCase = get(), getCancelListingFlowTypeUseCase = get(), getAssignFlowLearnMoreUrlUseCase = get(), networkConnectivityManager = get(), eventsRepository = get(), ticketImagePreloadHelper = get()) }
        // Bound to EventSecureTicketsRemoteDataSource; its local cache argument is resolved
        // whenever the service is built.
        factory { com.dranotix.tickets.newarchitecture.orders.network.EventSecureTicketsService(eventSecureTicketsLocal = get()) } bind com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource::class
        // Bound to the orders package's EventRepository, a different type from the events
        // package's EventRepository registered further down; Koin keys entries by the full class,
        // so the two never clash.
        factory { com.dranotix.tickets.newarchitecture.orders.data.EventSecureTicketsRepositoryImpl(eventSecureTicketsService = get()) } bind com.dranotix.tickets.newarchitecture.orders.domain.EventRepository::class
        // A factory: each resolution of EventSecureTicketsLocalDataSource returns a new cache, so
        // what one instance holds is not seen through another.
        factory { com.dranotix.tickets.newarchitecture.orders.local.EventSecureTicketsCacheImpl() } bind com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource::class
        // Builds a new instance on each resolution, holding the loginApi it was given.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.IsSegmentationSessionActiveUseCase(loginApi = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase(getBaseUserOrderURLUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase(configManager = get(), context = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.listing.GetEditListingWebIntentUseCase(context = get(), cookieResolver = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase(getTransferEligibilityUseCase = get(), getResaleEligibilityUseCase = get(), getUpgradeEligibilityUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase(timeFormatProvider = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase(getTransferEligibilityUseCase = get(), getResaleEligibilityUseCase = get(), getUpgradeEligibilityUseCase = get(), getAssignStatusUseCase = get()) }
        // Its isSegmentationSessionActiveUseCase argument resolves through the factory above, so
        // each instance gets its own copy.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.ShouldFetchCmsModulesUseCase(configManager = get(), isSegmentationSessionActiveUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetOrderBannerTypeUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.TicketTypeTextMapper(stringProvider = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase(getBaseUserOrderURLUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase(configManager = get()) }
        // Five arguments resolved on each creation; it is a factory, so every caller gets a new
        // LoadCmsModulesUseCase with new copies of the factory-made arguments.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase(fetchCMSModuleRemoteUseCase = get(), configManager = get(), shouldFetchCmsModulesUseCase = get(), fetchAccountGroupsUseCase = get(), filterCmsModulesBySegmentationUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase(psdkBridge = get(), context = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase(context = get(), userInfoManager = get()) }
        // A factory whose bridge argument is the shared single, so new instances still talk to the
        // same bridge.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase(psdkBridge = get(), context = get(), configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase(eventListRepository = get(), tmEventDataStore = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase(eventRepository = get()) }
        // The resale use cases in this group are all factories; resolving
        // GetResaleWebIntentUseCase builds its legacy and host use cases anew each time.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.resale.HostGfsResaleUseCase(context = get(), configManager = get(), getBaseHostUrlUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase(appIdentityProvider = get(), configManager = get(), legacySendSellButtonsModuleResaleUseCase = get(), legacyTransferSellOrderResaleUseCase = get(), hostGfsResaleUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase(context = get(), getBaseUserOrderURLUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase(context = get(), configManager = get(), getBaseUserOrderURLUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.FetchAccountGroupsUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase(cookieResolver = get(), configManager = get(), context = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase(context = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase(timeFormatProvider = get(), userInfoManager = get(), configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase() }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase(stringProvider = get(), ticketTypeTextMapper = get()) }
        // Each resolution builds the flow-type use case and, through it, new legacy flow-type use
        // cases.
        factory { com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase(configManager = get(), legacySendSellButtonsModuleTransferFlowTypeUseCase = get(), legacyTransferSellOrdersHandlerFlowTypeUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase(tokenManager = get(), legacySendSellButtonsModuleTransferFlowTypeUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase(configManager = get(), context = get(), getBaseUserOrderURLUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase(context = get(), getBaseUserOrderURLUseCase = get()) }
        // The terms-of-use chain: the view model takes two use cases, each resolving
        // TermsOfUseRepository, which in turn resolves its remote and config sources; all but the
        // view model are factories.
        viewModel { com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel(loadTermsOfUseUseCase = get(), acceptTermsOfUseUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRepositoryImpl(remoteDataSource = get(), configDataSource = get(), configManager = get()) } bind com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository::class
        factory { com.dranotix.tickets.newarchitecture.termsofuse.remote.TermsOfUseService(client = get()) } bind com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.termsofuse.local.TermsOfUseLocalManager(userInfoManager = get()) } bind com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource::class
        factory { com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase(repository = get()) }
        factory { com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase(repository = get()) }
        // A single bound to AppIdentityProvider: one instance per context, holding the Context it
        // resolved at creation.
        single { com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProviderImpl(context = get()) } bind com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider::class
        factory { com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase(configManager = get()) }
        // A single built from factory entries: its remote and local sources are resolved once,
        // when the repository is created, and kept with it after that.
        single { com.dranotix.tickets.newarchitecture.events.data.EventRepositoryImpl(remoteDataSource = get(), localDataSource = get()) } bind com.dranotix.tickets.newarchitecture.events.domain.EventRepository::class
        factory { com.dranotix.tickets.newarchitecture.events.remote.EventListService(client = get(), userInfoManager = get(), networkConnectivityManager = get()) } bind com.dranotix.tickets.newarchitecture.events.data.EventRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling.PendingInvitePollingService(client = get()) } bind com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.PendingInviteService(client = get()) } bind com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource::class
        // A single cache: each PendingTransfersRepositoryImpl built by the factory below that
        // resolves PendingAssignLocalDataSource receives this same instance, so pending assigns it
        // holds outlive any one repository.
        single { com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns.PendingAssignsCacheImpl() } bind com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource::class
        // A single that resolves FileHelper once at creation; it keeps that FileHelperImpl
        // although FileHelper itself is a factory.
        single { com.dranotix.tickets.newarchitecture.events.local.EventStorage(fileHelper = get()) } bind com.dranotix.tickets.newarchitecture.events.data.EventLocalDataSource::class
        // A factory bound to PendingTransfersRepository: each resolution builds a new repository
        // with five arguments resolved at that moment.
        factory { com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.PendingTransfersRepositoryImpl(context = get(), assignRemoteDataSource = get(), assignLocalDataSource = get(), inviteRemoteDataSource = get(), pollingRemoteDataSource = get()) } bind com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository::class
        // Resolving this builds a new AcceptTransferPollingUseCase too, since that entry is also a
        // factory.
        factory { com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase(pendingTransfersRepository = get(), acceptTransferPollingUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase(pendingTransfersRepository = get()) }
        factory { com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase(pendingTransfersRepository = get(), configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase(repository = get()) }
        factory { com.dranotix.tickets.newarchitecture.events.domain.usecase.FilterEventsForUserUseCase() }
        factory { com.dranotix.tickets.newarchitecture.events.domain.usecase.SortEventsForMarketUseCase() }
        // The cancel-resale chain: view model, use case, repository and remote service, each below
        // the previous one; all but the view model are factories.
        viewModel { com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel(cancelResaleUseCase = get()) }
        factory { com.dranotix.tickets.newarchitecture.resale.data.CancelResaleRepositoryImpl(remoteDataSource = get()) } bind com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleRepository::class
        factory { com.dranotix.tickets.newarchitecture.resale.remote.CancelResaleService(client = get()) } bind com.dranotix.tickets.newarchitecture.resale.data.CancelResaleRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleUseCase(repository = get()) }
        viewModel { com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel(getSensorDataUseCase = get()) }
        viewModel { com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel(loadEventTicketsUseCase = get(), mapper = get(), networkConnectivityManager = get()) }
        // This WayfinderOverlayViewModel and the one registered a few lines down are separate
        // classes in different packages, so each has its own entry.
        viewModel { com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.WayfinderOverlayViewModel() }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketItemUIMapper(timeFormatProvider = get(), getHelpCenterStringUseCase = get(), shouldShowAssignInfoUseCase = get(), shouldHideBarcodeAfterEntryUseCase = get(), configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper(itemMapper = get()) }
        viewModel { com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayViewModel() }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.SensorDataRepositoryImpl(context = get()) } bind com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository::class
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.TicketDetailsRepositoryImpl(remoteDataSource = get(), localDataSource = get(), context = get()) } bind com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository::class
        // Two classes named TicketDetailsService, one in the remote package and one in the local
        // one, are bound to the remote and local data-source interfaces respectively.
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.remote.TicketDetailsService(context = get()) } bind com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.local.TicketDetailsService(context = get()) } bind com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource::class
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase(psdkBridge = get()) }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase(repository = get()) }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase(repository = get()) }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase(configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.clientsupport.network.ClientSupportService(client = get()) } bind com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.clientsupport.data.ClientSupportRepositoryImpl(clientSupportService = get(), clientSupportLocalDataSource = get()) } bind com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository::class
        // A single bound to ClientSupportLocalDataSource while the repository above is a factory,
        // so every repository built resolves the same local source.
        single { com.dranotix.tickets.newarchitecture.clientsupport.local.ClientSupportFlow() } bind com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource::class
        factory { com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase(clientSupportRepository = get()) }
        // The cancel-transfer chain: view model, use case, repository and remote service; all but
        // the view model are factories.
        viewModel { com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel(cancelTransferUseCase = get(), configManager = get()) }
        factory { com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRepositoryImpl(remoteDataSource = get()) } bind com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository::class
        factory { com.dranotix.tickets.newarchitecture.transfer.remote.CancelTransferService(client = get()) } bind com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource::class
        factory { com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase(repository = get()) }
        // Bound to InvitesRemote, so a get() for that type gives a new InvitesApi each time.
        factory { com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi(userInfoManager = get(), tokenManager = get()) } bind com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote::class
    }

/**
 * The public name for the same module. Because both properties are getters, every read of
 * defaultModule runs module { } again and returns a new Module object.
 */
val defaultModule: Module
    get() = _defaultModule
