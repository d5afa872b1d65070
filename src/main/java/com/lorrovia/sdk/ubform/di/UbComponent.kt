/*
 * Returns the mock component when set, otherwise the shared instance's component.
 */
package com.lorrovia.sdk.ubform.di

import com.lorrovia.sdk.ubform.LorroviaInternal

internal object UbComponent {

    var mock: Component? = null
    operator fun invoke() = mock ?: LorroviaInternal.getInstance().component
}
