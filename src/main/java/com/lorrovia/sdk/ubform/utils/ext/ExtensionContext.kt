package com.lorrovia.sdk.ubform.utils.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Returns the drawable tinted with [color]; [mutate] keeps the tint off the shared drawable state.
 */
fun Context.tintDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int, mutate: Boolean): Drawable? {
    val drawable = AppCompatResources.getDrawable(this, drawableRes) ?: return null
    val tinted = DrawableCompat.wrap(if (mutate) drawable.mutate() else drawable)
    DrawableCompat.setTint(tinted, color)
    return tinted
}
