/*
 * Shows a URL in FanSellerWebViewFragment. The caller puts the URL under WEB_VIEW_URL, and on
 * first creation the activity hands it, possibly null, to a new fragment as its "URL" argument.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerWebViewBinding
import com.dranotix.mobile.fansell.ui.fragment.FanSellerWebViewFragment

class FanSellerWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFanSellerWebViewBinding

    companion object {
        const val WEB_VIEW_URL = "WEB_VIEW_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_web_view)
        // Skipped on recreation because the FragmentManager restores the existing fragment with
        // its arguments, so a second copy is not built.
        if (savedInstanceState == null) {
            val webViewUrl = intent.getStringExtra(WEB_VIEW_URL)
            loadFanSellerWebViewFragment(webViewUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        val tracker = SharedToolkit.getTracker()
        tracker.pageViewed(this.javaClass, TrackerParams())
    }

    private fun loadFanSellerWebViewFragment(url: String?){
        val fanSellerWebViewFragment = FanSellerWebViewFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("URL", url)
        fanSellerWebViewFragment.arguments = bundle
        // commitNow attaches the fragment synchronously, before onCreate returns.
        supportFragmentManager.beginTransaction().replace(
            R.id.container, fanSellerWebViewFragment
        ).commitNow()
    }
}
