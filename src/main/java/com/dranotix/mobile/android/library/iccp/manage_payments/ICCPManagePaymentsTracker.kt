package com.dranotix.mobile.android.library.iccp.manage_payments

/**
 * Tracking of the manage-payments screen.
 */
interface ICCPManagePaymentsTracker {
    fun trackAction(params: Map<String, String>)
}
