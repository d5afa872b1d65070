package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.data.mapper.parseSourceType
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate,
    TmxCreateTransferListener, TicketsSdkKoinComponent {

    private var activeModules: List<CMSModule> = emptyList()

    private fun setupObservers() {
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                state.errorMsg?.let { message ->
                    showToast(message)
                    // Clearing the error after the toast keeps later state emissions from showing
                    // the same message again.
                    viewModel.clearError()
                }
            }
        }
    }

    private fun observeCancelTransfer() {
        lifecycleScope.launch {
            // Only a change to isCancelTransfer triggers a refresh, so other state updates don't
            // reload the pager items each time.
            cancelTransferViewModel.uiState
                .map { it.isCancelTransfer }
                .distinctUntilChanged()
                .collect { isCancelTransfer ->
                    if (isCancelTransfer) viewModel.getPagerItems()
                }
        }

        lifecycleScope.launch {
            cancelTransferViewModel.uiState
                .map { it.isCancelling }
                .distinctUntilChanged()
                .collect { isCancelling ->
                    if (isCancelling) showCCProgress() else hideCCProgress()
                }
        }

        // distinctUntilChanged means the same message arriving twice in a row is shown only once,
        // and a null message shows nothing.
        lifecycleScope.launch {
            cancelTransferViewModel.uiState
                .map { it.errorMessage }
                .distinctUntilChanged()
                .collect { errorMessage ->
                    errorMessage?.let { viewModel.showError(it) }
                }
        }
    }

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
            // Like the transfer observer, this reloads pager items only when isCancelResale
            // changes to true.
            cancelResaleViewModel.uiState
                .map { it.isCancelResale }
                .distinctUntilChanged()
                .collect { isCancelResale ->
                    if (isCancelResale) viewModel.getPagerItems()
                }
        }
    }

    fun loadCMSHeaderView(cmsModules: List<CMSModule>, accountGroups: List<String>) {
        val allTickets = presenter.getAllTickets()
        val order = getPresenceOrder(presenter.getOrderDataList())
        val baseDelegate: ModuleBaseDelegate = this

        // With no attached context, the container is left as it was.
        context?.let { ctx ->
            ticketsScreenBinding.cmsHeaderViewContainer.apply {
                visibility = View.VISIBLE
                // Clearing first keeps a repeated load from stacking duplicate module views.
                removeAllViews()

                val eventSourceType = presenter.getEventSource().parseSourceType()
                // Modules already active are dropped before the event-source filter, and the rest
                // are added in list order.
                cmsModules.asSequence()
                    // skip modules that are already active
                    .filterNot { checkIfModuleExistInActiveModules(it) }
                    .filter {
                        PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventSourceType)
                    }
                    .forEach { module ->
                        showCMSModules(
                            this,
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
        return when (module) {
            is CMSModule.Header -> activeModules.any {
                // A null identifier equals another null identifier here, so two headers without
                // settings or identifier count as the same module. Matching is case-sensitive.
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

}
