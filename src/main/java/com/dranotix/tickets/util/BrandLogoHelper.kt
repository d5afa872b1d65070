package com.dranotix.tickets.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.Factory

/**
 * The team's name and logo for the account switcher. The logo is the host app's icon; no logo URL
 * is configured, so [brandLogoUrl] is null.
 */
@Factory
class BrandLogoHelper(
    private val context: Context,
    private val configManager: ConfigManager,
) {
    val teamName: String?
        get() = configManager.teamDisplayName

    val brandLogoUrl: String? = null

    val brandLogoResourceId: Int
        get() = context.applicationInfo.icon

    /** Gives [onLoaded] the logo scaled to [sizeDp] x [sizeDp] dp, or null when there is none. */
    fun loadBrandLogoImage(sizeDp: Int, onLoaded: (Drawable?) -> Unit) {
        val logo = brandLogoResourceId.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
        if (logo == null) {
            onLoaded(null)
            return
        }
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        onLoaded(BitmapDrawable(context.resources, logo.toBitmap(sizePx, sizePx)))
    }
}
