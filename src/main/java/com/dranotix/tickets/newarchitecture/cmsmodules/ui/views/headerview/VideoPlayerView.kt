/*
 * Wraps a platform VideoView in Compose and starts playback once the media is prepared.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

/**
 * Plays the header's audio/video background with the platform VideoView, looped and muted as the
 * module asks.
 */
@Composable
fun VideoPlayerView(avContent: Background.AvContent) {
    // The factory runs once and there is no update block, so later avContent changes do not reach
    // the view.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            VideoView(context).apply {
                // Set before the URI so the prepared callback is attached when preparing ends.
                // Muting sets both channels to zero.
                setOnPreparedListener { player ->
                    player.isLooping = avContent.loop
                    if (avContent.muted) player.setVolume(0f, 0f)
                    start()
                }
                setVideoURI(Uri.parse(avContent.url))
            }
        }
    )
}
