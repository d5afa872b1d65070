package com.dranotix.mobile.android.library.ui.activity

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity
import com.dranotix.mobile.android.library.util.initSystemToolBarUpdate
import com.dranotix.mobile.android.library.util.setupStatusBarInsets
import com.dranotix.mobile.android.library.util.WebViewUtil

import java.util.Calendar

import com.dranotix.android.shared.R as SharedR

/**
 * Registers itself as the click listener for every row bound by the getters below, so all taps
 * arrive in onClick.
 */
class InformationActivity : AbstractActivity(), View.OnClickListener {
    private var privatePolicyTextView: TextView? = null
    private var purchasePolicyTextView: TextView? = null
    private var clearAppDataTextView: TextView? = null
    private var doNotSellInfoTextView: TextView? = null
    private var versionNumTextView: TextView? = null
    private var termsOfUseTextView: TextView? = null
    private var deleteAccountTextView: TextView? = null
    private var copyRightTextView: TextView? = null
    private var tapToUnlock: Int = 3

    /**
     * The layout must be set before initView and the inset setup, because both look up views with
     * findViewById and would find nothing without it.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        initSystemToolBarUpdate()
        setContentView(R.layout.about_us_view)
        setToolbar(findViewById(R.id.tool_bar))
        setToolbarTitle(R.string.tm_info_about_label)
        initView()
        setupStatusBarInsets(
            containerViewFunc = {
                findViewById<View>(R.id.tool_bar)
            },
            scrimViewFunc = {
                findViewById<View>(R.id.status_bar_scrim)
            })
    }

    /**
     * Overrides the base hook with no action.
     */
    override fun cancelRequest() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the web view, debug screen or browser records
        // another page view.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    /**
     * Fills every cached row field and registers its listener before setting visibility; after
     * this the getters only return the cached views, which is what onClick compares against.
     */
    private fun initView() {
        updateCopywriteText()

        versionNumTextView = getVersionNumTextView()
        termsOfUseTextView = getTermsOfUse()
        deleteAccountTextView = getDeleteAccount()
        clearAppDataTextView = getClearAppData()
        purchasePolicyTextView = getPurchasePolicyTextView()
        privatePolicyTextView = getPrivacyPolicy()
        doNotSellInfoTextView = getDoNotSellInfoTextView()
        copyRightTextView = getCopyRightTextView()
        // show the Do Not Sell entry only when the CCPA OneTrust link is enabled
        doNotSellInfoTextView?.visibility = if (AppPreference.getShowCCPAOneTrustLink(this)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // disabled Purchase Policy link for MFX Markets
        purchasePolicyTextView?.visibility = if (isMFXMarket(currentMarketDomain)
                .not()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // divider: only show for these two links if DnS link is shown
        findViewById<View>(R.id.do_not_sell_info_div)?.visibility = if (AppPreference.getShowCCPAOneTrustLink(this)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // show perchase polichy divider only when MFX is disabled
        findViewById<View>(R.id.about_purchase_policy_div)?.visibility = if (isMFXMarket(currentMarketDomain)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Checks the trimmed input against four string resources in order, and the first match wins.
     * Text that matches none of them does nothing and shows no dialog. Only the live chat key
     * shows a result dialog; the home explore keys switch the preference on or off silently.
     */
    private fun getPasswordToUnlockFeature(pwd: String) {
        when {
            pwd == getString(R.string.live_chat_key) -> {
                AppPreference.setFeatureManuallyUnlocked(
                    this,
                    true
                )
                getFeatureUnlockResultDialog(
                    getString(
                        R.string.feature_unlocked,
                        getString(R.string.live_chat)
                    ),
                    false
                )
                    .show()
            }
            pwd == getString(R.string.debug_info_key) -> {
                directToDebugInfo()
            }
            pwd == getString(R.string.home_explore_key) -> {
                AppPreference.setHomeExploreEnabled(this, true)
            }
            pwd == getString(R.string.home_explore_off_key) -> {
                AppPreference.setHomeExploreEnabled(this, false)
            }
        }
    }

    /**
     * Builds a notification dialog with a single space as its second text. When wrongPwd is true,
     * its button reopens the unlock dialog for another attempt. Every call in this class passes
     * false, so the dialog just closes.
     */
    fun getFeatureUnlockResultDialog(message: String, wrongPwd: Boolean): Dialog {
        return AlertDialogBox.createNotificationDialog(
            this,
            message, " "
        ) { _, _ -> if (wrongPwd) getFeatureUnlockDialog().show() }
    }

    /**
     * The listener casts the DialogInterface to Dialog to reach password_field, trims every
     * leading and trailing character at or below a space (blanks and control characters), and
     * hands the result to getPasswordToUnlockFeature.
     */
    fun getFeatureUnlockDialog(): Dialog {
        return AlertDialogBox.FeatureUnlockDialog(
            this,
            DialogInterface.OnClickListener { dialog, _ ->
                val field = ((dialog as Dialog)
                    .findViewById<View>(SharedR.id.password_field) as EditText)
                    .text
                    .toString().trim { it <= ' ' }
                getPasswordToUnlockFeature(field)
            })
    }

    private fun updateCopywriteText() {
        findViewById<TextView>(R.id.about_copyright).text = resources.getString(
            SharedR.string.tm_about_us_copyright,
            Calendar.getInstance().get(Calendar.YEAR)
        )
    }

    /**
     * Each getter returns its cached field if it is set. Otherwise it looks up the view, caches it
     * and registers this activity as its listener, so repeated calls neither look the view up
     * again nor rebind it. The version row reads as the app name, a space, then the version name.
     */
    private fun getVersionNumTextView(): TextView? =
        versionNumTextView ?: findViewById<TextView>(R.id.about_version_details).also {
            versionNumTextView = it
            versionNumTextView?.text =
                "${getString(R.string.tm_app_name)} ${ToolkitHelper.getAppVersionName(this)}"
            versionNumTextView?.setOnClickListener(this)
        }

    private fun getTermsOfUse(): TextView? =
        termsOfUseTextView ?: findViewById<TextView>(R.id.about_terms_of_use).also {
            termsOfUseTextView = it
            termsOfUseTextView?.setOnClickListener(this)
        }

    private fun getDeleteAccount(): TextView? =
        deleteAccountTextView ?: findViewById<TextView>(R.id.delete_account).also {
            deleteAccountTextView = it
            deleteAccountTextView?.setOnClickListener(this)
        }

    private fun getPurchasePolicyTextView(): TextView? =
        purchasePolicyTextView
            ?: findViewById<TextView>(R.id.about_purchase_policy).also {
                purchasePolicyTextView = it
                purchasePolicyTextView?.setOnClickListener(this)
            }

    private fun getPrivacyPolicy(): TextView? =
        privatePolicyTextView ?: findViewById<TextView>(R.id.about_privacy_policy).also {
            privatePolicyTextView = it
            privatePolicyTextView?.setOnClickListener(this)
        }

    private fun getClearAppData(): TextView? =
        clearAppDataTextView ?: findViewById<TextView>(R.id.clear_app_data).also {
            clearAppDataTextView = it
            clearAppDataTextView?.setOnClickListener(this)
        }

    private fun getDoNotSellInfoTextView(): TextView? =
        doNotSellInfoTextView
            ?: findViewById<TextView>(R.id.do_not_sell_info).also {
                doNotSellInfoTextView = it
                doNotSellInfoTextView?.setOnClickListener(this)
            }

    /**
     * Looks up the same view id whose text updateCopywriteText has already set; here it is only
     * cached and made clickable for the unlock countdown.
     */
    private fun getCopyRightTextView(): TextView? =
        copyRightTextView
            ?: findViewById<TextView>(R.id.about_copyright).also {
                copyRightTextView = it
                copyRightTextView?.setOnClickListener(this)
            }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Compares the view by reference (===) against the cached rows. Every branch assigns url, so
     * the single launch call at the end runs for every tap, with an empty string for rows that are
     * not links.
     */
    override fun onClick(view: View) {
        val url: String
        when {
            view === getTermsOfUse() -> {
                url = AppPreference.getTermsOfUsesUrl(applicationContext)
            }
            view === getPurchasePolicyTextView() -> {
                url = AppPreference.getPurchasePolicyUrl(applicationContext)
            }
            view === getPrivacyPolicy() -> {
                url = AppPreference.getPrivacyPolicyUrl(applicationContext)
            }
            // Records the analytics action before reading the opt-out URL.
            view === getDoNotSellInfoTextView() -> {
                UalAnalyticsDelegate.trackAction("Navigation", "My Account - Do Not Sell", "Click")
                url = AppPreference.getDontSellDataUrl(applicationContext)
            }
            view === getCopyRightTextView() -> {
                // Example: with the count at 3, taps take it to 2, 1, then 0; the dialog opens and
                // the count goes back to 3 for the next round.
                --tapToUnlock
                if (tapToUnlock == 0) {
                    getFeatureUnlockDialog().show()
                    tapToUnlock = 3
                }
                url = ""
            }
            view === getDeleteAccount() -> {
                UalAnalyticsDelegate.trackAction("Navigation", "My Account - Delete Account", "Click")
                // Opens the delete-account page in the in-app WebViewActivity instead of leaving
                // url set to its address.
                directToDeleteAccount(deleteAcctURL = AppPreference.getDeleteAccountUrl(applicationContext))
                url = ""
            }
            view === getVersionNumTextView() -> {
                --tapToUnlock
                if (tapToUnlock == 0) {
                    getFeatureUnlockDialog().show()
                    tapToUnlock = 3
                }
                url = ""
            }
            view === getClearAppData() -> {
                // Only shows the confirmation dialog; data is cleared later, if the user grants
                // it.
                clearApplicationData()
                url = ""
            }
            else -> {
                url = ""
            }

        }
        // Receives the URL chosen above; for the countdown, delete-account, clear-data and unknown
        // rows this is the empty string.
        WebViewUtil.launchBrowser(this@InformationActivity, url)
    }

    /**
     * Shows a two-button confirmation. The Click event is recorded right after show, before the
     * user answers. Deny records Denied and dismisses the dialog; grant records Granted and calls
     * ActivityManager.clearApplicationUserData, which erases this app's stored data, including the
     * preferences read on this screen.
     */
    fun clearApplicationData() {
        AlertDialogBox.createPermissionRequestDialog(
            this,
            getString(SharedR.string.clear_app_data_message),
            getString(SharedR.string.clear_app_data),
            { di, _ ->
                UalAnalyticsDelegate.trackAction(
                    "Navigation",
                    "My Account - Clear App Data",
                    "Denied"
                )
                di?.dismiss()
            },
            { _, _ ->
                UalAnalyticsDelegate.trackAction(
                    "Navigation",
                    "My Account - Clear App Data",
                    "Granted"
                )
                val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.clearApplicationUserData()

            }
        )
            .show()
        UalAnalyticsDelegate.trackAction(
            "Navigation",
            "My Account - Clear App Data", "Click"
        )
    }

    /**
     * Starts WebViewActivity with the given URL and the localized delete-account title as extras
     * under the keys URL and PAGE_TITLE.
     */
    private fun directToDeleteAccount(deleteAcctURL: String) {
        val intent = Intent(applicationContext, WebViewActivity::class.java).apply {
            putExtra("URL", deleteAcctURL)
            putExtra("PAGE_TITLE", resources.getString(SharedR.string.delete_account))
        }
        startActivity(intent)
    }

    /**
     * Reached only when the debug key is entered in the unlock dialog; opens DebugInfoActivity
     * with no extras.
     */
    private fun directToDebugInfo() {
        val intent = Intent(
            this,
            DebugInfoActivity::class.java
        )
        startActivity(intent)
    }

}
