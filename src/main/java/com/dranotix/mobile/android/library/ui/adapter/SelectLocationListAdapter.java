/*
 * Lists android.location.Address entries with one text label per row, using the same row layout as
 * the recent-location list. setList stores the addresses, getView recycles or inflates a row, and
 * updateView writes a short place name.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

import java.util.List;

public class SelectLocationListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setList receives a non-null list, and getCount reports 0 meanwhile.
     */
    private List<Address> list;

    public SelectLocationListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Address getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        updateView(convertView, getItem(position), position);
        return convertView;
    }

    private View createView() {
        return mLayoutInflater.inflate(R.layout.listitem_recentlocation, null);
    }

    /**
     * With a locality, the label is the locality and the admin area, such as "Lyon,
     * Auvergne-Rhône-Alpes"; without one, it is the admin area and the country name.
     */
    private void updateView(View v, Address item, int position) {
        String name;
        v.setClickable(false);
        if(item.getLocality()!=null){
        	name = item.getLocality() +", "+ item.getAdminArea();
        }else {
        	name = item.getAdminArea() +", "+ item.getCountryName();
        }
        ((TextView) v.findViewById(R.id.listview_label)).setText(name);
    }

    /**
     * Null input keeps the current list, and no observers are notified here.
     */
    public void setList(List<Address> l) {
        if (l == null)
            return;
        list = l;
    }

}
