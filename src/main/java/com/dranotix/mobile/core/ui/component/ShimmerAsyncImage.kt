/*
 * Shows a remote image over a shimmer placeholder and can report the image's dominant color. A
 * remembered loading flag decides whether the shimmer is drawn, and Coil's success or error
 * callback clears it, so the shimmer goes away once loading ends either way. On success the
 * drawable becomes a bitmap, getDominantColor reads it, and the color goes to onDominantColor.
 */
package com.dranotix.mobile.core.ui.component

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.getDominantColor

/**
 * With a null onDominantColor the bitmap copy is still made, but getDominantColor is skipped
 * because the safe call does not evaluate its argument.
 */
@Composable
fun ShimmerAsyncImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    onDominantColor: ((Color) -> Unit)? = null,
) {

    // Starts true so the shimmer shows before either callback runs; remember keeps the value
    // across recompositions.
    var isLoading by remember { mutableStateOf(true) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Placed before AsyncImage, so the image is drawn above the shimmer in the Box.
        if (isLoading) {
            ShimmerView(modifier = Modifier.matchParentSize())
        }

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .error(R.drawable.placeholder_img)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize(),
            onSuccess = { success ->
                isLoading = false

                val drawable: Drawable = success.result.drawable

                // Copy into a mutable ARGB_8888 bitmap so the palette can read its pixels
                val softwareBitmap: Bitmap =
                    drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)

                onDominantColor?.invoke(softwareBitmap.getDominantColor())
            },
            onError = {
                isLoading = false
            },
            contentScale = contentScale
        )
    }
}
