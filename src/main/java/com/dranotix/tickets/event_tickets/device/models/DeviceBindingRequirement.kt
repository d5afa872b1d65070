package com.dranotix.tickets.event_tickets.device.models

/**
 * Represents whether device binding is required, and if so the Safetix
 * `device_binding_id` to bind against.
 */
sealed class DeviceBindingRequirement {
    /**
     * Also returned when binding is enabled but no id was supplied.
     */
    data object NotRequired : DeviceBindingRequirement()

    data class Required(val deviceBindingId: String) : DeviceBindingRequirement()
}
