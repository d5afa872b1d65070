package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

sealed class Background {
    /**
     * width and height give the aspect ratio of the header; forced matches the height first.
     */
    data class Image(
        val url: String,
        val color: String? = null,
        val darkColor: String? = null,
        val width: Double? = null,
        val height: Double? = null,
        val forced: Boolean = false
    ) : Background()

    data class AvContent(
        val url: String,
        val loop: Boolean = false,
        val muted: Boolean = true
    ) : Background()

    data class MapView(
        val latitude: Double? = null,
        val longitude: Double? = null
    ) : Background()
}
