/*
 * Shows a feedback screen. On first creation it tries to load a Lorrovia contact form into the
 * fragment container. It falls back to an email chooser when the form is disabled, has no id or
 * fails to load, and the email body comes from the message property. While the activity is
 * started, two local broadcast receivers close it when a close-form or close-campaign broadcast
 * arrives. They are registered in onStart and removed in onStop.
 */
package com.dranotix.mobile.android.library.myaccount.lorrovia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.android.shared.util.LorroviaUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityLorroviaBinding
import com.dranotix.mobile.android.library.myaccount.AccountFragment
import com.dranotix.mobile.android.library.myaccount.utils.NavigationUtil
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class LorroviaActivity : Hilt_LorroviaActivity() {

    /**
     * Set in onCreate before any other use.
     */
    private lateinit var binding: ActivityLorroviaBinding
    /**
     * Assigned only in formLoadSuccess, which reads it straight back to get the fragment to show.
     */
    private lateinit var lorroviaFormClient: FormClient

    /**
     * Both receivers only finish the activity. The isFinishing check skips a second finish when
     * both broadcasts arrive.
     */
    private val lorroviaReceiverClosePassive: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (!isFinishing) {
                finish()
            }
        }
    }
    private val lorroviaReceiverCloseCampaign: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (!isFinishing) {
                finish()
            }
        }
    }

    /**
     * The receivers match only local broadcasts sent with exactly these action names.
     */
    private val closerFilter = IntentFilter("com.lorrovia.closeForm")
    private val closerCampaignFilter =
        IntentFilter("com.lorrovia.closeCampaign")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLorroviaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The event is sent on every creation, including recreation after a configuration change.
        LorroviaUtil.sendEvent(this, "myaccount_tab_view")
        // A null bundle means first creation. After recreation the fragment manager restores the
        // added form fragment, so loading again would add a second one.
        if (savedInstanceState == null) {
            directToGiveUsFeedback()
        }
    }

    override fun onStart() {
        super.onStart()
        // Receivers are registered only while the activity is started, and only when Lorrovia
        // feedback is enabled.
        registerLorrovia()
    }

    override fun onStop() {
        super.onStop()
        unregisterLorrovia()
    }

    /**
     * The page view is reported on every resume, so returning from the email app counts again.
     */
    override fun onResume() {
        super.onResume()
        // Feedback is directed only on the first create, not on every resume.
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    private fun registerLorrovia() {
        // The preference is checked at each onStart, so changing it while the activity is started
        // takes effect on the next start.
        if (AppPreference.isLorroviaFeedbackEnabled(this)) {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(lorroviaReceiverClosePassive, closerFilter)
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(lorroviaReceiverCloseCampaign, closerCampaignFilter)
        }
    }

    /**
     * This runs even when registration was skipped. LocalBroadcastManager ignores receivers it
     * does not hold, so in that case the call does nothing.
     */
    private fun unregisterLorrovia() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lorroviaReceiverClosePassive)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lorroviaReceiverCloseCampaign)
    }

    private fun directToGiveUsFeedback() {
        // message is a computed property and never null, so only a missing email or subject can
        // stop the email fallback.
        directToGiveUsFeedback(
            AppPreference.getCustomerFeedbackEmail(this),
            AppPreference.getCustomerFeedbackEmailSubject(this), message
        )
    }

    private fun directToGiveUsFeedback(email: String?, subject: String?, message: String?) {
        // The form id is read twice, once for this check and once for loading. An empty id sends
        // the user down the email path.
        if (AppPreference.isLorroviaFeedbackEnabled(this)
            && !TmUtil.isEmpty(AppPreference.getLorroviaContactFormId(this))
        ) {
            val lorrovia = LorroviaUtil.getLorrovia(this)
            val lorroviaContactFormId = AppPreference.getLorroviaContactFormId(this)
            lorrovia.loadFeedbackForm(
                lorroviaContactFormId, null, null,
                object : LorroviaFormCallback {
                    override fun formLoadSuccess(formClient: FormClient) {
                        Timber.d(AccountFragment.TAG, "formLoadSuccess: ")
                        this@LorroviaActivity.lorroviaFormClient = formClient
                        // The form's own fragment is added under AccountFragment.TAG into the
                        // container from the inflated layout.
                        this@LorroviaActivity.supportFragmentManager
                            .beginTransaction()
                            .add(
                                R.id.fragment_container_view,
                                this@LorroviaActivity.lorroviaFormClient.fragment,
                                AccountFragment.TAG
                            ).commit()
                    }

                    override fun formLoadFail() {
                        // On failure the code falls back to email only when all three values
                        // exist. Otherwise nothing opens beyond the empty container.
                        if (email != null && subject != null && message != null) {
                            loadEmailFeedback(email, subject, message)
                        }
                    }

                    // Button text updates are only logged; the new text s is not used.
                    override fun mainButtonTextUpdated(s: String) {
                        Timber.d(AccountFragment.TAG, "mainButtonTextUpdated: ")
                    }
                })
        } else if (email != null && subject != null && message != null) {
            loadEmailFeedback(email, subject, message)
        }
    }

    fun loadEmailFeedback(email: String, subject: String, message: String) {
        // An empty address launches nothing.
        if (!TmUtil.isEmpty(email)) {
            // The ACTION_SENDTO mailto selector limits resolution to email apps. The ACTION_SEND
            // intent carries the recipient, subject and body extras.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.setData(Uri.parse("mailto:"))
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(email))
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message)
            sendIntent.setSelector(selectorIntent)
            NavigationUtil.navigateTo(
                this, Intent.createChooser(
                    sendIntent,
                    "Send email..."
                )
            )
        }
    }

    /**
     * The body is fourteen newlines, a dashed separator, a line such as "X Android App v1.2" for
     * app name X and version 1.2, and then the installation id, each line ending in a newline.
     */
    val message: String
        get() {
            val appName = getString(R.string.tm_app_name)
            val appVersionName = ToolkitHelper.getAppVersionName(this)
            // The stored installation id is used when present. When it is empty, the one from
            // ToolkitHelper is used instead.
            val installationId = UserPreference.getInstallationId(this)
            return "\n\n\n\n\n\n\n\n\n\n\n\n\n\n---------------------------------------\n$appName Android App v$appVersionName\n${if (TmUtil.isEmpty(installationId)) ToolkitHelper.getInstallationId(this) else installationId}\n"
        }
}
