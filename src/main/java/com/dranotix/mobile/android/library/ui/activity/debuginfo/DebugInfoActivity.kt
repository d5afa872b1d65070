/*
 * Hosts the debug info screen by placing a DebugInfoFragment in the layout's fragment container.
 * The activity is closed by the Up button or the Back button, and each resume logs a page view.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugInfoActivity : BaseSecureActivity() {

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setContentView(R.layout.debug_info_activity_layout)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // a new one here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = DebugInfoFragment()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment)
            show(fragment)
            commit()
        }
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun cancelRequest() {
        // No requests to cancel in debug info screen
    }
}
