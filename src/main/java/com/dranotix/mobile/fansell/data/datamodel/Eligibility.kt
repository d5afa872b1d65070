/*
 * Pairs a type string with a flag for whether it is eligible.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Eligibility(
    val eligible: Boolean,
    val type: String
) {

}
