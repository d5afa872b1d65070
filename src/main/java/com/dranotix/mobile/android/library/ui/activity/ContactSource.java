package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dranotix.android.shared.SharedToolkit;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts that have an email address, looked up by the start of a name or an
 * address. Without the contacts permission it finds nothing.
 */
public class ContactSource {

    private static ContactSource instance;

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.ADDRESS
    };

    public static synchronized ContactSource getInstance() {
        if (instance == null) {
            instance = new ContactSource();
        }
        return instance;
    }

    /**
     * The contacts whose name or email starts with the prefix, as first name (the display name up to
     * its first space), last name (the rest) and email.
     */
    public List<RecipientSuggestion> find(CharSequence prefix) {
        List<RecipientSuggestion> found = new ArrayList<>();
        Context context = SharedToolkit.getApplicationContext();
        if (context == null || prefix == null || prefix.length() == 0) {
            return found;
        }
        String like = prefix.toString().trim() + "%";
        String selection = ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?";
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, selection,
                new String[]{like, like}, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY)) {
            if (cursor == null) {
                return found;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0) != null ? cursor.getString(0).trim() : "";
                int space = name.indexOf(' ');
                String first = space < 0 ? name : name.substring(0, space);
                String last = space < 0 ? "" : name.substring(space + 1).trim();
                found.add(new RecipientSuggestion(first, last, cursor.getString(1)));
            }
        } catch (SecurityException noPermission) {
            // the contacts permission is not granted: no suggestions
        }
        return found;
    }
}
