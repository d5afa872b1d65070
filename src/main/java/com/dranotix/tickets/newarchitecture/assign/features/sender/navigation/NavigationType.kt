package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Where the ticket list goes once the assign sheet closes; IDLE when nothing is asked.
 */
enum class NavigationType {
    IDLE, ASSIGN, MY_TICKETS, FAQ, TRANSFER
}
