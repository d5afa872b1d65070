package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

/**
 * As an object, it holds a single instance of the directions label lambda, shared by every header
 * that references it.
 */
object `ComposableSingletons$CMSModuleHeaderViewKt` {
    // Label of the "get directions" button in the module header
    internal val `lambda$-1173605283`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource( R.string.tickets_get_directions ),
            color = Color.White
        )
    }
}
