package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

/**
 * Tells the user that the tickets belong to a series before a transfer or sale goes on. Only the
 * confirm button calls the listener; cancel just closes the dialog.
 */
class TmxSeriesSaleDialog : DialogFragment() {

    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tickets_series_sale_title)
            .setMessage(R.string.tickets_series_sale_message)
            .setPositiveButton(R.string.tickets_okay) { _, _ -> listener?.invoke() }
            .setNegativeButton(R.string.tickets_cancel, null)
            .create()

    companion object {
        fun newInstance(): TmxSeriesSaleDialog = TmxSeriesSaleDialog()
    }
}
