/*
 * Draws text of at most two lines, ellipsized past that, with a 4 dp bar under it. The Text's
 * layout callback stores the measured line width in pixels in remembered state, and that write
 * recomposes the divider at the new width. The bar has zero width until the first layout reports.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun UnderlinedTextView(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.headlineSmall.copy(
        color = Color.White,
        fontWeight = FontWeight.Bold
    ),
    dividerColor: Color = Color.White
) {
    // Pixel width, not dp; starting at 0 keeps the divider invisible before layout.
    var lineWidth by remember {
        mutableIntStateOf(0)
    }

    Column(modifier = modifier) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = { textLayoutResult ->
                // The underline spans the widest laid-out line of the text
                lineWidth = (0 until textLayoutResult.lineCount)
                    .maxOf { index ->
                        val lineRight = textLayoutResult.getLineRight(index)
                        val lineLeft = textLayoutResult.getLineLeft(index)
                        // Right minus left measures the drawn span even when alignment offsets the
                        // line, e.g. right 220.5 and left 20 give 200.5, which toInt truncates to
                        // 200.
                        lineRight - lineLeft
                    }.toInt()
            },
            style = style
        )
        // Converts pixels to dp with the current density, e.g. 300 px at density 2 gives 150 dp.
        HorizontalDivider(
            modifier = Modifier.width(with(LocalDensity.current) { lineWidth.toDp() }),
            thickness = 4.dp,
            color = dividerColor
        )
    }
}

@Preview
@Composable
fun UnderlinedTextViewPreview() {
    // Relies on the default white style and divider color.
    UnderlinedTextView(text = "Test")
}
