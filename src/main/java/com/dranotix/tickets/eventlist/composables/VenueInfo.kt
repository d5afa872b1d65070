/*
 * Renders one venue line as a full-width row holding white sans-serif text, which appears only
 * when cleaning the venue string leaves something. The preview feeds each sample from its
 * parameter provider into the same composable on a black background, so the white text stays
 * visible.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.eventlist.composables.previews.VenueInfoPreviewData
import com.dranotix.tickets.eventlist.composables.previews.VenueInfoPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.text.cleanText

/**
 * Composable that displays venue information
 *
 * This component displays the formatted venue text, if any remains after cleaning
 *
 * @param formattedEventVenue The formatted venue string
 * @param maxLines The maximum number of lines to display
 */
@Composable
fun VenueInfo(formattedEventVenue: String, maxLines: Int) {
    // The row is laid out even when no text is shown, so its 12dp top and bottom padding still
    // takes 24dp of height for an empty venue.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check runs on the cleaned string, but the Text below shows the uncleaned
        // formattedEventVenue as passed in.
        if (formattedEventVenue.cleanText().isNullOrEmpty().not()) {
            // With weight(1f), the text takes whatever width the row has left, and it ends in an
            // ellipsis once it passes maxLines lines.
            Text(
                text = formattedEventVenue,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                modifier = Modifier.weight(1f),
                color = Color.White,
                lineHeight = 24.sp
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun VenueInfoPreview(
    @PreviewParameter(VenueInfoPreviewParameterProvider::class) data: VenueInfoPreviewData
) {
    // This is called once for each sample the provider yields, with that sample's string and line
    // limit.
    VenueInfo(data.formattedEventVenue, data.maxLines)
}
