/*
 * Searches the device contacts for people whose first name, last name or email starts with a typed
 * prefix, and returns the matches as a MatrixCursor with id, lookup key, first name, last name and
 * email columns. getMatrixCursor runs one name query and one email query, both sorted by lookup
 * key and capped at RESULT_LIMIT rows, and walks them together with a CursorJoiner on that key. A
 * contact found by only one query gets its missing email or name from a further per-contact query,
 * and prevLookup keeps each contact to one output row. getContactBookPerson reads a row of that
 * cursor back into a ContactBookPerson.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dranotix.android.shared.util.TmUtil;

public class ContactBookCursor {
    /**
     * Row cap per query that also sizes the joined cursor; the static strings below read it once
     * at class load, so assigning it later does not change them.
     */
    public static int RESULT_LIMIT = 25;
    public static Uri EMAIL_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    public static String[] EMAIL_PROJECTION = new String[] {ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.DATA1, ContactsContract.CommonDataKinds.Email.LOOKUP_KEY};
    /**
     * Matches email rows whose address is non-null and LIKE the single bound argument, which
     * getEmailCursor turns into a prefix pattern.
     */
    public static String EMAIL_WHERE_CLAUSE =
        ContactsContract.CommonDataKinds.Email.DATA1 + " IS NOT NULL" + " AND " + ContactsContract.CommonDataKinds.Email.DATA1 + " LIKE ?";
    /**
     * The LIMIT clause rides on the sort order, so the provider returns at most 25 rows in
     * ascending lookup key order, the order CursorJoiner needs on its join column.
     */
    public static String EMAIL_SORT_ORDER = ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " ASC LIMIT " + RESULT_LIMIT;

    public static Uri NAME_URI = ContactsContract.Data.CONTENT_URI;
    public static String[] NAME_PROJECTION = new String[] {ContactsContract.Data._ID, ContactsContract.CommonDataKinds.StructuredName.DATA2, ContactsContract.CommonDataKinds.StructuredName.DATA3, ContactsContract.Data.LOOKUP_KEY};
    /**
     * Takes three arguments in order: the mimetype, then the last name pattern, then the first
     * name pattern; both name columns must be non-null to match.
     */
    public static String NAME_WHERE_CLAUSE =
        ContactsContract.Data.MIMETYPE + " = ?"
        + " AND " + ContactsContract.CommonDataKinds.StructuredName.DATA2 + " IS NOT NULL"
        + " AND " + ContactsContract.CommonDataKinds.StructuredName.DATA3 + " IS NOT NULL"
        + " AND ( " + ContactsContract.CommonDataKinds.StructuredName.DATA3 + " LIKE ?" // lastname
        + " OR " + ContactsContract.CommonDataKinds.StructuredName.DATA2 + " LIKE ?" // firstname
        + ")";
    /**
     * Uses the same lookup key order and 25 row cap as the email query, so the two cursors can be
     * joined.
     */
    public static String NAME_SORT_ORDER = ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY + " ASC LIMIT " + RESULT_LIMIT;

    // Initial row capacity of the joined cursor
    public static int NAME_EMAIL_JOIN_MAX_ROW = RESULT_LIMIT * 2;
    /**
     * Column order of every output row; addRowToCursor and getContactBookPerson both rely on these
     * names and this order.
     */
    public static String[] NAME_EMAIL_JOIN_PROJECTION = new String[]{ContactsContract.Data._ID, ContactsContract.Data.LOOKUP_KEY, ContactsContract.CommonDataKinds.StructuredName.DATA2, ContactsContract.CommonDataKinds.StructuredName.DATA3, ContactsContract.CommonDataKinds.Email.DATA1};
    /**
     * Both sides join on the one lookup key column.
     */
    public static String[] NAME_EMAIL_JOIN_NAME_COLUMNS = new String[]{ContactsContract.Data.LOOKUP_KEY};
    public static String[] NAME_EMAIL_JOIN_EMAIL_COLUMNS = new String[]{ContactsContract.Data.LOOKUP_KEY};

    /**
     * A zero-capacity cursor that still has the joined columns, so readers can resolve column
     * names when there are no results.
     */
    public static MatrixCursor getEmptyMatrixCursor() {
        return new MatrixCursor(NAME_EMAIL_JOIN_PROJECTION, 0);
    }

    /**
     * Returns an empty cursor for null or blank text, or when the trimmed text is shorter than
     * limit. With limit 1, any single non-space character searches. The trimmed text is split,
     * so leading whitespace is ignored.
     */
    public static MatrixCursor getMatrixCursor(ContentResolver contentResolver, String filterText, int limit) {
        if (TmUtil.isEmpty(filterText))
            return ContactBookCursor.getEmptyMatrixCursor();

        String filter = filterText.trim();
        if (TmUtil.isEmpty(filter) || filter.length() < limit)
            return ContactBookCursor.getEmptyMatrixCursor();

        // Splits on single whitespace characters, and only the first token is used below, so "ann
        // smith" searches for "ann" alone.
        String [] filterSet = filter.split("\\s");
        // A capacity of 50 (RESULT_LIMIT * 2) is only a starting size; MatrixCursor grows past it.
        MatrixCursor outputCursor = new MatrixCursor(NAME_EMAIL_JOIN_PROJECTION, NAME_EMAIL_JOIN_MAX_ROW);

        Cursor nameMatrixCursor = ContactBookCursor.getNameCursor(contentResolver, filterSet);
        Cursor emailCursor = ContactBookCursor.getEmailCursor(contentResolver, filterSet[0]);
        // Both cursors start on their first row before the joiner walks them.
        nameMatrixCursor.moveToFirst();
        emailCursor.moveToFirst();

        String email;
        // One person object is reused for every row and cleared at the top of each iteration.
        ContactBookPerson contactBookPerson = new ContactBookPerson();
        // Lookup key of the last row written. Both inputs are sorted by lookup key, so repeats sit
        // next to each other and comparing against the previous key is enough to drop them.
        String prevLookup = "";
        // The joiner is based on LOOKUP_KEY (unique identifier)
        final CursorJoiner joiner = new CursorJoiner(nameMatrixCursor, NAME_EMAIL_JOIN_NAME_COLUMNS, emailCursor, NAME_EMAIL_JOIN_EMAIL_COLUMNS);

        // Each step yields LEFT for a name row with no email row of the same key, RIGHT for the
        // reverse, and BOTH when the keys match.
        for (CursorJoiner.Result joinerResult : joiner) {
            contactBookPerson.clear();
            switch (joinerResult) {
                case LEFT: // Name query
                    String nameLookup = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                    if (prevLookup.equals(nameLookup))
                        continue;
                    // The email cursor holds only prefix matches, so the address is fetched by
                    // lookup key; a contact with no email is skipped.
                    email = getEmail(contentResolver, nameLookup);
                    if (TmUtil.isEmpty(email))
                        continue;

                    contactBookPerson.setLookup(nameLookup);
                    String nameFirstName = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA2));
                    String nameLastName = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA3));
                    contactBookPerson.setId(nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.Data._ID)));
                    contactBookPerson.setName(nameFirstName, nameLastName);
                    contactBookPerson.setEmail(email);
                    // isValid decides whether the row is written, and prevLookup moves only when
                    // it is.
                    if (contactBookPerson.isValid()) {
                        ContactBookCursor.addRowToCursor(outputCursor, contactBookPerson);
                        prevLookup = contactBookPerson.getLookup();
                    }
                    break;
                case RIGHT: // Email query
                    String emailLookup = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                    if (prevLookup.equals(emailLookup))
                        continue;
                    // Need to get the firstname and lastname for emailLookup from NameCursor
                    contactBookPerson = ContactBookCursor.setContactBookPersonName(contentResolver, emailLookup, contactBookPerson);
                    if (contactBookPerson.isNameEmpty()) // if somehow no firstname, and lastname was set.
                        continue;

                    contactBookPerson.setLookup(emailLookup);
                    contactBookPerson.setEmail(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)));
                    // Here the id comes from the email row, while LEFT and BOTH take it from the
                    // name row.
                    contactBookPerson.setId(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID)));
                    if (contactBookPerson.isValid()) {
                        ContactBookCursor.addRowToCursor(outputCursor, contactBookPerson);
                        prevLookup = contactBookPerson.getLookup();
                    }
                    break;
                // Example: typing "ann" with a contact whose first name is Ann and whose email
                // starts with ann gives one BOTH step, with the name taken from one cursor and the
                // email from the other; this case writes the row without an isValid check.
                case BOTH: // Both name and email query has the same LOOKUP_KEY
                    String bothLookup = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                    if (prevLookup.equals(bothLookup)) // just in case name query return a matrix with the same LOOKUP_KEY row
                        continue;
                    contactBookPerson.setLookup(bothLookup);
                    String bothFirstName = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA2));
                    String bothLastName = nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA3));
                    contactBookPerson.setId(nameMatrixCursor.getString(nameMatrixCursor.getColumnIndex(ContactsContract.Data._ID)));
                    contactBookPerson.setName(bothFirstName, bothLastName);
                    contactBookPerson.setEmail(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)));
                    ContactBookCursor.addRowToCursor(outputCursor, contactBookPerson);
                    prevLookup = contactBookPerson.getLookup();
                    break;
            }
        }
        // Both source cursors are closed here, and the returned MatrixCursor does not depend on
        // them.
        nameMatrixCursor.close();
        emailCursor.close();

        return outputCursor;
    }

    private static void addRowToCursor(MatrixCursor outputCursor, ContactBookPerson contactBookPerson) {
        // Values must follow NAME_EMAIL_JOIN_PROJECTION order: id, lookup, first name, last name,
        // email.
        outputCursor.addRow(new String[] { contactBookPerson.getId(), contactBookPerson.getLookup(), contactBookPerson.getFirstName(), contactBookPerson.getLastName(), contactBookPerson.getEmail() });
    }

    // Performs a ContentQuery on Email
    public static String getEmail(ContentResolver contentResolver, String searchText) {
        // Starts empty, so a contact without an email returns "" and the caller's isEmpty check
        // skips it.
        String email = "";
        String [] lookupValue = {searchText};
        String where = ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " =  ?";
        String [] projections = {ContactsContract.CommonDataKinds.Email.DATA1};
        Cursor emailCursor = contentResolver.query(EMAIL_URI, projections, where, lookupValue, null);
        // Only the first row's address is taken; the query has no sort order, so the provider
        // decides which address comes first.
        while (emailCursor.moveToNext()) {
            email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
            break; // assume that you will always get the first one!
        }
        emailCursor.close();
        return email;
    }

    // Query the name cursor with the lookup key and set firstname and lastname on contactBookPerson
    private static ContactBookPerson setContactBookPersonName(ContentResolver contentResolver, String lookup, ContactBookPerson contactBookPerson) {
        // Binds the structured name mimetype and the lookup key to the two placeholders in where.
        String [] params = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, lookup};
        String [] projections = {ContactsContract.CommonDataKinds.StructuredName.DATA2, ContactsContract.CommonDataKinds.StructuredName.DATA3};
        String where = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.LOOKUP_KEY  + " = ?";
        Cursor nameCursor = contentResolver.query(NAME_URI, projections, where, params, null);
        // Rows are read until one gives a non-empty name; if none does, the person keeps whatever
        // the last setName left, or its earlier name when there are no rows.
        while (nameCursor.moveToNext()) {
            contactBookPerson.setName(
                nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA2)),
                nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA3)));
            if (!contactBookPerson.isNameEmpty())
                break; // look for the first non empty name
        }
        nameCursor.close();
        return contactBookPerson;
    }

    /**
     * Returns email rows whose address starts with filter, so "ann" is bound as "ann%".
     */
    private static Cursor getEmailCursor(ContentResolver contentResolver, String filter) {
        // Prefix match on the email address
        String [] filterSet = {filter + "%"};
        return contentResolver.query(EMAIL_URI, EMAIL_PROJECTION, EMAIL_WHERE_CLAUSE, filterSet, EMAIL_SORT_ORDER);
    }

    private static Cursor getNameCursor(ContentResolver contentResolver, String [] filterSet) {
        // The same prefix pattern is bound to both name placeholders, so a first or last name that
        // starts with the token matches.
        String byNameFilter = filterSet[0] + "%";
        String [] params = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, byNameFilter, byNameFilter};
        return contentResolver.query(NAME_URI, NAME_PROJECTION, NAME_WHERE_CLAUSE, params, NAME_SORT_ORDER);
    }

    // Reads the person at the cursor's current row; empty if the cursor is null or closed
    public static ContactBookPerson getContactBookPerson(Cursor cursor) {
        ContactBookPerson contactBookPerson = new ContactBookPerson();
        if (cursor == null || cursor.isClosed())
            return contactBookPerson;

        // firstname and lastname displayName
        String lookup = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
        // Reads the cursor's current row, which the caller must have positioned; the column names
        // follow NAME_EMAIL_JOIN_PROJECTION.
        String firstname = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA2));
        String lastname = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA3));
        String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
        contactBookPerson.setId(cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID)));
        contactBookPerson.setLookup(lookup);
        contactBookPerson.setName(firstname, lastname);
        contactBookPerson.setEmail(email);
        return contactBookPerson;
    }
}
