package com.lorrovia.sdk.ubform.eventengine

import java.io.Serializable

/**
 * The targeting options of a campaign, stored as serialized bytes (see SerializableUtils).
 * Bump serialVersionUID whenever the class changes.
 */
class TargetingOptionsModel : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
