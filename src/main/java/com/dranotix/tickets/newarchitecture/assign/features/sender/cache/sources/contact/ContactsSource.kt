package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import org.koin.core.annotation.Single

/**
 * The contacts the sender has assigned to, most recent first.
 */
@Single
class ContactsSource {
    private val contacts = mutableListOf<ContactCache>()

    fun get(): List<ContactCache> = contacts.toList()

    fun add(contact: ContactCache) {
        contacts.add(0, contact)
    }

    /** Replaces the stored contact equal to current. */
    fun update(current: ContactCache, edited: ContactCache) {
        val index = contacts.indexOf(current)
        if (index != -1) contacts[index] = edited
    }
}
