/*
 * Keeps one shared composable that draws an auto-mirrored arrow, which flips in right-to-left
 * layouts, tinted from a shared color resource.
 */
package com.dranotix.mobile.android.library.myaccount

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.dranotix.android.shared.R

/**
 * As an object member, the lambda is built once and reused by every caller.
 */
internal object `ComposableSingletons$AccountWebViewFragmentKt` {
    // Back-navigation icon for the account web view toolbar
    internal val `lambda$897471692`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = colorResource(R.color.tm_spotlight)
        )
    }
}
