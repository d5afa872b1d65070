package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marker for the state that a [BaseViewModel] holds for its screen.
 */
interface BaseState
