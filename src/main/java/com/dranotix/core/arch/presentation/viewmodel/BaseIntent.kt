package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marks the values a [BaseViewModel] accepts: every user action or result is sent as an intent.
 */
interface BaseIntent
