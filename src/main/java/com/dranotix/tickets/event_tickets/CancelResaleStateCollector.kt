/*
 * Drives the ticket view's progress dialog and error toast from cancel-resale content states. A
 * loading state shows the dialog, stops outside touches from cancelling it, gives its window a
 * transparent background and sets the progress-bar layout as its content. An error state dismisses
 * the dialog and shows a long unknown-error toast. Any other state, including null, leaves the
 * view untouched.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import kotlinx.coroutines.flow.FlowCollector

internal class CancelResaleStateCollector(private val ticketView: TmxSingleTicketView?) :
    FlowCollector<ContentState<Unit>?> {
    override suspend fun emit(
        state: ContentState<Unit>?
    ) {
        if (state is ContentState.Loading) {
            ticketView!!.progressDialog.show()
            ticketView.progressDialog.setCanceledOnTouchOutside(false)
            ticketView.progressDialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                ticketView.progressDialog.setCanceledOnTouchOutside(false)
                ticketView.progressDialog.setContentView(R.layout.tickets_progress_bar)
            }
        } else if (state is ContentState.Error) {
            ticketView!!.progressDialog.dismiss()
            Toast.makeText(ticketView.context, R.string.tickets_error_unknown, Toast.LENGTH_LONG)
                .show()
        }
    }
}
