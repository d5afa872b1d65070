package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Rows of the phone's contact book for the ticket transfer: each row of the cursor holds the given
 * name (column 0), the family name (column 1), the row id, the lookup key and the address (column 4),
 * and is shown as the full name over the address.
 */
public class ContactAdapter extends CursorAdapter {

    private static final int COLUMN_FIRST_NAME = 0;
    private static final int COLUMN_LAST_NAME = 1;
    private static final int COLUMN_ADDRESS = 4;

    public ContactAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    /**
     * The contact of one row, read from the cursor at that position.
     */
    public Contact getContact(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        return new Contact(cursor.getString(COLUMN_FIRST_NAME), cursor.getString(COLUMN_LAST_NAME),
                cursor.getString(COLUMN_ADDRESS));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView name = view.findViewById(android.R.id.text1);
        TextView address = view.findViewById(android.R.id.text2);
        name.setText(cursor.getString(COLUMN_FIRST_NAME) + " " + cursor.getString(COLUMN_LAST_NAME));
        address.setText(cursor.getString(COLUMN_ADDRESS));
    }

    /**
     * One contact: given name, family name and address.
     */
    public static class Contact {
        public final String firstName;
        public final String lastName;
        public final String email;

        public Contact(String firstName, String lastName, String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }
}
