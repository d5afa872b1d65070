package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

private class ItemKeyLambda2(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
