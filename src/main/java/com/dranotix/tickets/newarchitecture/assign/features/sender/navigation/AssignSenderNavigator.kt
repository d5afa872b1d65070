package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * The ways out of the assign sheet, given by its host.
 */
interface AssignSenderNavigator {
    fun toFaqs()
    fun toTransfer()
    fun toMyTicketsScreen()
}
