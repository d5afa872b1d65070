package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement step of the layout; positions come from the measurer, which must already have measured
 * these measurables.
 */
class ConfirmedAssigneeLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Each measurable is placed using its entry in placeableMap.
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
