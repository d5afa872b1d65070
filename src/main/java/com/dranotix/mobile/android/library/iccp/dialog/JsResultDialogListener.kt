package com.dranotix.mobile.android.library.iccp.dialog

import android.webkit.JsResult

/**
 * Passes the answer to a web page's alert or confirm prompt back to the page: Confirm confirms
 * the prompt, Cancel cancels it, and either closes the dialog.
 */
internal class JsResultDialogListener(private val result: JsResult?) : WebConfirmDialogListener {
    override fun onConfirm(dialog: Dialog) {
        result?.confirm()
        dialog.dismiss()
    }

    override fun onCancel(dialog: Dialog) {
        result?.cancel()
        dialog.dismiss()
    }
}
