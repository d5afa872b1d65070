/*
 * Shows a dialog that back presses and outside taps cannot dismiss. Its only button signs the
 * member out of the SDK and then finishes the activity that showed it.
 */
package com.dranotix.tickets.login

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tells the member that the session expired; confirming signs out and closes the screen. */
object SessionExpiredAlert {

    fun showFailureAlertDialog(activity: Activity, scope: CoroutineScope) {
        // Nothing is shown for an activity that is already finishing.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_session_expired_title)
            .setMessage(R.string.tickets_session_expired_message)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ ->
                dialog.dismiss()
                // Logout suspends, so it runs in the caller's scope, and the activity finishes
                // only after logout returns.
                scope.launch {
                    TicketsSDKSingleton.logout()
                    activity.finish()
                }
            }
            .show()
    }
}
