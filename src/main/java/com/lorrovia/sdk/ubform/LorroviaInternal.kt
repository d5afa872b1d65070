/*
 * Lazily creates one process-wide instance whose component has no modules at first, so any lookup
 * throws until another component is assigned.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component

/**
 * The SDK's single internal instance, holding its dependency component.
 */
internal class LorroviaInternal private constructor() {

    var component: Component = Component(emptyList())

    companion object {
        @Volatile
        private var instance: LorroviaInternal? = null

        fun getInstance(): LorroviaInternal =
            instance ?: synchronized(this) {
                // A second check inside the lock stops two threads that both saw null from each
                // making an instance.
                instance ?: LorroviaInternal().also { instance = it }
            }
    }
}
