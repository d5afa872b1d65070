/*
 * Shows a retail screen inside this fragment's frame layout and covers it with a looping Lottie
 * splash while TMRetailManager prepares that screen. The fragment hands showRetail a set of
 * callbacks: one installs the retail fragment in the frame, others leave the screen, reload it,
 * and cancel or restart the splash. Cancelling the splash fades it out and then asks
 * CWYLOViewModel for a continue-where-you-left-off check, whose answer comes back through a flow
 * collector that opens the legal links popup or the resume sheet. Location permission is a loop:
 * LocationPermissionViewModel emits actions, the fragment shows prompts or runs the system
 * permission request, and each answer goes back to the view model.
 */
package com.dranotix.mobile.android.library.ui.retail.prepurchase

import android.Manifest
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieDrawable
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigation
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.LocationAnalyticsUtil
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentFrameLayoutBinding
import com.dranotix.mobile.android.library.legal_links.LegalLinksHelper
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel
import com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment
import com.dranotix.mobile.android.library.util.SignInPopupManagement
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel.LocationAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PrePurchaseFragment() : Hilt_PrePurchaseFragment(), OfflineRestrictedFragment {
    companion object {
        /**
         * Puts the optional entity and the two origin flags into the arguments under the keys
         * declared below, and defaults both flags to false.
         */
        fun newInstance(
            abstractEntity: DiscoveryAbstractEntity? = null,
            isFromFavoritePage: Boolean = false,
            isFromHomeExplore: Boolean = false,
        ) = PrePurchaseFragment().apply {
            arguments = bundleOf(
                ABSTRACT_ENTITY to abstractEntity,
                ARG_IS_FROM_FAVORITE_PAGE to isFromFavoritePage,
                ARG_IS_FROM_HOME_EXPLORE to isFromHomeExplore
            )
        }

        const val ABSTRACT_ENTITY = "ABSTRACT_ENTITY"
        const val ARG_IS_FROM_FAVORITE_PAGE = "ARG_IS_FROM_FAVORITE_PAGE"
        const val ARG_IS_FROM_HOME_EXPLORE = "ARG_IS_FROM_HOME_EXPLORE"
    }
    private val prePurchaseViewModel: PrePurchaseViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentFrameLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the last fragment given to replaceFragment so that onDestroyView can remove it from
     * the child manager.
     */
    private var childFragment: Fragment? = null
    /**
     * Built by setAnimationListener, which must run before startLottieAnimation registers it on
     * the splash view.
     */
    private var animationListener: AnimatorListener? = null

    /**
     * Scoped to the activity, so its navigation requests reach whatever else in the same activity
     * observes this view model.
     */
    private val favoritesNavigationViewModel : FavoritesNavigationViewModel by activityViewModels()

    internal val cWYLOViewModel: CWYLOViewModel by viewModels()
    internal val locationPermissionViewModel: LocationPermissionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFrameLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects only while the view is at least STARTED and stops when it drops below;
        // collection restarts on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cWYLOViewModel.uiActionFlow.collectLatest { uiAction ->
                    when (uiAction) {
                        is CWYLOViewModel.UiAction.ShowLegalLinks -> {
                            showLegalLinksDialog()
                        }

                        is CWYLOViewModel.UiAction.ShowCYWLO -> {
                            showContinueWhereYouLeftOffDialog(
                                uiAction.showCYWLOEvent
                            )
                        }
                    }
                }
            }
        }

        // Actions arrive wrapped, and only a non-null result from getContentIfNotHandled is passed
        // on, so a wrapper that yields null is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationPermissionViewModel.uiActionFlow.collectLatest { oneTimeUiAction ->
                    oneTimeUiAction.getContentIfNotHandled()?.let { uiAction ->
                        handleLocationUiAction(uiAction)
                    }
                }
            }
        }

        // The listener must exist before the splash starts, and launchRetail runs last so its
        // callbacks find the splash already running.
        setAnimationListener()
        startLottieAnimation()
        launchRetail()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another one records a new page
        // view.
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    private fun setAnimationListener() {
        this.animationListener = object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            // Only cancellation hides the splash; with infinite repeat the animation never ends on
            // its own.
            override fun onAnimationCancel(animation: Animator) = hideLottieAnimation()
            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    /**
     * removeAnimation reads binding, so it has to run before binding is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeChildFragment()
        resetDecorFitsSystemWindowsOnPopBack()
        removeAnimation()
        _binding = null
    }

    private fun removeChildFragment() {
        childFragment?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        childFragment = null
    }

    private fun removeAnimation() {
        val lottie = binding.tmSplashAnimation
        // Cancelling the view animator stops a running fade; its withEndAction does not run on
        // cancel, so finishSkeletonAnimation is not reached after teardown.
        lottie.animate().cancel()
        lottie.removeAnimatorListener(animationListener)
        animationListener = null
    }

    private fun startLottieAnimation() {
        // Entries from favorites or home explore skip the splash. No listener is registered then,
        // so the fade and the CWYLO check that follows it never start from here.
        if (isDetached || prePurchaseViewModel.isFromFavoritePage || prePurchaseViewModel.isFromHomeExplore)
            return

        binding.tmSplashAnimation.apply {
            visibility = View.VISIBLE
            // Loops without end; only cancelLottieAnimation, passed to showRetail, stops it and
            // triggers the fade.
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
            addAnimatorListener(animationListener)
            playAnimation()
        }
    }

    private fun hideLottieAnimation() {
        // Hiding the splash clears the session onboarding flag before the 300 ms accelerating fade
        // to alpha 0.
        SignInPopupManagement.isCurrentSessionOnBoarding = false
        binding.tmSplashAnimation.apply {
            animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { finishSkeletonAnimation() }
                .start()
        }
    }

    private fun finishSkeletonAnimation() {
        // The fade's end action can fire after the fragment is removed, so it exits when the
        // fragment is not added.
        if (!this@PrePurchaseFragment.isAdded || this@PrePurchaseFragment.isDetached) return
        binding.tmSplashAnimation.apply {
            visibility = View.GONE
            // Alpha goes back to 1 so a later startLottieAnimation, called from the retail
            // callback, shows the splash fully opaque.
            alpha = 1f
        }
        // The result is delivered as a UiAction on cWYLOViewModel.uiActionFlow and handled by the
        // first collector.
        cWYLOViewModel.checkCWYLOAvailability()
    }

    internal fun showLegalLinksDialog() {
        LegalLinksHelper.showPopup(requireActivity(), null) {}
    }

    internal fun showContinueWhereYouLeftOffDialog(event: DiscoveryEvent?) {
        // The sheet opens only in the popup's completion callback, so it follows the legal links
        // popup. A null event shows the popup alone, and the sheet uses the activity's fragment
        // manager, not this fragment's child manager.
        LegalLinksHelper.showPopup(requireActivity(), null) {
            event?.let {
                val fragment = ContinueWhereYouLeftOffFragment.newInstance(it)
                fragment.show(
                    requireActivity().supportFragmentManager,
                    ContinueWhereYouLeftOffFragment.TAG
                )
            }
        }
    }

    internal fun replaceFragment(fragment: Fragment?, fragmentFactory: FragmentFactory? = null) {
        // A null fragment is ignored, and the current child and factory stay unchanged.
        if (fragment == null) return
        childFragment = fragment

        // The factory is set before the transaction so that this child manager uses it when it
        // instantiates fragments.
        if (fragmentFactory != null) {
            childFragmentManager.fragmentFactory = fragmentFactory
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment)
            .commit()
    }


    private fun launchRetail() {
        // The lambdas, in order, install the retail fragment, close the screen, handle back, start
        // the location rationale, reload, cancel the splash and restart it. The four nulls and the
        // favorites flag complete the call.
        TMRetailManager.getInstance().showRetail(
            viewLifecycleOwner,
            activity as AppCompatActivity,
            requireActivity().classLoader,
            { retailFragment, fragmentFactory ->
                if (SharedToolkit.isConnected()) {
                    // Uses the fragment's lifecycle, not the view's, and repeatOnLifecycle runs
                    // the block again on every return to STARTED, so replaceFragment is called
                    // again on each start.
                    this@PrePurchaseFragment.lifecycleScope.launch {
                        this@PrePurchaseFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            Timber.i("XXX-BottomNavActivity launch retail fragment")
                            fragmentFactory?.let { factory ->
                                replaceFragment(retailFragment, factory)
                            }
                        }
                    }
                }
            },
            prePurchaseViewModel.discoveryEntity,
            {
                Timber.i("XXX-BottomNavActivity PrePurchase closeScreen()")
                // Favorites entries go back through the shared navigation view model. Other
                // entries post an empty "onBackPressed" result for any parent listener and then
                // pop the back stack.
                if (prePurchaseViewModel.isFromFavoritePage) {
                    favoritesNavigationViewModel.returnToPreviousScreen(FavoritesNavigation.ReturnToFavorites)
                } else {
                    parentFragmentManager.setFragmentResult("onBackPressed", bundleOf())
                    parentFragmentManager.popBackStack()
                }
            },
            {
                Timber.i("XXX-BottomNavActivity PrePurchase onBackPressed()")
                // Same branching as the close callback above.
                if (prePurchaseViewModel.isFromFavoritePage) {
                    favoritesNavigationViewModel.returnToPreviousScreen(FavoritesNavigation.ReturnToFavorites)
                } else {
                    parentFragmentManager.setFragmentResult("onBackPressed", bundleOf())
                    parentFragmentManager.popBackStack()
                }
            },
             { _ ->
                locationPermissionViewModel.showLocationRationale()
             },
            {
                Timber.i("XXX-BottomNavActivity launchRetail reload screen called")
                // Reloading repeats the whole setup, including another updateLocation call.
                launchRetail()
            },
            { cancelLottieAnimation() },
            { startLottieAnimation() },
            null,
            null,
            null,
            null,
            prePurchaseViewModel.isFromFavoritePage
        )

        // Runs right after showRetail returns, not from any callback.
        prePurchaseViewModel.updateLocation()
    }

    private fun cancelLottieAnimation() {
        // Lottie's cancel notifies onAnimationCancel on the registered listener, which starts the
        // fade.
        binding.tmSplashAnimation.cancelAnimation()
    }

    internal fun handleLocationUiAction(uiAction: LocationAction) {
        when (uiAction) {
            is LocationAction.ShowMinimumLocationRationale -> {
                getFineLocationPromptDialog().show()
            }

            is LocationAction.RequestLocationPermission -> {
                requestLocationPermission(uiAction.requiredPermissions)
            }

            is LocationAction.LocationPermissionGranted -> {
                // Once permission is granted, the activity-scoped navigation view model is asked
                // to open the location screen.
                favoritesNavigationViewModel.openLocationActivity()
            }

            LocationAction.ShowBackgroundLocationRationale -> {
                // Background location is a separate permission only from Android 10 (Q) on; on
                // older versions this action does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getBackgroundLocationPromptDialog().show()
                }
            }
        }
    }

    // Permission request launcher
    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        TMRetailManager.getInstance().onRequestedLocationPermissions(true)
        // Branches are checked in order. For example, fine denied and coarse granted leads to the
        // background rationale; only background granted leads to minimumLocationGranted; an empty
        // map from an interrupted request falls through to the settings dialog. Every result first
        // reports true to TMRetailManager.
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                locationPermissionViewModel.showBackgroundLocationRationale()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                locationPermissionViewModel.showBackgroundLocationRationale()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_BACKGROUND_LOCATION, false) -> {
                locationPermissionViewModel.minimumLocationGranted()
            }
            else -> {
                showGoToSettingsDialog()
            }
        }
    }

    private fun showGoToSettingsDialog() {
        // Without an attached context nothing is shown.
        context?.let { ctx ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
            builder.setTitle(getString(R.string.location_permission_needed))
                .setMessage(getString(R.string.permanently_denied_location_access))
                .setPositiveButton(getString(R.string.go_to_settings)) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package:" URI targets this app's own details page in system settings.
                    intent.setData(Uri.parse("package:" + ctx.packageName))
                    startActivity(intent)
                }
                .setNegativeButton(getString(com.dranotix.android.shared.R.string.tm_cancel), null)
                .show()
        }
    }

    private fun getFineLocationPromptDialog(): AlertDialog {
        // Declining reports false to TMRetailManager. Analytics uses the application context, so
        // tracking does not depend on the fragment still being attached.
        val negativeCallback: DialogInterface.OnClickListener = DialogInterface.OnClickListener {
                dialogInterface, i -> TMRetailManager.getInstance().onRequestedLocationPermissions(false)
            dialogInterface.dismiss()
            val context: Context = SharedToolkit.getApplicationContext()
            LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(context)
        }

        // Approval only informs the view model; the next step, usually a permission request, comes
        // back as a LocationAction through the second collector.
        val positiveCallback: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { dialogInterface, i ->
                // proceed to next step
                locationPermissionViewModel.approvedMinimumLocationRationale()
                dialogInterface?.dismiss()
                val context: Context = SharedToolkit.getApplicationContext()
                LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(context)
            }
        return AlertDialogBox.locationPromptDialog(requireContext(), positiveCallback, negativeCallback)
    }

    private fun getBackgroundLocationPromptDialog(): AlertDialog {
        // Declining background access still reports true and counts minimum location as granted,
        // so foreground access alone continues the flow.
        val negativeCallback: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
            TMRetailManager.getInstance()
                .onRequestedLocationPermissions(true)
            locationPermissionViewModel.minimumLocationGranted()
            dialogInterface.dismiss()
            val context: Context = SharedToolkit.getApplicationContext()
            LocationAnalyticsUtil.trackProtectiveLocationPromptNegativeClick(context)
        }

        val positiveCallback: DialogInterface.OnClickListener = DialogInterface.OnClickListener {dialogInterface, i ->
            // proceed to next step
            locationPermissionViewModel.approvedBackgroundLocationRationale()
            dialogInterface.dismiss()
            val context: Context = SharedToolkit.getApplicationContext()
            LocationAnalyticsUtil.trackProtectiveLocationPromptPositiveClick(context)
        }
        return AlertDialogBox.backgroundLocationPromptDialog(requireContext(), positiveCallback, negativeCallback)
    }

    private fun requestLocationPermission(requiredPermissions: List<String>) {
        // Permission names from the action are passed as an array; the answer is handled by the
        // launcher callback above.
        locationPermissionRequest.launch(requiredPermissions.toTypedArray())
    }

    private fun resetDecorFitsSystemWindowsOnPopBack() {
        // The decor reset happens only when the host is a BottomNavigationActivity; other hosts
        // are left untouched.
        if (activity is BottomNavigationActivity) {
            (activity as BottomNavigationActivity).resetDecorFitsSystemWindows()
        }
    }
}
