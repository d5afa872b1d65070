package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Only senders get the edit-assign action; anyone else gets null, so callers must handle no
 * action.
 */
internal fun assignActionIcon(isSender: Boolean) = (if(isSender) {
    IconData(
        icon = { Icons.edit },
        intent = OrdersViewModel.Intent.EditAssign
    )
} else  null)

internal fun assignStatusIcon() = IconData(
    icon = { Icons.assign },
    color = AssignStatusIconOnSecondaryColor
)
