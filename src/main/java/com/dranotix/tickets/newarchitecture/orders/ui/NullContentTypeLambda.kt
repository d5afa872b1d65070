package com.dranotix.tickets.newarchitecture.orders.ui

import kotlin.jvm.internal.Lambda

/**
 * Default `contentType` lambda of [androidx.compose.foundation.lazy.LazyListScope.items]; it
 * always returns `null`.
 */
object NullContentTypeLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Every item gets type null, so all are compatible for reuse.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
