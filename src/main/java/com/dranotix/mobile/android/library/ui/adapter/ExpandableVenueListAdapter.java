/*
 * Groups venue items into named sections for an expandable list and draws each venue as a name and
 * address row under a section header. setData walks the items in order and fills two parallel
 * structures. The header list fixes group order and positions, while the map from section name to
 * venue list supplies the children. Each child lookup goes from group position to section name to
 * list. Child rows are inflated once with a ViewHolder stored as the view tag, then refilled
 * through updateView and setViewToSectionElement.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableVenueListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order is the order in which each section name is first seen in setData; entries are
     * unique because a name is only added when the map has no list for it yet.
     */
    private List<String> listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<AdapterItemVenue>> listDataChild;
    private LayoutInflater layoutInflater;
    public ExpandableVenueListAdapter(Context context) {
        this.context = context;
        this.listDataHeader = new ArrayList<String>();
        this.listDataChild = new HashMap<String, List<AdapterItemVenue>>();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in empty containers without calling notifyDataSetChanged, so the list only redraws on
     * a later notify, such as the one at the end of setData.
     */
    public void clear() {
        this.listDataHeader = new ArrayList<String>();
        this.listDataChild = new HashMap<String, List<AdapterItemVenue>>();
    }
    /**
     * Appends to the existing sections rather than replacing them. Items [A/v1, B/null venue,
     * A/v2] give the groups A and B, with A holding v1 and v2 and B holding nothing.
     */
    public void setData(List<AdapterItemVenue> venueItemlist) {
        for (int i = 0; i < venueItemlist.size(); i++) {
            String sectionName = venueItemlist.get(i).getSection();
            List<AdapterItemVenue> venueList = this.listDataChild.get(sectionName);
            if (venueList == null) {
                this.listDataHeader.add(sectionName);
                venueList = new ArrayList<AdapterItemVenue>();
                this.listDataChild.put(sectionName, venueList);
            }
            // The section is registered before this check, so an item whose venue is null still
            // creates its header but adds no child, which can leave a group with zero children.
            if (venueItemlist.get(i).getVenue() != null)
                venueList.add(venueItemlist.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public AdapterItemVenue getChild(int groupPosition, int childPosititon) {
        String header = this.listDataHeader.get(groupPosition);
        // Throws if groupPosition or childPosition is out of range; there is no bounds check.
        return this.listDataChild.get(header).get(childPosititon);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView( int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = convertView;

        // Recycles convertView when the list supplies one. Recycled views must come from
        // createView, because updateView reads the ViewHolder from the tag.
        if (childView == null) {
            childView = createView();
        }

        updateView(childView, getChild(groupPosition, childPosition));
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String group = this.listDataHeader.get(groupPosition);
        return this.listDataChild.get(group).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    /**
     * Sums the sizes of all groups, so items skipped for a null venue are not counted. For
     * sections of 3, 0 and 2 venues the total is 5.
     */
    public int getTotalChildCount() {
    	int total = 0;
    	for (int i=0; i < getGroupCount(); i++) {
    		total += getChildrenCount(i);
    	}
    	return total;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Builds a fresh header view on every call; convertView is ignored.
        return SectionHeaderView.createFeaturedSectionHeader(context, headerTitle);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;

    }

    /**
     * Returns without changes when either argument is null, so a null item leaves the recycled row
     * showing its previous content.
     */
    public void updateView(View childView, AdapterItemVenue itemVenue ) {
        if (childView == null || itemVenue == null)
            return;

        ViewHolder holder = (ViewHolder )childView.getTag();
        setViewToSectionElement(childView,holder, itemVenue.getVenue(), false,null);
    }

    /**
     * Expects a holder taken from a view built by createView, with all three TextViews present;
     * venue must be non-null because its name and address are read directly.
     */
    public void setViewToSectionElement(View childView,ViewHolder holder, Venue venue, boolean sectionHeader, String letter){
        Utils.getEventDateDisplayFormatter();

        if(sectionHeader){
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(letter);
            holder.headerView.setEnabled(false);
            holder.headerView.setFocusable(false);
            holder.headerView.setFocusableInTouchMode(false);
        }
        else{
            holder.headerView.setVisibility(View.GONE);
        }
        holder.venueDesc.setVisibility(View.VISIBLE);
        holder.venueName.setVisibility(View.VISIBLE);
        holder.venueName.setText(venue.getVenueName());
        holder.venueDesc.setText(venue.getFormattedAddress());
        holder.headerView.setVisibility(View.GONE);
    }


    /**
     * Inflates with no parent, attachToRoot false, and caches the three TextViews in a holder set
     * as the view tag, so later binds avoid repeated findViewById calls.
     */
    public View createView() {
        View childView = layoutInflater.inflate(R.layout.listview_venue, null, false);
        ViewHolder holder = new ViewHolder();
        holder.venueName = (TextView) childView.findViewById(R.id.listview_venuename);
        holder.venueDesc = (TextView) childView.findViewById(R.id.listview_venuedesc);
        holder.headerView = (TextView) childView.findViewById(R.id.listview_header_title);
        childView.setTag(holder);
        return childView;
    }

    /**
     * Holds references to the row's TextViews and is stored as the row view's tag.
     */
    public   static class ViewHolder {
        TextView venueName;
        TextView venueDesc;
        TextView headerView;
    }


}
