/*
 * Names the backends that issue access tokens and maps each to its HTTP header name and, where one
 * exists, its login type.
 */
package com.dranotix.authenticationsdk

enum class AuthSource {
    HOST,
    ARCHTICS,
    SPORTXR,
    MFX;

    fun toAccessTokenHeaderKey(): String {
        return when(this) {
            HOST -> "Access-Token-Host"
            ARCHTICS -> "Access-Token-Archtics"
            // This header name is all lowercase, unlike the other three.
            SPORTXR -> "access-token-sportxr"
            MFX -> "Access-Token-MFX"
        }
    }

    /**
     * SPORTXR has no login type, so SPORTXR.toLoginType() returns null.
     */
    fun toLoginType(): TMAuthentication.LoginType? {
        return when(this) {
            HOST -> TMAuthentication.LoginType.HOST
            ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
            MFX -> TMAuthentication.LoginType.MICROFLEX
            else -> null
        }
    }
}
