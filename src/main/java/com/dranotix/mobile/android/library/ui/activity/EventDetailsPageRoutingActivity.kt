/*
 * Turns an incoming event link or intent into a purchase flow for one event. onCreate reads the
 * deep-link flag through processIntent, records affiliate attribution, and then
 * setUpEventInformation gathers the verified-fan parameters and the event id into fields. It
 * builds a DiscoveryEvent and passes those fields to TMRetailManager.showPurchase. The fields are
 * filled in a fixed order: isLaunchedByDeeplink must be set before openPurchase reads it.
 * extractEventFromBundle runs processIntent again and re-reads the same verified-fan values, so
 * both passes write the same fields. After the purchase starts, an intent carrying
 * VF_REDIRECT_DEEPLINK closes this activity when the user is not logged into the host.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.AppsFlyerDeepLink
import com.dranotix.mobile.android.library.deeplink.ImpactRadiusDeepLink
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebIntlDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebNonProdDeepLink
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.util.EdpUtil
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale

/**
 * Each annotation lists the path patterns declared for this activity under one link type;
 * placeholders such as {event_id} name the path segments the pattern captures.
 */
@TmMDotDeepLink("/event/{event_id}", "/{event_seo_string}/event/{event_id}", "/app/event/{event_id}")
@TmWebNonProdDeepLink("/event/{event_id}", "/{event_seo_string}/event/{event_id}")
@TmWebIntlDeepLink("/event/{event_id}", "/{event_seo_string}/event/{event_id}", "/event/{event_seo_string}/{event_id}")
@TmWebDeepLink("/event/{event_id}", "/{event_seo_string}/event/{event_id}", "/{event_seo_string}/event/{event_id}?{params}")
@AppDeepLink("/event/{event_id}", "/{event_seo_string}/event/{event_id}")
@AppsFlyerDeepLink("/7u25/edp{market}?{params}", "/event/{event_id}", "/{event_seo_string}/event/{event_id}")
@ImpactRadiusDeepLink("/c/.*", "/c/{param1}/{param2}/{param3}", ".*")
@AndroidEntryPoint
class EventDetailsPageRoutingActivity : Hilt_EventDetailsPageRoutingActivity() {

    /**
     * Built at most once per instance; it stays null only when the intent had no extras, and then
     * no purchase is opened.
     */
    private var event: DiscoveryEvent? = null
    private var orderCount: Int = 0
    private var needsVFSignIn: Boolean = false
    private var isUsingDiscreteId = false
    private var discreteId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null
    private var subChannelId: String? = null
    private var presaleCode: String? = null
    private var forYouManager: DiscoveryFavoriteViewModel? = null
    private val affiliateViewModel: AffiliateViewModel by viewModels()
    /**
     * Written by processIntent and forwarded to showPurchase, so it must be set before
     * openPurchase runs.
     */
    private var isLaunchedByDeeplink: Boolean = false

    override public fun isLaunchedByDeeplink(): Boolean {
        return isLaunchedByDeeplink
    }

    override public fun setLaunchedByDeeplink(launchedByDeeplink: Boolean) {
        this.isLaunchedByDeeplink = launchedByDeeplink
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edp_routing)
        invalidateMenu()
        invalidateOptionsMenu()
        // Must run before setUpEventInformation, because openPurchase reads the deep-link flag
        // that this call sets.
        val intent = processIntent(intent)
        if (intent != null) {
            trackAffiliateLink(intent)
            val bundle = intent.extras
            if (bundle != null) {
                setUpEventInformation(bundle)
            }
            // Only the presence of the key matters, not its value; the purchase has already been
            // requested by this point, and this activity then closes itself.
            if (bundle != null && bundle.containsKey(VF_REDIRECT_DEEPLINK) && !TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                finish()
            }
        }

        forYouManager = ViewModelProvider(this@EventDetailsPageRoutingActivity).get(
            DiscoveryFavoriteViewModel::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        val trackerParams = TrackerParams()
        SharedToolkit.getTracker().pageViewed(javaClass, trackerParams)
    }

