/*
 * Logs the user out through the view model's authentication object.
 */
package com.dranotix.purchase.internal.ui.ticket

internal suspend fun PurchaseViewModel.logoutAuthentication() {
    tmAuthentication.logout()
}
