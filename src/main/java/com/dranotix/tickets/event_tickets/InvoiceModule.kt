/*
 * Builds the invoice button of the account manager section. A tap first reports the module id and
 * title to the optional analytics callback, then checks the connection at that moment. When
 * offline it shows a toast; when online it launches the account manager invoice page through the
 * caller's result launcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * The invoice button: it opens the account manager's invoice page.
 */
class InvoiceModule(
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS

    fun build(
        context: Context,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource?,
    ): ModuleBase = ModuleBase(context, prebuiltType.moduleId).apply {
        // The title is read once and used three times: as the button label, as the analytics title
        // and as the title of the web page.
        val title = resources.getString(R.string.tickets_invoice_module_title)
        setLeftButtonText(title)
        applyModuleMargins(context = context)
        setLeftClickListener {
            // Analytics fires before the connection check, so taps made while offline are counted
            // too.
            onAnalyticsRequested?.invoke(this@InvoiceModule.prebuiltType.moduleId, title)
            if (!TmxNetworkUtil.isDeviceConnected()) {
                Toast.makeText(context, R.string.tickets_error_no_connection, Toast.LENGTH_LONG).show()
            } else {
                // The page goes through the caller's ActivityResultLauncher rather than
                // startActivity, so its result comes back to the callback the caller registered.
                intentActivityResultLauncher.launch(
                    NAMWebPageSettings(context, eventSource, title)
                        .openWebWithCookie(eventId = "", flow = NAMWebPageSettings.NAMFlow.INVOICE)
                )
            }
        }
    }
}
