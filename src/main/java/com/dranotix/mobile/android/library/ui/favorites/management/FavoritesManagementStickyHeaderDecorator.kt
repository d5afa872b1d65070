package com.dranotix.mobile.android.library.ui.favorites.management

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over the list; the next header
 * pushes it up as it reaches it. Header rows are told apart by the adapter through
 * StickyHeaderInterface and drawn from the list's own header row while the list holds it (its bind
 * changes it later), else from a view holder that the adapter builds and binds.
 */
class FavoritesManagementStickyHeaderDecorator(
    private var listener: StickyHeaderInterface?
) : RecyclerView.ItemDecoration() {

    interface StickyHeaderInterface {
        fun isHeader(itemPosition: Int): Boolean
    }

    // Header views already built and laid out, by adapter position.
    private val headerViews = HashMap<Int, View>()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val headerListener = listener ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = (topPosition downTo 0).firstOrNull { headerListener.isHeader(it) } ?: return
        val header = parent.findViewHolderForAdapterPosition(headerPosition)?.itemView
            ?: getHeaderView(parent, headerPosition) ?: return

        c.save()
        val childInContact = getChildInContact(parent, header.height)
        if (childInContact != null &&
            childInContact != topChild &&
            headerListener.isHeader(parent.getChildAdapterPosition(childInContact))
        ) {
            c.translate(0f, (childInContact.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    private fun getHeaderView(parent: RecyclerView, position: Int): View? {
        headerViews[position]?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        if (position >= adapter.itemCount) return null
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        val view = holder.itemView
        layoutHeader(parent, view)
        headerViews[position] = view
        return view
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    fun clearHeaderViews() {
        headerViews.clear()
    }

    fun clearReferences() {
        listener = null
    }
}
