/*
 * Names the screen a manage-favorites request comes from.
 */
package com.dranotix.android.shared.listeners

enum class FromScreen {
    ForYou
}
