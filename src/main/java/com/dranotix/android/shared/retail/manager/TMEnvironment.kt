/*
 * Converts discovery environments to stored integer codes and back. Production, Alpha, Beta and
 * Demo use 0, 2, 3 and 4. Every other environment writes 6, and any other code reads back as
 * Disco1898.
 */
package com.dranotix.android.shared.retail.manager

import com.dranotix.discoveryapi.enums.TMEnvironment

fun TMEnvironment.toInt(): Int {
    return when(this) {
        TMEnvironment.Production -> 0
        TMEnvironment.Alpha -> 2
        TMEnvironment.Beta -> 3
        TMEnvironment.Demo -> 4
        else -> 6
    }
}

fun tmEnvironmentFromInt(position: Int): TMEnvironment {
    return when(position) {
        0 -> TMEnvironment.Production
        2 -> TMEnvironment.Alpha
        3 -> TMEnvironment.Beta
        4 -> TMEnvironment.Demo
        else -> TMEnvironment.Disco1898
    }
}
