/*
 * Immutable holder whose five fields are all nullable, including the marketIds list itself.
 */
package com.dranotix.mobile.core.data.model

data class Explanation(
    val score: Double?,
    val marketIds: List<Int>?,
    val legacyId: Int?,
    val artistName: String?,
    val reason: String?
)
