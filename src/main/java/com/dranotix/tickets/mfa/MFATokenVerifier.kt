package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Gives the device verification token (DVT) of a member, which the accounts SDK holds once MFA
 * has verified the device. Null when no accounts SDK is set on the SDK, when there is no member id
 * or when the device is not verified.
 */
class MFATokenVerifier {

    suspend fun getDVT(memberId: String?): String? {
        if (memberId.isNullOrEmpty()) return null
        val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return null
        return authentication.getDeviceVerificationToken(memberId)
    }
}
