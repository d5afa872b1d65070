/*
 * Runs a consent screen. `onCreate` asks `OneTrustUtil` to set up the consent client and passes it
 * a success callback and a failure callback. On success the banner UI is attached to this activity
 * only if the client reports a banner is due; otherwise the activity finishes at once. On failure
 * it shows a short toast and finishes. When all SDK views are dismissed or back is pressed, the
 * consent status for one group id becomes the activity result before finishing, and `onDestroy`
 * clears the util's shared state.
 */
package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityOneTrustBinding
import com.dranotix.mobile.android.library.util.OneTrustUtil
import timber.log.Timber

class CheckOneTrustActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOneTrustBinding

    /**
     * Registered only on the success path where a banner is due. Of its callbacks, only
     * `allSDKViewsDismissed` acts, by closing the screen; the two show callbacks just log their
     * reason.
     */
    private val oneTrustEventListener = object : OTEventListener() {
        override fun onShowBanner(reason: OTUIDisplayReason?) {
            Timber.d("XXX-oneTrustEventListener onShowBanner reason: $reason")
        }

        override fun onBannerClickedRejectAll() {}

        override fun onBannerClickedAcceptAll() {}

        override fun onHideBanner() {}

        override fun onPreferenceCenterAcceptAll() {}

        override fun onPreferenceCenterRejectAll() {}

        override fun onPreferenceCenterConfirmChoices() {}

        override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {}

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterest: Int) {}

        override fun allSDKViewsDismissed(interactionType: String?) {
            dismissOneTrust()
        }

        override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
            Timber.d("XXX-oneTrustEventListener onShowPreferenceCenter reason: $reason")
        }

        override fun onHidePreferenceCenter() {}

        override fun onShowVendorList() {}

        override fun onHideVendorList() {}

        override fun onVendorConfirmChoices() {}

        override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {}

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_trust)
        setUpOneTrust()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports another page view.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun setUpOneTrust() {
        Timber.i("XXX-CheckOneTrustActivity setUpOneTrust called")
        val activity = this
        OneTrustUtil.setupOneTrust(
            this@CheckOneTrustActivity,
            {
                // Comparing with `true` sends both a null client and a false answer to the
                // `finish()` branch.
                if (OneTrustUtil.getOneTrustClient()?.shouldShowBanner() == true) {
                    // The listener is added before `setupUI` so that events raised while the UI is
                    // set up can reach it.
                    OneTrustUtil.getOneTrustClient()?.addEventListener(oneTrustEventListener)
                    OneTrustUtil.getOneTrustClient()?.setupUI(activity, 0)
                    Timber.i(
                        "XXX-CheckOneTrustActivity setUpOneTrust onSuccess " +
                            "isBannerShown: ${OneTrustUtil.getOneTrustClient()?.isBannerShown(activity)}"
                    )
                } else {
                    finish()
                }
            },
            {
                Timber.i("XXX-CheckOneTrustActivity setUpOneTrust onFailure")
                Toast.makeText(
                    activity,
                    getString(R.string.onetrust_setup_error),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        )
    }

    private fun dismissOneTrust() {
        Timber.i("XXX-CheckOneTrustActivity - Finishing One Trust")
        // The status number becomes the result code. If the client or the status is null, no
        // result is set and the activity finishes with its default result.
        OneTrustUtil.getOneTrustClient()?.getConsentStatusForGroupId("C0004")?.let {
            setResult(it)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every teardown, including after the failure toast or when no banner was needed.
        OneTrustUtil.clearOneTrust()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Records the same consent result as an SDK dismissal, then falls through to the default
        // back handling.
        dismissOneTrust()
        super.onBackPressed()
    }
}
