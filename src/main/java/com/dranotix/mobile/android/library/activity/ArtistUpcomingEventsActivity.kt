/*
 * Opens the retail pre-purchase screen for one artist. onCreate reads the artist id and the
 * verified-fan parameters from the launching intent into fields, then launchPrePurchase passes
 * them, with an attraction built from the artist id, to TMRetailManager.showRetail. The fields
 * must be set before that call, because showRetail reads them only once. From then on the retail
 * manager drives the screen through callbacks. Each fragment it supplies replaces the container
 * and goes on the back stack. Close opens the drawer, back sends the task to the background, and
 * the badge handler either enables the drawer indicator or shows the offline dialog. Drawer menu
 * picks start MainActivity.
 */
package com.dranotix.mobile.android.library.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import timber.log.Timber

class ArtistUpcomingEventsActivity : DrawerActivity() {
    /**
     * Null when the intent has no extras or no KEY_EVENT_ARTIST_ID entry; the attraction's hostID
     * is then null too.
     */
    private var artistId: String? = null
    private var discreteId: String? = null
    private var originId: String? = null
    private var originIdParamName: String? = null
    private var subChannelId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        artistId = intent.extras?.getString(KEY_EVENT_ARTIST_ID)

        discreteId = VerifiedFanIntentUtils.extractDiscreteIdentifier(intent)
        // The pair's first value is the origin id and its second is the name of the parameter that
        // carried it.
        VerifiedFanIntentUtils.extractOriginParam(intent).run {
            originId = this.first
            originIdParamName = this.second
        }
        subChannelId = VerifiedFanIntentUtils.extractSubChannelIdentifier(intent)

        launchPrePurchase()
    }


    private fun launchPrePurchase(){
        // Only hostID is set, so the retail manager identifies the artist by this id alone.
        val discoveryAttraction = DiscoveryAttraction(hostID = artistId)

        TMRetailManager.getInstance().showRetail(
            activity = this,
            lifecycleOwner = this,
            classLoader = classLoader,
            showFragmentInfo = {  fragment, fragmentFactory ->
                Timber.i( "XXX-ArtistUpcomingEventsActivity launch fragment: $fragment")
                launchFragment(fragment, fragmentFactory)
            },
            entity = discoveryAttraction,
            closeScreen = {
                Timber.i( "XXX-ArtistUpcomingEventsActivity Hamburger Menu Selected")
                openDrawer()
            },
            onBackPressed = {
                Timber.i( "XXX-MainActivity PrePurchase onBackPressed()")
                moveTaskToBack(true)
            },
            enableBadgeHandler = {
                // The handler carries no flag: it runs once the retail page has loaded, which
                // enables the hamburger.
                val isEnabled = true
                if (shouldShowOfflinePopup()) {
                    // A non-empty back stack means a pushed retail fragment is on screen, so the
                    // popup appears only over the root page; return@showRetail leaves just this
                    // lambda.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        return@showRetail
                    }
                    // Shows the dialog only while the window is visible, the dialog is not already
                    // up and the activity is not finishing.
                    if (window.decorView.isShown && !offlineModeDialog.isShowing && !isFinishing) {
                        offlineModeDialog.show()
                    }
                } else {
                    // Since isEnabled is true here, the indicator is enabled, shouldRemoveBadge
                    // becomes false and updateBadge runs.
                    drawerToggle.isDrawerIndicatorEnabled = isEnabled
                    shouldRemoveBadge = !isEnabled

                    if (isEnabled) {
                        updateBadge()
                    } else {
                        removeBadge()
                    }
                }
            },
            changeMarket = {
                startLottieAnimation()
            },
            discreteId = discreteId,
            subChannelId = subChannelId,
            originId = originId,
            originIdParamName = originIdParamName
        )
    }

    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        // Installed before any transaction so the fragment manager creates fragments with the
        // retail factory; a null fragment still installs it but changes no view.
        supportFragmentManager.fragmentFactory = fragmentFactory
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            // Each fragment replaces the container's contents and is pushed, so back pops to the
            // previous retail fragment, and the stack count becomes non-zero.
            transaction.replace(R.id.fragment_container, it).addToBackStack(null)
            // Commits even after state has been saved; such a transaction can be missing if the
            // activity is later restored.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        drawerLayout.closeDrawers()

        // Uses the first drawer entry returned for the menu item id with an empty second argument;
        // returning true marks the item as handled.
        startActivity(getDrawerEnumForMenuItem(menuItem.itemId, "")[0].let { MainActivity.prepareIntent(it) })
        return true
    }


    companion object {
        const val KEY_EVENT_ARTIST_ID = "artist_id"
        const val KEY_ARTIST_SEO_STRING = "artist_seo_string"

        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        var isBranchDeferredDeepLinking = false

        /**
         * The intent carries no extras; callers must add KEY_EVENT_ARTIST_ID, otherwise artistId
         * stays null.
         */
        fun prepareActivityIntent(activity: Activity): Intent {
            return Intent(activity, ArtistUpcomingEventsActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 11001 gets the first toast; every other code gets the unknown toast,
        // and resultCode and data are ignored.
        if (requestCode == 11001) {
            Toast.makeText(this, "ArtistUpcomingEventsActivity.onActivityResult(ACTIVITY_EVENT_DETAIL)", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "ArtistUpcomingEventsActivity.onActivityResult(UNKNOWN)", Toast.LENGTH_SHORT).show()
        }
    }

}
