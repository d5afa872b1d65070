package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import javax.inject.Inject

/**
 * Gives the MFA screen the repository that stores the device-verified token.
 */
internal class DeviceVerificationInteractor @Inject constructor(
    val mfaTokenSaverRepository: MFATokenSaverRepository
)
