package com.dranotix.tickets.newarchitecture.util

/** Reads boolean settings kept by name. */
interface PreferencesProvider {

    fun get(name: String): Boolean
}
