package com.obrenor.app.model

/**
 * The home page's loading animation named by the app settings. A new version tells the app to
 * fetch the animation again.
 */
data class HomePageSkeletonAnimation(
    val version: Int?
)
