/*
 * Shows a modal dialog saying the account is suspended, with optional phone and email contacts
 * shown as tappable, underlined links. SuspendedAccountDlg builds its message as one annotated
 * string and wraps each contact in a link from createLink. Tapping a link runs the caller's
 * openPhone or openEmail callback. The caller's onDismissRequest handles both dismissal and the
 * Cancel button.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dranotix.tickets.R

@Composable
fun SuspendedAccountDlg(
    phone: String?,
    email: String?,
    onDismissRequest: () -> Unit,
    openPhone : () -> Unit,
    openEmail : () -> Unit
) {
    // The first two false flags stop back press and outside taps from dismissing the dialog, so in
    // the shown code the Cancel button is the way onDismissRequest gets called.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(false, false, false)){
        // fillMaxWidth(0.8f) takes 80% of the width offered. For example, in a 400dp-wide window
        // the box is 320dp, and the content sits 15dp inside that.
        Box (modifier = Modifier
            .background(color = Color.White)
            .fillMaxWidth(0.8f)
            .padding(15.dp),
            contentAlignment = Alignment.TopStart){
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.suspended_account_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineLarge,
                )

                Spacer(modifier = Modifier.height(30.dp))
                val styleWrapper = TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Start
                )


                val annotatedString = buildAnnotatedString {
                    append(stringResource(id = R.string.suspended_account_message))
                    // isNullOrEmpty treats null and "" the same, so either one hides both the
                    // phone label and its link.
                    if(!phone.isNullOrEmpty()){
                        append("\n")
                        append(stringResource(id = R.string.suspended_account_phone))
                        append("\n")
                        // Only the phone text itself is inside the link, so only those characters
                        // get the link style and respond to taps.
                        withLink(createLink(openPhone)){
                            append(phone)
                        }
                    }
                    if(!email.isNullOrEmpty()){
                        append("\n")
                        // The "or" prefix appears only when both contacts are present. With phone
                        // and email, the text reads: message, phone label, number, "or " plus
                        // email label, address. With only an email, the email label follows the
                        // message directly.
                        if(!phone.isNullOrEmpty()){
                            append(stringResource(id = R.string.suspended_account_or)  + " ")
                        }
                        append(stringResource(id = R.string.suspended_account_email))
                        append("\n")
                        withLink(createLink(openEmail)){
                            append(email)
                        }
                    }
                }
                // BasicText dispatches taps on LinkAnnotation ranges itself, so no separate click
                // handling is needed here.
                BasicText(
                    text = annotatedString,
                    style = styleWrapper,
                )

                Spacer(modifier = Modifier.height(40.dp))
                // The button fills the box's inner width, and its onClick reuses onDismissRequest,
                // so Cancel and dismissal run the same callback.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF026CDF)
                    ),
                    onClick = onDismissRequest
                ) {
                    Text(text = stringResource(id = R.string.button_cancel))
                }
            }
        }
    }

}

/**
 * Builds a clickable annotation styled blue and underlined. Every link gets the same "TAG" string,
 * so links are told apart only by the action each listener captures.
 */
fun createLink(action: () -> Unit) : LinkAnnotation {
    return LinkAnnotation.Clickable(
        "TAG",
        TextLinkStyles(
            SpanStyle(
                color  = Color.Blue,
                textDecoration = TextDecoration.Underline
            )
        ) ,
        object : LinkInteractionListener {
            // The clicked annotation passed in is ignored; the action captured when the link was
            // created decides what happens.
            override fun onClick(link: LinkAnnotation) {
                action()
            }
        }
    )
}
