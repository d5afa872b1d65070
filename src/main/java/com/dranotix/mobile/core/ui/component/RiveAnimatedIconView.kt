/*
 * Shows a Rive animation as a fixed-size icon, with a transparent Compose layer on top that takes
 * the taps. The AndroidView factory builds the RiveAnimationView, keeps it in remembered state and
 * starts an idle animation chosen by isActive. A tap plays a different animation on that stored
 * view and then calls onClick.
 */
package com.dranotix.mobile.core.ui.component

import androidx.annotation.RawRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun RiveAnimatedIconView(
    @RawRes riveResource: Int,
    isActive: Boolean,
    onClick: () -> Unit
) {
    // Lets the click handler, which lives outside AndroidView, reach the view; it stays null until
    // the factory runs, and the click then skips play.
    val riveViewState = remember { mutableStateOf<RiveAnimationView?>(null) }

    // The overlay's matchParentSize needs this sized parent, so that taps cover the same area as
    // the animation.
    Box(modifier = Modifier.size(UiDimens.iconSizeLarge), contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { ctx ->
                RiveAnimationView(ctx).apply {
                    riveViewState.value = this
                    isClickable = false // let Compose capture clicks
                    isFocusable = false
                    isFocusableInTouchMode = false
                    setRiveResource(
                        resId = riveResource,
                        autoplay = false,
                        autoBind = true,
                        fit = Fit.CONTAIN,
                        alignment = app.rive.runtime.kotlin.core.Alignment.CENTER,
                        loop = Loop.ONESHOT
                    )
                    // This runs only when the view is created, so later isActive changes don't
                    // replay it; for example, true plays "ActiveIdle" here and a tap then plays
                    // "Idle".
                    play(if (isActive) "ActiveIdle" else "Idle")
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Transparent clickable overlay.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable {
                    // Trigger the Rive animation based on the current state.
                    riveViewState.value?.play(
                        if (isActive) "Idle" else "Active"
                    )
                    // Runs after the play request even when no view exists yet.
                    onClick()
                }
        )
    }
}
