package com.dranotix.tickets.venuenext

/** Which button of the venue concessions module was tapped. */
enum class VenueNextAction {
    ORDER,
    WALLET,
}
