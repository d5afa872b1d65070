/*
 * Draws a circle twice the radius in dp across, on a light grey background, and fills it with one
 * of three things in order of preference. The first is the image loaded from the URL, then the
 * drawable resource, and otherwise the first letter of the brand name in white capitals.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The round brand mark of an account: the brand's logo from its URL or resource, or else the
 * first letter of the brand's name.
 */
@Composable
fun BrandIcon(
    radius: Int,
    brandName: String?,
    imageUrl: String?,
    @DrawableRes imageResId: Int?,
) {
    // Clipping the box to a circle also crops the image drawn inside it. For example, a radius of
    // 20 gives a 40 dp circle.
    Box(
        modifier = Modifier
            .size((radius * 2).dp)
            .clip(CircleShape)
            .background(Color.LightGray),
        contentAlignment = Alignment.Center
    ) {
        // The URL wins when both sources are set. A blank URL counts as absent, and so does a
        // resource id of 0.
        when {
            !imageUrl.isNullOrBlank() -> AsyncImage(
                model = imageUrl,
                contentDescription = brandName,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size((radius * 2).dp)
            )

            // Without either source the letter is shown. A null or blank name leaves only the grey
            // circle.
            imageResId != null && imageResId != 0 -> Image(
                painter = painterResource(imageResId),
                contentDescription = brandName,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size((radius * 2).dp)
            )

            else -> Text(text = brandName?.trim()?.take(1)?.uppercase().orEmpty(), color = Color.White)
        }
    }
}
