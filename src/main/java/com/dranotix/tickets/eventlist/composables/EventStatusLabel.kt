/*
 * Renders an event status badge. It takes the background color and the localized text from the
 * given StatusLabelResource, picks the text color from that same background color, and draws the
 * text uppercased, bold, in a bordered and padded box. The caller's modifier is placed before the
 * badge styling, so the caller's size and placement constraints apply outside the colored box.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.StatusLabelResource

/**
 * EventStatusLabel Compose component
 *
 * Displays a colored, uppercased label indicating the event status
 * using the color and text resources of [eventStatus].
 */
@Composable
fun EventStatusLabel(
    modifier: Modifier = Modifier,
    eventStatus: StatusLabelResource
) {
    // Regular and bold faces are combined in one family so that the Bold weight requested on the
    // Text below maps to the bold font file.
    val sourceSans3Regular = Font(
        resId = R.font.source_sans_3_regular,
        weight = FontWeight.Normal
    )
    val sourceSans3Bold = Font(
        R.font.source_sans_3_bold,
        weight = FontWeight.Bold
    )
    val font = FontFamily(sourceSans3Regular, sourceSans3Bold)

    // The same colorRes drives both the background and the choice of text color below, so the two
    // always stay paired.
    val backgroundColor = colorResource(
        id = eventStatus.colorRes
    )

    // Order status and orange backgrounds use the dedicated text color, all others white
    val textColorResource =
        if (eventStatus.colorRes == R.color.tickets_order_status_background ||
            eventStatus.colorRes == R.color.tickets_orange) {
            R.color.tickets_third_party_order_status_text_color
        } else {
            android.R.color.white
        }

    val textColor = colorResource(
        id = textColorResource
    )

    // Background and border both cover the full bounds, and the padding comes last, so the 8dp by
    // 4dp inset sits inside the colored, bordered area around the text.
    val backgroundBoxModifier: Modifier = Modifier
        .background(backgroundColor)
        .border(
            width = 1.dp,
            color = Color.Black.copy(alpha = 0.2f)
        )
        .padding(
            horizontal = 8.dp,
            vertical = 4.dp
        )

    // Kotlin's uppercase() does not depend on the device locale, so the label is capitalized the
    // same way on every device.
    val text = stringResource(eventStatus.textRes).uppercase()

    // The caller's modifier comes first via then(), so outer layout applies before the badge
    // styling. Text longer than two lines is cut off with an ellipsis.
    Text(
        text = text,
        modifier = modifier.then(backgroundBoxModifier),
        color = textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = font,
        letterSpacing = 0.02.em,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
