/*
 * Builds a list of event rows grouped under section headers, where the grouping depends on the
 * category type: upcoming versus archived, calendar month, calendar day, or none. addEvent
 * compares the incoming row with the last row to decide whether a new header is needed, then
 * appends the row. It re-sorts the whole list by date when the row arrived out of order and auto
 * sorting is on. Section labels come from getSection, which uses android.text.format.Time when
 * DataManager reports Android and java.util Date and Calendar otherwise.
 */
package com.obrenor.app.model.ui;

import android.text.format.Time;

import com.obrenor.app.DataManager;
import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdapterListEvent{

    public static final int CATEGORY_TYPE_NONE = 0;
    public static final int CATEGORY_TYPE_DAY = 1;
    public static final int CATEGORY_TYPE_MONTH = 2;
    public static final int CATEGORY_TYPE_UPCOMING_ARCHIVED = 3;
    /**
     * 1000*60*60*24 is 86,400,000 milliseconds, small enough that the int product does not
     * overflow before widening to long.
     */
    private static final long ONE_DAY = 1000*60*60*24;

    private int categoryType;
    private List<AdapterItemEvent> list = new ArrayList<AdapterItemEvent>();
    /**
     * When false, rows stay in insertion order and addEvent never re-sorts.
     */
    private boolean autoSort = true;
    
    private static Logger logger = LoggerFactory.getLogger(AdapterListEvent.class.getSimpleName());

    public AdapterListEvent(boolean autoSort, int categoryType) {
    	this(categoryType);
        this.autoSort = autoSort;
    }

    public AdapterListEvent(int categoryType) {
    	this.categoryType = categoryType;
        this.list = new ArrayList<AdapterItemEvent>();
	}

	public void addEvent(AdapterItemEvent aEvent) {
        AdapterItemEvent previous = null;

        // With no category, rows are appended without headers or sorting.
        if (getCategoryType() == CATEGORY_TYPE_NONE){
            this.list.add(aEvent);
            return;
        }

        if (list.size()< 1){
            //create a new section header.
            addSectionHeader(aEvent);
        } else {
            //create the section if the section changed.
            //the list is sorted by date.
            previous = list.get(list.size()-1);
            // Upcoming/archived lists add a header on any section change, even when the row sorts
            // before the last one. Other categories add one only when the row sorts later and its
            // label differs.
            if (categoryType ==CATEGORY_TYPE_UPCOMING_ARCHIVED &&  !previous.isSectionSame(aEvent.getSection()) ){
                addSectionHeader(aEvent);
            } else if(previous.compareTo(aEvent) < 0 && !previous.isSectionSame(aEvent.getSection())){
                addSectionHeader(aEvent);
            }
        }
        list.add(aEvent);
        // previous is null only for the first row, which needs no sort.
        if (autoSort && (previous != null)){
            if (previous.compareTo(aEvent) > 0){
                sortList();
            }
        }

    }

    public String getSection(Event e) {
    	return getSection(e, getCategoryType());
    }
    
    /**
     * A missing or non-positive start date falls to the else branches. On Android the short title
     * is returned when the event has date text; elsewhere the date text itself is returned.
     * Otherwise the literal label is used.
     */
    public static String getSection(Event e, int categoryType) {
    	
    	if (DataManager.IS_RUNNING_ON_ANDROID) {
	    	Time t = new Time();
	    	Date d = e.getStartDate();
	    	if (d != null && d.getTime() > 0) {
		    	if (CATEGORY_TYPE_UPCOMING_ARCHIVED == categoryType){
		    		
		    		t.setToNow();
		    		t.hour = 0;
		    		t.minute = 0;
		    		t.second = 0;
		    		
		    		// toMillis(true) ignores the isDst field when converting.
		    		long todayMillis = t.toMillis(true);
		    		long tomorrowMillis = todayMillis + ONE_DAY;
		    		
		    		long startTimeMillis = (e.getStartDate() == null)?0:e.getStartDate().getTime();
		    		// An end date later than the start is used instead, so a multi-day event stays
		    		// upcoming until its end day has passed.
		    		if (e.getEndDate()!=null && e.getEndDate().getTime()> startTimeMillis){
		    			startTimeMillis = e.getEndDate().getTime();
				}
		    		// Both the today branch and the final else return the upcoming header, so any
		    		// time from today's midnight on counts as upcoming. Because the start date is
		    		// positive here, the middle branch covers every time before that midnight.
		    		if (startTimeMillis >= todayMillis && (startTimeMillis < tomorrowMillis)) {
			            return ResourceFetcher.getUpcomingEventHeader();
			        } else if ((startTimeMillis > 0 || e.getEventDateText() == null) && startTimeMillis < todayMillis) {
			            return ResourceFetcher.getArchiveEventHeader();
			        } else {
			            return ResourceFetcher.getUpcomingEventHeader();
			        }
			        
			    } else if (CATEGORY_TYPE_MONTH == categoryType){
			    	
			    	t.set(e.getStartDate().getTime());
			    	return t.format("%b %Y");
			    	
			    } else if (CATEGORY_TYPE_DAY == categoryType){
			    	
			    	t.set(e.getStartDate().getTime());
			    	if (!Utils.isEmpty(e.getTimeZone())){
			            // The event's own time zone decides which calendar day the header names
			            // and whether it counts as today or tomorrow.
			            t.switchTimezone(e.getTimeZone());
			        }
			    	
			    	if (isToday(t)){
			            return ResourceFetcher.getTodayHeader();
			        } else if (isTomorrow(t)){
			            return ResourceFetcher.getTomorrowHeader();
			        }

			    	return t.format("%A, %b %d, %Y");
			    	
			    } else {
		
		        	return "CATEGORY_TYPE_NONE(0)";
			    	
			    }
	    	} else {
	    		if (!Utils.isEmpty(e.getEventDateText())){
	    			return e.getShortTitle();
	    		}
	    		return "CATEGORY_TYPE_NONE(0)";
		    }
    		
    	} else {
    		
    		final Date startDate = e.getStartDate();
    		final Date endDate = e.getEndDate();
    		Date dateForSection = startDate;
    		// On this path the later end date also drives the month and day labels, not only the
    		// upcoming/archived split.
    		if (endDate!=null && endDate.getTime() > startDate.getTime()){
    			dateForSection = endDate;
    		}
    		if (dateForSection != null && dateForSection.getTime() > 0) {
		    	if (AdapterListEvent.CATEGORY_TYPE_UPCOMING_ARCHIVED == categoryType){
		    		Calendar cal = Calendar.getInstance();
		    		cal.setTime(Utils.getStartOfToday());
		    		long startTimeToday = cal.getTimeInMillis();

		            if (dateForSection.getTime() < startTimeToday) {
		                return ResourceFetcher.getArchiveEventHeader();
		            } else {
		                return ResourceFetcher.getUpcomingEventHeader();
		            }

		        } else if (AdapterListEvent.CATEGORY_TYPE_MONTH == categoryType){

		            return Utils.getMonthYearDateFormatter().format(dateForSection);

		        } else if (AdapterListEvent.CATEGORY_TYPE_DAY == categoryType){

		            return Utils.getDayMonthYearDateFormatter().format(dateForSection);

		        } else {

		        	return "CATEGORY_TYPE_NONE(0)";

		        }
	    	} else {
	    		if (!Utils.isEmpty(e.getEventDateText())){
	    			return e.getEventDateText();
	    		}
	    		return "CATEGORY_TYPE_NONE(0)";
		    }
    	}

    }
    
    /**
     * Truncates a time to the start of its local day; for example, a row at 14:30 gets a header
     * time of 00:00 on the same day.
     */
    private long removeTime(long date){
    	if (DataManager.IS_RUNNING_ON_ANDROID) {
	        Time time = new Time();
	        time.set(date);
	        time.hour =0;
	        time.minute =0;
	        time.second =0;
	        return time.toMillis(true);
    	} else {
    		
    		Date d = new Date(date);
    		d.setHours(0);
    		d.setMinutes(0);
    		d.setSeconds(0);
    		return d.getTime();
    		
    	}
    }

    private void addSectionHeader(AdapterItemEvent anEventItem) {
        String section = getSection(anEventItem.getEvent());
        // The header's date is the row's day at midnight, so the date sort keeps the header above
        // that day's rows.
        AdapterItemEvent header = new AdapterItemEvent(removeTime(anEventItem.getDate()), section);
        list.add(header);
    }

    public int getCategoryType(){
        return this.categoryType;
    }

    public List<AdapterItemEvent> getList() {
        return list;
    }

    public AdapterItemEvent getItem(int position) {
        return list.get(position);
    }
    
    public Event getEvent(int position) {
        // Returns null at header positions, since header rows carry no event.
        return list.get(position).getEvent();
     }

    /**
     * Sorted the list of events based on the local date.
     * @return List of AdapterItemEvent + SectionHeaders
     */
    private List<AdapterItemEvent> sortList(){
    	// Debug logging happens only for the upcoming/archived category.
    	if (CATEGORY_TYPE_UPCOMING_ARCHIVED == categoryType){
    		logger.debug("AdapterListEvent.sortList()");
    	}
        Collections.sort(list);
        return list;
    }
    
    private static boolean isToday(Time time){
    	Time now = new Time();
    	now.setToNow();

        // Compares calendar fields only, so any time during the current local day matches.
        return time.year == now.year &&
        		time.month == now.month &&
        		time.monthDay == now.monthDay;
    }

    private static boolean isTomorrow(Time time){
        Time now = new Time();
        now.setToNow();
        now.monthDay += 1;
        now.normalize(true);

        // Tomorrow is matched after rolling over month and year ends.
        return time.year == now.year &&
        		time.month == now.month &&
        		time.monthDay == now.monthDay;
    }

}
