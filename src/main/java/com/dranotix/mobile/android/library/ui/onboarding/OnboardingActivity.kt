/*
 * Runs the onboarding flow in one activity, showing each step as a fragment chosen by navigation
 * actions from OnboardingViewModel. onCreate builds the layout, sets up status bar insets, then
 * collects the view model's action flow and passes each Navigate action to handleNavigation.
 * handleNavigation sets the status bar colour for the screen and adds its fragment to the shared
 * container. The pager screen may also open the consent activity, and the home screen records that
 * onboarding was seen before finishing.
 */
package com.dranotix.mobile.android.library.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.CheckOneTrustActivity
import com.dranotix.mobile.android.library.databinding.ActivityOnboardingBinding
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment
import com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInFragment
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel.Screen
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryFragment
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment
import com.dranotix.mobile.android.library.ui.onboarding.pager.OnboardingPagerFragment
import com.dranotix.mobile.android.library.util.OneTrustUtil
import com.dranotix.mobile.android.library.util.initSystemToolBarUpdate
import com.dranotix.mobile.android.library.util.setupStatusBarInsets
import com.dranotix.tickets.common.getActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    /**
     * Scoped to this activity by viewModels, so the same instance and its action flow outlive a
     * configuration change.
     */
    private val onboardingViewModel by viewModels<OnboardingViewModel>()
    /**
     * Assigned in onCreate before setContentView, and read nowhere else.
     */
    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSystemToolBarUpdate()
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        TMAuthenticationManager.getInstance().configureLogin(null)
        setContentView(binding.root)
        // The lambdas look the views up only when called, and the !! makes them throw if the
        // layout lacks either id.
        setupStatusBarInsets(
            { findViewById<View>(R.id.fragment_container_view)!! },
            { findViewById<View>(R.id.status_bar_guideline)!! },
        )
        // Runs on every onCreate, so a recreated activity records the start impression again.
        onboardingViewModel.trackStartImpression()
        // After recreation the restored fragments already show the last screen, so its replayed
        // action is skipped.
        val replayedActions =
            if (savedInstanceState != null &&
                supportFragmentManager.findFragmentById(R.id.fragment_container_view) != null
            ) 1 else 0
        // For example, a first launch drops 0 actions and handles every one, while a rotation with
        // a fragment still in the container drops 1.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending handler when a new action arrives, but
                // handleNavigation does not suspend, so each action is handled in full.
                onboardingViewModel.uiActionFlow.drop(replayedActions).collectLatest {
                    when (it) {
                        is OnboardingViewModel.UiAction.Navigate -> handleNavigation(it.screen)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from the consent activity.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    override fun onBackPressed() {
        // The result extra tells the caller that the user left onboarding with back, and setResult
        // comes before the activity finishes so the caller gets it.
        val intent = Intent().apply { putExtra("OB_CLOSED", true) }
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        finish()
    }

    private fun showOneTrustActivity() {
        startActivity(Intent(this@OnboardingActivity, CheckOneTrustActivity::class.java))
    }

    internal fun handleNavigation(screen: OnboardingViewModel.Screen) {
        when (screen) {
            // Only the pager screen uses the primary colour, and every later screen uses the
            // secondary one.
            Screen.OnboardingPagerScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.primary_neptune)
                addFragment(OnboardingPagerFragment.newInstance())
                // Show the consent screen once if OneTrust has not been set up yet
                if (!OneTrustUtil.wasOneTrustInitialized &&
                    !UserPreference.getOneTrustSeen(SharedToolkit.getApplicationContext())
                ) {
                    // The flag is stored before the launch, so a recreated pager screen does not
                    // open consent again.
                    UserPreference.setOneTrustSeen(SharedToolkit.getApplicationContext())
                    showOneTrustActivity()
                }
            }

            Screen.NotificationScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                // The end impression is logged when the flow reaches the notification screen, not
                // when the activity closes.
                onboardingViewModel.trackEndImpression()
                addFragment(OnboardingNotificationFragment.newInstance())
            }

            Screen.CountrySelectScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                addFragment(OnboardingCountryFragment.newInstance())
            }

            Screen.LocationScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                addFragment(OnboardingLocationFragment.newInstance())
            }

            Screen.FavoritesOnboardingScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                addFragment(FavoritesPagerFragment.newInstance(FavoritesScreenNavType.ONBOARDING))
            }

            Screen.FavoritesSigninScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                addFragment(FavoritesSignInFragment.newInstance())
            }

            is Screen.FavoritesSearchScreen -> {
                window.statusBarColor =
                    ContextCompat.getColor(this, com.dranotix.android.shared.R.color.secondary_cosmos)
                addFragment(FavoritesSearchFragment.newInstance(FavoritesScreenNavType.ONBOARDING, screen.favoritesPagerTabs))
            }

            Screen.HomeScreen -> {
                // This sets the flag that the skip menu and back press leave unset, then finishes
                // with no result.
                UserPreference.setAlreadySeenNativeOnboarding(getActivity(), true)
                finish()
            }
        }
    }

    /**
     * Fragments are added, not replaced, and nothing goes on the back stack. Earlier screens stay
     * under the new one, and back press exits the whole activity instead of stepping back.
     */
    private fun addFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.fragment_container_view, fragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.onboarding_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip finishes at once, without a result and without the seen flag that the home screen
        // sets.
        if (item.itemId == R.id.menu_action_skip) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
