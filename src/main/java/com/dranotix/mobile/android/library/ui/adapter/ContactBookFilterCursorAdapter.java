/*
 * Backs an autocomplete contact picker: a CursorAdapter whose filter is an ArrayFilter bound back
 * to this adapter as its CursorFilterClient. runQueryOnBackgroundThread turns typed text into a
 * joined contact cursor from ContactBookCursor. Each row shows a display name over an email, and
 * convertToString supplies the display name as the completion text. Row reads go through the
 * adapter's own cursor, moving it to the wanted position first.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

public class ContactBookFilterCursorAdapter extends CursorAdapter
implements Filterable, ArrayFilter.CursorFilterClient {

    /**
     * Minimum trimmed length passed to getMatrixCursor; 1 lets any non-blank text run a query.
     */
    int THRESHOLD = 1;

    private LayoutInflater mLayoutInflater;

    private ArrayFilter mArrayFilter;

    private ContentResolver contentResolver;

    public ContactBookFilterCursorAdapter(Context context, Cursor c) {
        super(context, c);
        this.mLayoutInflater = LayoutInflater.from(context);
        contentResolver = context.getContentResolver();
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused after that.
        if (mArrayFilter == null) {
            mArrayFilter = new ArrayFilter(this);
        }
        return mArrayFilter;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Rows 0, 2 and 4 get BG_ODD and rows 1 and 3 get BG_EVEN, so row 0 matches the default
        // set in createView.
        int position = cursor.getPosition();
        // Moves the adapter's cursor to this position before reading it.
        ContactBookPerson contactBookPerson = getContactBookPersonAt(position);

        ViewHolder viewHolder;
        if (view == null) {
            view = createView();
        }
        view.setBackgroundResource((position % 2 == 0) ? BackgroundResource.BG_ODD: BackgroundResource.BG_EVEN);

        viewHolder = (ViewHolder) view.getTag();
        viewHolder.contentView.setText(contactBookPerson.getEmail());
        viewHolder.headerView.setText(contactBookPerson.getDisplayName());

    }


    @Override
    public int getCount() {
        return super.getCount();
    }



    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return createView();
    }

    public View createView() {
        View vw = this.mLayoutInflater.inflate(R.layout.listitem_contact, null);
        ViewHolder vh = new ViewHolder();

        vh.headerView = (TextView) vw.findViewById(R.id.title);
        vh.contentView = (TextView) vw.findViewById(R.id.content);

        vw.setBackgroundResource(BackgroundResource.BG_ODD);
        vw.setTag(vh);

        return vw;
    }

    /**
     * Reads the person at the adapter cursor's current row.
     * @return Return an empty ContactBookPerson if the cursor is null or closed
     */
    public ContactBookPerson getContactBookPerson() {
        // Reads the adapter cursor wherever it currently sits; getContactBookPersonAt sets the
        // position first.
        return  ContactBookCursor.getContactBookPerson(getCursor());
    }

    public ContactBookPerson getContactBookPersonAt(int position) {
        // Repositioning the shared cursor is a side effect that later current-row reads, such as
        // convertToString, will see.
        getCursor().moveToPosition(position);
        return getContactBookPerson();
    }

    /**
     * Takes the name from the adapter's cursor at its current row, not from the cursor argument.
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        // return the display name
        return getContactBookPerson().getDisplayName();
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint becomes "" and so returns the empty cursor; otherwise surrounding
        // spaces are trimmed, so "  ann " queries "ann".
        String filter = "";
        if (constraint != null)
            filter = constraint.toString().trim();
        if (TmUtil.isEmpty(filter))
            return ContactBookCursor.getEmptyMatrixCursor();

        // A custom filter query provider takes precedence over the contact book query
        FilterQueryProvider filterQueryProvider = getFilterQueryProvider();
        // The provider receives the trimmed filter, not the raw constraint.
        if (filterQueryProvider != null)
            return filterQueryProvider.runQuery(filter);
        // With THRESHOLD 1, the length check in getMatrixCursor passes for any filter that reaches
        // this line.
        return ContactBookCursor.getMatrixCursor(contentResolver, filter, THRESHOLD);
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
}
