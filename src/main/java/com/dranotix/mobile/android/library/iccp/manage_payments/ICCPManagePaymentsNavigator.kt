/*
 * Navigation actions the manage-payments screen can request: opening sign-in and going back.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

interface ICCPManagePaymentsNavigator {
    fun openSignIn()
    fun goBack()
}
