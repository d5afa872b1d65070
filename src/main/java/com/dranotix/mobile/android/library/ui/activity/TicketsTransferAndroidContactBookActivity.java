/*
 * Lists the device's contacts from ContactsContract data rows that have non-null DATA1, DATA2 and
 * DATA3 columns. Tapping a row returns that contact's first name, last name and email under the
 * same extras keys the recipient form uses, with RESULT_CODE_OK, and finishes. The list view is
 * created lazily; its first lookup attaches the click listener and the adapter. Creating the
 * adapter runs the contacts query once and passes the cursor in.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.util.Logger2;

public class TicketsTransferAndroidContactBookActivity extends AbstractActivity implements AdapterView.OnItemClickListener {

    private ListView contactsListView;
    private ContactAdapter contactAdapter;
    /**
     * Columns requested for each data row. The Phone DATA2/DATA3 constants name the generic
     * data2/data3 columns shared by every data kind.
     */
    private final String[] contactProjection =  new String[]
            {
                    ContactsContract.CommonDataKinds.Phone.DATA2,
                    ContactsContract.CommonDataKinds.Phone.DATA3,
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.Contacts.LOOKUP_KEY,
                    ContactsContract.CommonDataKinds.Contactables.DATA
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(ResourceIds.LayoutIds.LIST_LAYOUT);
        setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));
        initContactList();
    }

    private void initContactList() {
        // Called only for its side effect: the first lookup wires the click listener and the
        // adapter, which triggers the query.
        getContactsListView();
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Get the contact list view
     */
    public ListView getContactsListView() {
        if (contactsListView == null) {
            contactsListView = (ListView) findViewById(ResourceIds.ActionBarIds.LIST_VIEW);
            contactsListView.setOnItemClickListener(this);
            contactsListView.setAdapter(getContactAdapter());
        }
        return contactsListView;
    }

    /**
     * Get the contact adapter
     */
    public ContactAdapter getContactAdapter() {
        if (contactAdapter == null) {
            // The adapter is built once, using the application context and the single cursor
            // returned by queryContacts.
            contactAdapter = new ContactAdapter(getApplicationContext(), queryContacts());
        }
        return contactAdapter;
    }

    /**
     * Query the contacts
     */
    public Cursor queryContacts() {
        // The selection has no arguments and the sort order is null, so rows come in provider
        // order; a row missing any of data1, data2 or data3 is excluded.
        return getContentResolver().query(ContactsContract.Data.CONTENT_URI, contactProjection,
                ContactsContract.CommonDataKinds.Contactables.DATA1 + " IS NOT NULL AND "
                + ContactsContract.CommonDataKinds.Contactables.DATA2 + " IS NOT NULL AND "
                + ContactsContract.CommonDataKinds.Contactables.DATA3 + " IS NOT NULL", null, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three values come from the adapter's contact at the tapped position, looked up once
        // per field.
        String lastName = getContactAdapter().getContact(position).lastName;
        String firstName = getContactAdapter().getContact(position).firstName;
        String email = getContactAdapter().getContact(position).email;

        Logger2.debug("TicketsTransferAndroidContactBookActivity.onActivityResult() firstname:  " + firstName);
        Logger2.debug("TicketsTransferAndroidContactBookActivity.onActivityResult() lastname:  " + lastName);
        Logger2.debug("TicketsTransferAndroidContactBookActivity.onActivityResult() email:  " + email);

        Bundle bundle = new Bundle();

        bundle.putString("BUNDLE_KEY_FIRST_NAME", firstName);
        bundle.putString("BUNDLE_KEY_LAST_NAME", lastName);
        bundle.putString("BUNDLE_KEY_EMAIL", email);

        final Intent intent = new Intent();
        intent.putExtras(bundle);
        // Same result code RESULT_CODE_OK and keys as TicketsTransferAddRecipientActivity, so both
        // screens produce results of the same shape.
        setResult(ActivityResultCode.RESULT_CODE_OK, intent);
        finish();
    }
}
