/*
 * Shows the onboarding step that asks the user to turn on push notifications. Button clicks go to
 * the screen's own view model, which either records notifications as enabled and emits Completed,
 * or emits RequestNotificationPermission. The fragment collects those actions while its view
 * exists and reacts to each one. It either launches the system permission dialog or tells the
 * activity-scoped onboarding view model to move on to the location screen. A denial, or an OS
 * version without the runtime notification permission, shows a snackbar linking to the app's
 * notification settings.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dranotix.android.shared.R as ShareR
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingNotificationBinding
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel.UiAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingNotificationFragment : Hilt_OnboardingNotificationFragment() {

    companion object {
        fun newInstance(): OnboardingNotificationFragment {
            return OnboardingNotificationFragment()
        }
    }

    /**
     * Holds the view binding, set only between onCreateView and onDestroyView; reading binding
     * outside that window throws.
     */
    private var _binding: FragmentOnboardingNotificationBinding? = null

    private val binding get() = _binding!!

    private var snackbar: Snackbar? = null

    /**
     * Scoped to the hosting activity, so this screen drives the same onboarding flow as the other
     * steps, while the notification view model below belongs to this fragment alone.
     */
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    private val onboardingNotificationViewModel by viewModels<OnboardingNotificationViewModel>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                onboardingNotificationViewModel.pushNotificationGranted()
            } else {
                onboardingNotificationViewModel.pushNotificationDenied()
                // A grant navigates indirectly, through the Completed action the view model emits,
                // while a denial stays on this screen and shows the settings snackbar.
                showSystemPushNotificationError()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingNotificationViewModel.uiActionFlow.collect(::handleUiAction)
        }

        binding.btnEnableNotification.setOnClickListener {
            onboardingNotificationViewModel.enablePushNotification()
        }

        binding.btnNotNow.setOnClickListener {
            onboardingNotificationViewModel.trackNotNowClick()
            // Skipping only records analytics and advances; no notification setting is changed.
            onboardingViewModel.showLocationScreen()
        }
    }

    fun handleUiAction(uiAction: UiAction) {
        when (uiAction) {
            is UiAction.RequestNotificationPermission -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // get no dialog and are pointed to the settings snackbar instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    showSystemPushNotificationError()
                }
            }
            UiAction.Completed -> {
                onboardingViewModel.showLocationScreen()
            }
        }
    }

    private fun showSystemPushNotificationError() {
        snackbar = Snackbar.make(binding.root, R.string.push_notification_disabled, BaseTransientBottomBar.LENGTH_LONG)
            .apply {
                // The non-null assertion throws if the Material snackbar layout has no view with
                // this id.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(ShareR.dimen.search_suggest_snack_bar_text_size)
                    )
                }
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    view.paddingRight
                )
                // The action label is upper-cased with the device locale; tapping it opens the
                // system notification settings page for this app's package.
                setAction(getString(R.string.tm_label_settings).uppercase(Locale.getDefault())) {
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    }.run { startActivity(this) }
                }
            }
        snackbar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

}
