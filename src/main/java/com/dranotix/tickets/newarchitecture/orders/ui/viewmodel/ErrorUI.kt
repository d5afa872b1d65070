/*
 * Holds the content and click action for an error state: text, optional button label, icon.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import androidx.compose.ui.graphics.painter.Painter

data class ErrorUI(
    val title: String,
    val subtitle: String,
    val buttonText: String?,
    val icon: Painter,
    val action: () -> Unit
)
