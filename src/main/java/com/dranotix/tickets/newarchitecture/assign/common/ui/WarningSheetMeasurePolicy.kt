package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class WarningSheetMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map every pass. performMeasure fills it and placement reads it, so the two share
        // one pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is unused. Reading it in measure makes a content run trigger a new measure.
        contentTracker.value

        val layoutSize =
            with(measurer) {
                performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    optimizationLevel
                )
            }

        // Read only to subscribe to remeasure requests. Toggling this state forces a new measure
        // pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = WarningSheetPlacement(measurer, measurables, placeables)
        )
    }
}
