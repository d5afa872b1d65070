/*
 * Styles country rows in the onboarding list to show which one is selected, reading the selected
 * and previous positions from the adapter and changing only row views that are currently attached
 * to the RecyclerView. After a tap, updateHighlightOnRow resets the old row and highlights the new
 * one. During scrolling, updateHighlightOnScroll resets every attached row and then highlights the
 * selected one again. Nothing happens until the adapter's current position is 0 or more.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.prepurchase.R

/**
 * Class responsible for the onboarding screen's country row highlight styling
 * based on the current selected country. It handles both current selection and
 * previous selection styling.
 */
class OnboardingCountryHighlightHandler(private val countriesAdapter: OnboardingCountryListAdapter,
                                        private val recyclerView: RecyclerView) {

    /**
     * Update just the previous and current selected row
     */
    fun updateHighlightOnRow() {
        // Example: previous 2 and current 5 reset row 2 and highlight row 5. On a first selection
        // the previous position is -1, so only the highlight runs.
        if (countriesAdapter.currentSelectedPosition >= 0) {
            clearHighlightSelection(countriesAdapter.prevSelectedPosition, recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    /**
     * Update the highlights during a scroll listener call
     */
    fun updateHighlightOnScroll(recyclerView: RecyclerView) {
        if (countriesAdapter.currentSelectedPosition >= 0) {
            // The adapter's bind sets only the flag and name, so a recycled row keeps whatever
            // styling it had before. Resetting every attached child removes highlights that were
            // carried over to other countries.
            clearAllSelections(recyclerView)
            highlightSelection(countriesAdapter.currentSelectedPosition, recyclerView)
        }
    }

    private fun highlightSelection(position: Int, recyclerView: RecyclerView) {
        if (position >= 0) {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // findViewByPosition returns null when the row is not laid out, such as an off-screen
            // row. updateItemRowHighLight then does nothing, and the next scroll callback will
            // style that row.
            updateItemRowHighLight(layoutManager?.findViewByPosition(position),
                    R.color.whiteOT, com.dranotix.android.shared.R.color.secondary_cosmos, true)
        }
    }

    private fun clearHighlightSelection(position: Int, recyclerView: RecyclerView) {
        if (position >= 0) {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // Uses the same two colors as highlightSelection but in swapped roles, so a reset row
            // gets the cosmos background and white text.
            updateItemRowHighLight(layoutManager?.findViewByPosition(position),
                    com.dranotix.android.shared.R.color.secondary_cosmos, R.color.whiteOT,  false)
        }
    }

    private fun clearAllSelections(recyclerView: RecyclerView) {
        // Loops only over attached child views, not over all adapter items.
        for (i in 0 until recyclerView.childCount) {
            updateItemRowHighLight(recyclerView.getChildAt(i),
                    com.dranotix.android.shared.R.color.secondary_cosmos, R.color.whiteOT, false)
        }
    }

    /**
     * Updating view elements in each row based on selection
     */
    private fun updateItemRowHighLight(view: View?, @ColorRes layoutColor: Int,
                                       @ColorRes textColor: Int, isCheckVisible: Boolean) {
        // The row layout must contain views with the name and item_check ids. The non-null
        // assertions throw if either view is missing.
        view?.let {
            view.background = AppCompatResources.getDrawable(SharedToolkit.getApplicationContext(),
                    layoutColor)
            with(view.findViewById<TextView>(com.dranotix.mobile.android.library.R.id.name)!!) {
                this.setTextColor(ContextCompat.getColor(this.context, textColor))
            }
            with(view.findViewById<TextView>(com.dranotix.mobile.android.library.R.id.item_check)!!) {
                if (isCheckVisible) {
                    this.visibility = View.VISIBLE
                } else {
                    // GONE also removes the check mark's space from the row layout, not just its
                    // visibility.
                    this.visibility = View.GONE
                }
            }
        }
    }
}
