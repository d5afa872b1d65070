/*
 * Draws the selected state on event-country rows, using the current and previous positions kept by
 * the event country list adapter. A selected row shows its vertical bar and check mark over the
 * highlighted bottom-border drawable; any other row hides both and gets the plain border drawable.
 * Nothing changes while the current position is negative. A tap redraws only the previous and
 * current rows, while a scroll first clears every attached child, because the adapter's bind does
 * not reset the highlight on recycled views.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R

internal class EventCountryPickerBottomSheetHighlightHandler(
    private val countriesAdapter: EventCountryPickerBottomSheetCountryListAdapter,
    private val recyclerView: RecyclerView
) {

    /**
     * Clearing comes first, so a repeated tap on the same row (previous equals current) leaves
     * that row highlighted.
     */
    fun updateHighlightOnRow() {
        if (countriesAdapter.currentSelectedPosition >= 0) {
            clearHighlightSelection(countriesAdapter.prevSelectedPosition, recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    /**
     * Uses the RecyclerView argument, not the field given to the constructor.
     */
    fun updateHighlightOnScroll(recyclerView: RecyclerView) {
        if (countriesAdapter.currentSelectedPosition >= 0) {
            clearAllSelections(recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    private fun highlightSelection(position: Int, recyclerView: RecyclerView) {
        if (position >= 0) {
            // Positions that are not laid out return null here and are skipped.
            val holder = recyclerView.layoutManager?.findViewByPosition(position)
            updateItemRowHighLight(holder, true)
        }
    }

    private fun clearHighlightSelection(position: Int, recyclerView: RecyclerView) {
        if(position >= 0) {
            val holder = recyclerView.layoutManager?.findViewByPosition(position)
            updateItemRowHighLight(holder, false)
        }
    }

    private fun clearAllSelections(recyclerView: RecyclerView) {
        // Walks only the attached child views; detached or recycled rows are not touched.
        for(idx in 0 until recyclerView.childCount){
            updateItemRowHighLight(recyclerView.getChildAt(idx), false)
        }
    }

    private fun updateItemRowHighLight(view: View?, isHighlighted: Boolean) {
        if (view != null) {
            // Each row must contain these ids, and item_check must be a TextView, or the !! or the
            // cast throws.
            val verticalBlueBar = view.findViewById<View>(R.id.vertical_blue_bar)!!
            val checkImage = view.findViewById<View>(R.id.item_check) as TextView
            val mainLayout = view.findViewById<View>(R.id.mainLayout)!!
            if(isHighlighted) {
                verticalBlueBar.visibility = View.VISIBLE
                checkImage.visibility = View.VISIBLE
                // The drawable is loaded with the application context, not the row's own context.
                mainLayout.background = AppCompatResources.getDrawable(
                    SharedToolkit.getApplicationContext(), R.drawable
                        .onboarding_highlighted_item_row_border_bottom
                )
            }
            else
            {
                verticalBlueBar.visibility = View.GONE
                checkImage.visibility = View.GONE
                mainLayout.background = AppCompatResources.getDrawable(
                    SharedToolkit.getApplicationContext(), R.drawable.onboarding_item_row_border_bottom)
            }
        }
    }
}
