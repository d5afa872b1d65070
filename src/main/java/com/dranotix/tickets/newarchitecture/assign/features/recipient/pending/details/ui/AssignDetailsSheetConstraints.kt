/*
 * Pins a composable's start and top edges to its parent's, which anchors it in the parent's
 * top-start corner.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope

private val AssignDetailsSheetConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
}
