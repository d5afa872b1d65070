/*
 * Shows a confirmation dialog that starts a caller-supplied Intent from its positive button and
 * only closes from its negative button. The companion's showDialog is the entry point. It puts the
 * app name and the intent into the fragment's arguments bundle. onCreateDialog reads them back
 * into the two fields before it builds the dialog, so the values come only from arguments and not
 * from a constructor.
 */
package com.lorrovia.sdk.ubform.customViews

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lorrovia.sdk.ubform.R

class UBPlayStoreDialog : DialogFragment() {

    private var playStoreIntent: Intent? = null
    private var appName: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The literal key equals ARG_KEY_INTENT, so this reads the intent that showDialog stored.
        playStoreIntent = arguments?.getParcelable("intent")
        appName = arguments?.getString(ARG_KEY_APP_NAME)

        return createPlaystoreAlertDialog(activity!!)
    }

    private fun createPlaystoreAlertDialog(context: Context): Dialog {
        // Button labels are upper-cased with Kotlin's locale-independent uppercase().
        val positiveText = context.getString(R.string.ub_dialog_playStore_positive).uppercase()
        val negativeText = context.getString(R.string.ub_dialog_playStore_negative).uppercase()

        return AlertDialog.Builder(context)
                .setTitle("${context.getString(R.string.ub_dialog_playStore_title)} $appName")
                .setMessage(context.getString(R.string.ub_dialog_playStore_message))
                .setPositiveButton(positiveText, DialogInterface.OnClickListener { _, _ -> context.startActivity(playStoreIntent) })
                .setNegativeButton(negativeText, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                .create()
    }

    companion object {
        private const val LORROVIA_PLAYSTORE_DIALOG = "LORROVIA_PLAYSTORE_DIALOG"
        private const val ARG_KEY_APP_NAME = "appName"
        private const val ARG_KEY_INTENT = "intent"

        /**
         * Both values must be passed here, because onCreateDialog gets them only from the
         * arguments bundle. The fixed tag identifies the dialog in the fragment manager.
         */
        fun showDialog(fragmentManager: FragmentManager, appName: String, playStoreIntent: Intent) {
            val dialog = UBPlayStoreDialog()
            val args = Bundle()
            args.putString(ARG_KEY_APP_NAME, appName)
            args.putParcelable(ARG_KEY_INTENT, playStoreIntent)
            dialog.arguments = args
            dialog.show(fragmentManager, LORROVIA_PLAYSTORE_DIALOG)
        }
    }
}
