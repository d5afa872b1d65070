package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Base collapsed height; the preview below scales it rather than using a separate constant.
 */
private val COLLAPSED_TOP_BAR_CONTENT_HEIGHT = 64.dp


// Top bar preview with the collapsed content height scaled up for large fonts.
@Composable
private fun TopBarLargeFontPreview(
    @PreviewParameter(TopBarPreviewProvider::class) data: TopBarPreviewData,
) {
    // Wrapped in the SDK theme so the preview renders with the same theme values as the screen.
    TicketsSDKTheme {
        // Arguments are positional, so their order must follow TopBar's parameter list; the last
        // one is 64.dp × 1.3 = 83.2.dp, making room for scaled-up text.
        TopBar(
            data.title,
            data.subtitle,
            false,
            data.headerScrollAnimationPercentage,
            Modifier.fillMaxWidth(),
            true,
            {},
            {},
            {},
            0.dp,
            COLLAPSED_TOP_BAR_CONTENT_HEIGHT * 1.3f,
        )
    }
}
