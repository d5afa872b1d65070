package com.dranotix.mobile.android.library.iccp.manage_payments

/**
 * Actions the manage-payments web page reports to its screen; the page reports none yet.
 */
enum class ICCPManagePaymentsViewAction
