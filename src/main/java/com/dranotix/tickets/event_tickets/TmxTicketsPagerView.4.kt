package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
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
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.extractModuleId
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate, TmxCreateTransferListener,
    TicketsSdkKoinComponent {

    private var moduleAnalytics: ModuleViewAnalytics? = null

    /**
     * Module containing TRANSFER + SELL + ORDER buttons
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    private lateinit var handler: Handler
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created;
     * the activity result API rejects registration once the lifecycle has reached STARTED. Results
     * are routed to handlePrebuiltModuleResponse.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handlePrebuiltModuleResponse)

    private var activeModules: MutableList<CMSModule> = mutableListOf()

    /**
     * Adds one ComposeView per CMS module, plus one view per promo for promotional prebuilt
     * modules. The ComposeView is added even when the criteria hide the module; it then renders
     * nothing.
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

        val composeView = ComposeView(context)
        // Ties disposal of the composition to the view tree lifecycle, so it is torn down with the
        // fragment's view rather than when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            when (cmsModule) {
                is CMSModule.Header -> {
                    if (viewModel.showModule(
                            cmsModule.criteria?.availableTo,
                            cmsModule.criteria?.notAvailableTo,
                            tickets,
                            accountGroups
                        )
                    ) {
                        // Only modules that pass the availability criteria are recorded as active.
                        activeModules.add(cmsModule)
                        CMSMHeaderView(
                            cmsModule,
                            order = order.toCMSOrder(),
                            ticketInfoExtra = presenter.ticketInfo?.toCMSTicketInfo(),
                            moduleBaseDelegate = listenerDelegate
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
                        // The presenter may return an adjusted module, and that returned instance
                        // is the one recorded and rendered.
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

        // Registered with the module id whether or not the composable ends up showing content.
        moduleAnalytics?.registerModuleView(
            composeView,
            moduleId
        )
        addView(composeView)

        // Show promo modules of a promotional prebuilt module
        if (cmsModule is CMSModule.Prebuilt)
            // Promo views go in after the ComposeView, so they sit below it in the container. They
            // are added without the showModule check applied inside the composable.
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

    @Composable
    private fun ShowPrebuiltModule(
        context: Context,
        prebuilt: CMSModule.Prebuilt,
        order: TicketsModuleDelegate.Order
    ) = CMSPrebuiltView(
        context,
        cmsPrebuiltModule = prebuilt,
        order = order.toCMSOrder(),
        activityResultLauncher = intentActivityResultLauncher,
        moduleBaseDelegate = this,
    )

    private fun handleDifferentRegions() {
        when (true) {
            // US and Canada return early, so none of the other region blocks and no
            // MicroFlex/Archtic handling run for them.
            configManager.isUS || configManager.isCanada -> {
                //In case US & Canada region, show the send/sell buttons module
                setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.US))
                return
            }
        }

        val isTransferDisabled = !presenter.isTransferEnabledForTickets
        val transferViewState = makeTransferDisabledButtonState(isTransferDisabled)

        val isSellDisabled = !presenter.isSellEnabledForTickets
        val sellViewState = makeSellDisabledButtonState(isSellDisabled, configManager.isSellButtonHidden)

        // Check for Host Events
        val isHostEvent = isHostEvent()
        // Host web transfer is used only for host events when the config also forces it.
        val useHostWebTransfer = isHostEvent && configManager.isForceHostWebTransfer

        // SportsXR only skips the Ireland and UK branches. The AU, NZ and MX blocks below still
        // run.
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
                }
            }
        }


        // Region - AUS
        when (true) {
            // Each region block is a separate when, not an else chain. If several region flags are
            // true, several button modules get added.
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
        }

        // Region - NZ
        when (true) {
            // The host-transfer branch must stay above the plain NZ branch, which would otherwise
            // match first.
            configManager.isNewZealand && useHostWebTransfer -> {
                setNewZealandButtons(internalModuleContainer, transferViewState, sellViewState)
            }

            configManager.isNewZealand -> {
                setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.NZ))
            }
        }

        // Region - Mexico
        when (true) {
            // Same ordering rule as NZ. ORDER is passed as VISIBLE explicitly.
            configManager.isMx && useHostWebTransfer -> {
                setMXButtons(
                    internalModuleContainer, transferViewState, sellViewState,
                    TransferSellOrderButtonsModule.ButtonsState(
                        TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER,
                        TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
                    )
                )
            }

            // Unlike the other non-host regions, Mexico passes the sell state to the send/sell
            // module.
            configManager.isMx -> {
                setSendSellButtonsModule(
                    internalModuleContainer,
                    getBaseCookie(WebLocaleType.MX),
                    sellViewState
                )
            }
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
        // The cookie follows the configured locale rather than a fixed region.
        val baseCookie = getBaseCookie(getWebLocale(configManager.locale))
        // The forced web transfer path adds a module even if a region block already added one.
        if (isMicroflexEvent() && configManager.isForceMicroflexWebTransfer) {
            val module = buildButtonsModule(baseCookie, *buttonsStates)
            module?.let { internalModuleContainer.addView(it) }
        } else if (isMicroflexEvent() || isArchticEvent()) {
            // Prevents a second send/sell module when a region block above has already set one.
            if (sendSellButtonsModule == null) {
                setSendSellButtonsModule(internalModuleContainer, baseCookie)
            }
        }
    }

    /**
     * Passing no button states leaves the buttons as setViews configured them.
     */
    private fun setSendSellButtonsModule(internalModuleContainer: LinearLayout, baseCookie: String, vararg buttonState: TransferSellOrderButtonsModule.ButtonsState) {
        // requireContext throws if the fragment is not attached.
        sendSellButtonsModule = ModuleSendSellButtons(requireContext()).apply {
            setViews(
                presenter = presenter,
                onTransferTickets = {
                    presenter.handleTransfer(
                        model.allTickets.map {
                            // Qualified receiver: inside apply, plain `this` is the
                            // ModuleSendSellButtons, not the fragment.
                            mapToUI(it, this@TmxTicketsPagerView.resources, shouldUseAlternateDependentMessage, assignToDependentEnabled)
                        },
                    )
                },
                onOrders = {
                    handleOrdersButtonClick(baseCookie)
                }
            )
        }
        sendSellButtonsModule?.setButtonsVisibilityState(*buttonState)
        internalModuleContainer.addView(sendSellButtonsModule)
    }

    /**
     * States are applied in order, so a later state for the same button overrides an earlier one.
     * DISABLED does not change visibility.
     */
    private fun ModuleSendSellButtons.setButtonsVisibilityState(vararg buttonsState: ButtonsState) {
        buttonsState.forEach { state ->
            val buttonId = when (state.buttonType) {
                TRANSFER -> R.id.tickets_btn_send_tickets
                SELL -> R.id.tickets_btn_sell_tickets
                ORDER -> R.id.tickets_btn_orders
            }

            val layoutView = findViewById<View>(buttonId)
            when (state.visibilityType) {
                DISABLED -> CommonUtils.setDisabled(layoutView)
                VISIBLE -> layoutView.visibility = View.VISIBLE
                HIDDEN -> layoutView.visibility = View.GONE
            }
        }
    }

    private fun setIEButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        // Nothing is added when buildButtonsModule returns null.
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


    private fun setAustraliaButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        // Sets a global web environment, which persists beyond this view.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        // No buttons are shown when the presenter has no event source.
        presenter.eventSource?.let {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    requireContext(), childFragmentManager, presenter.globalEventId,
                    tickets = presenter.orderDataList,
                    transferSellOrderHandler = TransferSellOrderHandlerImpl(getBaseCookie(WebLocaleType.AU), it),
                    intentActivityResultLauncher, buttonsStates, getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }

}
