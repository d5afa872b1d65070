/*
 * Exposes the alert badge drawable as a Painter; it loads through painterResource, so it can only
 * be read during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R

object IconBadges {
    val alert: Painter
        @Composable get() = painterResource(id = R.drawable.alert_badge)

}
