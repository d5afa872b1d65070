/*
 * Lists region names in a dialog, each row showing the region and its customer service phone
 * number, which is looked up in the app preferences map by the region string and formatted for
 * display. Rows reuse inflated views through a tag-held ViewHolder.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;

import java.util.List;

@SuppressWarnings("unchecked")
public class DialogSelectItemsAdapter extends TmAbstractListAdapter<String> {

    private LayoutInflater mLayoutInflater;

    public DialogSelectItemsAdapter(Context context, List<String> listItems) {
        super(context, null);
        this.mLayoutInflater = LayoutInflater.from(context);
        setData(listItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_custom_dialog, null);
            holder = new ViewHolder();
            holder.region = convertView.findViewById(R.id.region);
            holder.phoneNumber = convertView.findViewById(R.id.phone_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.region.setText(getItem(position));
        // The region string must be a key of the preferences map; the map is fetched again on
        // every bind.
        holder.phoneNumber.setText(ToolkitHelper.formatPhoneNumber(AppPreference.getCustomerServiceNumberRegions(SharedToolkit.getApplicationContext()).get(getItem(position))));
        // The white background is set on each bind, recycled rows included.
        convertView.setBackgroundResource(android.R.color.white);
        return convertView;
    }

    /**
     * True only for the final index, e.g. position 2 of three items; false whenever no data is
     * set.
     */
    public boolean isLastPosition(int position) {
        if (data == null) {
            return false;
        }

        return position == data.size() - 1;
    }

    private static class ViewHolder {
        TextView region;
        TextView phoneNumber;
    }

}
