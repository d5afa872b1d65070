/*
 * Reuses the day-grouped event list but groups favorite events by month and year. Each group is
 * titled with a short month name and year, or "TBA" for negative keys. Row binding runs the base
 * binding first and then replaces the time text, preferring the event's own date text.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter for showing favorite events grouped by month.
 */

public class ExpandableFavoriteEventListAdapter extends ExpandableEventListAdapter {
    public ExpandableFavoriteEventListAdapter(Context context) {
        super(context);
    }

    /**
     * Only month and year are copied into a Time, so all events in the same month share one key
     * regardless of day; the base setData already skips events without a start date, so the date
     * here is never null.
     */
    @Override
    protected long getHeaderKey(Event event) {
        Calendar c = Calendar.getInstance();

        c.setTime(event.getStartDate());

        Time t = new Time();
        t.month = c.get(Calendar.MONTH);
        t.year = c.get(Calendar.YEAR);

        return t.toMillis(false);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View returnConvertView = null;

        Long headerKey = getGroup(groupPosition);
        if (headerKey < 0) {
            // negative keys are shown as "TBA"
            returnConvertView = SectionHeaderView.createFavoriteListSectionHeader(context, "TBA");

        } else {

            Date date = new Date(headerKey);
            SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
            String title = formatter.format(date);
            returnConvertView = SectionHeaderView.createFavoriteListSectionHeader(context, title);
        }

        return returnConvertView;

    }

    /**
     * Runs after the base binding, so when neither branch below applies, for example an all-day
     * event with no date text, the base adapter's date-only text stays in place.
     */
    @Override
    public void setViewToSectionElement(View v, ViewHolder item, Event event, boolean sectionHeader, String sectionTitle) {
        super.setViewToSectionElement(v, item, event, sectionHeader, sectionTitle);

        DateFormat theDateFormatter = Utils.getActionBarDateFormatter();

        Date dateEventStart = event.getStartDate();

        String theTimeZone = event.getTimeZone();
        TimeZone timeZone;

        //Show event date text if it exsits.
        if(!(event.getEventDateText() == null) && !TmUtil.isEmpty(event.getEventDateText())) {
            item.time.setVisibility(View.VISIBLE);
            item.time.setText(event.getEventDateText());
        //if no event date text, then show date/time.
        } else if(!event.isAllDayEvent()&& dateEventStart != null) {//Do not show date if is all-day event
            if (!TmUtil.isEmpty(theTimeZone)) {
                timeZone = TimeZone.getTimeZone(theTimeZone);
            } else if (event.getVenue() != null && !TmUtil.isEmpty(event.getVenue().getTimeZone())) {
                timeZone = TimeZone.getTimeZone(event.getVenue().getTimeZone());
            } else {
                timeZone = TimeZone.getDefault();
            }

            theDateFormatter.setTimeZone(timeZone);

            String eventDateTitle = theDateFormatter.format(dateEventStart);

            item.time.setVisibility(View.VISIBLE);
            item.time.setText(eventDateTitle);
        }
    }
}
