/*
 * Maps a category type to its drawable painter during composition, and returns null for a null
 * type or for any category without a matching icon.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.core.ui.R

object CategoryIcon {
    @Composable
    fun getIconByCategoryType(type: CategoryType?): Painter? {
        // This must run inside a composable because painterResource loads the drawable through the
        // current composition.
        return when (type) {
            CategoryType.Music -> painterResource(id = R.drawable.music)
            CategoryType.Arts -> painterResource(id = R.drawable.arts)
            CategoryType.Family -> painterResource(id = R.drawable.family)
            CategoryType.Sports -> painterResource(id = R.drawable.sports)
            else -> null
        }
    }
}
