package io.lormelix.capture

/**
 * Whether capture may sleep (record less) while the app is idle.
 */
enum class SleepMode {
    ENABLED,
    DISABLED,
}
