/*
 * Groups three optional values into one immutable value with no behavior.
 */
package com.dranotix.mobile.core.data.model

data class Strategy(
        val cbs: String?,
        val cbsProb: Double?,
        val actionId: Int?
)
