/*
 * Scans each lazy-list layout snapshot and reports to the analytics state every orders-list item
 * that has a module index and lies wholly inside the viewport. Layout indices are used directly as
 * indices into ordersListItems, so both lists must share the same order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

private class ModuleViewVisibilityCollector(
    private val ordersListItems: List<OrdersListItem>,
    private val moduleViewAnalyticsState: ModuleViewAnalyticsState?
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val viewportStart = value.viewportStartOffset
        val viewportEnd = value.viewportEndOffset

        // Report every module item that lies fully inside the viewport
        value.visibleItemsInfo
            .forEach { itemInfo ->
                val itemStart = itemInfo.offset
                val itemEnd = itemInfo.offset + itemInfo.size
                // Partly clipped items are skipped; with viewport 0..1000, an item at offset 950
                // of size 100 ends at 1050 and is not reported.
                if (itemStart >= viewportStart && itemEnd <= viewportEnd) {
                    // A layout index past the end of ordersListItems yields null and is ignored.
                    val moduleItem = ordersListItems.getOrNull(itemInfo.index)
                    if (moduleItem != null) {
                        // Items without a module index are skipped, and a null analytics state
                        // reports nothing.
                        moduleItem.moduleIndex?.let {
                            val moduleId = moduleItem.extractModuleId()
                            moduleViewAnalyticsState?.trackModuleViewed(
                                itemInfo.index,
                                moduleId
                            )
                        }
                    }
                }
            }
    }
}
