/*
 * Builds the venue concessions module view under the VENUE_CONCESSIONS module id. It always has an
 * order button, and it has a wallet button only when showWalletButton is true. Each click first
 * reports the module id and the button's shown title to onAnalyticsRequested, if that was given,
 * and then calls its own callback.
 */
package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.applyModuleMargins
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * The venue concessions module: the concessions header, an order button that starts a cart
 * ([onCartProvided]) and, when [showWalletButton], a wallet button for the products already
 * bought ([onProductPurchased]).
 */
class VenueConcessionModule(
    private val context: Context,
    private val showWalletButton: Boolean,
    private val onCartProvided: () -> Unit,
    private val onProductPurchased: () -> Unit,
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.VENUE_CONCESSIONS

    fun build(): ModuleBase =
        ModuleBase(context, prebuiltType.moduleId).apply {
            setHeader(R.layout.tickets_venue_concession_image)
            // The title is read once and used both as the button text and in the analytics call,
            // so the reported title matches what the user tapped.
            val orderTitle = context.getString(R.string.tickets_order)
            setLeftButtonText(orderTitle)
            setLeftClickListener {
                // The label makes the id come from this module's prebuiltType, since inside apply
                // the receiver is the ModuleBase.
                onAnalyticsRequested?.invoke(this@VenueConcessionModule.prebuiltType.moduleId, orderTitle)
                onCartProvided()
            }
            if (showWalletButton) {
                val walletTitle = context.getString(R.string.tickets_wallet)
                setMiddleButtonText(walletTitle)
                setMiddleClickListener {
                    onAnalyticsRequested?.invoke(this@VenueConcessionModule.prebuiltType.moduleId, walletTitle)
                    onProductPurchased()
                }
            }
            // Margins are applied after the buttons are set up.
            applyModuleMargins(context = context)
        }
}
