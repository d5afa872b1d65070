package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class WarningSheetDesignInfoSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Publishes the measurer through semantics as the design info provider, so tools can query
        // the solved layout.
        receiver.designInfoProvider = measurer
    }
}
