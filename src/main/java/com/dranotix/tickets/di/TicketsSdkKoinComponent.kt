/*
 * Points every implementing class at the SDK's own Koin instance instead of the global one.
 */
package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal interface TicketsSdkKoinComponent: KoinComponent {
    override fun getKoin(): Koin = TicketsSdkKoinContext.koin
}
