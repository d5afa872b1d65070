/*
 * Launches a URL in a custom tab of one chosen browser package, with toolbar colours from the SDK
 * colour theme. The light primary colour is the default scheme, and the dark primary colour is
 * registered for the dark scheme. The scheme to use is then forced from the activity's current
 * night mode.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import com.dranotix.authenticationsdk.TMAuthentication

/**
 * Opens the login page in a custom tab of the given browser, with the toolbar in the SDK's primary
 * colours (light and dark).
 */
internal class ChromeCustomTabsClient(private val colorTheme: TMAuthentication.ColorTheme) {

    fun showLogin(activity: Activity, url: String, browserPackageName: String) {
        val lightParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorTheme.lightColors.primary.toArgb())
            .build()
        val darkParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorTheme.darkColors.primary.toArgb())
            .build()
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(lightParams)
            .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, darkParams)
            .setShowTitle(true)
            .build()
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both fall through to the light scheme.
        val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Setting the package makes the tab open in the given browser rather than the default
        // browser or a chooser.
        customTabsIntent.intent.setPackage(browserPackageName)
        customTabsIntent.intent.putExtra(
            CustomTabsIntent.EXTRA_COLOR_SCHEME,
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT
        )
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }
}
