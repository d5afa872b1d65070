/*
 * Base fragment that passes its context on during creation and provides two view helpers. One
 * wires a toolbar's back navigation and color; the other converts dp values to pixels to place a
 * constraint guideline and to size, show and color a scrim view.
 */
package com.dranotix.purchase.internal.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dranotix.purchase.internal.MarketPlaceSdkComponent
import com.dranotix.retail.R

public open class BaseFragment : Fragment(), MarketPlaceSdkComponent {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext() is used here because onCreate runs only after the fragment is attached,
        // so a context is available.
        setContext(requireContext())
    }

    public fun setupToolbar(toolbar: Toolbar?, toolbarColor: Int?) {
        toolbar?.setNavigationContentDescription(R.string.tm_back)
        toolbar?.setNavigationOnClickListener {
            // Back presses go through the activity's OnBackPressedDispatcher, so any callbacks
            // registered there get the event before default handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // toolbarColor is an already resolved color int, unlike backgroundColor in
        // systemBarUpdate, which is a resource id; a null color leaves the background as it was,
        // and a null toolbar makes every step a no-op.
        toolbarColor?.let { toolbar?.setBackgroundColor(it) }
    }

    public fun systemBarUpdate(
        guideLine: View,
        scrimView: View,
        guideLineBegin: Int,
        heightInDp: Int,
        backgroundColor: Int = R.color.cosmos_tm,
    ) {
        val params = guideLine.layoutParams as ConstraintLayout.LayoutParams
        // dp become pixels and are truncated: 24 dp at density 2.75 gives 66.0, so 66 px;
        // heightInDp is converted the same way below.
        params.guideBegin = (guideLineBegin * resources.displayMetrics.density).toInt()
        guideLine.layoutParams = params
        val layoutParams = scrimView.layoutParams
        layoutParams.height = (heightInDp * resources.displayMetrics.density).toInt()
        scrimView.visibility = View.VISIBLE
        scrimView.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
        scrimView.layoutParams = layoutParams
    }

    public companion object {
        // Bottom navigation bar height threshold in DP
        const val BOTTOM_NAV_BAR_HEIGHT_THRESHOLD_DP = 40
    }
}
