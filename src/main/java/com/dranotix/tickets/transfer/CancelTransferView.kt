/*
 * Shows the cancel-transfer confirmation as a dialog fragment whose Compose content runs inside
 * the SDK's own Koin application, under the SDK theme. Accepting runs onAccept and then dismisses,
 * and cancelling only dismisses. Every dismissal reaches the onDismiss override, so after an
 * accept the caller gets onAccept first and then onDismiss.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.compose.KoinIsolatedContext

internal class CancelTransferView(
    private val onAccept: () -> Unit = {},
    private val onDismiss: () -> Unit = {},
) : DialogFragment(), TicketsSdkKoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore) through the no-argument constructor,
        // the dialog no longer has its callbacks, so it closes; the ticket's Cancel opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            // Blocks taps outside the dialog, so a stray touch cannot close it before a choice is
            // made.
            setCanceledOnTouchOutside(false)

            setContentView(ComposeView(requireContext()).apply {
                setContent {
                    // Dependencies injected inside CancelTransferScreen resolve from
                    // TicketsSdkKoinContext.koinApp, not from any global Koin instance.
                    KoinIsolatedContext(context = TicketsSdkKoinContext.koinApp) {
                        TicketsSDKTheme {
                            // onAccept runs before dismiss(), so its work finishes before the
                            // onDismiss callback fires.
                            CancelTransferScreen(
                                onAccept = {
                                    onAccept.invoke()
                                    dismiss()
                                },
                                onCancel = {
                                    dismiss()
                                }
                            )
                        }
                    }
                }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling. Both callbacks default to no-ops.
        onDismiss.invoke()
    }
}
