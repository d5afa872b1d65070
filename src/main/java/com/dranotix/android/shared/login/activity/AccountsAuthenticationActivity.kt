/*
 * Runs sign-in in an activity that closes when it is done. On a fresh start it makes sure
 * authentication is configured, then starts MFA or regular login, chosen by the intent action. A
 * stored process id lets it spot a restore into a new process and finish. Login failures lead to
 * dialogs that either retry the regular login or close the activity.
 */
package com.dranotix.android.shared.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.Html
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class AccountsAuthenticationActivity : AppCompatActivity() {

    @Inject
    lateinit var eventBus: EventBus

    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    /**
     * A saved PID that differs from the current process id means the process was recreated.
     * finish() does not leave onCreate, but the restore check there stops any new login.
     */
    private fun retrieveSavedInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (Process.myPid().toString() != savedInstanceState.getString(PID)) {
                Timber.i("XXX-AccountsAuthentication-retrieveSavedInstance")
                // we got restarted, bail completely
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as a string so retrieveSavedInstance can compare it with getString.
        outState.putString(PID, Process.myPid().toString())
    }

    /**
     * Built on first use and then reused. It can't be cancelled or dismissed by touching outside,
     * so the user must choose retry or close. Retry starts the regular login, even after a failed
     * MFA.
     */
    private val loginErrorDialog: AlertDialog by lazy {
        val builder = AlertDialog.Builder(this)
        builder
            .setTitle("Error")
            .setMessage("There was an error with signing in. Would you like to retry?")
            .setCancelable(false)
            .setPositiveButton(getString(R.string.tm_dialog_box_ok_text)) { _, _ ->
                showLogin()
            }
            .setNegativeButton("No") { _, _ ->
                finish()
            }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.accounts_login)
        retrieveSavedInstance(savedInstanceState)

        // back button events
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // Obtained here in onCreate, before showLogin passes it on. Registered again after a
        // restore, so the result of the login started before it still arrives.
        loginLauncher = TMAuthenticationManager.getInstance().getLoginLauncher(this)

        // After any restore, no new login attempt is made.
        if (savedInstanceState != null) {
            return
        }

        // When authentication is not yet configured, login waits for configureLogin. A false
        // result shows the unknown-error dialog rather than a login.
        lifecycleScope.launch {
            if (TMAuthenticationManager.getInstance().authenticationConfigured()) {
                startLogin()
            } else {
                TMAuthenticationManager.getInstance().configureLogin { authConfigured: Boolean ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (authConfigured) {
                            startLogin()
                        } else {
                            showUnknownErrorDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a page view, with empty tracker params, on every resume and not only the first.
     */
    override fun onResume() {
        super.onResume()
        TrackerParams().apply {
            SharedToolkit.getTracker().pageViewed(this@AccountsAuthenticationActivity.javaClass, this)
        }
    }

    private fun startLogin() {
        lifecycleScope.launch {
            // Only MFA_LOGIN_ACTION selects MFA. Any other action, or none, starts the regular
            // login.
            if (intent.action != null && intent.action == MFA_LOGIN_ACTION) {
                showMfa()
            } else {
                showLogin()
            }
        }
    }

    /**
     * Builds a new dialog on each call. Html.fromHtml renders the appended italic small label
     * under the error text, and OK closes the activity.
     */
    private fun showUnknownErrorDialog() {
        AlertDialog.Builder(this, R.style.rebrand_DialogTheme)
            .setMessage(
                Html.fromHtml(
                    getString(R.string.tm_tap_unknown_error) + "<br><br><i><small>Authentication</small></i>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
            .setCancelable(false)
            .setPositiveButton(R.string.tm_dialog_box_ok_text) { _, _ -> finish() }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    private fun showLogin() {
        Timber.i("XXX-AccountsAuthenticationActivity showLogin called")
        // Passes the launcher obtained in onCreate.
        TMAuthenticationManager.getInstance().getUserDetails(this, loginLauncher)
    }

    private fun showMfa() {
        // A non-blank userId counts as success and closes the activity. A null or blank one offers
        // the retry dialog.
        TMAuthenticationManager.getInstance().launchMfa(this, SharedToolkit.getMfaParams()!!) { userId ->
            if (userId.isNullOrBlank().not()) {
                finish()
            } else {
                loginErrorDialog.show()
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the process id is saved.
         */
        const val PID = "PID"
        const val TAG = "AccountsAuthenticationActivity"
        /**
         * Intent action that makes startLogin choose MFA.
         */
        const val MFA_LOGIN_ACTION = "mfa_login_action"
    }
}
