/*
 * Acts as a pass-through entry point: it copies the incoming intent onto a new intent for one of
 * two ticket screens, chosen by ConfigManager's redesign flag, and closes itself straight away.
 */
package com.dranotix.tickets.safetix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity

/**
 * Forwards the incoming intent (action, data and extras) to the ticket screen
 * that matches the active ticket-details toggle, then finishes.
 */
class GoogleBindingRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetClass = resolveTargetActivity()
        val forwardIntent =
            Intent(this, targetClass).apply {
                action = intent.action
                data = intent.data
                intent.extras?.let { putExtras(it) }
                // Since this activity finishes at once, the flag makes a result set by the target
                // go back to whoever started the router.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
        startActivity(forwardIntent)
        finish()
    }

    private fun resolveTargetActivity(): Class<*> =
        if (ConfigManager.getInstance().isTicketDetailsRedesignEnabled) {
            TicketDetailsActivity::class.java
        } else {
            EventTicketsView::class.java
        }
}