    /**
     * When the extras contain "is_deep_link_flag", that value decides the flag even if it is
     * false; otherwise the Constants.DEEPLINK_PARAM extra decides, and a missing key reads as
     * false. For example, {is_deep_link_flag=false, DEEPLINK_PARAM=true} gives false. The intent
     * is returned unchanged.
     */
    private fun processIntent(intent: Intent?): Intent? {
        intent?.let {
            Timber.i("MainActivity handleDeepLink mIntent:  $it")
            Timber.i("MainActivity handleDeepLink getExtras: " + it.extras)
            Timber.i("MainActivity handleDeepLink getAction:  " + it.action)
            Timber.i("MainActivity handleDeepLink TAP_GROUP_ID:  " + it.getStringExtra("TAP_GROUP_ID"))
            Timber.i("MainActivity handleDeepLink getData:  " + it.data)
            val isDeepLinked =
                when {
                    it.extras?.containsKey("is_deep_link_flag") == true -> {
                        it.extras?.getBoolean("is_deep_link_flag") == true
                    }
                    else -> it.extras?.getBoolean(Constants.DEEPLINK_PARAM) == true
                }
            setLaunchedByDeeplink(isDeepLinked)
        }
        return intent
    }

    /**
     * An attribution link keeps its affiliate click for the conversion of a later purchase: an
     * Impact link's click id is looked up on its host, an AppsFlyer link carries it.
     */
    private fun trackAffiliateLink(intent: Intent) {
        // Without a link string in the extras, no attribution is recorded.
        val link = intent.getStringExtra(Constants.DEEPLINK_URI) ?: return
        // Only the link's host chooses the branch; other hosts, or a link with no host, are
        // ignored.
        when (Uri.parse(link).host) {
            Constants.IMPACT_RADIUS_PATH -> affiliateViewModel.getAffiliateData(link)
            Constants.APPS_FLYER_PATH -> intent.getStringExtra(Constants.AFFILIATE_ID_5)
                ?.let { affiliateViewModel.saveAffiliateID(link, it) }
        }
    }

    private fun setUpEventInformation(bundle: Bundle) {
        // A non-empty discrete id switches the flag on for the rest of this instance; nothing
        // shown resets it.
        discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
        if (!TmUtil.isEmpty(discreteId)) {
            isUsingDiscreteId = true
            Timber.i("EDP.discreteId=$discreteId")
        }

        VerifiedFanIntentUtils.extractOriginParam(intent).let {
            originId = it.first
            originIdParamName = it.second
        }

        subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)
        presaleCode = VerifiedFanIntentUtils.extractPreSaleCode(intent)
        Timber.i("EDP.preSaleCode=$presaleCode")
        // getInt gives 0 when "ORDER_COUNT" is absent.
        orderCount = bundle.getInt("ORDER_COUNT")

        if (event == null) {
            event = extractEventFromBundle()
        }

