/*
 * Shows a selling landing screen with a tabbed slide pager, a how-it-works overlay and a
 * sell-your-tickets button. The overlay is a fragment placed in fragment_container under a fixed
 * tag and recorded on the back stack. Both the back action and the overlay's close button remove
 * it, and only when it is absent does back close the activity. Selling requires host login. A
 * logged-in user goes straight to the loading page and this screen finishes; otherwise sign-in is
 * launched and login is checked again in onActivityResult.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Deprecated("This can removed after bottom navigation goes live")
class FanSellerEmptyActivity : Hilt_FanSellerEmptyActivity() {

    private lateinit var binding: ActivityFanSellEmptyBinding
    /**
     * Links the launch in signIn to the check in onActivityResult; both must use this same value.
     */
    private val REQUEST_CODE_SIGN_IN = 201
    /**
     * Tag under which the overlay is added, so back handling and closeHowItWorkFragment can find
     * it.
     */
    private val HOW_IT_WORKS_FRAGMENT_TAG = "HOW_IT_WORKS_FRAGMENT_TAG"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set before the setup calls because each of them reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_sell_empty)

        setupToolbar()
        setupSlideFragments()
        setupHowItWorks()
        setupSellYourTickets()

        FanSellerTrackingDelegate.trackSellEmptyPage()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only creation, so returning from sign-in or a web page
        // reports the view again.
        SharedToolkit.getTracker().pageViewed(FanSellerEmptyActivity::class.java, TrackerParams())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With no overlay present, back behaves normally; otherwise it only closes the overlay and
        // the activity stays open.
        if (supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG) == null) {
            super.onBackPressed()
            return
        }

        closeHowItWorkFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.tm_sell)
    }

    private fun setupSlideFragments() {
        binding.viewPager.adapter = FanSellSlidePagerAdapter(this)

        // The configuration callback is empty, so tabs are linked to pager pages but get no text
        // or icon.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->}.attach()
    }

    private fun setupHowItWorks() {
        binding.howItWorks.setOnClickListener {
            // Each tap builds a new fragment and listener. closeHowItWorkFragment later removes the
            // fragment found by its tag.
            val howItWorksFragment = HowItWorksFragment()
            howItWorksFragment.setListener(object : HowItWorksFragment.HowItWorksListener {
                override fun onClickSellYourTicketsButton() {
                    clickSellYourTicketsButton()
                }

                override fun onClickFAQ() {
                    launchResaleFAQ()
                }

                override fun onClickTC() {
                    launchResaleTerms()
                }

                override fun onClickCloseButton() {
                    closeHowItWorkFragment()
                }
            })

            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                // replace swaps out whatever fragment_container currently holds, and the tag makes
                // this fragment findable later.
                replace(R.id.fragment_container, howItWorksFragment, HOW_IT_WORKS_FRAGMENT_TAG)
                // This back-stack entry is the one closeHowItWorkFragment pops after removing the
                // fragment.
                addToBackStack("HowItWorks")
                commit()
            }
        }
    }

    private fun setupSellYourTickets() {
        binding.sellYourTickets.setOnClickListener {
            clickSellYourTicketsButton()
        }
    }

    /**
     * Reached both from onBackPressed and from the overlay's close button.
     */
    internal fun closeHowItWorkFragment() {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
            // If no fragment carries the tag, the transaction commits with no removal and only the
            // pop below takes effect.
            supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG)?.let { remove(it) }
            commit()
        }
        supportFragmentManager.popBackStack()
    }

    internal fun clickSellYourTicketsButton() {
        // finish removes this screen after the loading page starts, so backing out of that page
        // does not return here.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            launchFanSellerLoadingPage()
            finish()
        } else {
            signIn()
        }
    }

    private fun signIn() {
        val intent = Intent()
        intent.setClass(this, AccountsAuthenticationActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is ignored and only login state decides, so a cancelled sign-in leaves
        // the user on this screen.
        if (requestCode == REQUEST_CODE_SIGN_IN && TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            launchFanSellerLoadingPage()
            finish()
        }
    }

    internal fun launchResaleFAQ() {
        val url = AppPreference.getFanSellerFAQUrl(this)
        val intent = Intent(this, FanSellerWebViewActivity::class.java)
        // Passes the address under the WEB_VIEW_URL key, the same key launchResaleTerms uses.
        intent.putExtra("WEB_VIEW_URL", url)
        startActivity(intent)
    }

    internal fun launchResaleTerms() {
        // Follows the same flow as launchResaleFAQ and differs only in which preference supplies
        // the address.
        val url = AppPreference.getFanSellerTermsUrl(this)
        val intent = Intent(this, FanSellerWebViewActivity::class.java)
        intent.putExtra("WEB_VIEW_URL", url)
        startActivity(intent)
    }

    private fun launchFanSellerLoadingPage() {
        val intent = Intent(this, FanSellerLoadingActivity::class.java)
        startActivity(intent)
    }

}
