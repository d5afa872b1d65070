package com.dranotix.tickets.event_tickets.device.usecases

import com.dranotix.tickets.event_tickets.device.models.DeviceBindingRequirement
import com.dranotix.tickets.login.ConfigManager

/**
 * Decides whether a device binding call is required.
 *
 *  - binding disabled in config -> [DeviceBindingRequirement.NotRequired].
 *  - binding enabled + a `deviceBindingId` is given -> [DeviceBindingRequirement.Required].
 *  - binding enabled + no `deviceBindingId` -> [DeviceBindingRequirement.NotRequired].
 */
class CheckDeviceBindingRequirementUseCase(private val configManager: ConfigManager) {

    /**
     * Both conditions must hold: a null id yields NotRequired even with binding enabled, and
     * disabled config ignores any id given.
     */
    operator fun invoke(deviceBindingId: String?): DeviceBindingRequirement =
        if (configManager.isSafetixDeviceBindingEnabled && deviceBindingId != null) {
            DeviceBindingRequirement.Required(deviceBindingId)
        } else {
            DeviceBindingRequirement.NotRequired
        }
}
