package com.dranotix.tickets.moreticketactions

/** What happened on the "more ticket actions" web page, or what the app did about it. */
sealed class MoreTicketActionsEvent {
    /** Back to the idle state once a state was acted on. */
    object NoneAction : MoreTicketActionsEvent()
    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    object OnStartTransferSell : MoreTicketActionsEvent()
    object OnClose : MoreTicketActionsEvent()
    data class OnCloseWithDeeplink(val deeplink: String) : MoreTicketActionsEvent()
    data class OnTransferViaSMS(val selectedEventIds: List<String>) : MoreTicketActionsEvent()
}
