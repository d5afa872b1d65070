package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marker for what a screen asks its [BaseViewModel] to do.
 */
interface BaseIntent
