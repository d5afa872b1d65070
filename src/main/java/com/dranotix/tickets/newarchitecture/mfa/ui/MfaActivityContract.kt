/*
 * Launches an MFA Intent that the caller has already built, and maps the result code and extras
 * into an MfaResult.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dranotix.authenticationsdk.MFAErrorType

/**
 * Custom activity contract for launching and handling MFA flow
 */
class MfaActivityContract : ActivityResultContract<Intent, MfaResult>()
{
    override fun createIntent(context: Context, input: Intent): Intent
    {
        // The caller supplies the complete Intent, so it is passed through unchanged.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MfaResult
    {
        return if (resultCode == Activity.RESULT_OK) {
            // A missing token extra still gives Success, with an empty string instead of an error.
            val token = intent?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: ""
            MfaResult.Success(token)
        } else {
            val error = intent?.let {
                // API 33 and above use the typed lookup, while older versions use a safe cast.
                // Either way, an absent or wrongly typed extra falls back to Generic.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("MFA_ERROR", MFAErrorType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                }
            } ?: MFAErrorType.Generic
            MfaResult.Error(error)
        }
    }
}
