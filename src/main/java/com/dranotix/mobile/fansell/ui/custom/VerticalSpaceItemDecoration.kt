/*
 * RecyclerView item decoration that reserves space through item offsets alone and draws nothing.
 */
package com.dranotix.mobile.fansell.ui.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves verticalSpaceHeight pixels below every item of the list.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With a height of 16 the last item gets 16 px as well, so the list ends with that gap.
        outRect.bottom = verticalSpaceHeight
    }
}
