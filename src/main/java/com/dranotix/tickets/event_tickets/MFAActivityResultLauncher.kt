package com.dranotix.tickets.event_tickets

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.newarchitecture.mfa.ui.MfaActivityContract
import com.dranotix.tickets.newarchitecture.mfa.ui.MfaResult

/**
 * Registers the MFA challenge for a result on [fragment]. It must be built before the fragment
 * reaches STARTED (a field initializer). A verified device token goes to [successBlock], any
 * other outcome (also a cancel) to [errorBlock].
 */
class MFAActivityResultLauncher(
    fragment: Fragment,
    private val successBlock: (dvt: String) -> Unit,
    private val errorBlock: (error: MFAErrorType) -> Unit
) {
    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(MfaActivityContract()) { result ->
            when (result) {
                is MfaResult.Success -> successBlock(result.token)
                is MfaResult.Error -> errorBlock(result.error)
            }
        }

    /** Starts the MFA screen built by [MFAIntentBuilder]. */
    fun launch(intent: Intent) {
        launcher.launch(intent)
    }
}
