package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

private class ItemContentTypeLambda2(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
