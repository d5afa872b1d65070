/*
 * Describes a mobile checkout event mapped from JSON, nesting the Page and Transaction objects.
 */
package com.dranotix.mobile.android.library.affiliate.model

import com.google.gson.annotations.SerializedName

data class MobileCheckout(
        @SerializedName("data-event-category")
        val dataEventCategory: String,
        @SerializedName("data-event-value")
        val dataEventValue: Int,
        val event: String,
        val version: String,
        val dataEventLabel: String,
        val page: Page,
        val transaction: Transaction
)
