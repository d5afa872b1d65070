package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/** [dp] density-independent pixels in pixels on this device. */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** The same as context.dpToPx(dp). */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

/** Loads [url] into this view with [placeholder] shown meanwhile (and kept when there is no url). */
fun ImageView.loadWithPicasso(url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeholder)
        return
    }
    Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(this)
}

/** The same as imageView.loadWithPicasso(url, placeholder). */
@JvmName("loadWithPicassoOf")
fun loadWithPicasso(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) =
    imageView.loadWithPicasso(url, placeholder)
