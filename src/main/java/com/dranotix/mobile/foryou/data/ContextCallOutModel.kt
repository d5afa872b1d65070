package com.dranotix.mobile.foryou.data

import android.graphics.drawable.Drawable

/**
 * The callout of a For You card: its text (the reason the card is shown), whether it shows, its
 * text colour and opacity, and an optional image.
 */
data class ContextCallOutModel(
    val title: String,
    val isVisible: Boolean,
    val color: Int,
    val opacity: Float,
    val drawable: Drawable? = null
)
