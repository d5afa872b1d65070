/*
 * Opens the venue detail screen by handing the work to the retail manager's showDeeplink. onCreate
 * builds a DiscoveryVenue from the intent extras, reads the verified-fan identifiers and the
 * deep-link flag, then passes them to showDeeplink with callbacks. Through those callbacks the
 * manager places its fragment in the frame layout, closes the screen or asks for a reload. The
 * deep-link flag decides whether closing also starts the bottom-navigation screen. A shared
 * RetailStateUtil flag carries the reload request out of this activity.
 */
package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.util.sanitizeSegment
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.AppsFlyerDeepLink
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebIntlDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebNonProdDeepLink
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.util.RetailStateUtil
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * An activity representing a Venue Detail, which will be identified
 * by [DiscoveryVenue] info.
 */
@AppDeepLink(
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}"
)
@AppsFlyerDeepLink(
    "/7u25/vdp{market}?{params}",
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}"
)
@TmMDotDeepLink(
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}",
    "/app/venue/{venue_id}"
)
@TmWebDeepLink(
    "/new/venue/{venue_id}",
    "/new/{venue_seo_string}/venue/{venue_id}",
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}"
)
/**
 * Placeholder names such as venue_system_id and venue_code_string match extra keys read in
 * getVenueFromIntent.
 */
@TmWebIntlDeepLink(
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}",
    "/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}"
)
@TmWebNonProdDeepLink(
    "/venue/{venue_id}",
    "/{venue_seo_string}/venue/{venue_id}"
)
@AndroidEntryPoint
class VenueDetailActivity : Hilt_VenueDetailActivity() {

    /**
     * False until onCreate reads the intent; the close callbacks read it when they run, so a later
     * call to the setter still changes their behaviour.
     */
    private var isLaunchedByDeeplink = false;

    override fun isLaunchedByDeeplink(): Boolean = isLaunchedByDeeplink

    override fun setLaunchedByDeeplink(deepLink: Boolean) {
        isLaunchedByDeeplink = deepLink
    }

    private var venue: DiscoveryVenue? = null
    private var discreteId: String? = null
    private var subChannelId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        venue = getVenueFromIntent(intent)
        discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
        VerifiedFanIntentUtils.extractOriginParam(intent).let {
            originId = it.first
            originIdParamName = it.second
        }
        subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)

        // Cleared on each creation, so only a reload asked for by this instance's reload callback
        // leaves it true.
        RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = false

        // An is_deep_link_flag key wins whenever it is present, even when false;
        // Constants.DEEPLINK_PARAM is read only without it, and missing extras give false.
        if (intent.extras?.containsKey("is_deep_link_flag") == true) {
            isLaunchedByDeeplink = intent.extras?.getBoolean("is_deep_link_flag") == true
        } else {
            isLaunchedByDeeplink = intent.extras?.getBoolean(Constants.DEEPLINK_PARAM) == true
        }

        // showDeeplink takes its arguments by position, so the lambdas and the null slots must
        // keep this order.
        TMRetailManager.getInstance().showDeeplink(
            this,
            this,
            classLoader,
            { fragment: Fragment?, fragmentFactory: FragmentFactory ->
                Timber.i("XXX-VenueDetailActivity launch fragment: $fragment")
                launchFragment(fragment, fragmentFactory)
            },
            venue,
            null,
            {
                Timber.i("XXX-ArtistDetailActivity Hamburger Menu Selected")
                // After a deep-link launch the bottom-navigation screen is started before
                // finishing; otherwise finishing just returns to the screen below.
                if (isLaunchedByDeeplink()) {
                    startActivity(
                        Intent(
                            this@VenueDetailActivity,
                            BottomNavigationActivity::class.java
                        )
                    )
                }
                finish()
            },
            {
                Timber.i("XXX-ArtistDetailActivity PrePurchase onBackPressed()")
                if (isLaunchedByDeeplink()) {
                    startActivity(
                        Intent(
                            this@VenueDetailActivity,
                            BottomNavigationActivity::class.java
                        )
                    )
                }
                finish()
            },
            null,
            {
                Timber.i("XXX-VenueDetailActivity PrePurchase reloadScreen()")
                // Set before finish so the flag is already true when this activity ends; onCreate
                // clears it again on the next creation.
                RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = true
                finish()
            },
            null,
            discreteId,
            subChannelId,
            originId,
            originIdParamName,
            null,
            null
        )
    }

    /**
     * A parcelled VENUE extra is returned as is and may be null; otherwise a venue is built from
     * an id plus the optional system id and code extras; a null intent gives an empty
     * DiscoveryVenue().
     */
    private fun getVenueFromIntent(intent: Intent?): DiscoveryVenue? {
        intent?.run {
            if (hasExtra("VENUE")) {
                return getParcelableExtra<DiscoveryVenue>("VENUE")
            } else {
                // Key order decides the id: VENUE_ID, then venueIdentifier, then lowercase
                // venue_id. A VENUE_ID value that is null or comes back empty from sanitizeSegment
                // becomes "0", while the other keys fall back to "". Example: an intent with none
                // of these keys gives hostID "".
                val venueId: String = when {
                    hasExtra("VENUE_ID".uppercase(Locale.getDefault())) -> getStringExtra(
                        "VENUE_ID".uppercase(Locale.getDefault())
                    )?.sanitizeSegment(PATTERN_TAP_ID)?.takeIf { it.isNotEmpty() }
                        ?: "0"
                    hasExtra("venueIdentifier") -> getStringExtra("venueIdentifier") ?: ""
                    else -> getStringExtra("VENUE_ID".lowercase(Locale.getDefault())) ?: ""
                }
                val venueSystemId: String? = getStringExtra("venue_system_id")
                val venueCodeString: String? = getStringExtra("venue_code_string")

                return DiscoveryVenue(
                    hostID = venueId,
                    venueSystemID = venueSystemId,
                    venueCodeString = venueCodeString,
                )
            }
        }
        return DiscoveryVenue()
    }

    /**
     * The factory is set before any transaction so fragments this manager creates use it; a null
     * fragment still sets the factory but commits nothing, and replace drops whatever fragment
     * frame_layout held.
     */
    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        fragmentManager.fragmentFactory = fragmentFactory
        fragment?.let {
            fragmentManager.beginTransaction()
                .replace(R.id.frame_layout, it)
                .commit()
        }
    }

    companion object {
        /**
         * Matches 1 to 25 letters or digits in either case; it is passed to sanitizeSegment only
         * for the VENUE_ID extra.
         */
        private val PATTERN_TAP_ID: Pattern = Pattern.compile("[0-9A-Z]{1,25}", Pattern.CASE_INSENSITIVE)

        /**
         * Set while a deferred deep link opens this screen; the location onboarding clears it.
         */
        @JvmField
        var isBranchDeferredDeepLinking = false

        /**
         * The intent carries no extras, so unless some are added, getVenueFromIntent yields a
         * venue with an empty hostID.
         */
        @JvmStatic
        fun prepareActivityIntent(activity: FragmentActivity): Intent {
            return Intent(activity, VenueDetailActivity::class.java)
        }
    }
}
