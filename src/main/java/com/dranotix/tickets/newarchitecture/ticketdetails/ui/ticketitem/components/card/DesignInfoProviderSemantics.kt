package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Applies semantics modifier for design info provider.
 */
private class DesignInfoProviderSemantics(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Exposes this measurer as the design info provider semantics property of the receiving node.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
