package com.dranotix.tickets.newarchitecture.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * When the host turned on edge-to-edge handling (TicketsSDKSingleton.enableHandleEdgeToEdge),
 * pads this root view by the system bars and display cutout: the top inset goes to [toolbar] when
 * there is one, else to the root. Otherwise nothing changes.
 */
fun View.handleEdgeToEdge(toolbar: View? = null) {
    if (!TicketsSDKSingleton.isEnableHandleEdgeToEdge()) return
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        view.updatePadding(
            left = bars.left,
            top = if (toolbar == null) bars.top else view.paddingTop,
            right = bars.right,
            bottom = bars.bottom
        )
        toolbar?.updatePadding(top = bars.top)
        insets
    }
}

/** The same as [root].handleEdgeToEdge([toolbar]). */
@JvmName("handleEdgeToEdgeOf")
fun handleEdgeToEdge(root: View, toolbar: View? = null) = root.handleEdgeToEdge(toolbar)
