package com.dranotix.mobile.foryou.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches an adapter and shows emptyView in place of recyclerView once the adapter holds no
 * items. itemCount is the number of items the adapter held when the observer was registered.
 */
class EmptyDataObserver(
    private val recyclerView: RecyclerView?,
    private val emptyView: View?,
    private val itemCount: Int
) : RecyclerView.AdapterDataObserver() {

    init {
        updateVisibility(itemCount)
    }

    private fun checkIfEmpty() {
        updateVisibility(recyclerView?.adapter?.itemCount ?: 0)
    }

    private fun updateVisibility(count: Int) {
        val isEmpty = count == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onChanged() {
        super.onChanged()
        checkIfEmpty()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        checkIfEmpty()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        checkIfEmpty()
    }
}
