package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.RELATIVE_TO_PARENT
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dranotix.android.shared.R
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.databinding.ActivityDeeplinkBinding
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.util.initSystemToolBarUpdate
import com.dranotix.mobile.android.library.util.retrievePushMarketDomain
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.data.Location
import timber.log.Timber
import java.util.Locale

abstract class AbstractDetailActivity : AppCompatActivity() {

    private var _binding: ActivityDeeplinkBinding? = null
    /**
     * Throws if read before inflation in onCreate or after onDestroy clears the backing field.
     */
    private val binding get() = _binding!!
    private var statusBarHeight = 0  // To store the height of the status bar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSystemToolBarUpdate()
        _binding = ActivityDeeplinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Exit splash animation, for Android 12 and above
        if (VERSION.SDK_INT > VERSION_CODES.R) {
            val splashScreen = installSplashScreen()
            // Slides the splash view left by the parent's full width, from 0 to -1, over 1000 ms.
            splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
                val translateAnimation = TranslateAnimation(
                    RELATIVE_TO_PARENT, 0f,
                    RELATIVE_TO_PARENT, -1f,
                    RELATIVE_TO_PARENT, 0f,
                    RELATIVE_TO_PARENT, 0f
                )
                translateAnimation.duration = 1000L
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        Timber.i("XXX-AbstractDetailActivity onAnimationStart() invoked")
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Removed only after the slide ends, so the splash stays drawn until it is
                        // off-screen.
                        splashScreenViewProvider.remove()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                splashScreenViewProvider.view.startAnimation(translateAnimation)
            }
        }

        // Order matters: initInsets runs next and replaces this status bar color with transparent.
        updateSystemBarColor()
        initInsets()
        checkForPushMarketDomain()

        val appLinkIntent: Intent = intent
        AppDeeplinkUtil.handleDeeplink(appLinkIntent, this)
        updateLocation()

        // The callback is registered disabled
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            // The callback starts disabled, so this never runs unless isEnabled is later set true;
            // until then, back uses default handling.
            override fun handleOnBackPressed() {
                if (isLaunchedByDeeplink()) {
                    // When opened from a deeplink, return to the home tab.
                    val intent = Intent(
                        this@AbstractDetailActivity,
                        BottomNavigationActivity::class.java
                    )
                    // The tab travels as an enum ordinal, so reordering BottomNavTab changes which
                    // tab opens.
                    intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Home.ordinal)
                    startActivity(intent)
                }
                // Runs in both branches, with or without the home screen being started.
                finish() // Close the activity on back button click.
            }
        })
    }

    /**
     * Abstract method to check if the activity is launched by deeplink
     * @return true if launched by deeplink, false otherwise
     */
    abstract fun isLaunchedByDeeplink(): Boolean

    /**
     * Abstract method to set the isLaunchedByDeeplink flag
     * @param value value to set for isLaunchedByDeeplink
     */
    abstract fun setLaunchedByDeeplink(value: Boolean)

    // Update system bar color
    private fun updateSystemBarColor() {
        // Set the rebranding status bar color
        window.statusBarColor = resources.getColor(R.color.tm_rebrand_status_bar_color, null)
        // Get the insets controller for the window
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Set appearance of status bar and navigation bar for the entire activity
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
    }

    /**
     * Content is drawn behind the system bars, so the toolbar's top margin must be set from the
     * measured inset.
     */
    private fun initInsets() {
        // Draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Control the appearance of status and navigation bars
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        // Set status bar color for rebranding
        val statusBarColor = resources.getColor(R.color.tm_rebrand_status_bar_color, null)

        // Apply background color to root view and status bar
        binding.root.setBackgroundColor(statusBarColor)
        // Overrides updateSystemBarColor; the root background supplies the color behind the
        // transparent bar.
        window.statusBarColor = Color.TRANSPARENT // Transparent status bar

        // Handle insets for the FrameLayout
        ViewCompat.setOnApplyWindowInsetsListener(binding.frameLayout) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top inset of all system bars; the listener can fire again, so the stored height
            // follows later inset changes.
            statusBarHeight = statusBarInsets.top  // Store the status bar height

            // Apply insets to toolbar in the fragment
            view.post {
                // Posted to run after the current pass, when the fragment's toolbar may be
                // attached.
                applyInsetsToFragmentToolbar()
            }

            // Returned unconsumed so child views still receive the insets.
            insets
        }
    }

    private fun applyInsetsToFragmentToolbar() {
        // Looked up by name at runtime; if the id is missing, the result is 0, no view is found
        // and no margin is set.
        val toolbarId = resources.getIdentifier("toolbar_prepurchase", "id", packageName)
        val toolbar = binding.frameLayout.findViewById<View>(toolbarId)

        // Apply top margin equal to status bar height to avoid UI overlap
        toolbar?.layoutParams?.let { params ->
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                // Applied only when the params are MarginLayoutParams; other layouts are left
                // unchanged.
                topMargin = statusBarHeight
                toolbar.layoutParams = this
            }
        }
    }

    private fun checkForPushMarketDomain() {
        // Only runs for intents carrying "market_domain"; the stored global country must then be
        // non-null or the !! below throws.
        if (intent.extras?.containsKey("market_domain") == true) {
            // get the current market
            val currentMarket = UserPreference.getGlobalCountry(this)
            // check the provided market domain against the current one
            retrievePushMarketDomain(intent, currentMarket!!)
        }
    }

    fun updateLocation() {
        val currentMarket = LocationManagerUtil.getDefaultLocationMarketModel()
        val prepurchaseLocation = Location(
            currentMarket.latitude.toDouble(),
            currentMarket.longitude.toDouble(),
            currentMarket.userSelectedLocation,
            currentMarket.marketId,
            currentMarket.marketName,
            currentMarket.countryCode.lowercase(Locale.getDefault())
        )

        Timber.i("XXX-AbstractDetailActivity updateLocation() invoked currentMarket: $currentMarket")
        Timber.i("XXX-AbstractDetailActivity updateLocation() invoked prepurchaseLocation: $prepurchaseLocation")
        TMRetailManager.getInstance().updateLocationInPrePurchaseViewModel(prepurchaseLocation, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references; binding must not be read after this.
        _binding = null
    }
}
