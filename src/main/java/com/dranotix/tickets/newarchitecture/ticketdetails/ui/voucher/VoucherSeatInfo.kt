/*
 * Renders a voucher's section, row and seat as one centered white text inside a translucent
 * rounded panel, with a medium spacer above it. The panel is a Box with two layers: a Canvas that
 * draws the rounded border and a padded inner Box that holds the text. The Canvas uses
 * matchParentSize, so only the inner Box decides the panel's size and the border follows it. Two
 * previews render the panel with short values and with long values.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The three strings are inserted as format arguments into one string resource, in the order
 * section, row, seat. They are not checked, so empty strings render as empty slots in the
 * sentence.
 */
@Composable
fun VoucherSeatInfo(
    section: String,
    row: String,
    seat: String
) {
    Column(
        Modifier
    ) {
        Spacer(
            modifier = Modifier.height(TicketsSDKTheme.spacings.medium)
        )

        // The fill and the border use the same CORNER_RADIUS, so the border outline follows the
        // rounded background.
        Box(
            modifier = Modifier
                .background(
                    color = TicketItemBarcodeDefaults.VOUCHER_BACKGROUND_COLOR.copy(alpha = 0.7f),
                    shape = RoundedCornerShape(TicketItemBarcodeDefaults.CORNER_RADIUS),
                )
        ) {
            Canvas(
                modifier = Modifier.matchParentSize()
            ) {
                val strokeWidth = TicketItemBarcodeDefaults.BORDER_WIDTH.toPx()
                val cornerRadius = TicketItemBarcodeDefaults.CORNER_RADIUS.toPx()
                // Inset by half the stroke so the border is drawn fully inside the bounds
                val halfStroke = strokeWidth / 2
                // Worked example: a 2px stroke on a 100x40 box gives a rect at (1,1) sized 98x38.
                // The stroke is centered on that outline, so it covers exactly 0 to 100 and 0 to
                // 40 and is not clipped.
                drawRoundRect(
                    color = Color.White.copy(alpha = 0.2f),
                    topLeft = Offset(halfStroke, halfStroke),
                    size = Size(size.width - strokeWidth, size.height - strokeWidth),
                    cornerRadius = CornerRadius(cornerRadius),
                    style = Stroke(
                        width = strokeWidth,
                    )
                )
            }

            // Because this child fills the panel and carries the padding, it sets the panel's
            // size. The xsmall padding keeps the text off the drawn border.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(TicketsSDKTheme.spacings.xsmall),
            ) {
                // Long text wraps onto more lines. The full width combined with center alignment
                // centers each wrapped line in the panel.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.tickets_voucher_for, section, row, seat),
                    color = Color.White,
                    style = TMSDKTheme.typography.bodySmall,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = TicketItemBarcodeDefaults.LINE_HEIGHT,
                    letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun VoucherSeatInfoPreview() {
    TicketsSDKPreviewTheme {
        VoucherSeatInfo("Section 112", "30", "1")
    }
}

@Preview(showBackground = true)
@Composable
private fun VoucherSeatInfoLongValuesPreview() {
    TicketsSDKPreviewTheme {
        // The long section name is there to check that the text wraps and the panel grows to fit
        // it.
        VoucherSeatInfo("Very Long Section Name (XXL Zone with Star View)", "42B","5")
    }
}
