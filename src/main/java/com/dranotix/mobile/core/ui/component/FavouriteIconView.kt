/*
 * Draws a clickable favourite icon whose drawable and tint both follow isFollowed: filled and
 * pleiades-tinted when followed, outlined and white otherwise.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun FavouriteIconView(
    isFollowed: Boolean,
    onClick: () -> Unit
) {
    val painter = painterResource(
        id = if (isFollowed) R.drawable.favourite_filled else R.drawable.favourite
    )
    val tintColor = if (isFollowed) UiColors.pleiades else Color.White
    // onClick only reports the tap. The icon changes only when the caller passes a new isFollowed.
    // A null contentDescription gives screen readers no label.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(UiDimens.iconSizeMedium)
            .clickable(onClick = onClick),
        tint = tintColor
    )
}
