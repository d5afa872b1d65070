/*
 * Holds the inputs that describe one icon. Painter and colour are stored as composable lambdas, so
 * they resolve only inside composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Only main and contentDescription have no default. The badge, the tint, the click actions and the
 * test tag are optional and may be null.
 */
internal data class IconData(
    val main: @Composable () -> Painter,
    val badge: (@Composable () -> Painter)? = null,
    val onClick: (() -> Unit)? = null,
    val intent: OrdersViewModel.Intent? = null,
    val tint: (@Composable () -> Color)? = null,
    val contentDescription: String?,
    val testTag: String? = null
)
