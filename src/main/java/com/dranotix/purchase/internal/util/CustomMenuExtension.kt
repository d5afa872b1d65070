/*
 * Shows a popup menu as a dropdown under the receiver view, listing the given items in a vertical
 * RecyclerView separated by dividers. Tapping a row closes the popup first and then hands the
 * chosen item to the caller. Width comes from a dimension resource, height wraps the rows, and the
 * dp offsets are converted to pixels for the current display density.
 */
package com.dranotix.purchase.internal.util

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.purchase.internal.ui.ticket.CustomMenuAdapter
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.retail.R

/**
 * Offsets are in dp and converted to pixels right before the popup is shown.
 */
const val Y_OFFSET_IN_DP = 10
const val X_OFFSET_IN_DP = 5
/**
 * Passed straight to the popup's elevation, so it is not scaled by density.
 */
const val ELEVATION = 10F

internal fun View.showCustomMenu(
    items: List<Pair<TMGEDPPanelItem, String>>,
    onItemClick: (TMGEDPPanelItem) -> Unit
) {
    val menuView = LayoutInflater.from(context).inflate(R.layout.layout_custom_popup_menu, null)
    // The !! makes a layout without this id fail at once with a NullPointerException.
    val menuRecyclerView = menuView.findViewById<RecyclerView>(R.id.custom_menu_recycler)!!
    menuRecyclerView.layoutManager = LinearLayoutManager(menuRecyclerView.context)
    val popupWidth = context.resources.getDimensionPixelSize(R.dimen.custom_menu_width)
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // If the drawable cannot be loaded, the decoration keeps its default divider.
    ContextCompat.getDrawable(context, R.drawable.simple_divider)?.let {
        dividerItemDecoration.setDrawable(it)
    }

    // The last argument makes the popup focusable, so it takes input focus while shown.
    val popupWindow = PopupWindow(menuView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT, true)
    popupWindow.elevation = ELEVATION

    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.cosmos))
    popupWindow.isOutsideTouchable = true
    menuRecyclerView.addItemDecoration(dividerItemDecoration)
    // The popup is dismissed before the callback runs, so it is closed whatever the callback does.
    menuRecyclerView.adapter = CustomMenuAdapter(items) { item ->
        popupWindow.dismiss()
        onItemClick(item)
    }
    // For example, 10 dp at a density of 2.0 gives 20 px, and toInt drops any fraction.
    val yOffsetPixels =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Y_OFFSET_IN_DP.toFloat(), this.context.resources.displayMetrics)
            .toInt()
    val xOffsetPixels =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, X_OFFSET_IN_DP.toFloat(), this.context.resources.displayMetrics)
            .toInt()
    // Gravity.END lines the popup up with the anchor's end edge, then moves it 5 dp back from that
    // edge and 10 dp down.
    popupWindow.showAsDropDown(this, -xOffsetPixels, yOffsetPixels, Gravity.END)
}
