/*
 * Enumerates the funding source kinds that FanWalletFilters may list as allowed.
 */
package com.dranotix.mobile.android.library.models

enum class FundingSource {
    CREDIT_CARD,
    DEBIT_CARD,
    PAYPAL,
    OTHER
}
