/*
 * Hosts the how-it-works fragment and reacts to its buttons. Selling closes the screen if the user
 * is already logged in; otherwise it starts sign-in and closes only if the user is logged in on
 * return. FAQ and terms open their stored URLs in FanSellerWebViewActivity. Close and back both
 * set RESULT_HOW_IT_WORKS_CLOSED before finishing. showHowItWorks runs on every onCreate, so the
 * fragment and the back callback are set up anew after recreation.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityHowItWorksBinding
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HowItWorksActivity : Hilt_HowItWorksActivity() {

    private lateinit var binding: ActivityHowItWorksBinding
    private lateinit var howItWorksFragment: HowItWorksFragment

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. The result code is ignored; only the login state on return decides whether to
     * finish.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) finish()
    }

    companion object {
        /**
         * Result code the caller receives when the screen is dismissed by close or back, not when
         * it finishes after login.
         */
        const val RESULT_HOW_IT_WORKS_CLOSED : Int = 201
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_how_it_works)
        showHowItWorks()
    }

    override fun onResume() {
        super.onResume()
        val tracker = SharedToolkit.getTracker()
        tracker.pageViewed(this.javaClass, TrackerParams())
    }

    fun showHowItWorks() {
        // A new fragment on each call; replaceFragment swaps it in, replacing any fragment the
        // system restored into the container.
        howItWorksFragment = HowItWorksFragment()
        howItWorksFragment.setListener(object : HowItWorksFragment.HowItWorksListener {
            override fun onClickSellYourTicketsButton() {
                if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) finish()
                else signIn()
            }
            override fun onClickFAQ() {
                launchResaleFAQ()
            }
            override fun onClickTC() {
                launchResaleTerms()
            }
            override fun onClickCloseButton() {
                // Returns the activity's own launch intent as the result data.
                setResult(RESULT_HOW_IT_WORKS_CLOSED, intent)
                finish()
            }
        })

        replaceFragment()

        // Tied to this activity's lifecycle, so it is removed on destroy; it makes back behave
        // like the close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_HOW_IT_WORKS_CLOSED, intent)
                finish()
            }
        })
    }

    private fun signIn() {
        val intent = Intent(this, AccountsAuthenticationActivity::class.java)
        signInLauncher.launch(intent)
    }

    private fun launchResaleFAQ() {
        val faqLink = AppPreference.getFanSellerFAQUrl(this)
        val intent = Intent(this,FanSellerWebViewActivity::class.java)
        intent.putExtra(FanSellerWebViewActivity.WEB_VIEW_URL, faqLink)
        startActivity(intent)
    }

    private fun launchResaleTerms() {
        val termsAndConditionsLink = AppPreference.getFanSellerTermsUrl(this)
        val intent = Intent(this, FanSellerWebViewActivity::class.java)
        intent.putExtra(FanSellerWebViewActivity.WEB_VIEW_URL, termsAndConditionsLink)
        startActivity(intent)
    }

    private fun replaceFragment() {
        // commit is asynchronous, so the fragment is attached later on the main thread, not when
        // this call returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, howItWorksFragment).commit()
    }
}
