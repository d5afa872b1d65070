/*
 * Runs the onboarding step that asks for location access. A Continue tap goes to
 * OnboardingLocationViewModel, and the fragment collects that view model's UI actions to request
 * permissions, show a background-location prompt, show progress, or navigate. Permission results
 * and dialog choices go back to the same view model. Navigation to country select or home goes
 * through the activity-scoped OnboardingViewModel. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingLocationBinding
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingLocationFragment : Hilt_OnboardingLocationFragment() {

    companion object {
        fun newInstance() = OnboardingLocationFragment()
    }

    private var _binding: FragmentOnboardingLocationBinding? = null
    /**
     * Throws if read outside the view lifecycle, so only use it between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so it is shared with the other onboarding screens that drive
     * navigation.
     */
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()
    private val onboardingLocationViewModel by viewModels<OnboardingLocationViewModel>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            // Fine is checked first, so when both are granted only fineLocationGranted runs. A
            // permission missing from the result map counts as denied.
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                onboardingLocationViewModel.fineLocationGranted()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                onboardingLocationViewModel.coarseLocationGranted()
            }
            else -> {
                // A denial still finishes the location step, with progress shown while it
                // completes.
                onboardingLocationViewModel.locationAccessDenied()
                showProgressDialog()
                onboardingLocationViewModel.completedLocationSetup()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingLocationBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnContinue) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Bottom margin is the navigation bar inset plus half the button's layout height, e.g.
            // a 48px bar and a 96px button give 48 + 48 = 96px.
            params.bottomMargin = bars.bottom + view.layoutParams.height / 2
            view.layoutParams = params
            // Returned unconsumed, so other views still receive the insets.
            insets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingLocationViewModel.uiActionFlow.collect { uiAction ->
                handleUiAction(uiAction)
            }
        }
        binding.btnContinue.setOnClickListener {
            onboardingLocationViewModel.enableLocation()
        }
    }

    internal fun handleUiAction(uiAction: OnboardingLocationViewModel.UiAction) {
        when (uiAction) {
            is OnboardingLocationViewModel.UiAction.RequestLocationPermission -> {
                requestLocationPermission(uiAction.requiredPermissions)
            }
            is OnboardingLocationViewModel.UiAction.ShowBackgroundLocationRationale -> {
                showBackgroundLocationPermissionRational()
            }
            is OnboardingLocationViewModel.UiAction.GotoCountrySelect -> {
                onboardingViewModel.showCountrySelectScreen()
            }
            is OnboardingLocationViewModel.UiAction.Completed -> {
                onboardingViewModel.showHomeScreen()
            }
            is OnboardingLocationViewModel.UiAction.ShowProgressDialog -> {
                showProgressDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model decides whether setup can finish on each resume, for example after coming
        // back from the settings screen opened below.
        if (onboardingLocationViewModel.canCompleteOnResume()) {
            showProgressDialog()
            onboardingLocationViewModel.completedLocationSetup()
        }
    }

    private fun requestLocationPermission(
        requiredPermissions: List<String>
    ) {
        locationPermissionRequest.launch(requiredPermissions.toTypedArray())
    }

    private fun showBackgroundLocationPermissionRational() {
        // The first listener records that settings are opening and then launches this app's
        // details page. The second listener skips it and completes setup.
        AlertDialogBox.backgroundLocationPromptDialog(
            requireContext(),
            { _, _ ->
                onboardingLocationViewModel.setOpeningSettingScreen()
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(this)
                }
            },
            { _, _ ->
                showProgressDialog()
                onboardingLocationViewModel.completedLocationSetup()
            }
        ).show()
    }

    private fun showProgressDialog() {
        // Safe calls make this a no-op if a callback arrives after the view has been destroyed.
        _binding?.progressBar?.visibility = View.VISIBLE
        _binding?.btnContinue?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }
}
