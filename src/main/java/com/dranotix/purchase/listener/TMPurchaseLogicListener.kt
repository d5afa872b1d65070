package com.dranotix.purchase.listener

/**
 * Custom logic listener
 *
 */
interface TMPurchaseLogicListener {

    /**
     * Hands off an Unlock URL callback to the client to perform application specific logic
     *
     * @param url String
     * @param completion Function1<[@kotlin.ParameterName] Boolean, kotlin.Unit>
     */
    fun handleUnlock(
        url: String,
        completion: (success: Boolean) -> Unit
    )
}
