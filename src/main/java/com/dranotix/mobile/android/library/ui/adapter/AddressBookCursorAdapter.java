/*
 * Shows contact email rows from a cursor as list items, each with a name header above an email
 * line. newView and createView inflate listitem_contact and tag it with a ViewHolder. bindView
 * reads the row through getContactAt, which repositions the adapter's cursor and copies three
 * columns into a Contact, then writes them into the held text views and alternates the background
 * by position.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;

public class AddressBookCursorAdapter extends CursorAdapter {

    private LayoutInflater mLayoutInflater;
    private ContentResolver contentResolver;
    public AddressBookCursorAdapter(Context context, Cursor c) {
        super(context, c);
        this.mLayoutInflater = LayoutInflater.from(context);
        contentResolver = context.getContentResolver();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The bound row's position, reused both to re-read the row and to pick the stripe colour.
        int position = cursor.getPosition();

        Contact contact = getContactAt(position);
        ViewHolder viewHolder;
        if (view == null) {
            view = createView();
        }
        // Even positions get BG_ODD and odd ones BG_EVEN, so row 0 keeps the default set in
        // createView while row 1 switches.
        view.setBackgroundResource((position % 2 == 0) ? BackgroundResource.BG_ODD : BackgroundResource.BG_EVEN);

        viewHolder = (ViewHolder) view.getTag();
        viewHolder.contentView.setText(contact.email);
        viewHolder.headerView.setText(contact.firstname + " " + contact.lastname);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return createView();
    }

    public View createView() {
        // Inflated without a parent, so the item's layout params are not taken from the list.
        View vw = this.mLayoutInflater.inflate(R.layout.listitem_contact, null);
        ViewHolder vh = new ViewHolder();

        vh.headerView = (TextView) vw.findViewById(R.id.title);
        vh.contentView = (TextView) vw.findViewById(R.id.content);

        vw.setBackgroundResource(BackgroundResource.BG_ODD);
        // bindView casts this tag back to ViewHolder, so any view reaching bindView must come from
        // createView.
        vw.setTag(vh);

        return vw;
    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView headerView;
        TextView contentView;
    }

    /**
     * Moves the adapter's cursor to position as a side effect, then reads DATA as email, DATA2 as
     * firstname and DATA3 as lastname; id keeps its empty default.
     */
    public Contact getContactAt(int position) {
        Contact o = new Contact();
        getCursor().moveToPosition(position);
        o.email = getCursor().getString(getCursor().getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

        o.firstname = getCursor().getString(getCursor().getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA2));
        o.lastname = getCursor().getString(getCursor().getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA3));
        return o;
    }

    public class Contact {
        public String email = "";
        public String id = "";
        public String lastname = "";
        public String firstname = "";

    }
}
