/*
 * Describes one step's text; only body is required, and onClick may be left null.
 */
package com.dranotix.mobile.fansell.data.datamodel

import kotlin.Unit

data class StepModel(
    val step: String? = null,
    val title: String? = null,
    val body: String,
    val spanText: String? = null,
    val onClick: (() -> Unit)? = null
)
