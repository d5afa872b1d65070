package com.dranotix.tickets.moreticketactions

/** Where the "more ticket actions" web page is, and what the user picked on it. */
data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle,
) {
    sealed class WebViewState {
        object Idle : WebViewState()
        object Start : WebViewState()
        object StartTransferSell : WebViewState()
        object Close : WebViewState()

        /** The page closed and asked the app to open [deeplink]. */
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }

    sealed class SeatSelectionState {
        object Idle : SeatSelectionState()

        /** The page asked to transfer the tickets with these ids by SMS. */
        data class TransferViaSMS(val selectedEventIds: List<String>) : SeatSelectionState()
    }
}
