package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

private class ItemKeyLambda(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * The key is computed from the item at index, not the index.
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
