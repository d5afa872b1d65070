/*
 * Draws the selected state on country rows in a RecyclerView, reading the current and previous
 * positions from the country list adapter. A highlighted row shows its vertical bar and check mark
 * over the highlighted bottom-border drawable; a cleared row hides both and gets the plain border
 * drawable. Both public methods do nothing while the current position is negative. After a tap
 * only the previous and current rows change; after a scroll every attached child is cleared first,
 * because recycled views can carry an old highlight into a new position.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R

internal class CountryPickerBottomSheetHighlightHandler(
    private val countriesAdapter: CountryPickerBottomSheetCountryListAdapter,
    private val recyclerView: RecyclerView
) {

    /**
     * Clearing runs before highlighting, so when previous and current are the same row (say both
     * 4) the row ends up highlighted rather than cleared.
     */
    fun updateHighlightOnRow() {
        if (countriesAdapter.currentSelectedPosition >= 0) {
            clearHighlightSelection(countriesAdapter.prevSelectedPosition, recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    /**
     * Works on the RecyclerView passed in, not the one held by the constructor.
     */
    fun updateHighlightOnScroll(recyclerView: RecyclerView) {
        if (countriesAdapter.currentSelectedPosition >= 0) {
            clearAllSelections(recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    private fun highlightSelection(position: Int, recyclerView: RecyclerView) {
        if (position >= 0) {
            // A position whose row is off screen has no laid-out view, so this returns null and
            // nothing is drawn.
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
        // childCount counts only the views attached now, not every item in the adapter.
        for(idx in 0 until recyclerView.childCount){
            updateItemRowHighLight(recyclerView.getChildAt(idx), false)
        }
    }

    private fun updateItemRowHighLight(view: View?, isHighlighted: Boolean) {
        if (view != null) {
            // Every row layout must contain these three ids, and item_check must be a TextView;
            // otherwise the !! or the cast throws.
            val verticalBlueBar = view.findViewById<View>(R.id.vertical_blue_bar)!!
            val checkImage = view.findViewById<View>(R.id.item_check) as TextView
            val mainLayout = view.findViewById<View>(R.id.mainLayout)!!
            if(isHighlighted) {
                verticalBlueBar.visibility = View.VISIBLE
                checkImage.visibility = View.VISIBLE
                // The drawable is loaded with the application context rather than the row's own
                // context.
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
