package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

private class ItemContentTypeLambda(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * A null from contentType is passed through unchanged.
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
