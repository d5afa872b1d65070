/*
 * Draws the assign progress as a row of equal-width bars, one per step, and colours each one by
 * comparing enum ordinals against the current step.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The progress bar of the three assign steps: one segment per step, filled up to the current
 * one. Nothing is drawn while the flow is OFF.
 */
@Composable
fun Stepper(stepper: Stepper) {
    if (stepper == Stepper.OFF) return
    // Filling relies on the declaration order of Stepper's constants; with STEP_1 to STEP_3
    // declared in that order, STEP_2 fills the first two bars and leaves the third grey.
    val reached = stepper.ordinal
    // The 4dp gaps are taken out first, and weight(1f) then gives each bar an equal share of the
    // remaining width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The list fixes the bar count at three, whatever other constants Stepper has.
        listOf(Stepper.STEP_1, Stepper.STEP_2, Stepper.STEP_3).forEach { step ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(
                        color = if (step.ordinal <= reached) AssignTheme.colors.primaryContainer
                        else Color(android.graphics.Color.parseColor("#d6d6d6")),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}
