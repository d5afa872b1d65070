package com.dranotix.foundation

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication

/**
 * The signed-in member's access token for the market's back end: the MFX token in MFX markets,
 * the host token elsewhere. Null when the member is not signed in there.
 */
suspend fun getAccessToken(tmAuthentication: TMAuthentication, isMfx: Boolean): String? =
    tmAuthentication.getToken(if (isMfx) AuthSource.MFX else AuthSource.HOST)
