package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object `ComposableSingletons$UlpEntryCardKt` {
    /**
     * Shows UlpEntryCard with a remembered no-op click handler.
     */
    internal val `lambda$_521940113`: @Composable () -> Unit = {
        val onClick = remember { {} }
        UlpEntryCard(onExploreClick = onClick)
    }
}
