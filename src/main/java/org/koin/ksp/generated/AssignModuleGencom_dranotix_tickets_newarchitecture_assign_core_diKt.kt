/*
 * Declares the dependencies of the assign feature as a Koin module, read through the
 * AssignModule.module property. single entries build one shared instance, factory entries build a
 * new one on every lookup, and viewModel entries build one per view model owner. Each get()
 * resolves a constructor argument by its type from any loaded module; a type declared nowhere
 * fails when the object is first asked for.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.core.di.AssignModule
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

public val AssignModule.module: org.koin.core.module.Module get() = com_dranotix_tickets_newarchitecture_assign_core_di_AssignModule

/**
 * A getter, so every read builds a new Module object with the same definitions.
 */
public val com_dranotix_tickets_newarchitecture_assign_core_di_AssignModule: org.koin.core.module.Module get() = module {
    // getPendingTransfersUseCase is not declared here and must come from another loaded module.
    viewModel { _ -> com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel(getPendingTransfersUseCase = get()) }
    // bind also registers this definition under AssignSenderCache, so a request for the interface
    // gets a new AssignSenderCacheImpl.
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl(ticketsSource = get(), assignSource = get(), contactsSource = get()) } bind(com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache::class)
    // The three sources are singles, so every cache instance built by the factory above shares
    // them and whatever state they keep.
    single { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource() }
    single { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource() }
    single { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource() }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl(cache = get(), remote = get(), contactsPicker = get()) } bind(com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository::class)
    // Needs a Context from another loaded module; none is declared here.
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker(context = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator(psdkBridge = get()) }
    // Factory entries: each lookup builds a new use case and resolves its repository again, so if
    // that resolves to the repository factory, each use case gets its own repository instance.
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanEditUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase(repository = get()) }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase(repository = get()) }
    single { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager() }
    factory { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl(service = get()) } bind(com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork::class)
    // Its thirteen arguments are resolved when the view model is made; psdkBridge is declared
    // nowhere in this module.
    viewModel { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel(repository = get(), psdkBridge = get(), contactValidator = get(), transferRequestManager = get(), getCurrentStepUseCase = get(), getRecentContactsUseCase = get(), getOwnerCanCancelUseCase = get(), getOwnerCanEditUseCase = get(), editOwnerTicketsUseCase = get(), editContactUseCase = get(), getTransferSentMessageUseCase = get(), getAcceptTicketsMessageUseCase = get(), getTicketsCancelledMessageUseCase = get()) }
    // Declared single, so everyone resolving TransferRequestManager shares one instance that
    // outlives each view model.
    single { _ -> com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager() }
}
