package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

/**
 * Same as NullItemLambda, but private, so visible only here.
 */
private val NullItemLambda2 = { _: Any? -> null }
