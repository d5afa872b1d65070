/*
 * Draws a black, padded strip with one line of bold white text and a forward arrow at its right
 * end. Only the arrow responds to taps, calling onArrowClick. The caller's modifier is applied to
 * the inner Row, not the outer Box, so the black background and outer padding stay the same
 * whatever the caller passes.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFonts

/**
 * Passing a custom style replaces the default's size and weight completely. The text still stays
 * white, because Text below receives an explicit color, which takes precedence over the style's
 * color.
 */
@Composable
fun TextWithArrow(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall
        .copy(
            color = Color.White,
            fontSize = UiFonts.fontSize20,
            fontWeight = FontWeight.Bold
        ),
    onArrowClick: () -> Unit
) {
    // This uses a fresh Modifier, so the caller's modifier never reaches the background or the
    // 16-unit padding.
    Box(
        modifier = Modifier
            .background(Color.Black)
            .padding(UiDimens.padding16)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = UiDimens.padding4),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the arrow leaves, so long text wraps instead
            // of pushing the arrow off the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = Color.White,
                style = style
            )
            // clickable comes before padding, so the 8-unit gap on the start side is part of the
            // tap area.
            Icon(
                imageVector = Icons.Default.ArrowForward,
                contentDescription = "Arrow",
                modifier = Modifier
                    .clickable(onClick = onArrowClick)
                    .padding(start = UiDimens.padding8),
                tint = Color.White
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTextWithArrow() {
    TextWithArrow(
        "Option 1",
        onArrowClick = {}
    )
}
