/*
 * Shows a loading layout while a deep link is resolved, then hands off to the concrete activity's
 * destination. onCreate passes the launch intent to AppDeeplinkUtil.handleDeeplink, whose callback
 * either starts observing CountryChangedHandler.marketChanged or configures login and then
 * navigates. On each market-change emission, the view model decides whether sign-in is launched
 * through signInActivityLauncher or navigation happens at once. Navigation itself only happens
 * when the running subclass also implements DeeplinkNavigationProvider.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.activity.AppDeeplinkUtil
import com.dranotix.mobile.android.library.databinding.ActivityDeeplinkLoadingBinding
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.util.LoginUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

open class DeeplinkBaseActivity : AppCompatActivity() {
    val deeplinkViewModel: DeeplinkViewModel by viewModels()
    private lateinit var binding: ActivityDeeplinkLoadingBinding

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires. Any result code other than
     * the two checked below does nothing, so the loading screen stays up.
     */
    val signInActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Constants.RESULT_CODE_USER_SIGNED_IN) {
                // A signed-in result goes straight to the destination and skips the country-change
                // step below.
                navigateTo()
                return@registerForActivityResult
            }

            // 493: country changed
            if (result.resultCode == 493) {
                CountryChangedHandler.updateAppCountryChange(null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so touching it before this assignment throws.
        binding = ActivityDeeplinkLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent: Intent = intent

        // The callback's Boolean decides between waiting for a market change and going ahead with
        // login setup.
        AppDeeplinkUtil.handleDeeplink(intent, this) { hasMarketChanged ->
            if (hasMarketChanged) {
                Timber.d("Market has changed.")
                observeMarketChangeFlow()
            } else {
                Timber.d("Market has not changed.")
                // Navigation runs only inside the lambda handed to configureLogin, not right after
                // this call.
                TMAuthenticationManager.getInstance().configureLogin {
                    navigateTo()
                }
            }
        }
    }

    private fun observeMarketChangeFlow() {
        lifecycleScope.launch {
            // With CREATED, collection stays active even while the activity is stopped, is
            // cancelled on destroy, and restarts if the state is reached again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                CountryChangedHandler.marketChanged.collectLatest {
                    // The check runs again on every emission, so a later market change can still
                    // launch sign-in.
                    if (deeplinkViewModel.checkIfUserNeedsToSignIn()) {
                        val intent = LoginUtil.getSignInIntent(applicationContext)
                        signInActivityLauncher.launch(intent)
                    } else {
                        navigateTo()
                    }
                }
            }
        }
    }

    // perform navigation
    fun navigateTo() {
        (this as? DeeplinkNavigationProvider)?.navigateToDestination()
    }
}
