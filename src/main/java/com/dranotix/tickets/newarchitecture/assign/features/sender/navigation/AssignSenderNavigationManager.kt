package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import org.koin.core.annotation.Single

/**
 * Holds the navigation asked by the assign screens until the ticket list handles it and resets it.
 */
@Single
class AssignSenderNavigationManager {
    private var currentNavigationType: NavigationType = NavigationType.IDLE

    fun getCurrentNavigationType(): NavigationType = currentNavigationType

    fun navigateToAssign() {
        currentNavigationType = NavigationType.ASSIGN
    }

    fun navigateToMyTickets() {
        currentNavigationType = NavigationType.MY_TICKETS
    }

    fun navigateToFaq() {
        currentNavigationType = NavigationType.FAQ
    }

    fun navigateToTransfer() {
        currentNavigationType = NavigationType.TRANSFER
    }

    fun resetNavigation() {
        currentNavigationType = NavigationType.IDLE
    }
}
