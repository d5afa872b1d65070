package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * The step of the assign flow the sender is on; OFF before it starts.
 */
enum class Stepper {
    OFF, STEP_1, STEP_2, STEP_3
}
