/*
 * Returns the configuration it is called on as is, with no changes made.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig

internal suspend fun TMApigeeConfig.localOverrideOnDebug(context: Context): TMApigeeConfig {
    return this
}
