package com.dranotix.purchase.action

/**
 * The sub-pages of the purchase flow that are reported to the user analytics listener.
 */
enum class TMPurchaseSubPage {
    EdpSmartQueue,
    CartUpsells,
    CartShipping,
    CartBilling
}
