package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.transfer.TmxCreateTransferListener

/**
 * Android recreates fragments through the no-argument constructor, so keep one.
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, ModuleBaseDelegate,
    TmxCreateTransferListener, TicketsSdkKoinComponent {

}
