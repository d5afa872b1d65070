/*
 * Groups events into expandable-list sections keyed by the local midnight of a calendar day, and
 * draws a date header for each day and a row for each event. setData or setAdapterItemEventData
 * append events into a map from day key to event list. A parallel list of keys fixes group order
 * by first appearance. Neither method clears old data, so callers call clear first when they want
 * to replace the contents. The list widget reads groups and children by position through the
 * adapter overrides, inflating rows with createView and binding them through updateView and
 * setViewToSectionElement. Subclasses change the grouping by overriding getHeaderKey and the
 * header view.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ExpandableEventListAdapter extends BaseExpandableListAdapter {
    protected Context context;
    /**
     * Maps each day key to the events in that group; every key in listDataHeader has an entry
     * here, so lookups by group position always find a list.
     */
    private HashMap<Long, List<Event>> listDataChild;
    /**
     * Group keys in the order they were first seen in the input; group position n is the key at
     * index n, and the list is not sorted by date.
     */
    private List<Long> listDataHeader;
    /**
     * Stays null when the adapter is built with a null context, in which case createView returns
     * null instead of a row.
     */
    private LayoutInflater layoutInflater;

    public ExpandableEventListAdapter(Context context) {
        this.context = context;
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        if(context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }

    /**
     * Replaces both collections with empty ones but does not call notifyDataSetChanged, so the
     * list redraws only after a later setData call or an explicit notify.
     */
    public void clear() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
    }

    /**
     * Set the event data for the event list, arranging by header ({@link Long}).
     *
     * @param events list of {@link Event}
     */
    public void setData(List<Event> events) {
        // Events without a start date are skipped, because getHeaderKey reads the start date. A
        // key seen for the first time adds a new group at the end; later events with the same key
        // join that group in input order.
        for (Event event : events) {
            if (event.getStartDate() != null) {
                Long key = getHeaderKey(event);
                List<Event> dataList = listDataChild.get(key);

                if (dataList == null) {
                    listDataHeader.add(key);
                    dataList = new ArrayList<>();
                    listDataChild.put(key, dataList);
                }

                dataList.add(event);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Set the adapter item event data for the event list, arranging by header
     * ({@link Long}).
     *
     * @param eventList list of {@link AdapterItemEvent}
     */
    public void setAdapterItemEventData(List<AdapterItemEvent> eventList) {
        // Uses the same grouping as setData, applied to the event wrapped in each item; items
        // whose event or start date is null are dropped.
        for (AdapterItemEvent adapterItemEvent : eventList) {
            Event event = adapterItemEvent.getEvent();
            if (event != null && event.getStartDate() != null) {
                Long key = getHeaderKey(event);
                List<Event> dataList = listDataChild.get(key);

                if (dataList == null) {
                    listDataHeader.add(key);
                    dataList = new ArrayList<>();
                    listDataChild.put(key, dataList);
                }

                dataList.add(event);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Uses the start day, or the end day when an end date exists, the event has already started
     * and the two dates differ; for example, an event that began yesterday and ends tomorrow is
     * filed under tomorrow. Only day, month and year are copied into a new Time, whose other
     * fields start at zero, so toMillis gives that day's local midnight and every event on one day
     * shares a key.
     */
    protected long getHeaderKey(Event event) {
        Calendar c = Calendar.getInstance();
        Date today = new Date();
        if (event.getEndDate() != null && today.after(event.getStartDate()) && event.getEndDate() != event.getStartDate()) {
            c.setTime(event.getEndDate());
        } else {
            c.setTime(event.getStartDate());
        }

        Time t = new Time();
        t.monthDay = c.get(Calendar.DAY_OF_MONTH);
        t.month = c.get(Calendar.MONTH);
        t.year = c.get(Calendar.YEAR);

        return t.toMillis(false);
    }

    @Override
    public Event getChild(int groupPosition, int childPosititon) {
        // Throws IndexOutOfBoundsException when the position lies outside the current groups or
        // children.
        Long headerKey = this.listDataHeader.get(groupPosition);
        return this.listDataChild.get(headerKey).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds reporting false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // A recycled row is reused as it is; inflation happens only for a null convertView.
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
        // The key is a local-midnight timestamp from getHeaderKey, so it converts directly into
        // the group's Date.
        Long headerKey = getGroup(groupPosition);
        Date date = new Date(headerKey);

        // The geocoder locale's country decides only the field order; weekday and month names
        // still come from the device default locale.
        Locale locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
        String country = locale.getCountry();

        SimpleDateFormat formatter;

        // US and CA put the month before the day; everywhere else the day
        // comes first.
        if ("US".equals(country) || "CA".equals(country)) {
            formatter = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault());
        } else {
            formatter = new SimpleDateFormat("EEEE, dd MMMM, yyyy", Locale.getDefault());
        }
        String title = formatter.format(date);

        Time tm = new Time();
        tm.setToNow();
        Date todayJavaUtil = new Date();
        // Today and tomorrow are both cut to local midnight by removeTime, so they equal the
        // header date exactly when the group is for today or tomorrow, and then the formatted
        // title is swapped for the localized label.
        Date today = removeTime(todayJavaUtil);
        Date tomorrow = getTomorrowDate();

        if (today.compareTo(date) == 0) {
            title = context
                    .getResources()
                    .getString(
                            R.string.tm_label_today);

        } else if (tomorrow.compareTo(date) == 0) {
            title = context
                    .getResources()
                    .getString(
                            R.string.tm_label_tomorrow);
        }
        return SectionHeaderView.createFeaturedSectionHeader(context, title);
    }

    /**
     * Adds one calendar day to the current time before dropping the time of day, so month and year
     * ends roll over through Calendar.
     */
    private Date getTomorrowDate() {

        Date dateFrom = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dateFrom);
        c.add(Calendar.DATE, 1);
        Date dateTo = c.getTime();
                return removeTime(dateTo);
            }

    /**
     * Returns a new Date at 00:00:00.000 of the same day in the default time zone; the Calendar is
     * set from the argument, and the argument itself is not changed.
     */
    public java.util.Date removeTime(java.util.Date date) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(date);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

	/*
     * Updates the view associated with a particular event. Expandable version updates the child views.
	 */

    public void updateView(View v, Event event) {
        if (v == null || event == null)
            return;

        // Rows not built by createView carry no ViewHolder tag and are left unchanged.
        ViewHolder item = (ViewHolder) v.getTag();
        if (item != null) {
            this.setViewToSectionElement(v, item, event, false, null);
        }

    }

    /**
     * Binds every field of a row from the event. The sectionHeader flag shows and disables the
     * inline header title, while rows bound through updateView always pass false and so hide it.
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

        // A null short title shows as empty text.
        String stringDisplayName = event.getShortTitle();
        if (stringDisplayName == null)
            stringDisplayName = "";
        item.nameView.setText(stringDisplayName);

        Date dateEventStart = event.getStartDate();
        if (dateEventStart != null) {
            // Time zone precedence is the event's own zone, then the venue's zone, then the device
            // default; an empty string counts as missing at each step.
            String theTimeZone = event.getTimeZone();
            TimeZone timeZone;

            if (!TmUtil.isEmpty(theTimeZone)) {
                timeZone = TimeZone.getTimeZone(theTimeZone);
            } else if (event.getVenue() != null && !TmUtil.isEmpty(event.getVenue().getTimeZone())) {
                timeZone = TimeZone.getTimeZone(event.getVenue().getTimeZone());
            } else {
                timeZone = TimeZone.getDefault();
            }

            // All-day events show only the date, in the zone chosen above.
            if(event.isAllDayEvent()) {
                theDateFormatter = Utils.getEventDateOnlyDisplayFormatter();
            }
            theDateFormatter.setTimeZone(timeZone);

            String eventDateTitle = theDateFormatter.format(dateEventStart);

            item.time.setVisibility(View.VISIBLE);
            item.time.setText(eventDateTitle);
        }
        else {
            // With no start date, the time view keeps its space in the layout but is hidden.
            if (item.time != null) {
                item.time.setVisibility(View.INVISIBLE);
            }
        }

        if (item.venue != null)
        {
            if(event.getVenue() != null  && event.getVenue().getVenueName() != null)
            {
                item.venue.setText(event.getVenue().getVenueName());
            }
            else
            {
                item.venue.setText("");
            }
        }

        // An empty city/state string hides the location view instead of leaving a blank line.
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
            item.locationView.setVisibility(View.GONE);
        }

        // Grey-text events get the list-item text appearances; other events keep the appearance
        // the view already has.
        if (event.isGreyText()) {
            item.nameView.setTextAppearance(context, R.style.TextAppearance_Style_ListItem_Major);
            item.time.setTextAppearance(context, R.style.TextAppearance_Style_ListItem);
            item.venue.setTextAppearance(context, R.style.TextAppearance_Style_ListItem);
            item.locationView.setTextAppearance(context, R.style.TextAppearance_Style_ListItem);
        }

        // The ticket icon is hidden on every row.
        item.ticketIcon.setVisibility(View.GONE);

        v.setTag(item);

        // Image loading is handed to the PicassoImageView with the whole event.
        item.image.loadImage(event);
    }

    public View createView() {
        View v = null;
        if(layoutInflater != null) {
            // Each child view is looked up once here and kept in a ViewHolder stored as the row's
            // tag, so binding a recycled row needs no further findViewById calls.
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

            v.setTag(item);
        }


        return v;
    }

    /**
     * Plain holder of a row's child views, attached with setTag in createView and read back in
     * updateView.
     */
    public static class ViewHolder {
        int index = -1;

        TextView nameView;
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

        // Every event row can be selected.
        return true;
    }

}
