/*
 * Provides Compose helpers for the MFA flow. rememberMfaActivityLauncher registers the contract
 * and sends each MfaResult to the success or error callback. The launch extension asks the SDK's
 * authentication object for an MFA intent for the member and launches it. If that object or its
 * intent is null, nothing launches and neither callback fires.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Remembers a launcher for the MFA flow using the activity-level contract.
 */
@Composable
fun rememberMfaActivityLauncher(
    onSuccess: (token: String) -> Unit,
    onError: (error: MFAErrorType) -> Unit
): ManagedActivityResultLauncher<Intent, MfaResult> {
    // The when covers every subtype of the sealed MfaResult, so adding a subtype forces it to be
    // handled here.
    return rememberLauncherForActivityResult(
        contract = MfaActivityContract()
    ) { result ->
        when (result) {
            is MfaResult.Success -> onSuccess(result.token)
            is MfaResult.Error -> onError(result.error)
        }
    }
}

/**
 * Launches MFA using the provided activity instance.
 */
fun ManagedActivityResultLauncher<Intent, MfaResult>.launch(
    memberId: String,
    activity: Activity
) = TicketsSDKSingleton.getTMAuthentication()?.getMFAIntent(activity, memberId)?.let { intent ->
    launch(intent)
}
