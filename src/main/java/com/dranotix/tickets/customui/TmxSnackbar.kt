package com.dranotix.tickets.customui

import com.google.android.material.snackbar.Snackbar

/** A banner of the tickets screens shown as a snackbar. */
class TmxSnackbar(private val snackbar: Snackbar) {

    /** Whether the banner is on screen now. */
    val isShown: Boolean
        get() = snackbar.isShown
}
