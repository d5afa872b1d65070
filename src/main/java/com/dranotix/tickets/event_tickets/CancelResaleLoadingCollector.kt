package com.dranotix.tickets.event_tickets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import kotlinx.coroutines.flow.FlowCollector

// CancelResaleLoadingCollector: Reacts to cancel-resale Loading and Error states
// Responsibility: Progress dialog and error feedback
/**
 * Collects the cancel-resale content state. On Loading shows the progress dialog
 * and applies its styling; on Error dismisses it, shows an error toast and refreshes the tickets view.
 */
internal class CancelResaleLoadingCollector(
    private val pagerView: TmxTicketsPagerView
) : FlowCollector<ContentState<Unit>> {
    override suspend fun emit(value: ContentState<Unit>) {
        // Any state other than Loading or Error leaves the dialog as it is.
        when(value) {
            is ContentState.Loading -> {
                // The dialog is shown before its window is read, so the styling below applies to
                // the dialog already on screen.
                pagerView.progressDialog.show()
                pagerView.progressDialog.setCanceledOnTouchOutside(false)
                // window may be null; the dialog then stays shown without the transparent
                // background or the progress-bar layout.
                val window = pagerView.progressDialog.window
                if (window != null) {
                    pagerView.apply {
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        progressDialog.setCanceledOnTouchOutside(false)
                        progressDialog.setContentView(R.layout.tickets_progress_bar)
                    }
                }
            }
            is ContentState.Error -> {
                pagerView.progressDialog.dismiss()
                Toast.makeText(pagerView.context, R.string.tickets_error_unknown, Toast.LENGTH_LONG).show()
                // Refresh is re-enabled before handleRefreshTicketsView, the same order used when
                // cancel-resale completes.
                pagerView.presenter.enableRefreshTicketsView()
                pagerView.presenter.handleRefreshTicketsView()
            }
            else -> { /* other states are not handled */ }
        }
    }
}
