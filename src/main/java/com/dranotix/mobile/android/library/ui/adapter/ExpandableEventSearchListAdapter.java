/*
 * Splits search results into two expandable groups by distance, nearby (key 0) and outside the
 * area (key 1), using the same key list and map layout as the day-grouped adapter. setData appends
 * events and, when every event is far away, adds a nearby group holding one synthetic "no nearby
 * events" row so that group still appears. Callers can then move the nearby group to the top with
 * setNearbyGroupFirst and drop the synthetic group again with hideEmptyGroups, which expects the
 * nearby group at position zero. Rows are bound by updateView, which tells the synthetic row apart
 * by its title and draws it centred with the other fields hidden.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list adapter that groups events into nearby events and events
 * outside the current area.
 */
public class ExpandableEventSearchListAdapter extends BaseExpandableListAdapter {
    protected Context context;
    private HashMap<Long, List<Event>> listDataChild;
    private List<Long> listDataHeader;
    private LayoutInflater layoutInflater;


    /**
     * Unit text appended after a formatted distance.
     */
    private String mDistanceUnitLabel;
    /**
     * Localized title of the synthetic row; any row whose short title equals this text, ignoring
     * case, is treated as the placeholder throughout this class.
     */
    private String mNoNearbyEvents;
    /**
     * Number of reference-distance units per display unit; distances are divided by it before
     * grouping and before display.
     */
    private double mDisplayUnitDivisor = 1.0d;

    public ExpandableEventSearchListAdapter(Context context) {
        this.context = context;
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        // The context must be non-null here, because the inflater and strings are read
        // immediately.
        layoutInflater = LayoutInflater.from(context);

        mDistanceUnitLabel = this.context.getString(R.string.tm_search_result_distance_unit);
        mNoNearbyEvents = this.context.getString(R.string.tm_search_no_result_nearby);
        // Both bases are 100, so either fraction form in the resource is scaled the same way.
        mDisplayUnitDivisor = this.context.getResources().getFraction(
                R.fraction.tm_meters_per_distance_unit, 100, 100);

    }

