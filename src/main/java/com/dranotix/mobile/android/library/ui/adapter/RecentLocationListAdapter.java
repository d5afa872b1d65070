/*
 * Shows recent locations in a plain list with one text label per row. setList stores the models,
 * getCount reports 0 until a list is set, and getView inflates a row when none is recycled and
 * fills its label through updateView.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.mobile.android.library.R;

import java.util.List;

public class RecentLocationListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setList receives a non-null list.
     */
    private List<LocationMarketModel> list;

    public RecentLocationListAdapter(Context context) {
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
    public LocationMarketModel getItem(int position) {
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

    /**
     * Picks the label in order: the user-selected location, then the description, then the name.
     * For example, an empty user selection with the description "Downtown" shows "Downtown".
     */
    public void updateView(View v, LocationMarketModel item, int position) {
        String name;
        v.setClickable(false);
        if(!item.getUserSelectedLocation().isEmpty()){
            name = item.getUserSelectedLocation();
        }else if(!item.getDescription().isEmpty()){
            name = item.getDescription();
        } else{
    	    name = item.getName();
        }
        ((TextView) v.findViewById(R.id.listview_label)).setText(name);
    }

    public View createView() {
        return mLayoutInflater.inflate(R.layout.listitem_recentlocation, null);
    }

    /**
     * A null argument is ignored so the previous list stays, and this method does not notify
     * observers.
     */
    public void setList(List<LocationMarketModel> l) {
        if (l == null)
            return;
        list = l;
    }
}
