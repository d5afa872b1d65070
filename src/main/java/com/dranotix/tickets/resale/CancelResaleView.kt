/*
 * Shows a cancel-resale confirmation as a dialog whose content is a Compose screen. The screen is
 * wrapped in the SDK's isolated Koin context and theme. Accepting runs onAccept and then closes
 * the dialog, and cancelling only closes it. Every close, whichever button caused it, reaches the
 * onDismiss override, which calls the caller's onDismiss.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.compose.KoinIsolatedContext

internal class CancelResaleView(
    private val onAccept: () -> Unit,
    private val onDismiss: () -> Unit,
) : DialogFragment(), TicketsSdkKoinComponent {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext()).apply {
            // Touches outside the dialog do not close it, so it closes only through the screen's
            // actions or other dismissal paths.
            setCanceledOnTouchOutside(false)
        }

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // Dependencies inside the screen are resolved from the SDK's own Koin app rather than
            // a global one.
            KoinIsolatedContext(context = TicketsSdkKoinContext.koinApp) {
                TicketsSDKTheme {
                    CancelResaleScreen(
                        onAccept =
                            remember(this, dialog) {
                                {
                                    // onAccept runs before dismiss, so on accept the caller gets
                                    // onAccept first and then onDismiss.
                                    onAccept.invoke()
                                    dialog.dismiss()
                                }
                            },
                        onCancel = remember(dialog) { { dialog.dismiss() } },
                    )
                }
            }
        }

        dialog.setContentView(composeView)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling, for both accept and cancel.
        onDismiss()
    }
}
