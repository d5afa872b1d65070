package com.dranotix.mobile.core.ui.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a component on its own, with the background drawn.
 */
@Preview(showBackground = true)
annotation class TicketmasterMobilePreview

/**
 * Preview of a screen part in light and in dark mode.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class AppPreviews
