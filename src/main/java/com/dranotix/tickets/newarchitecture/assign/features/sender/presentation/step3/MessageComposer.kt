/*
 * Turns a composed transfer message into a side effect with no UI of its own. For phone contacts
 * it opens the device's SMS app with the message prefilled. For mail contacts, or when there is no
 * message, it only reports feedback text. Each outcome ends in one of two caller callbacks:
 * chooser-displayed after a snack message, or toast-displayed after an error toast or plain
 * feedback.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

private const val TAG = "MessageComposer"

@Composable
internal fun MessageComposer(
    toastMessage: String?,
    onShowSnackMessage: (String) -> Unit,
    onToastDisplayedCallback: () -> Unit,
    onIntentChooserDisplayedCallback: () -> Unit,
    contact: Contact,
    composerMessage: String?
) {
    val context = LocalContext.current
    // The success text names the contact as first name, a space, then last name; it is used only
    // when no toastMessage is supplied.
    val toastSuccessMessage = stringResource(R.string.tickets_transfer_ticket_sent_to, contact.firstName + " " + contact.lastName)
    val toastErrorMessage = stringResource(R.string.tickets_transfer_sms_unavailable_error)

    // rememberUpdatedState lets the long-running effect call the newest lambdas without making
    // them keys that would restart it.
    val currentOnShowSnackMessage by rememberUpdatedState(onShowSnackMessage)
    val currentOnToastDisplayedCallback by rememberUpdatedState(onToastDisplayedCallback)
    val currentOnIntentChooserDisplayedCallback by rememberUpdatedState(onIntentChooserDisplayedCallback)

    // Reruns only when the message or toast text changes, not when the contact or callbacks
    // change.
    LaunchedEffect(composerMessage, toastMessage) {
        if (!composerMessage.isNullOrBlank()) {
            when (contact.type) {
                // No intent is launched for mail here; only the optional toast text is shown
                // before reporting the chooser as displayed.
                Contact.Type.MAIL -> {
                    toastMessage?.let { currentOnShowSnackMessage(it) }
                    currentOnIntentChooserDisplayedCallback()
                }

                Contact.Type.PHONE -> {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("smsto:${contact.info}")
                        putExtra("sms_body", composerMessage)
                    }

                    // When there is no default SMS package, the intent stays implicit so any app
                    // handling smsto can resolve it.
                    val smsPkg = Telephony.Sms.getDefaultSmsPackage(context)
                    if (smsPkg != null) {
                        intent.setPackage(smsPkg)
                    }

                    try {
                        // A null resolution means nothing can handle the intent, so the error
                        // toast is shown instead of calling startActivity.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                            currentOnShowSnackMessage(toastMessage ?: toastSuccessMessage)
                            currentOnIntentChooserDisplayedCallback()
                        } else {
                            Toast.makeText(context, toastErrorMessage, Toast.LENGTH_LONG).show()
                            currentOnToastDisplayedCallback()
                        }
                    } catch (e: ActivityNotFoundException) {
                        TMLog.e(TAG, "No SMS app available to send transfer message", e)
                        Toast.makeText(context, toastErrorMessage, Toast.LENGTH_LONG).show()
                        currentOnToastDisplayedCallback()
                    } catch (e: SecurityException) {
                        TMLog.e(TAG, "Security exception launching SMS app", e)
                        Toast.makeText(context, toastErrorMessage, Toast.LENGTH_LONG).show()
                        currentOnToastDisplayedCallback()
                    }
                }
            }
        } else {
            // With a null or blank message, only the feedback text is shown and the chooser
            // callback is never invoked.
            toastMessage?.let { currentOnShowSnackMessage(it) }
            currentOnToastDisplayedCallback()
        }
    }
}
