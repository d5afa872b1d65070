/*
 * Shows a loading animation and sends the user on to another fan-sell screen, finishing itself
 * either way. A user logged into the host has the view model's events observed: success opens the
 * landing activity, and an error opens it after the user taps the dialog button. A signed-out user
 * goes straight to the empty activity.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBinding
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * This activity will be remove after bottom navigation goes live
 * */
@Deprecated("This can removed after bottom navigation goes live")
@AndroidEntryPoint
open class FanSellerLoadingActivity : Hilt_FanSellerLoadingActivity() {

    private lateinit var binding: ActivityFanSellerDeeplinkBinding

    /**
     * Created lazily on first access, which happens only in loadEvents, so a signed-out user never
     * creates this view model.
     */
    private val viewModel: FanSellerLoadingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_deeplink)

        // The animation starts before the login check, so it plays in both branches until this
        // activity finishes.
        binding.lottieView.playAnimation()

        // Load events if user logged into account, otherwise jump user to the signed-out fan seller page.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            this.loadEvents()
        } else {
            launchSignedOutFanSellPage()
            // Finishing right after startActivity removes this screen from the back stack, so Back
            // from the empty page does not return here.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a page view is recorded each time this screen returns to the
        // foreground, not only on creation.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun loadEvents() {
        // The observer is tied to this activity's lifecycle. Only SUCCESS or ERROR emissions move
        // the user on; LOADING leaves the animation running.
        viewModel.events.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    launchFanSellLandingPage()
                    finish()
                }
                Status.ERROR -> {
                    handleEventsLoadingError(it.message)
                }
                Status.LOADING -> {
                    // For the status of LOADING, do nothing.
                }
            }
        }
    }

    private fun handleEventsLoadingError(msg: String?) {
        // The dialog's button still opens the landing page and finishes this activity, so a
        // loading error delays navigation but never blocks it.
        AlertDialogBox.createNotificationDialog(
            this,
            getString(R.string.unable_load_tickets),
            "",
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                launchFanSellLandingPage()
                finish()
            }).show()
    }

    private fun launchSignedOutFanSellPage() {
        val intent = Intent()
        intent.setClass(this, FanSellerEmptyActivity::class.java)
        startActivity(intent)
    }

    private fun launchFanSellLandingPage() {
        val intent = Intent()
        intent.setClass(this, FanSellerLandingActivity::class.java)
        startActivity(intent)
    }
}
