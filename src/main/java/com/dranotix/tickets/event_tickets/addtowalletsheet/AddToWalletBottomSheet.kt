/*
 * Shows a modal bottom sheet that offers the user two ticket actions. The sheet has a title, a
 * description and two buttons, stacked vertically. Each button forwards its click to a
 * caller-supplied callback. The system back button and the sheet's own dismiss request both go to
 * onDismiss. The caller owns sheetState and decides when the sheet is shown or hidden. The file
 * also defines two single-line label lambdas for Button content slots.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The sheet never hides itself. The button callbacks and onDismiss must update sheetState or stop
 * composing this function to close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWalletBottomSheet(
    sheetState: SheetState,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
    onDismiss: () -> Unit
) {
    // The back press goes to the same onDismiss as a swipe-down or outside tap. The caller
    // therefore receives one signal for both kinds of dismissal.
    BackHandler { onDismiss() }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // The 32dp bottom padding keeps the last button clear of the sheet's lower edge. Only
        // start, end and bottom are padded, so the title sits directly at the top.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 32.dp
                )
                .fillMaxWidth()
        ) {
            // The references are destructured in declaration order. Each one names the composable
            // whose constrainAs uses it. Only vertical links are set, so horizontal placement is
            // the layout's default.
            val (title, description, addAll, addMy) = createRefs()

            Text(
                text = stringResource(id = R.string.tickets_adding_to_wallet_title),
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(description.top)
                }
            )

            Text(
                text = stringResource(id = R.string.tickets_adding_to_wallet_description),
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.constrainAs(description) {
                    top.linkTo(title.bottom)
                }
            )

            OutlinedButton(
                onClick = onAddAllTickets,
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer),
                modifier = Modifier.constrainAs(addAll) {
                    // The outlined button is constrained on both sides, between the description
                    // and the filled button. The filled button's top is linked back to this
                    // button's bottom.
                    bottom.linkTo(addMy.top)
                    top.linkTo(description.bottom)
                }) {
                Text(
                    text = stringResource(
                        id = R.string.tickets_adding_to_wallet_add_all
                    ),
                    color = Color("#121212".toColorInt()),
                    style = MaterialTheme.typography.labelLarge
                )
            }

            Button(
                onClick = onAddMyTickets,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(AssignTheme.colors.primaryContainer),
                modifier = Modifier.constrainAs(addMy) {
                    top.linkTo(addAll.bottom)
                }) {
                Text(
                    text = stringResource(
                        id = R.string.tickets_adding_to_wallet_add_my
                    ),
                    color = AssignTheme.colors.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun AddToWalletBottomSheetPreview() {
    val sheetState = rememberModalBottomSheetState()
    MaterialTheme {
        // The preview passes no-op callbacks, so tapping the buttons or dismissing the sheet does
        // nothing here.
        AddToWalletBottomSheet(
            sheetState = sheetState,
            onAddAllTickets = {},
            onAddMyTickets = {},
            onDismiss = {}
        )
    }
}

/**
 * The RowScope receiver matches the content slot of Button and OutlinedButton. maxLines 1 with
 * ellipsis cuts a long translation to one line instead of wrapping.
 */
internal val addAllTicketsButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.tickets_adding_to_wallet_add_all_tickets),
    color = AssignTheme.colors.primaryContainer,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = MaterialTheme.typography.titleMedium,
  )
}

/**
 * No colour is set here. The text uses the content colour provided by the enclosing composable,
 * such as a Button's contentColor.
 */
internal val addMyTicketsButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.tickets_adding_to_wallet_add_my_tickets),
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = MaterialTheme.typography.titleMedium,
  )
}
