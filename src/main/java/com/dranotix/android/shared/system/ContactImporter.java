/*
 * Turns a picked contact's content uri into a PaymentMethod with two queries. getContactId first
 * resolves the uri to the contact's id. getContactInfo then reads every data row of that id from
 * ContactsContract.Data and keeps the first name row, the first postal row and the first phone row
 * it meets. An empty uri, no application context, no id, a null cursor or a RuntimeException in a
 * query each give null, never a half-filled result.
 */
package com.dranotix.android.shared.system;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;

import timber.log.Timber;

/**
 * Reads a contact picked in the contacts app (its content uri, as the picker returns it) into a
 * PaymentMethod: the name, the first postal address and the first phone number.
 */
public final class ContactImporter {

    /**
     * The class holds only static methods, and the private constructor keeps it from being
     * instantiated.
     */
    private ContactImporter() {
    }

    /**
     * @return the contact's name, address and phone, or null when the uri is empty or the contact
     * cannot be read.
     */
    public static PaymentMethod getContactInfo(String contactUri) {
        // The context is checked here because the content resolver is taken from it next.
        if (contactUri == null || contactUri.isEmpty() || SharedToolkit.getApplicationContext() == null) {
            return null;
        }
        ContentResolver resolver = SharedToolkit.getApplicationContext().getContentResolver();
        // The Data table below is filtered by CONTACT_ID, so the picker uri must be turned into an
        // id first.
        String contactId = getContactId(resolver, Uri.parse(contactUri));
        if (contactId == null) {
            return null;
        }

        PaymentMethod paymentMethod = new PaymentMethod();
        Address address = null;
        // The loop reads values by index, so this order is fixed: MIMETYPE at 0, given and family
        // name at 1 and 2, street to country at 3 to 7, and the phone number at 8.
        String[] projection = {
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // All data rows of the contact come back, and rows of other MIME types pass through the
        // loop untouched.
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection,
                ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(0);
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // Each part keeps the first non-null value seen. Example: a name row (Ann,
                    // null) followed by a row (Anna, Lee) gives first name Ann and last name Lee.
                    if (paymentMethod.getFirstName() == null) {
                        paymentMethod.setFirstName(cursor.getString(1));
                    }
                    if (paymentMethod.getLastName() == null) {
                        paymentMethod.setLastName(cursor.getString(2));
                    }
                } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // Only the first postal row is used, and all its parts are copied together, so
                    // parts of two addresses are never mixed.
                    if (address == null) {
                        address = new Address();
                        // the street may span two lines
                        String street = cursor.getString(3);
                        if (street != null) {
                            String[] lines = street.split("\n", 2);
                            address.setStreetLine1(lines[0].trim());
                            if (lines.length > 1) {
                                address.setStreetLine2(lines[1].trim());
                            }
                        }
                        address.setCity(cursor.getString(4));
                        address.setRegion(cursor.getString(5));
                        address.setPostCode(cursor.getString(6));
                        address.setCountry(cursor.getString(7));
                    }
                } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // The first phone row's number becomes the home phone, whatever kind of number
                    // it is.
                    if (paymentMethod.getHomePhone() == null) {
                        paymentMethod.setHomePhone(cursor.getString(8));
                    }
                }
            }
        } catch (RuntimeException e) {
            // An exception part way through the rows discards what was already read.
            Timber.i("ContactImporter could not read the contact: " + e.getMessage());
            return null;
        }
        // The address stays null when the contact has no postal row.
        paymentMethod.setAddress(address);
        return paymentMethod;
    }

    /**
     * The same contact data, for the card form of a payment instrument.
     */
    public static PaymentMethod getContactForPaymentInstrument(String contactUri) {
        return getContactInfo(contactUri);
    }

    private static String getContactId(ContentResolver resolver, Uri uri) {
        // Only the _ID column is asked for, and the first row's value is taken as the contact id.
        try (Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Timber.i("ContactImporter could not find the contact: " + e.getMessage());
        }
        // This is reached on a null or empty cursor and after a caught exception.
        return null;
    }
}
