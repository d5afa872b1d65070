package com.dranotix.mobile.android.library.util

import android.os.Build
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Initializes system bar updates by enabling edge-to-edge display
 * (or disabling decor fitting on older Android versions) and turning off
 * the light status bar appearance.
 */
fun AppCompatActivity.initSystemToolBarUpdate() {
    // API 35 and later use enableEdgeToEdge. Older versions only stop the decor from fitting
    // system windows. Either way, content draws behind the system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        enableEdgeToEdge()
    } else {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
    // This runs after the edge-to-edge step, so it overrides any status bar appearance that step
    // chose. False asks for light icons, which suit a dark bar.
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = false
    }
}

/**
 * Sets up status bar insets for the given activity by registering a listener
 * to handle window insets. Updates the height of a scrim view to match the
 * top system bar inset and applies optional callback logic to the system bar insets.
 *
 * @param containerViewFunc A function returning the root container view to apply the insets listener.
 * @param scrimViewFunc A function returning the view representing the scrim, whose height matches the system status bar.
 * @param onInsets An optional callback to handle system bar insets.
 */
fun AppCompatActivity.setupStatusBarInsets(
    containerViewFunc: () -> View,
    scrimViewFunc: () -> View,
    onInsets: ((Insets) -> Unit)? = null
) {
    // The container is fetched once, at registration. The scrim view is fetched again on every
    // insets dispatch. The insets are returned unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(containerViewFunc()) { _, insets ->
        // 1. Extract status bar/navigation bar insets
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 2. Update the height of the scrim
        scrimViewFunc().run {
            layoutParams.height = systemBars.top
            // Changing layoutParams in place does not schedule a layout, so this call is what
            // applies the new height.
            requestLayout()
        }
        // 3. Notify listener
        onInsets?.invoke(systemBars)
        // 4. Return the original insets
        insets
    }
}
