/*
 * Opens the retail detail screen for a venue outside deep-link handling. onCreate builds a
 * DiscoveryVenue from the intent, reads the verified-fan parameters, clears the shared reload flag
 * and calls TMRetailManager.showRetail with the venue. Fragments the retail manager supplies are
 * added over the activity's root content view without a back stack. Both close and back finish the
 * activity. The reloadScreen callback sets
 * RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen to true. The deep-link state is kept
 * in a field that the overridden accessor and setter read and write.
 */
package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.util.RetailStateUtil
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale

@AndroidEntryPoint
class VenueDetailNoDeeplinkActivity : AbstractDetailActivity() {
    private var venue: DiscoveryVenue? = null
    private var discreteId: String? = null
    private var subChannelId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null
    /**
     * Starts false and changes only through setLaunchedByDeeplink.
     */
    private var isLaunchedByDeeplink = false

    override fun isLaunchedByDeeplink(): Boolean = isLaunchedByDeeplink

    override fun setLaunchedByDeeplink(value: Boolean) {
        isLaunchedByDeeplink = value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        venue = getVenueFromIntent(intent)
        discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
        VerifiedFanIntentUtils.extractOriginParam(intent).run {
            originId = this.first
            originIdParamName = this.second
        }
        subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)
        // Cleared on each create, before showRetail, so the shared flag ends up true only if this
        // screen's reloadScreen callback fires.
        RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = false

        TMRetailManager.getInstance().showRetail(
            activity = this,
            lifecycleOwner = this,
            classLoader = classLoader,
            showFragmentInfo = {  fragment, fragmentFactory ->
                Timber.i( "XXX-VenueDetailNoDeeplinkActivity launch fragment: $fragment")
                launchFragment(fragment, fragmentFactory)
            },
            entity = venue,
            closeScreen = {
                Timber.i( "XXX-VenueDetailNoDeeplinkActivity Hamburger Menu Selected")
                finish()
            },
            onBackPressed = {
                finish()
            },
            enableBadgeHandler = { },
            changeMarket = null,
            discreteId = discreteId,
            subChannelId = subChannelId,
            originId = originId,
            originIdParamName = originIdParamName,
            reloadScreen = {
                Timber.i( "XXX-VenueDetailNoDeeplinkActivity PrePurchase reloadScreen()")
                RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = true
            }
        )
    }

    /**
     * Lookup order is: a null intent gives an empty venue, then a "VENUE" parcelable, then an id
     * from "VENUE_ID", "venueIdentifier" or "venue_id", defaulting to "". For example, an intent
     * holding only venueIdentifier="abc" yields DiscoveryVenue(hostID="abc").
     */
    private fun getVenueFromIntent(intent: Intent?): DiscoveryVenue? {
        return if (intent == null) {
            DiscoveryVenue()
        } else if (intent.hasExtra("VENUE")) {
            intent.getParcelableExtra("VENUE")
        } else {
            val venueIdentifier = if (intent.hasExtra("VENUE_ID".uppercase(Locale.getDefault()))) {
                // This id is passed through sanitizeSegment with PATTERN_TAPID, and !! throws if
                // that returns null.
                DrawerActivity.sanitizeSegment(intent.getStringExtra("VENUE_ID".uppercase(Locale.getDefault())), DrawerActivity.PATTERN_TAPID)!!
            } else if (intent.hasExtra("venueIdentifier")) {
                intent.getStringExtra("venueIdentifier") ?: ""
            } else {
                intent.getStringExtra("VENUE_ID".lowercase(Locale.getDefault())) ?: ""
            }
            DiscoveryVenue(hostID = venueIdentifier)
        }
    }

    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        supportFragmentManager.fragmentFactory = fragmentFactory
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment is added over android.R.id.content and not pushed, so back finishes the
            // activity. Plain commit throws IllegalStateException if called after state is saved.
            transaction.add(android.R.id.content, it)
            transaction.commit()
        }
    }

}
