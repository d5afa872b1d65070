/*
 * Exposes whether the IME keyboard is visible as a Compose State. It does this by checking the
 * root window insets in a pre-draw listener on the current view. The listener stays registered
 * only while the composable is in composition.
 */
package com.dranotix.mobile.core.ui.component

import android.view.ViewTreeObserver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardAsState(): State<Boolean> {
    val view = LocalView.current
    // The value starts as false and changes only after the first pre-draw check.
    val keyboardState = remember { mutableStateOf(false) }

    // Keying on view means a new LocalView removes the old listener and registers a fresh one.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnPreDrawListener {
            // If the root insets are null, for example on a detached view, the keyboard counts as
            // closed.
            val isKeyboardOpen = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true

            // Writing only on change avoids invalidating readers before every frame.
            if (keyboardState.value != isKeyboardOpen) {
                keyboardState.value = isKeyboardOpen
            }
            // Returning true lets the pending draw go ahead.
            true
        }

        view.viewTreeObserver.addOnPreDrawListener(listener)

        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    return keyboardState
}