        if (event != null) {
            // The identity cookies are added before showPurchase, so the purchase flow starts with
            // them in place.
            CookieUtil.addIdentityLoginCookies()
            openPurchase()
        }
    }

    private fun openPurchase() {
        event?.let {
            TMRetailManager.getInstance()
                .showPurchase(
                    this,
                    it,
                    isLaunchedByDeeplink,
                    discreteId,
                    subChannelId,
                    originId,
                    originIdParamName
                )
        }
    }

    /**
     * The tap id is taken from the first non-empty key in this order: "eventIdentifier",
     * "EVENT_TAP_ID", "event_id", and then the event path parsed from "redirect". If none is set,
     * the tap id is an empty string. Any id found under the channel keys below overrides the tap
     * id. For example, {EVENT_TAP_ID="T1", ARTIST_ID="x/42"} yields discoveryID "42". The event is
     * always created when extras exist, even with an empty id.
     */
    private fun extractEventFromBundle(): DiscoveryEvent? {
        val intent = processIntent(intent)
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            val eventTapId: String?
            val channelId: String?
            // get the id from branch.io
            if (!TmUtil.isEmpty(intent.extras!!.getString("eventIdentifier"))) {
                Timber.i("branch.eventIdentifier")
                eventTapId =
                    intent.extras!!.getString("eventIdentifier")
            } else if (!TmUtil.isEmpty(intent.extras!!.getString("EVENT_TAP_ID"))) {
                eventTapId = intent.extras!!.getString("EVENT_TAP_ID")
            } else if (!TmUtil.isEmpty(intent.extras!!.getString(KEY_EVENT_TAP_ID))) {
                eventTapId = intent.extras!!.getString(KEY_EVENT_TAP_ID)
            } else if (!TmUtil.isEmpty(intent.extras!!.getString(KEY_REDIRECT))) {
                eventTapId =
                    EdpUtil.getTapEventIdFromPath(
                        intent.extras!!.getString(
                            KEY_REDIRECT
                        )
                    )
                // Only the redirect path records that a verified-fan sign-in is needed, and only
                // for a user not logged into the host.
                if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                    needsVFSignIn = true
                }
            } else {
                eventTapId = ""
            }

            //VF - extract the key-value
            discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
            if (!TmUtil.isEmpty(discreteId)) {
                isUsingDiscreteId = true
                Timber.i("EDP.discreteId=$discreteId")
            }

            VerifiedFanIntentUtils.extractOriginParam(intent).let {
                originId = it.first
                originIdParamName = it.second
            }

            subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)
            presaleCode = VerifiedFanIntentUtils.extractPreSaleCode(intent)
            Timber.i("EDP.preSaleCode=$presaleCode")


            //get event id, preferred over the tap id when present
            channelId = if (extras!!.containsKey("EVENT_ID".lowercase(Locale.getDefault()))) {
                extras.getString("EVENT_ID".lowercase(Locale.getDefault()))
            } else if (extras.containsKey("ARTIST_ID")) {
                extras.getString("ARTIST_ID")?.substringAfter("/")
            } else {
                extras.getString("EVENT_ID")
            }

            // The domain is the saved global country, uppercased with Locale.ROOT so the result
            // does not depend on the device language.
            val selectedCountry =
                UserPreference.getGlobalCountry(this).uppercase(Locale.ROOT)
            orderCount = extras.getInt("ORDER_COUNT")
            event = DiscoveryEvent(
                discoveryID = channelId ?: eventTapId,
                domain = selectedCountry
            )
        }
        return event
    }

    /**
     * The result carries data only when an intent is given; otherwise only the code is set. Either
     * way the activity then finishes.
     */
    fun finish(resultCode: Int, intent: Intent?) {
        intent?.let {
            setResult(resultCode, it)
        } ?: setResult(resultCode)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {

        private const val KEY_REDIRECT = "redirect"
        private const val KEY_EVENT_TAP_ID = "event_id"

        /**
         * Extra key checked by onCreate; its presence alone decides whether the activity closes
         * for a user not logged into the host.
         */
        const val VF_REDIRECT_DEEPLINK = "VF_REDIRECT_DEEPLINK"

        /**
         * Begins with '&', so it joins an existing query string rather than starting one.
         */
        const val TICKET_WEB_TRACKING_PARAMETER = "&tm_link=tm_android"
    }

    /**
     * The tab labels are mutable companion properties grouped under an annotation class, not enum
     * constants.
     */
    annotation class EDP_TAB {
        companion object {
            var TOP_PICKS = "Top Picks"
            var TICKETS = "Tickets"
            var ARTIST = "Artist"
            var SEAT_MAP = "Seat Map"
            var ISM = "ISM"
            var SET_LIST = "Set List"
            var VENUE = "Venue"
            var PERFORMER = "Performer"
        }
    }
}
