package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate

/**
 * Composable helper function that remembers the state used to track module views
 * @param orderData EventOrders data for analytics context
 * @return A [ModuleViewAnalyticsState] that takes a module index and optional module ID to track views
 */
@Composable
fun rememberModuleViewAnalyticsState(orderData: EventOrders): ModuleViewAnalyticsState {
    // The viewed indices are saveable, so they survive recreation such as rotation and
    // already-reported modules are not sent again.
    val state = rememberSaveable { mutableStateOf<Set<Int>>(emptySet()) }

    return remember(orderData) {
        ModuleViewAnalyticsState { index, moduleId ->
            if (!state.value.contains(index)) {
                // An empty set means this is the first distinct module viewed.
                if (state.value.isEmpty()) {
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(
                            ModuleViewAnalyticsConstants.FIRST_MODULE_VIEWED,
                            createModuleAnalyticsBundle(orderData, moduleId)
                        )
                    )
                } else {
                    // The ordinal counts distinct indices. The third new module sends "MODULE
                    // VIEWED: 3".
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(
                            "${ModuleViewAnalyticsConstants.MODULE_VIEWED} ${state.value.size + 1}",
                            createModuleAnalyticsBundle(orderData, moduleId)
                        )
                    )
                }

                // The index is added only after sending, so size + 1 includes the current module.
                // Repeat indices send nothing.
                state.value = state.value + index
            }
        }
    }
}