    /**
     * Empties both collections without notifying the list.
     */
    public void clear() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
    }

    /*
     * Entries in list data header will have the following keys:
     * key = 0: events nearby
     * key = 1: events outside your area
     *
     */
    public void setData(List<Event> events) {
        // Every event is grouped, with no start-date check. When an existing group holds only the
        // placeholder row, that row is removed before the real event is added, so a later setData
        // call replaces the placeholder instead of listing it beside real events.
        for (Event event : events) {
            Long key = getHeaderKey(event);
            List<Event> dataList = listDataChild.get(key);

            if (dataList == null) {
                listDataHeader.add(key);
                dataList = new ArrayList<Event>();
                listDataChild.put(key, dataList);
            } else if (dataList.size() == 1
                    && mNoNearbyEvents.equalsIgnoreCase(dataList.get(0).getShortTitle())) {
                dataList.clear();
            }

            dataList.add(event);
        }
        // If the only group is the far-away one, a nearby group with one synthetic event
        // (placeholder title, start now, distance 0) is appended after it, sitting at position 1
        // until setNearbyGroupFirst swaps it. An empty event list creates no groups and no
        // placeholder.
        if (listDataHeader.size() == 1 && listDataHeader.get(0) == 1L) {
            long key = 0L;
            listDataHeader.add(key);

            List<Event> placeholderEvents = new ArrayList<Event>();
            Event e = new Event();
            e.setShortTitle(mNoNearbyEvents);
            e.setStartDate(new Date());
            e.setReferenceDistance(0.0);
            placeholderEvents.add(e);

            listDataChild.put(key, placeholderEvents);

       }
        notifyDataSetChanged();
    }


    /**
     * Example with a divisor of 1000: a reference distance of 30000 gives 30.0, above 25, so key
     * 1; 25000 gives exactly 25.0 and stays nearby under key 0.
     */
    protected Long getHeaderKey(Event e) {
        // convert to miles if necessary.
        double distance = e.getReferenceDistance() / mDisplayUnitDivisor;

        if (distance > 25.0d) {
            return 1L;
        } else {
            return 0L;
        }
    }

    @Override
    public Event getChild(int groupPosition, int childPosititon) {
        Long headerKey = this.listDataHeader.get(groupPosition);

        return this.listDataChild.get(headerKey).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }

        Event child = getChild(groupPosition, childPosition);
        updateView(convertView, child);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Long headerKey = this.listDataHeader.get(groupPosition);
        return this.listDataChild.get(headerKey).size();
    }

    @Override
    public Long getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Long headerKey = getGroup(groupPosition);
        String headerTitle = "";

        // Key 0 is titled with the current location name from MarketLocationManager; any other key
        // gets the fixed outside-area title.
        if (headerKey == 0L) {
            StringBuilder sb = new StringBuilder(MarketLocationManager.INSTANCE.getCurrentLocationName(context));
            String nearDesc = "Events Near ";
            String localLocation = sb.toString();

            //limit the location name to 30 characters, and add ellipsis if needed.
            if (localLocation.length() > 30) {
                // Names over 30 characters keep their first 29, trimmed, plus the one-character
                // ellipsis, so a 35-character name shows as at most 30 characters.
                String shortName = sb.toString().substring(0, 29).trim(); // length of "…" (ellipsis) is 1
                localLocation = shortName + "…";
            }
            headerTitle = nearDesc + localLocation;
        } else {
            headerTitle = "Events Outside Your Area";
        }

        return SectionHeaderView.createFeaturedSectionHeader(context, headerTitle);
    }

    /**
     * Enforces the nearby events are always first if not already
     */
    public void setNearbyGroupFirst() {
        // don't do anything if already first
        if (listDataHeader.size() <= 1 || getGroup(0) == 0) {
            return;
        } else {
            Collections.swap(listDataHeader, 0, 1);
            return;
        }
    }

    /**
     * Removes empty groups after sorting at the beginning when empty groups present.
     */
    public void hideEmptyGroups() {
        // if only one event in nearby events and its the fake event,
        // remove the 'nearby events' fake and group (reordered if needed up above)
        Long mPlaceholder = 0L;
        // Reads the nearby group by key but removes header position 0, so this relies on
        // setNearbyGroupFirst having put that group first, and on a nearby group being present.
        if (listDataChild.get(mPlaceholder).size() == 1
                && listDataChild.get(mPlaceholder).get(0).getShortTitle().equalsIgnoreCase(mNoNearbyEvents)) {
            int startPosition = 0;
            listDataHeader.remove(startPosition);
            listDataChild.remove(mPlaceholder);
        }
    }


	/*
     * Updates the view associated with a particular event. Expandable version updates the child views.
	 */

    public void updateView(View v, Event event) {
        if (v == null || event == null)
            return;

        ViewHolder item = (ViewHolder) v.getTag();

        String sdandardHeader = mNoNearbyEvents;
        // The placeholder row is recognised only by its title, so it gets the centred message
        // layout while every other event is bound as a normal row.
        if (event.getShortTitle().equalsIgnoreCase(sdandardHeader)) {
            setViewToNoNearbyEventsFound(v, item);
        } else {
            setViewToSectionElement(v, item, event, false, null);
        }
    }

    /**
     * Rows are recycled between the placeholder and real events, so this method restores
     * visibility and gravity on every view the placeholder layout hides or centres.
     */
    public void setViewToSectionElement(View v, ViewHolder item, Event event, boolean sectionHeader, String sectionTitle) {
        DateFormat theDateFormatter = Utils.getEventDateDisplayFormatter();

        if (sectionHeader) {
            item.headerView.setVisibility(View.VISIBLE);
            item.headerView.setText(sectionTitle);

            item.headerView.setEnabled(false);
            item.headerView.setFocusable(false);
            item.headerView.setFocusableInTouchMode(false);
        } else {
            item.headerView.setVisibility(View.GONE);
        }
        v.setClickable(false);
        // unhiding event layout as there was no event found layout to hide it
        item.eventLayout.setVisibility(View.VISIBLE);

        String stringDisplayName = event.getShortTitle();
        if (stringDisplayName == null)
            stringDisplayName = "";
        item.nameView.setText(stringDisplayName);
        item.nameView.setGravity(android.view.Gravity.LEFT);// Left alignment for normal event rows
        // set the distance to event
        StringBuilder distanceWithString = new StringBuilder();

        // Example with a divisor of 1000: 12700 gives 12.7 and shows "12" plus the unit label,
        // since values above 9 are cut to whole numbers; 3460 gives 3.46 and shows "3.5". A zero
        // or negative distance leaves the text empty while the view stays visible.
        double distance = event.getReferenceDistance() / mDisplayUnitDivisor;
        if (distance > 0) {
            if(distance >9){
                distanceWithString.append((int)distance);
            }else {
                DecimalFormat df = new DecimalFormat("0.0");
                String formatted = df.format(distance);
                distanceWithString.append(formatted);
            }
            distanceWithString.append(" ").append(mDistanceUnitLabel);
        }
        item.distance.setVisibility(View.VISIBLE);
        item.distance.setText(distanceWithString.toString());

        Date dateEventStart = event.getStartDate();
        boolean isFutureEvent = false;
        // An event counts as future when it starts after the start of today, which includes events
        // later today.
        if(dateEventStart != null) {
            Date today = Utils.getStartOfToday();
            if(today.compareTo(dateEventStart) < 0) {
                isFutureEvent = true;
            }
        }
        if (isFutureEvent) {
            String eventDateTitle = "";
            // Timed events use Utils.formatDate; all-day events show only day, month and year.
            if(!event.isAllDayEvent()) {
                eventDateTitle = Utils.formatDate(event);
            } else {
                theDateFormatter = Utils.getDayMonthYearDateFormatter();
                eventDateTitle = theDateFormatter.format(event.getStartDate());
            }
            item.time.setVisibility(View.VISIBLE);
            item.time.setText(eventDateTitle);
        } else if(!(event.getEventDateText() == null) && !TmUtil.isEmpty(event.getEventDateText())) {
            //event not in future, but event date text is not null, so show it
            item.time.setVisibility(View.VISIBLE);
            item.time.setText(event.getEventDateText());
        } else {
            // Past or undated events without date text keep the time view's space but hide it.
            item.time.setVisibility(View.INVISIBLE);
        }
        item.venue.setVisibility(View.VISIBLE);// the "no nearby events" row hides the venue view

        if (event.getVenue() != null && event.getVenue().getVenueName() != null) {
            item.venue.setText(event.getVenue().getVenueName());
        } else {
            item.venue.setText("");
        }

        if (event.getVenue() != null) {
            String venueLocation = "";

            venueLocation = event.getVenue().getFormattedCityState();

            if(venueLocation.equals("")){
                item.locationView.setVisibility(View.GONE);
            }else{
                item.locationView.setText(venueLocation);
                item.locationView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no venue the location text is cleared as well as hidden, so no old text remains
            // on a recycled row.
            item.locationView.setText("");
            item.locationView.setVisibility(View.GONE);
        }

        event.isGreyText();

        // The ticket icon is hidden on every row.
        item.ticketIcon.setVisibility(View.GONE);

        v.setTag(item);
        item.image.setVisibility(View.VISIBLE);

        item.image.loadImage(event);

    }

    /**
     * Hides every field except the name, shows the placeholder title centred, and makes the row
     * and its details layout non-clickable; isChildSelectable also returns false for this row.
     */
    public void setViewToNoNearbyEventsFound(View v, ViewHolder item) {
        v.setClickable(false);
        item.eventLayout.setVisibility(View.VISIBLE);
        String sdandardHeader = mNoNearbyEvents;
        String stringDisplayName = sdandardHeader;
        if (stringDisplayName == null)
            stringDisplayName = "";
        item.nameView.setText(stringDisplayName);
        item.nameView.setGravity(android.view.Gravity.CENTER);// center aligned text for 'No Nearby Events' row
        // hide distance, time, venue, location, ticket and image views
        item.distance.setVisibility(View.GONE);
        item.time.setVisibility(View.GONE);
        item.locationView.setVisibility(View.GONE);
        item.ticketIcon.setVisibility(View.GONE);
        item.venue.setVisibility(View.GONE);
        item.image.setVisibility(View.GONE);

        item.eventLayout.setClickable(false);
    }

    // creates the event row view
    public View createView() {
        View v = null;
        // Inflation is unconditional here because the constructor always sets the inflater.
        v = this.layoutInflater.inflate(R.layout.listitem_event, null);

        ViewHolder item = new ViewHolder();
        item.nameView = (TextView) v.findViewById(R.id.listview_eventname);

        item.venue = (TextView) v.findViewById(R.id.listview_venuename);
        item.locationView = (TextView) v.findViewById(R.id.listview_eventlocation);
        item.time = (TextView) v.findViewById(R.id.listview_eventtime);

        item.image = (PicassoImageView) v.findViewById(R.id.picassoimageview);
        item.image.setSize(ImageDimension.EVENT_LIST);

        item.headerView = (TextView) v.findViewById(R.id.listview_header_title);

        item.ticketIcon = (ImageView) v.findViewById(R.id.ticket_icon);


        item.eventLayout = (LinearLayout) v.findViewById(R.id.listview_event_details_layout);

        // The distance view is looked up here, and this holder is the only one in these adapters
        // that carries one.
        item.distance = (TextView) v.findViewById(R.id.listview_distance);
        item.distance.setVisibility(View.VISIBLE);

        v.setTag(item);

        return v;
    }

    /**
     * Holder of a row's child views, stored as the tag by createView and read back by updateView.
     */
    public static class ViewHolder {
        int index = -1;

        TextView nameView;
        TextView distance;
        TextView locationView;
        TextView time;
        TextView venue;
        PicassoImageView image;
        TextView headerView;
        ImageView ticketIcon;
        LinearLayout eventLayout;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The placeholder row cannot be selected; every real event can.
        Event event = getChild(groupPosition, childPosition);
        String sdandardHeader = mNoNearbyEvents;
        return !event.getShortTitle().equalsIgnoreCase(sdandardHeader);
    }

}
