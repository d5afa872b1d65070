package com.dranotix.tickets.event_tickets

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The banner over the tickets screen that invites the fan to save the tickets to the phone.
 */
internal class AddToPhoneBanner(private val parent: View) {

    private var snackbar: Snackbar? = null

    /** True while the banner is on screen. */
    val isDisplayed: Boolean
        get() = snackbar?.isShown == true

    /**
     * Shows [message]; a dismissible banner closes by itself after a while, otherwise it stays
     * until the fan closes it.
     */
    fun display(message: String, isDismissible: Boolean) {
        snackbar?.dismiss()
        snackbar = Snackbar.make(
            parent,
            message,
            if (isDismissible) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
        ).apply {
            if (!isDismissible) setAction(android.R.string.ok) { dismiss() }
            show()
        }
    }
}
