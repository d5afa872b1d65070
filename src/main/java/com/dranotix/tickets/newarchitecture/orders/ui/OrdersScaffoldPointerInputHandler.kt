package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Handler that ignores all pointer events
private val OrdersScaffoldPointerInputHandler = PointerInputEventHandler { }
