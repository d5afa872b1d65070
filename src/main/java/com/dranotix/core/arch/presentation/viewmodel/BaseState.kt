package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marks the immutable screen state that a [BaseViewModel] holds and publishes.
 */
interface BaseState
