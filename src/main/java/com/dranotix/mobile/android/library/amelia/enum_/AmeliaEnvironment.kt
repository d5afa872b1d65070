package com.dranotix.mobile.android.library.amelia.enum_

/**
 * The Amelia chat environments that the debug screen can pick. The ordinal is what the
 * preferences store (and the debug spinner's position), so the order must stay.
 */
enum class AmeliaEnvironment {
    Production,
    Beta,
    Dev
}
