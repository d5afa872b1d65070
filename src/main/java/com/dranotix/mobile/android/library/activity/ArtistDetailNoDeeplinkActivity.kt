/*
 * Shows the retail screen for an artist taken only from intent extras, with no URI parsing, by
 * passing a DiscoveryAttraction and callbacks to TMRetailManager.showRetail. The manager's
 * showFragmentInfo callback places a fragment over android.R.id.content, and close, back and
 * reload all just finish the activity. As in onCreate's order, the shared RetailStateUtil reload
 * flag is cleared before the screen is requested and set to true only by reloadScreen, right
 * before finishing.
 */
package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obrenor.app.model.Artist
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.util.RetailStateUtil
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import timber.log.Timber

@AndroidEntryPoint
class ArtistDetailNoDeeplinkActivity : Hilt_ArtistDetailNoDeeplinkActivity() {
    private var artist: Artist? = null
    private var isArtist: Boolean = false
    private var discreteId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null
    private var subChannelId: String? = null
    /**
     * Changed only through setLaunchedByDeeplink; onCreate does not set it and none of the
     * callbacks read it.
     */
    private var isLaunchedByDeeplink = false

    override fun isLaunchedByDeeplink(): Boolean = isLaunchedByDeeplink

    override fun setLaunchedByDeeplink(value: Boolean) {
        isLaunchedByDeeplink = value
    }

    /**
     * The first extra present wins: ARTIST, then ARTIST_ID, then lowercase artist_id. Here
     * ARTIST_ID is taken whole, with no text stripped before a slash. A null intent leaves every
     * field as it was.
     */
    private fun setArtistFromIntent(intent: Intent?) {
        if (intent != null) {
            isArtist = intent.getBooleanExtra("IS_ARTIST", true)
            // Stays as the default Artist when none of the three extras exist.
            artist = Artist()
            if (intent.hasExtra("ARTIST")) {
                artist = intent.getSerializableExtra("ARTIST") as Artist?
            } else if (intent.hasExtra("ARTIST_ID")) {
                artist = Artist().apply {
                    tapId = intent.getStringExtra("ARTIST_ID")
                }
            } else if (intent.hasExtra("ARTIST_ID".lowercase(Locale.getDefault()))) {
                artist = Artist().apply {
                    tapId =
                        intent.getStringExtra("ARTIST_ID".lowercase(Locale.getDefault()))
                }
            }
            // Extracted for every non-null intent and forwarded unchanged to showRetail.
            discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
            val originParam = VerifiedFanIntentUtils.extractOriginParam(intent)
            originId = originParam.first
            originIdParamName = originParam.second
            subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read on every creation, recreation included, so the attraction gets the artist's tapId.
        setArtistFromIntent(intent)
        // Start without a pending reload of the PrePurchase screen
        RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = false
        // The id is null when the ARTIST extra was null.
        val attraction = DiscoveryAttraction(null, artist?.tapId)
        // Inside let, it is this activity, serving as both lifecycle owner and activity.
        this.let {
            TMRetailManager.getInstance().showRetail(
                lifecycleOwner = it,
                activity = it,
                classLoader = classLoader,
                showFragmentInfo = { fragment, fragmentFactory ->
                    Timber.i(
                        "XXX-ArtistDetailNoDeeplink launch fragment: $fragment"
                    )
                    launchFragment(fragment, fragmentFactory)
                },
                entity = attraction,
                closeScreen = {
                    Timber.i("XXX-ArtistDetailNoDeeplink Hamburger Menu Selected")
                    finish()
                },
                onBackPressed = {
                    finish()
                },
                reloadScreen = {
                    Timber.i("XXX-ArtistDetailNoDeeplink PrePurchase reloadScreen()")
                    RetailStateUtil.shouldReloadPrePurchaseFromDeeplinkScreen = true
                    finish()
                },
                enableBadgeHandler = {},
                changeMarket = {},
                discreteId = discreteId,
                subChannelId = subChannelId,
                originId = originId,
                originIdParamName = originIdParamName
            )
        }
    }

    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        supportFragmentManager.fragmentFactory = fragmentFactory
        fragment?.let {
            // replace keeps one fragment on android.R.id.content, also over the one restored on
            // recreation.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
