/*
 * Shows a right-aligned "view all events" link made of a bold spotlight-colored label and a small
 * arrow image, which both call the same click callback. The preview function wraps the link in the
 * app theme and gives it an empty callback.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun AllEventsView(modifier: Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the label and the arrow take clicks, not the whole Row, so taps on the spacers
        // between them do nothing.
        Text(
            text = stringResource(id = R.string.view_all_events),
            style = MaterialTheme.typography.labelLarge.copy(
                color = UiColors.spotlight,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier.clickable(onClick = onClick),
        )
        Spacer(modifier = Modifier.width(UiDimens.spacer4))
        // With a null contentDescription, accessibility services treat the arrow as decorative.
        Image(
            painter = painterResource(R.drawable.right_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable(onClick = onClick),
        )
        // Arrangement.End packs the children against the row's end, so this trailing spacer keeps
        // the arrow inset from that edge.
        Spacer(modifier = Modifier.width(UiDimens.spacer16))
    }
}

@Composable
fun ViewAllEventsViewPreview() {
    TicketmasterTheme {
        // A bare Modifier and a no-op lambda mean clicks do nothing in the preview.
        AllEventsView(Modifier) {}
    }
}
