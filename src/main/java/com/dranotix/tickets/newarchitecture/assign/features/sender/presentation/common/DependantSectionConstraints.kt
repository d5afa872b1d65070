/*
 * Constraint block that pins a composable to its parent's top edge with an 8 dp margin and to the
 * parent's start edge.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DependantSectionConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
        }
    }
}
