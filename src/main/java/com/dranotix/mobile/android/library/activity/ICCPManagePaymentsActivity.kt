/*
 * Hosts `ICCPManagePaymentsFragment` below an action bar with a back arrow. `onCreate` sets the
 * view binding's root as content and makes a toolbar inflated from the shared `tm_app_toolbar`
 * layout the support action bar. It then enables home-as-up with a white back icon and swaps the
 * fragment into the binding's container.
 */
package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountActivityBinding
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsFragment

class ICCPManagePaymentsActivity : AppCompatActivity() {
    private lateinit var binding: IccpManageMyaccountActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iccp_manage_myaccount_activity)
        binding = IccpManageMyaccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolBar =
            layoutInflater.inflate(com.dranotix.android.shared.R.layout.tm_app_toolbar, null) as Toolbar
        setSupportActionBar(toolBar)
        val mActionBar = supportActionBar
        // The block runs only when an action bar exists. Since `onCreate` already runs on the main
        // thread, `runOnUiThread` executes it immediately.
        mActionBar?.run {
            runOnUiThread {
                mActionBar.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
                mActionBar.setDisplayHomeAsUpEnabled(true)
                mActionBar.setHomeButtonEnabled(true)
                mActionBar.setDisplayShowHomeEnabled(true)
                mActionBar.setHomeButtonEnabled(true)
            }
        }
        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        ft.replace(binding.fragmentContainer.id, ICCPManagePaymentsFragment())
        // The replace completes before `onCreate` returns and does not throw if state was already
        // saved. On recreation, `replace` swaps in a fresh fragment rather than stacking one.
        ft.commitNowAllowingStateLoss()
    }
}
