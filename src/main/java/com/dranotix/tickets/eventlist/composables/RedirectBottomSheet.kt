/*
 * Shows a modal bottom sheet with a phone illustration, a title and description, and a full-width
 * action button. RedirectBottomSheet owns a sheet state that starts hidden, opens it from a
 * one-time launched effect, and composes the sheet only while that state reports it as visible. A
 * dismiss request hides the sheet in a coroutine before calling onDismiss, while the button only
 * forwards to onButtonClick and leaves hiding to the caller. TallPhoneImage draws each phone from
 * stacked boxes, and two previews cover the one-phone and two-phone variants.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.tickets.R
import kotlinx.coroutines.launch

/**
 * Renders the redirect sheet; showTwoPhones picks the header illustration, and the two tag
 * parameters let tests find the sheet and its button, with defaults when callers pass none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedirectBottomSheet(
    title: String,
    description: String,
    buttonText: String,
    showTwoPhones: Boolean,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit,
    testTag: String = "tmsdk_redirect_bottom_sheet",
    buttonTestTag: String = "tmsdk_redirect_btn"
) {
    // Skipping the partially expanded stop means show() goes straight to the fully expanded height
    // and hiding never pauses at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composable's place in composition, so a hide launched from the
    // dismiss callback is cancelled if the sheet leaves composition first.
    val coroutineScope = rememberCoroutineScope()

    // The family is rebuilt on every recomposition rather than remembered; the three texts pick
    // the regular or bold file through the FontWeight they pass.
    val fontFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )

    // Keyed on Unit, so it runs once each time the composable enters composition and not on
    // recomposition; it is what moves the state out of its initial hidden value.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    // The sheet is only composed while its state reports it as visible
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the closing animation ends, so onDismiss runs only
                    // after the sheet is gone, and is skipped if the coroutine is cancelled first.
                    sheetState.hide()
                    onDismiss()
                }
            },
            modifier = Modifier.testTag(testTag),
            sheetState = sheetState,
            containerColor = Color.Black
        ) {
            TestTagRoot {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header row centers its content horizontally regardless of which illustration
                    // branch is chosen.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With two phones the row holds 140dp + dots + 140dp, with the dots padded
                        // 8dp on each side, so it needs at least 296dp plus the dots image width.
                        // The first phone gets a white handle and the second a black one, the same
                        // as the single-phone case.
                        if (showTwoPhones) {
                            TallPhoneImage(
                                icon = R.drawable.phone,
                                dragHandleColor = Color.White
                            )
                            Image(
                                painter = painterResource(R.drawable.dot_group),
                                contentDescription = null,
                                modifier = Modifier.padding(horizontal = 8.dp),
                                contentScale = ContentScale.Fit
                            )
                            TallPhoneImage(
                                icon = R.drawable.pair_doc,
                                dragHandleColor = Color.Black
                            )
                        } else {
                            TallPhoneImage(
                                icon = R.drawable.pair_doc,
                                dragHandleColor = Color.Black
                            )
                        }
                    }

                    // Text panel on the obsidian color, inset 16dp at the sides and 24dp top and
                    // bottom; the title's 12dp bottom padding spaces it from the description.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.tickets_obsidian))
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = colorResource(R.color.tickets_white),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Text(
                            text = description,
                            color = colorResource(R.color.tickets_white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily
                        )
                    }

                    // One-dp black line splitting the text panel from the button panel, both of
                    // which share the obsidian background.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.Black
                    )

                    // Fixed 84dp panel; the 44dp button centered in it leaves 20dp above and
                    // below.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(84.dp)
                            .background(colorResource(R.color.tickets_obsidian)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val buttonColors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.tickets_neptune),
                            contentColor = colorResource(R.color.tickets_white)
                        )

                        // Padding comes after fillMaxWidth and height, so it insets the drawn
                        // button 16dp from each side within the full-width, 44dp-tall bounds
                        // rather than widening it.
                        Button(
                            onClick = onButtonClick,
                            modifier = Modifier
                                .testTag(buttonTestTag)
                                .fillMaxWidth()
                                .height(44.dp)
                                .align(Alignment.Center)
                                .padding(horizontal = 16.dp),
                            shape = RectangleShape,
                            colors = buttonColors
                        ) {
                            // The row fills the button so the label and arrow are centered
                            // together; the label's 8dp end padding is the gap before the 24dp
                            // arrow.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = buttonText,
                                    modifier = Modifier.padding(end = 8.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fontFamily,
                                    letterSpacing = 0.02.em
                                )
                                Image(
                                    painter = painterResource(R.drawable.arrow_right),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the upper part of a phone outline in a 140 by 150dp box whose top corners are clipped at
 * 20dp; later children draw over earlier ones.
 */
@Composable
private fun TallPhoneImage(
    icon: Int,
    dragHandleColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .width(140.dp)
            .height(150.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the whole box with the obsidian color and strokes a 4dp white border along the
        // same rounded shape on all four sides.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(colorResource(R.color.tickets_obsidian))
                .border(
                    width = 4.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
        )
        // This 4dp obsidian bar sits on the bottom edge and paints over the bottom stroke of the
        // border, so the outline looks open at the bottom like a phone cut off by the panel below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(R.color.tickets_obsidian))
        )
        // A 40dp neptune tile with 5.5dp corners, centered, that sits behind the icon.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.5.dp))
                .align(Alignment.Center)
                .background(colorResource(R.color.tickets_neptune))
        )
        // Size is applied before padding, so the 40dp box holds a 24dp icon (40 minus 8 on each
        // side), centered on the tile.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // Padding is applied before the size, so the 26 by 2dp bar is drawn 12dp below the phone's
        // top edge in the color the caller passes.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp)
                .width(26.dp)
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(dragHandleColor)
        )
    }
}

/**
 * Preview of the two-phone branch with fixed strings and no-op callbacks.
 */
@Preview
@Composable
private fun RedirectBottomSheetTwoPhonesPreview() {
    RedirectBottomSheet(
        title = "WE'RE TAKING YOU TO YOUR TICKETS",
        description = "Manage and view your tickets in the Partner App.",
        buttonText = "Open App",
        showTwoPhones = true,
        onButtonClick = {},
        onDismiss = {}
    )
}

/**
 * Preview of the single-phone branch, with different description and button text.
 */
@Preview
@Composable
private fun RedirectBottomSheetSinglePhonePreview() {
    RedirectBottomSheet(
        title = "WE'RE TAKING YOU TO YOUR TICKETS",
        description = "Manage and view your tickets on the partner page.",
        buttonText = "View Tickets",
        showTwoPhones = false,
        onButtonClick = {},
        onDismiss = {}
    )
}
