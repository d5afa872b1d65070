/*
 * Carries a ticket item's assignment state; assign-info visibility and fan info may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class AssignmentInfo(
    val shouldShowAssignInfo: Boolean?,
    val bindingRequired: Boolean,
    val isSender: Boolean,
    val fanInfo: FanInfoUI?,
)
