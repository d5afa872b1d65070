/*
 * Groups eight boolean switches that FanWalletLaunchProperties carries in its flags field and
 * writes into its JSON.
 */
package com.dranotix.mobile.android.library.models

data class FanWalletFlags(
    val disableAddMode: Boolean,
    val hideHeader: Boolean,
    val disableStoredCardCvv: Boolean,
    val enableMyAccountPayPal: Boolean,
    val clawback: Boolean,
    val hideCtaButton: Boolean,
    val refetchWalletItems: Boolean,
    val enableAndHideSaveCard: Boolean
)
