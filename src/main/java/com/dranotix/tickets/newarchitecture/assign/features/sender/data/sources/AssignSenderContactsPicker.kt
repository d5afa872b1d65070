/*
 * Builds a ContactDetails from a contact Uri using two ContentResolver queries. The first query
 * reads the contact's id and display name. The second reads every Data row for that id and
 * collects e-mail and phone values plus any structured name. If the first query finds no row, the
 * second is skipped.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import org.koin.core.annotation.Factory

/**
 * Reads the name, e-mail addresses and phone numbers of a contact picked from the device's contacts.
 */
@Factory
internal class AssignSenderContactsPicker(private val context: Context) {

    fun getContactDetails(contactUri: Uri): ContactDetails {
        val resolver = context.contentResolver
        var contactId: String? = null
        var displayName = ""
        resolver.query(
            contactUri,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The column indexes follow the projection order, so index 0 is _ID and index 1 is
                // DISPLAY_NAME.
                contactId = cursor.getString(0)
                displayName = cursor.getString(1).orEmpty()
            }
        }
        // The name is split at the first space: "Mary Ann Smith" gives "Mary" and "Ann Smith", and
        // "Mary" alone gives an empty last name.
        var firstName = displayName.substringBefore(' ')
        var lastName = displayName.substringAfter(' ', "")
        val mails = mutableListOf<String>()
        val phones = mutableListOf<String>()
        // With no contact id, the result holds only the split display name and empty lists.
        contactId?.let { id ->
            resolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.DATA1,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                ),
                "${ContactsContract.Data.CONTACT_ID} = ?",
                arrayOf(id),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // For both Email and Phone rows, DATA1 holds the address or number. Null
                    // values are skipped.
                    val value = cursor.getString(1)
                    when (cursor.getString(0)) {
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ->
                            value?.let { mails.add(it) }
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ->
                            value?.let { phones.add(it) }
                        // A structured-name row replaces the split name with its given and family
                        // names when they are non-null. If several such rows exist, the last one
                        // read wins.
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                            cursor.getString(2)?.let { firstName = it }
                            cursor.getString(3)?.let { lastName = it }
                        }
                    }
                }
            }
        }
        // distinct drops repeated addresses and numbers, keeping the order in which they were
        // first read.
        return ContactDetails(firstName, lastName, mails.distinct(), phones.distinct())
    }
}
