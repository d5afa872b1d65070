/*
 * Koin module that creates a new TimeDuration each time one is requested.
 */
package com.dranotix.purchase.internal.util

import org.koin.dsl.module

internal val utilDI = module {
    factory { TimeDuration() }
}
