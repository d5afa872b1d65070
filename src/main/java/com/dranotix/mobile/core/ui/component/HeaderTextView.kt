/*
 * Draws header text on a solid colored band, bold and white at UiFonts.fontSize20 by default.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.dranotix.android.shared.R
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiFonts

/**
 * A custom style replaces the whole default, including its white text color, so callers passing
 * one must set the color themselves.
 */
@Composable
fun HeaderTextView(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.tm_cosmos),
    style: TextStyle = MaterialTheme.typography.headlineSmall.copy(
        color = Color.White,
        fontSize = UiFonts.fontSize20,
        fontWeight = FontWeight.Bold
    ),
) {
    // The background is on the Box, but the caller's modifier goes to the Text with fillMaxWidth
    // added, so any padding passed in stays inside the colored band.
    Box(modifier = Modifier.background(color)) {
        Text(text = text, modifier = modifier.fillMaxWidth(), style = style)
    }
}

@PreviewLightDark
@Composable
fun PreviewHederTextView() {
    TicketmasterTheme {
    }
}
