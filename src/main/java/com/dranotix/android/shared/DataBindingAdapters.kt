/*
 * Provides static data-binding adapters that layout XML reaches through custom attributes: one
 * resolves a color resource for a TextView, and two load an image URL into an ImageView with
 * Picasso, where loadImageUrl falls back to a placeholder drawable.
 */
package com.dranotix.android.shared

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso

class DataBindingAdapters {
    companion object {
        @JvmStatic
        @BindingAdapter("android:contextColor")
        fun setTextColor(view: TextView, color: Int) {
            // A value of 0 is not a valid resource id, so the view keeps its current text color.
            if (color == 0) return
            view.setTextColor(ContextCompat.getColor(view.context, color))
        }

        @JvmStatic
        @BindingAdapter("app:loadImageUrlData")
        fun ImageView.loadImageUrlData(url: String?) {
            Picasso.get()
                    .load(url)
                    .into(this)
        }

        @JvmStatic
        @BindingAdapter("app:loadImageUrl")
        fun loadImageUrl(imageView: ImageView, url: String?) {
            // A null or empty URL loads the placeholder into the view, so it does not keep its
            // previous image.
            if (url.isNullOrEmpty()) {
                Picasso.get()
                        .load(R.drawable.for_you_placeholder)
                        .placeholder(R.drawable.for_you_placeholder)
                        .into(imageView)
            } else {
                Picasso.get()
                        .load(url)
                        .error(imageView.context.getDrawable(R.drawable.for_you_placeholder)!!)
                        .into(imageView)
            }
        }
    }
}
