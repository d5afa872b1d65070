/*
 * Groups an array of Eligibility entries with a ticketScannerEnabled flag.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Eligibilities(
    val eligibilities: Array<Eligibility>,
    val ticketScannerEnabled: Boolean
)
