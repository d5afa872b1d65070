package com.dranotix.tickets.newarchitecture.orders.ui

import kotlin.jvm.internal.Lambda

/**
 * Argument lambda for the [androidx.compose.foundation.lazy.LazyListScope.items] overload that
 * maps an item index to the key of the item at that index.
 */
class KeyLambda(private val key: (Any) -> Any, private val items: List<Any>) :
    Lambda<Any>(1), (Int) -> Any {
    /**
     * The index must lie within items, and keys must be unique across the list.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
