/*
 * Keeps the suspended-account dialog's visibility as Compose state, so UI reading isDialogShown
 * updates when showSuspendedAccountDialog or onDismissDialog changes it.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class SuspendedAccountViewModel : ViewModel() {
    private val dialogShownState = mutableStateOf(false)
    
    private fun setDialogShown(isShown: Boolean) {
        dialogShownState.value = isShown 
    }

    fun isDialogShown(): Boolean  {
        return dialogShownState.value
    }

    fun showSuspendedAccountDialog() {
        setDialogShown(true)
    }

    fun onDismissDialog() {
        setDialogShown(false)
    }
}
