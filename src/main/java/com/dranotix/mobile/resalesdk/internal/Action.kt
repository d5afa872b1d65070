package com.dranotix.mobile.resalesdk.internal

/**
 * What the resale web view is opened for; passed as a serializable intent extra.
 */
enum class Action {
    SELL_WITH_EVENT,
    SELL_WITH_ORDER,
    EDIT_POST
}
