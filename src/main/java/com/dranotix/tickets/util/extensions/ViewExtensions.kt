/*
 * Hosts Compose content as a bottom sheet inside a Material BottomSheetDialog, and builds
 * ComposeViews for pooled views. The dialog extension themes a ComposeView and shows it; the
 * wrapper draws a ModalBottomSheet whose dismissal runs the caller's callback and then closes the
 * dialog. Content gets that same callback so its own UI can close everything.
 */
package com.dranotix.tickets.util.extensions

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

fun BottomSheetDialog.show(onDismiss: () -> Unit, forceLightMode: Boolean = false, content: @Composable (() -> Unit) -> Unit) {
    val motionHandlerComposeView = ComposeView(context)
    motionHandlerComposeView.setContent {
        TicketsSDKTheme {
            BottomSheetWrapper(content = content, forceLightMode = forceLightMode) {
                // The caller's callback runs before the dialog itself is dismissed.
                onDismiss()
                dismiss()
            }
        }
    }

    // The Compose view must be set as content before show() so the dialog displays it.
    setContentView(motionHandlerComposeView)

    show()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetWrapper(content: @Composable (() -> Unit) -> Unit, forceLightMode: Boolean = false, onDismiss: () -> Unit) {
    // Forcing light mode skips the system check, so a dark device still gets a white sheet.
    val darkTheme = if (forceLightMode) false else isSystemInDarkTheme()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val bottomSheetBackground = if (darkTheme) colorResource(R.color.tickets_obsidian) else Color.White

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomSheetState,
        containerColor = bottomSheetBackground
    ) {
        // The content receives the dismiss callback
        content { onDismiss() }
    }
}

fun Context.createPoolSafeComposeView(): ComposeView {
    val composeView = ComposeView(this)
    // Composition outlives detach while the view sits in a pooling container, such as a
    // RecyclerView, and is disposed when released.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    return composeView
}
