/*
 * Shows a one-button alert with an apology title and a no-connectivity message; the button only
 * dismisses it. The context must be able to host an AppCompat dialog.
 */
package com.dranotix.android.shared.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dranotix.android.shared.R

object AlertDialogHelper {

    fun showOfflineAlertDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.tm_dialog_box_title_sorry)
            .setMessage(context.getString(R.string.tm_no_connectivity_sub_text))
            .setPositiveButton(context.getString(R.string.tm_dialog_box_ok_text)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
