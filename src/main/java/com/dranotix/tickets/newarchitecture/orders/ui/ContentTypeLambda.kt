package com.dranotix.tickets.newarchitecture.orders.ui

import kotlin.jvm.internal.Lambda

/**
 * Argument lambda for the [androidx.compose.foundation.lazy.LazyListScope.items] overload that
 * accepts a `contentType` parameter.
 */
class ContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * The index must lie within items; equal types mark items as reusable.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
