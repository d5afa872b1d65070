/*
 * Callback contract for action-button presses; both overloads lack defaults, so implementers must
 * provide both.
 */
package com.dranotix.tickets

interface ModuleBaseDelegate {
    @Deprecated(message = "Use overload with moduleId parameter")
    fun userDidPressActionButton(
        buttonTitle: String,
        callbackValue: String
    )

    fun userDidPressActionButton(
        moduleId: String,
        buttonTitle: String,
        callbackValue: String
    )
}
