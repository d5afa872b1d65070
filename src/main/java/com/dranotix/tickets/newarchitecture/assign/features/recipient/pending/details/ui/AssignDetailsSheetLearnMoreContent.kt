/*
 * Draws an info row made of an icon, an 8 dp gap and clickable text built from one string
 * resource, with two substrings recolored. The class holds only the learn-more callback. Content
 * is an extension on ColumnScope, so it can be called only from inside a Column.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R

private class AssignDetailsSheetLearnMoreContent(
    private val onLearnMore: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.info_icon),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .testTag("tmsdk_assign_info_icon_img"),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            val fullText = stringResource(R.string.tickets_assign_details_info)
            val annotatedString = buildAnnotatedString {
                append(fullText)
                // The range runs from the first occurrence of the "these" substring to the end of
                // the text, so it overlaps the range of the next style.
                addStyle(
                    SpanStyle(
                        color = Color(
                            (android.graphics.Color.parseColor("#121212"))
                        )
                    ),
                    fullText.indexOf(stringResource(R.string.tickets_assign_details_info_these)),
                    fullText.length
                )
                // This style is applied after the first one, and the two ranges end at the same
                // point, so this color covers the tail. Example: in text of length 50, with
                // "these" at index 10 and learn-more at index 40, characters 10–39 get the first
                // color and characters 40–49 get the second.
                addStyle(
                    SpanStyle(
                        color = Color(
                            (android.graphics.Color.parseColor("#0b58df"))
                        )
                    ),
                    fullText.indexOf(stringResource(R.string.tickets_assign_details_info_learn_more)),
                    fullText.length
                )
            }
            ClickableText(
                text = annotatedString,
                modifier = Modifier.testTag("tmsdk_assign_learn_more_link"),
                style = MaterialTheme.typography.bodyMedium,
                onClick = { offset ->
                    onLearnMore.invoke()
                }
            )
        }
    }
}
