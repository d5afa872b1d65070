/*
 * Shows a toast of an icon and a bold message on a rounded background, faded and slid in and out
 * as toastState.visible changes. While the toast is visible, a timed effect calls onDismiss after
 * two seconds. This composable never changes visibility itself; the caller's onDismiss must do
 * that.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight
import kotlinx.coroutines.delay

@Composable
fun ToastWithIconView(
    modifier: Modifier = Modifier,
    toastState: ToastState,
    onDismiss: () -> Unit = {}
) {
    // Both offsets are half the toast's own height, so a 48 px toast enters from 24 px below its
    // place and leaves the same way.
    AnimatedVisibility(
        visible = toastState.visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
    ) {
        Row(
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .background(UiColors.spotlight, RoundedCornerShape(UiDimens.padding12))
                .padding(horizontal = UiDimens.padding16, vertical = UiDimens.padding12),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription keeps the icon out of accessibility output, so only the
            // message text is announced.
            Icon(
                painter = painterResource(id = toastState.iconRes),
                contentDescription = null,
                modifier = Modifier.size(UiDimens.padding24),
                tint = toastState.tintColor
            )
            Spacer(Modifier.width(UiDimens.spacer8))
            Text(
                text = toastState.message,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = UiColors.cosmos,
                    fontWeight = FontWeight.Bold,
                    lineHeight = UiFontLineHeight.fontLineHeight12
                ),
            )
        }
    }
    // The effect is only in composition while visible; if visible turns false first, its coroutine
    // is cancelled and the pending onDismiss never runs.
    if (toastState.visible) {
        // Keyed on the message, so a new message while visible restarts the full two-second wait,
        // but the same message again does not.
        LaunchedEffect(toastState.message) {
            delay(2000)
            onDismiss()
        }
    }

}
