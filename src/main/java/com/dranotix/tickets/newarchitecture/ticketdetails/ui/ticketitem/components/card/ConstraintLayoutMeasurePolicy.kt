package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * A custom measure policy for the ConstraintLayout that implements a manual remeasure mechanism.
 *
 * Reading `contentTracker` and `remeasureRequesterState` during measure makes the layout
 * measure again when the content recomposes or when a remeasure is requested.
 */
private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    /**
     * Measures every child against the constraint set and then places them in the layout block,
     * reusing the placeables recorded during measure.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled during performMeasure and read back by performLayout, so a fresh map per pass
        // keeps placeables from an earlier measure out of placement.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // A content observation is needed, so the measure gets re-invoked when the content recomposes
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value

        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        // Observed so that a remeasure request makes the layout measure again.
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value

        // Reports the size computed by the measurer, then places children only once that size is
        // fixed.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
