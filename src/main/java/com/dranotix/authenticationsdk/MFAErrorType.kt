package com.dranotix.authenticationsdk

/**
 * Why the MFA screen closed with an error; sent back under the "MFA_ERROR" extra.
 */
enum class MFAErrorType {
    Generic,
    Network
}
