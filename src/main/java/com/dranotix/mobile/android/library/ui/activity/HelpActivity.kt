/*
 * Shows the help screen. On first creation it commits a HelpFragment into the container. On
 * recreation it adds nothing, relying on the fragment that the fragment manager restores. A
 * window-insets listener keeps the container's top margin equal to the status bar height, and each
 * resume logs a page view.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.databinding.HelpActivityBinding
import com.dranotix.mobile.android.library.ui.fragment.help.HelpFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {

    @Inject lateinit var ameliaChatHelper: AmeliaChatHelper

    private lateinit var binding: HelpActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.help_activity)
        // Skipping the transaction on recreation avoids stacking a second HelpFragment over the
        // restored one; commitNow attaches it before onCreate continues.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HelpFragment.newInstance())
                .commitNow()
        }

        binding.apply {
            // The insets are returned unconsumed, so child views still receive them after the
            // margin is applied.
            ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInsets ->
                val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topInset
                }
                windowInsets
            }
        }
    }

    companion object {
        const val EVENT_ID = "eventId"
    }

    override fun onResume() {
        super.onResume()
        val trackerParams = TrackerParams()
        SharedToolkit.getTracker().pageViewed(javaClass, trackerParams)
    }
}
