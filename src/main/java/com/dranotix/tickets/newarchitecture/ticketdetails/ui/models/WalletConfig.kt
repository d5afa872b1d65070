/*
 * Carries the wallet JWT, wallet option display flags, save URI and added state.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class WalletConfig(
    val androidWalletJwt: String?,
    val canDisplayGoogleWallet: Boolean,
    val canDisplaySaveToPhone: Boolean,
    val saveToWalletUri: String,
    val addedToWallet: Boolean
)
