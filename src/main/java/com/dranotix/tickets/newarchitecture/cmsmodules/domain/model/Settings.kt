package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The settings of a CMS module: its identifier, its promo key (promotional modules) and whether
 * the wallet button is shown.
 */
data class Settings(
    val identifier: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null
)
