/*
 * Builds a UALUserAction from a flat map with dotted event keys. A missing action, category, label
 * or value becomes an empty string, and the full map is passed along.
 */
package com.dranotix.foundation.mapper

import com.dranotix.foundation.entity.UALUserAction

internal class UALUserActionMapper {
    fun fromMap(action: Map<String, String>): UALUserAction {
        return UALUserAction("data.event.action"?.let { action.get("data.event.action") } ?: "",
            "data.event.category"?.let { action.get("data.event.category") } ?: "",
            "data.event.label"?.let { action.get("data.event.label") } ?: "",
            "data.event.value"?.let { action.get("data.event.value") } ?: "",
            action)
    }
}
