/*
 * Represents one row of a sectioned event list: either a section header carrying a label and a
 * date, or an element wrapping an Event with its section label and optional purchase counts. Rows
 * compare by getDate, so sorting a list of them puts headers and elements on one time line. A
 * header dated at its day's midnight therefore sorts ahead of that day's events. Purchase counts
 * are stored per key through putOrderQuantity and read back through the two getNumberOf methods,
 * which return zero for unknown keys.
 */
package com.obrenor.app.model.ui;

import com.obrenor.app.model.Event;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdapterItemEvent implements Comparable<AdapterItemEvent>{

    public static final int TYPE_SECTION_HEADER = 0;
    public static final int TYPE_SECTION_ELEMENT = 1;

    private Event event;
    private int type = TYPE_SECTION_ELEMENT;
    private String section = "";
    /**
     * Only the header constructor sets this; element rows take their time from the event's start
     * date instead.
     */
    private long date;

    /* Pass in the event, and the section label this event is in. */
    public AdapterItemEvent(Event event, String section) {
        this.event = event;
        this.section = section;
        orderQuantityMap = new HashMap<String, OrderQuantity>();
        setType(TYPE_SECTION_ELEMENT);
    }

    /* The users purchase history */
    private int orderCount;
    /**
     * Keyed by the id passed to putOrderQuantity; a later put with the same key replaces the
     * earlier counts.
     */
    private Map<String, OrderQuantity> orderQuantityMap = new HashMap<String, OrderQuantity>();

    public AdapterItemEvent(Event event, String section, int orderCount) {
        this(event, section);
        this.orderCount=orderCount;
        orderQuantityMap = new HashMap<String, OrderQuantity>();
    }

    public void putOrderQuantity(String eventId, int tickets, int upsells) {
        // The OrderQuantity constructor takes upsell first, so the arguments appear in the
        // opposite order to this method's parameters.
        OrderQuantity oq = new OrderQuantity(upsells, tickets);
        orderQuantityMap.put(eventId, oq);
    }

    private class OrderQuantity {

        int upsell;
        int ticket;

        public OrderQuantity(int upsell, int ticket) {
            this.upsell = upsell;
            this.ticket = ticket;
        }

    }

    /* Creates a section header for the given date and section label. */
    public AdapterItemEvent(long date, String section) {
        this.section = section;
        this.date = date;
        setType(TYPE_SECTION_HEADER);
    }

    private void setType(int type) {
        this.type = type;
    }

    /** Returns the type (TYPE_SECTION_HEADER or TYPE_SECTION_ELEMENT).*/
    public int getType() {
        return type;
    }

    public Event getEvent() {
        return event;
    }

    /** Returns the section this event belongs to. */
    public String getSection() {
        return section;
    }

    /** Returns True if the given section is the same as the section for this event. */
    public boolean isSectionSame(String section) {
        return this.section.equals(section);
    }


    public boolean isSectionHeader(){
        // Any type other than TYPE_SECTION_ELEMENT counts as a header.
        return getType() != TYPE_SECTION_ELEMENT;
    }

    public long getDate(){
        if (isSectionHeader()) {
        	
        	// The fallback is written back into date, so later calls return the same value and
        	// repeated comparisons stay consistent.
        	if (date <= 0)
            	date = Event.getLaterDate().getTime();
        	return date;
        }
        else {
        	// A missing start date or a non-positive time is swapped.
        	Date d = this.event.getStartDate();
        	if (d == null || d.getTime() <= 0) {
        		d = Event.getLaterDate();
        	}
        	return d.getTime();
        }

    }

    @Override
    public int compareTo(AdapterItemEvent another) {

        // Orders by ascending time; equal times give 0, and a stable sort such as Collections.sort
        // then keeps those rows in insertion order.
        if (this.getDate() > another.getDate()){
            return 1;
        } else if (this.getDate() < another.getDate()){
            return -1;
        } else {
            return 0;
        }

    }

    public int getOrderCount() {
        return orderCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        if(TYPE_SECTION_ELEMENT == type){
            sb.append("event:"+getEvent()+", section="+section +", orderCount="+orderCount);
        } else if(TYPE_SECTION_HEADER==type){
            sb.append("header:section="+section);
        }
        sb.append("]");
        return sb.toString();
    }
    
    
    public int getNumberOfTickets(String mVenueId) {
    	// Returns 0 when no counts were stored for the key, rather than failing on the null
    	// lookup.
    	OrderQuantity oq = orderQuantityMap.get(mVenueId);
    	if ( oq == null ){
    		return 0;
    	}
    	
		return oq.ticket;
    	
	}

	public int getNumberOfUpsells(String mVenueId) {
		OrderQuantity oq = orderQuantityMap.get(mVenueId);
    	if ( oq == null ){
    		return 0;
    	}
    	
		return oq.upsell;
		
	}

}
