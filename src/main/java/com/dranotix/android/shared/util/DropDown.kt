/*
 * Shows a popup list of the global country items next to an anchor view. Construction inflates the
 * layout, styles the window and wires a vertical RecyclerView whose adapter calls back into
 * onItemClicked. A click reports the item to the listener and dismisses the popup, and every
 * dismissal, by click or by outside tap, also reports onMenuDismissed. Callers then place it with
 * show for a fixed offset, or with showDropDown, whose vertical position depends on the shared
 * layoutScrolled flag.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.adapter.DropDownItemAdapter
import com.dranotix.android.shared.databinding.DropDownLayoutBinding
import com.dranotix.android.shared.models.TMDropDownItem
import android.content.res.Resources
import kotlin.math.roundToInt

class DropDown(context: Context, val listener: TMDropDownClickListener) :
    PopupWindow(context) {
    /**
     * The non-null assertion means construction throws if the country list is still null.
     */
    private val items = SharedToolkit.getGlobalCountryList()!!
    private val binding = DropDownLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // Measuring with zero (unspecified) specs gives the content a measured size before the
        // window is shown.
        contentView.measure(0, 0)

        setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.rounded_retangle_border_10dp,
                null
            )
        )
        elevation = 8f
        // Outside touchable together with focusable lets a tap outside close the popup, which runs
        // the dismiss listener set below.
        isOutsideTouchable = true
        isFocusable = true

        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.recyclerView.apply {
            adapter = DropDownItemAdapter(items, ::onItemClicked)
            layoutManager = linearLayoutManager
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    linearLayoutManager.orientation
                )
            )
        }

        setOnDismissListener {
            listener.onMenuDismissed()
        }
    }

    private fun onItemClicked(item: TMDropDownItem) {
        listener.onMenuItemClicked(item)
        // Dismissing here also triggers the dismiss listener, so the listener sees
        // onMenuItemClicked followed by onMenuDismissed.
        dismiss()
    }

    /**
     * Uses the system display density, not the context's, and truncates the product, so 15dp at
     * density 2.625 gives 39px.
     */
    private fun convertDpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density).toInt()
    }

    fun show(anchor: View) {
        val xOffset = convertDpToPx(15)
        val yOffset = convertDpToPx(75)
        // With TOP|END gravity the x offset is measured from the right edge and y from the top; at
        // density 2 these are 30px and 150px.
        showAtLocation(anchor, Gravity.TOP or Gravity.END, xOffset, yOffset)
    }

    fun showDropDown(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // With the anchor top at 800px and a height of 100px, the scrolled case gives 950 (below
        // the anchor) and the other case gives 380 (above it).
        val y = if (layoutScrolled) {
            location[1] + (anchor.height * 1.5).roundToInt()
        } else {
            location[1] - (anchor.height * 4.2).toInt()
        }
        val xOffset = convertDpToPx(15)
        showAtLocation(anchor, Gravity.TOP or Gravity.END, xOffset, y)
    }

    companion object {
        /**
         * Shared by all instances and read only inside showDropDown, so it must be set before that
         * call.
         */
        var layoutScrolled: Boolean = false
    }
}
