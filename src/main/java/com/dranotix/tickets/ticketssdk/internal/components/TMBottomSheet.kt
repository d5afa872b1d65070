package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Composable function that displays a custom bottom sheet using the Tickets SDK theme colors.
 *
 * @param modifier The modifier to apply to the bottom sheet layout.
 * @param sheetState The state of the bottom sheet.
 * @param onDismiss A lambda function to be called when the bottom sheet is dismissed.
 * @param content The content to display inside the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {

    val corner = 12.dp
    // Only the top corners are rounded (12 dp). The bottom corners stay square because the sheet
    // rises from the screen's bottom edge.
    val shapeTopCorners = RoundedCornerShape(topStart = corner, topEnd = corner)

    // The default sheetState skips the partially expanded state, so the sheet opens fully. The
    // content is wrapped because ModalBottomSheet expects a ColumnScope lambda. The drag handle is
    // one shared lambda held by an object.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = shapeTopCorners,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        contentColor = TicketsSDKTheme.colors.onSurface,
        dragHandle = ComposableSingletonsTMBottomSheet.dragHandle,
        content = { content() }
    )
}
