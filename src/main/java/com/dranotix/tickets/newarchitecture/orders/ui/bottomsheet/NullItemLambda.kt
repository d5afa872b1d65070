/*
 * Defines a shared lambda that ignores its argument and returns null.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

internal val NullItemLambda = { _: Any? -> null }
