/*
 * Turns a flat string map describing a user action into a UALUserAction, reading four fields from
 * fixed dotted keys.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.UALUserAction

class UALUserActionMapper {
    /**
     * Missing keys become empty strings. The whole map, including those four keys, is kept as
     * customAttributes.
     */
    fun fromMap(action: Map<String, String>): UALUserAction {
        return UALUserAction(
            actionName = action["data.event.action"].orEmpty(),
            category = action["data.event.category"].orEmpty(),
            label = action["data.event.label"].orEmpty(),
            value = action["data.event.value"].orEmpty(),
            customAttributes = action
        )
    }
}
