/*
 * Draws a full-width white panel with a gray message above a row of No and Yes buttons. The panel
 * keeps no state of its own. Tapping No calls onCancel and tapping Yes calls onAccept, so the
 * caller decides what each choice does. The file also adds a Color helper that turns a color
 * string into a Compose Color.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R

import java.util.Locale

@Composable
fun CancelTransferScreen( onAccept: () -> Unit, onCancel: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The testTag lets UI tests find the message. TextAlign.Left keeps the text on the left
        // even in right-to-left layouts, unlike Start.
        Text(
            text = stringResource(id = R.string.tickets_dialog_message_reclaim_ticket) ,
            modifier = Modifier
                .padding(24.dp)
                .testTag("tmsdk_cancel_transfer_msg_txt"),
            color = Color.Gray,
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            textAlign = TextAlign.Left
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Arrangement.End pushes both buttons to the trailing edge in the order No then Yes, so in
        // left-to-right layouts Yes sits at the far right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons share height, shape and colors, and differ only in tag, label and
            // callback, so restyle them together.
            Button(
                modifier = Modifier
                    .height(37.dp)
                    .testTag("tmsdk_cancel_transfer_no_btn"),
                onClick = { onCancel() },
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black
                )
            ) {
                // The label is uppercased with the device's default locale, so casing follows that
                // locale's rules.
                Text(text = stringResource(id = R.string.no).uppercase(Locale.getDefault()))
            }

            Button(
                modifier = Modifier
                    .height(37.dp)
                    .testTag("tmsdk_cancel_transfer_yes_btn"),
                onClick = { onAccept() },
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black
                )
            ) {
                Text(text = stringResource(id = R.string.yes).uppercase(Locale.getDefault()))
            }
        }
    }
}

/**
 * Accepts any string that android.graphics.Color.parseColor accepts, such as "#RRGGBB" or
 * "#AARRGGBB", so "#FF0000" gives opaque red. A malformed string throws IllegalArgumentException.
 */
fun Color.Companion.parse(color: String): Color = Color(android.graphics.Color.parseColor(color))
