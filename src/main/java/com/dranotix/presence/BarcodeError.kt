/*
 * Draws a full-width, fixed-height banner that shows a barcode error message in white text, plus
 * two previews: one with a custom message and one with the default text.
 */
package com.dranotix.presence

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme

@Composable
internal fun BarcodeError(
    errorText: String? = null,
) {
    // When errorText is null, the localized generation-failed string is shown instead, so callers
    // may omit the message.
    val messageText = errorText ?: stringResource(R.string.se_sdk_barcode_generation_failed_message)

    // Border and background come before the size and padding modifiers, so they cover the whole
    // 48dp row. The 12dp padding only insets the text. Both colors are ARGB values with partial
    // alpha, which makes the banner translucent.
    Row(
        modifier = Modifier
            .border(1.dp, Color(0x33FFFFFF))
            .background(Color(0xCC121212))
            .fillMaxWidth()
            .height(48.dp)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(text = messageText, modifier = Modifier.padding(end = 8.dp), color = Color.White, style = TMSDKTheme.typography.bodySmall)
    }
}

@Preview
@Composable
fun BarcodeErrorPreview() {
    BarcodeError("This is an error message")
}

@Preview
@Composable
fun BarcodeErrorDefaultPreview() {
    BarcodeError()
}
