/*
 * Builds the seat upgrades button for an account manager event. A tap reports the module id and
 * title to the optional analytics callback, then checks the connection. When offline it shows a
 * toast; when online it starts the account manager seat upgrade page for the event id given at
 * construction.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * The seat upgrades button of an account manager event: it opens the account manager's upgrade
 * flow for the event.
 */
class SeatUpgradesModule(
    private val namWebPageSettings: NAMWebPageSettings,
    private val eventId: String,
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES

    fun build(context: Context): ModuleBase =
        ModuleBase(context, prebuiltType.moduleId).apply {
            // The title string serves as both the button label and the analytics title.
            val title = resources.getString(R.string.tickets_seat_upgrades_title)
            setLeftButtonText(title)
            applyModuleMargins(context = context)
            setLeftClickListener {
                onAnalyticsRequested?.invoke(this@SeatUpgradesModule.prebuiltType.moduleId, title)
                // Connectivity is checked when the button is tapped, not when it is built.
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    Toast.makeText(context, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
                } else {
                    // The page is started with plain startActivity on the module's context, so no
                    // result comes back, unlike the invoice module.
                    context.startActivity(
                        namWebPageSettings.openWebWithCookie(
                            eventId = eventId,
                            flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE
                        )
                    )
                }
            }
        }
}
