package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R

/**
 * A reusable warning bottom sheet component that displays a warning icon, title,
 * subtitle description, and a single action button.
 *
 * This Modal bottom sheet is designed for displaying important warnings
 * to users with a clean and consistent UI.
 *
 * @param sheetState [SheetState] the state of the bottom sheet.
 * @param titleText String the main title of the warning.
 * @param subtitleText String the descriptive text of the warning.
 * @param buttonText String the text of the action button.
 * @param onDismiss Function called when the sheet is dismissed.
 * @param onButtonClick Function called when the action button is clicked.
 * @param modifier [Modifier] applied to the sheet container.
 * @param iconPainter Painter Optional custom warning icon painter
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    sheetState: SheetState,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconPainter: Painter = painterResource(R.drawable.warning)
) {
    // Swiping the sheet down or tapping outside it calls onDismiss. The sheet stays on screen
    // until the caller stops emitting WarningSheet, so onDismiss must clear whatever state shows
    // it.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        containerColor = Color.White,
    ) {
        // Top padding is zero because the sheet's default drag handle already sits above the
        // content.
        ConstraintLayout(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 0.dp,
                end = 12.dp,
                bottom = 32.dp
            ).fillMaxWidth(),
        ) {
            val (icon, title, subtitle, button) = createRefs()

            // The barrier sits at the lowest bottom edge of the title, icon and subtitle, and the
            // button's top is tied to it with a 12dp margin.
            val mitigationMessageBarrier = createBottomBarrier(
                title,
                icon,
                subtitle,
            )

            // With no content description, screen readers skip the icon, and the title and
            // subtitle carry the message.
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)

                    top.linkTo(parent.top)
                    top.linkTo(title.top)

                    bottom.linkTo(subtitle.bottom)

                    end.linkTo(title.start, margin = 8.dp)
                    end.linkTo(subtitle.start, margin = 8.dp)

                    // The icon is a fixed 20dp square whatever the painter's own size.
                    width = Dimension.value(20.dp)
                    height = Dimension.value(20.dp)
                }
            )

            Text(
                text = titleText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Start,
                modifier = Modifier.constrainAs(title) {
                    // The title and subtitle share this start anchor, so both lines of text align.
                    // For example, 12dp padding plus the 20dp icon plus the 8dp margin puts the
                    // text 40dp from the sheet edge.
                    start.linkTo(icon.end, margin = 8.dp)
                    top.linkTo(icon.top)
                    bottom.linkTo(subtitle.top)
                    end.linkTo(parent.end)

                    // With fillToConstraints the width runs from the icon's end plus 8dp to the
                    // parent's end, so long titles wrap instead of running past the sheet.
                    width = Dimension.fillToConstraints
                }
            )

            // Turning off font padding makes the 22sp line height the only vertical spacing, so
            // the 6dp gap under the title is the real gap.
            Text(
                text = subtitleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                modifier = Modifier.constrainAs(subtitle) {
                    start.linkTo(icon.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    top.linkTo(title.bottom, margin = 6.dp)
                    bottom.linkTo(button.top)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
            )

            Button(
                modifier = Modifier.constrainAs(button) {
                    start.linkTo(parent.start)
                    top.linkTo(mitigationMessageBarrier, margin = 12.dp)
                    end.linkTo(parent.end)

                    width = Dimension.fillToConstraints
                    height = Dimension.value(42.dp)
                },
                shape = RectangleShape,
                onClick = onButtonClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
            ) {
                Text(
                    text = buttonText,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(name = "WarningSheet", showBackground = true)
@Composable
fun WarningSheetPreview() {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    WarningSheet(
        sheetState = sheetState,
        titleText = stringResource(R.string.tickets_assign_transfer_disabled_title),
        subtitleText = stringResource(R.string.tickets_assign_transfer_disabled_msg),
        buttonText = stringResource(R.string.tickets_assign_ok),
        onDismiss = {},
        onButtonClick = {}
    )
}
