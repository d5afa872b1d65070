/*
 * Decides whether a ticket's barcode should be hidden once the holder has entered, based on config
 * and attendance.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.login.ConfigManager

import org.koin.core.annotation.Factory

@Factory
class ShouldHideBarcodeAfterEntryUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(
        isBarcodeAvailable: Boolean,
        isAttended: Boolean
    ): Boolean {
        // Without a barcode there is nothing to hide, so the answer is false regardless of config.
        if (!isBarcodeAvailable) {
            return false
        }
        return !configManager.getExposeBarcodeAfterEntry() && isAttended
    }
}
