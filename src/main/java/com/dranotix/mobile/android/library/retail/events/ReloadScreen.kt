package com.dranotix.mobile.android.library.retail.events

/**
 * screen names the target; data class gives equality by that value.
 */
data class ReloadScreen(val screen: String)
