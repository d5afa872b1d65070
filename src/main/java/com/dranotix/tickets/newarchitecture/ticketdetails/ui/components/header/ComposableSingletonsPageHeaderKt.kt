package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas for the PageHeader previews, held once so they are not rebuilt.
 */
internal object `ComposableSingletons$PageHeaderKt` {
    /**
     * Empty 48 dp box that fills a row slot, keeping its space with no visible content.
     */
    val `lambda$_1315368159`: @Composable RowScope.() -> Unit =
        {
            Box(modifier = Modifier.size(size = 48.dp))
        }

    /**
     * Title and subtitle are long enough to overflow, so the marquee animation runs; the search
     * click does nothing.
     */
    val `lambda$_886891612`: @Composable () -> Unit =
        {
            PageHeader(
                title = "some long title that tests the marquee animation",
                subtitle = "some long subtitle that tests the marquee animation",
                onBackClick = { },
            )
        }

    val `lambda$_66287043`: @Composable () -> Unit =
        {
            PageHeader(
                title = "some long title that tests the marquee animation",
                subtitle = "some long subtitle that tests the marquee animation",
                onBackClick = {},
            )
        }
}
