/*
 * Implements LogoutInteractor by logging out of every session through TMLoginApi and then clearing
 * the GameDayManager singleton.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager

class LogoutInteractorWithTmLoginApi(
    private val tmLoginApi: TMLoginApi
) : LogoutInteractor {

    /**
     * Uses the TMLoginApi instance for the given context, while the primary constructor accepts
     * any TMLoginApi.
     */
    constructor(context: Context) : this(TMLoginApi.getInstance(context))

    override fun logout() {
        tmLoginApi.logOutAll()
        GameDayManager.getInstance().clear()
    }

}
