/*
 * Builds a long-duration Snackbar with empty text and hides its own background and padding. It
 * then puts the inflated message card, whose close button dismisses the snackbar, at the front of
 * the snackbar's layout.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding
import com.google.android.material.snackbar.Snackbar

/** A snackbar over [parent] that shows a message in the custom message card, with a close button. */
class CustomSnackbar(
    private val layoutInflater: LayoutInflater,
    private val parent: View,
) {
    @SuppressLint("RestrictedApi")
    fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view as ViewGroup
        val binding = CustomSnackbarMessageViewBinding.inflate(layoutInflater, snackbarLayout, false)
        binding.ticketsUpgradedText.text = message
        binding.ticketsBtnClose.setOnClickListener { snackbar.dismiss() }
        // A transparent background and zero padding leave only the custom card visible.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Index 0 places the card before the snackbar's own content view.
        snackbarLayout.addView(binding.root, 0)
        snackbar.show()
    }
}
