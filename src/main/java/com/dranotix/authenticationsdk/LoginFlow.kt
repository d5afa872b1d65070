package com.dranotix.authenticationsdk

/**
 * The login screen that the configuration asks for.
 */
enum class LoginFlow {
    ModernAccounts,
    SportXR
}
