/*
 * Shows a dead-end screen when an event cannot be loaded, reading the title, event, market and
 * discovery error details from the launching intent's string extras. onCreate logs the error to
 * analytics and Crashlytics and prints the code and status on screen. It also wires the button to
 * open the market's website in a browser. onResume records a page view each time the screen comes
 * back to the foreground, and the toolbar's Up button just finishes the activity.
 */
package com.dranotix.mobile.android.library.eventnotfound

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityEventNotFoundBinding
import com.dranotix.mobile.android.library.util.WebViewUtil

class EventNotFoundActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventNotFoundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_not_found)

        val pageTitle = intent.getStringExtra("PAGE_TITLE")
        // Missing error extras fall back to "NA", so the logs and on-screen text never show
        // "null".
        val discoveryErrorCode = intent.getStringExtra("DISCOVERY_ERROR_CODE") ?: "NA"
        val discoveryErrorStatus = intent.getStringExtra("DISCOVERY_ERROR_STATUS") ?: "NA"
        val discoveryErrorDesc = intent.getStringExtra("DISCOVERY_ERROR_DESCRIPTION") ?: "NA"

        setupToolbar(pageTitle)
        UalAnalyticsDelegate.trackAction("Dead End Page",
            "Open Event in Browser",
            getString(com.dranotix.android.shared.R.string.impression_analytics)
        )
        UalAnalyticsDelegate.trackAction("Logs",
            "Disco API Error - code: $discoveryErrorCode, status: $discoveryErrorStatus, detail: $discoveryErrorDesc",
            "Error")
        // The breadcrumb is logged before recordException, so it travels with that non-fatal
        // report.
        FirebaseCrashlytics.getInstance()
            .log("Disco API Error - code: $discoveryErrorCode, status: $discoveryErrorStatus, detail: $discoveryErrorDesc")
        // A new EDPException is recorded each time onCreate runs, including when the activity is
        // recreated after rotation.
        FirebaseCrashlytics.getInstance().recordException(EDPException())

        // populate error code
        binding.noEventInfoCode.text = "(Code: $discoveryErrorCode, Status: $discoveryErrorStatus)"

        binding.button.setOnClickListener {
            // Extras are read at click time, and a missing market id defaults to "US".
            val eventId = intent.getStringExtra("EVENT_ID")
            val marketId = intent.getStringExtra("BUNDLE_KEY_MARKET_ID") ?: "US"
            // For example, "de" matches TMMarketDomain.DE regardless of case and opens that
            // market's site, while "US" has no branch and gets the generic domain.
            val domain = getDomain(marketId)
            val customValues = HashMap<String, String?>()
            // The event id may be null, and the map accepts null values.
            customValues["digitalData.page.attributes.eventID"] = eventId
            UalAnalyticsDelegate.trackActionWithCustomDimensions("Dead End Page",
                    "Open Event in Browser",
                    getString(com.dranotix.android.shared.R.string.click_analytics),
                    customValues)
            // Only the market's home domain is opened, and the event id goes to analytics but not
            // into the URL.
            WebViewUtil.launchBrowser(this,domain)
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, coming back from the browser logs another page view.
        SharedToolkit.getTracker().pageViewed(
            javaClass,
            TrackerParams()
        )
    }

    private fun setupToolbar(title: String?) {
        val toolbarTitle = binding.toolbarTitle
        setSupportActionBar(binding.toolBar)
        if (title != null) {
            toolbarTitle.text = title
        }
        // The built-in title is hidden because the custom toolbarTitle view shows it.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        when (item.itemId) {
            // This is the Up arrow enabled in setupToolbar; finishing returns to the previous
            // screen rather than to a parent activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An unknown code such as "XX" makes firstOrNull return null, which falls to the else branch.
     */
    private fun getDomain(market: String): String {
        return when (TMMarketDomain.entries.firstOrNull { it.name.equals(market, ignoreCase = true) }) {
            TMMarketDomain.AU -> "https://www.eventshop-au.example"
            TMMarketDomain.AT -> "https://www.eventshop-at.example"
            TMMarketDomain.BE -> "https://www.eventshop-be.example"
            TMMarketDomain.CA -> "https://www.eventshop-ca.example"
            TMMarketDomain.CZ -> "https://www.eventshop-cz.example"
            TMMarketDomain.DK -> "https://www.eventshop-dk.example"
            TMMarketDomain.FI -> "https://www.eventshop-fi.example"
            TMMarketDomain.DE -> "https://www.eventshop-de.example"
            TMMarketDomain.IE -> "https://www.eventshop-ie.example"
            TMMarketDomain.MX -> "https://www.eventshop-mx.example"
            TMMarketDomain.NL -> "https://www.eventshop-nl.example"
            TMMarketDomain.NZ -> "https://www.eventshop-nz.example"
            TMMarketDomain.NO -> "https://www.eventshop-no.example"
            TMMarketDomain.PL -> "https://www.eventshop-pl.example"
            TMMarketDomain.ZA -> "https://www.eventshop-za.example"
            TMMarketDomain.ES -> "https://www.eventshop-es.example"
            TMMarketDomain.SE -> "https://www.eventshop-se.example"
            TMMarketDomain.CH -> "https://www.eventshop-ch.example"
            TMMarketDomain.AE -> "https://www.eventshop-ae.example"
            TMMarketDomain.UK -> "https://www.eventshop-uk.example"
            else -> "https://www.eventshop.example"
        }
    }
}
