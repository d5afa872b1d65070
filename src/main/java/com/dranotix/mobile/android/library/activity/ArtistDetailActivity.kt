/*
 * Resolves which artist to show from the launching intent (a serialized Artist, an ID extra or an
 * m.dranotix.com app link) and hands it to TMRetailManager.showDeeplink as a DiscoveryAttraction.
 * The retail manager answers through callbacks: showFragmentInfo puts a fragment into
 * R.id.frame_layout, and closeScreen, onBackPressed and reloadScreen end the activity. onCreate
 * runs in a fixed order: it updates the discovery market, reads the intent, sets the deep-link
 * flag, clears the shared reload flag and only then requests the screen. When the activity was
 * launched by a deep link, closing or going back first starts BottomNavigationActivity and then
 * finishes. RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen is cleared on each creation
 * and set to true just before a reload finishes the activity.
 */
package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.content.UriMatcher
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.android.shared.util.sanitizeSegment
import com.dranotix.discoveryapi.models.DiscoveryAttraction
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
import java.util.Locale
import java.util.regex.Pattern
import timber.log.Timber

@TmWebDeepLink("/artist/{artist_id}", "/{artist_seo_string}/artist/{artist_id}", "/{artist_seo_string}/artist/{artist_id}?{params}", "/new/artist/{artist_id}", "/new/{artist_seo_string}/artist/{artist_id}")
@TmMDotDeepLink("/app/artist/{artist_id}", "/app/performer/{artist_id}")
@AppDeepLink("/artist/{artist_id}", "/{artist_seo_string}/artist/{artist_id}")
@AppsFlyerDeepLink("/7u25/adp{market}?{params}", "/artist/{artist_id}", "/{artist_seo_string}/artist/{artist_id}")
@TmWebIntlDeepLink("/artist/{artist_id}", "/artist/{artist_seo_string}/{artist_id}", "/{artist_seo_string}/artist/{artist_id}", "/new/artist/{artist_id}", "/new/{artist_seo_string}/artist/{artist_id}")
@TmWebNonProdDeepLink("/artist/{artist_id}", "/{artist_seo_string}/artist/{artist_id}")
@AndroidEntryPoint
class ArtistDetailActivity : Hilt_ArtistDetailActivity() {
    /**
     * Null until setArtistFromIntent runs, and also null when the ARTIST extra holds null; its
     * tapId becomes the attraction's id.
     */
    private var artist: Artist? = null
    /**
     * Starts from the IS_ARTIST extra (true when absent); the URI branches overwrite it.
     */
    private var isArtist: Boolean = false
    /**
     * Read by closeScreen and onBackPressed at the moment they run, so a later call to
     * setLaunchedByDeeplink changes what they do.
     */
    private var isLaunchedByDeeplink = false

    override fun isLaunchedByDeeplink(): Boolean = isLaunchedByDeeplink

    override fun setLaunchedByDeeplink(value: Boolean) {
        isLaunchedByDeeplink = value
    }
    /**
     * The verified-fan values are copied from the intent and passed unchanged to showDeeplink.
     */
    private var discreteId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null
    private var subChannelId: String? = null

    companion object {
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * Accepts 1 to 25 letters or digits in either case; sanitizeSegment applies it to the last
         * path segment.
         */
        private val PATTERN_TAP_ID = Pattern.compile("[0-9A-Z]{1,25}", Pattern.CASE_INSENSITIVE)
        private const val MATCH_APP_ARTIST_ID = 1
        private const val MATCH_APP_PERFORMER_ID = 2

        init {
            // Only m.dranotix.com URIs of the form app/artist/<segment> or
            // app/performer/<segment> match; any other host or path gives NO_MATCH and an empty
            // tapId.
            uriMatcher.addURI("m.dranotix.com", "app/artist/*", MATCH_APP_ARTIST_ID)
            uriMatcher.addURI("m.dranotix.com", "app/performer/*", MATCH_APP_PERFORMER_ID)
        }

        fun prepareActivityIntent(activity: FragmentActivity) = Intent(activity, ArtistDetailActivity::class.java)
    }

