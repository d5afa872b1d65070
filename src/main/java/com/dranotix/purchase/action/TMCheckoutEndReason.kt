package com.dranotix.purchase.action

/**
 * Why the checkout page ended.
 */
enum class TMCheckoutEndReason {
    UserCompletedPurchase,
    UserDismissedCheckout
}
