/*
 * Gson maps the ALLOWED_FUNDING_SOURCES key to a nullable list of funding sources.
 */
package com.dranotix.mobile.android.library.models

import com.google.gson.annotations.SerializedName

data class FanWalletFilters(@SerializedName("ALLOWED_FUNDING_SOURCES")
                            val allowedFundingMethods: List<FundingSource>?)