    /**
     * The first source that is present wins, in this order: ARTIST, ARTIST_ID, lowercase
     * artist_id, then the data URI. A null intent leaves every field as it was.
     */
    private fun setArtistFromIntent(intent: Intent?) {
        if (intent != null) {
            val uri = intent.data
            isArtist = intent.getBooleanExtra("IS_ARTIST", true)
            // The default Artist remains when no extra or URI is present.
            artist = Artist()
            if (intent.hasExtra("ARTIST")) {
                artist = intent.getSerializableExtra("ARTIST") as Artist?
            } else if (intent.hasExtra("ARTIST_ID")) {
                artist = Artist().apply {
                    // Keeps only the text after the first slash, so "abc/K8vZ917" gives "K8vZ917";
                    // a value with no slash is kept whole.
                    tapId = intent.getStringExtra("ARTIST_ID")?.substringAfter("/")
                }
            } else if (intent.hasExtra("ARTIST_ID".lowercase(Locale.getDefault()))) {
                artist = Artist().apply {
                    // Unlike ARTIST_ID, this value is used as is, with no slash handling.
                    tapId =
                        intent.getStringExtra("ARTIST_ID".lowercase(Locale.getDefault()))
                }
            } else if (uri != null) {
                artist = Artist().apply {
                    // For example, m.dranotix.com/app/performer/K8vZ917 matches
                    // MATCH_APP_PERFORMER_ID, sets isArtist to false and takes the tapId from the
                    // last segment; if sanitizing leaves nothing, tapId becomes "0".
                    tapId = when (uriMatcher.match(uri)) {
                        UriMatcher.NO_MATCH -> {
                            ""
                        }

                        MATCH_APP_ARTIST_ID -> {
                            // A missing isArtist query parameter counts as true.
                            isArtist = uri.getBooleanQueryParameter("isArtist", true)
                            uri.lastPathSegment?.sanitizeSegment(PATTERN_TAP_ID)
                                .takeUnless { it.isNullOrEmpty() } ?: "0"
                        }

                        MATCH_APP_PERFORMER_ID -> {
                            isArtist = false
                            uri.lastPathSegment?.sanitizeSegment(PATTERN_TAP_ID)
                                .takeUnless { it.isNullOrEmpty() } ?: "0"
                        }

                        else -> {
                            ""
                        }
                    }
                    // id mirrors tapId only for URI-resolved artists.
                    id = tapId
                }
            }
            // Runs for every non-null intent, whichever branch set the artist.
            discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
            val originParam = VerifiedFanIntentUtils.extractOriginParam(intent)
            originId = originParam.first
            originIdParamName = originParam.second
            subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The market is updated before the screen is requested.
        TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain())

        // The intent is read on every creation, recreation included, so the artist and the
        // verified-fan fields are set before the retail screen is requested.
        setArtistFromIntent(intent)
        // When "is_deep_link_flag" is present it decides the value, even if it is false; otherwise
        // Constants.DEEPLINK_PARAM decides. An intent with no extras gives false.
        isLaunchedByDeeplink =
            if (intent.extras?.containsKey("is_deep_link_flag") == true) {
                intent.extras?.getBoolean("is_deep_link_flag") ?: false
            } else {
                intent.extras?.getBoolean(Constants.DEEPLINK_PARAM) ?: false
            }
        // Start without a pending reload of the PrePurchase screen
        RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = false
        // A null artist gives a null id here.
        val attraction = DiscoveryAttraction(null, artist?.tapId)
        // Captured so the callbacks read the activity's current properties when they are invoked.
        val activity = this
        TMRetailManager.getInstance().showDeeplink(
            lifecycleOwner = this,
            activity = this,
            classLoader = classLoader,
            showFragmentInfo = { fragment: Fragment?, fragmentFactory: FragmentFactory ->
                Timber.i(
                    "XXX-ArtistDetailActivity launch fragment: $fragment"
                )
                launchFragment(fragment, fragmentFactory)
            },
            entity = attraction,
            closeScreen = {
                Timber.i("XXX-ArtistDetailActivity Hamburger Menu Selected")
                if (activity.isLaunchedByDeeplink) {
                    // Starts a main screen first, so finishing does not close the last screen of a
                    // deep-linked task.
                    activity.startActivity(Intent(activity, BottomNavigationActivity::class.java))
                }
                activity.finish()
            },
            onBackPressed = {
                Timber.i("XXX-ArtistDetailActivity PrePurchase onBackPressed()")
                if (activity.isLaunchedByDeeplink) {
                    activity.startActivity(Intent(activity, BottomNavigationActivity::class.java))
                }
                activity.finish()
            },
            reloadScreen = {
                Timber.i("XXX-ArtistDetailActivity PrePurchase reloadScreen()")
                RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = true
                activity.finish()
            },
            enableBadgeHandler = null,
            discreteId = discreteId,
            subChannelId = subChannelId,
            originId = originId,
            originIdParamName = originIdParamName
        )

    }

    /**
     * The factory is set even when fragment is null; a null fragment commits no transaction, and
     * commit runs asynchronously.
     */
    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        supportFragmentManager.fragmentFactory = fragmentFactory
        fragment?.let {
            supportFragmentManager.beginTransaction().replace(
                R.id.frame_layout,
                fragment
            ).commit()
        }
    }
}
