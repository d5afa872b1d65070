/*
 * Holds a start and an end time in epoch milliseconds and tests whether a time falls inside them.
 * A value of 0 (UNDEFINED) marks a missing bound, and constructors given only an end take the
 * current time as the start.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.Date;

public class DateRange implements Serializable {
	public static long UNDEFINED = 	0;
	private long 					start = UNDEFINED;
	private long 					end = UNDEFINED;

	public DateRange(long end) {
		// The range begins at the moment of construction.
		start = new Date().getTime();
		this.end = end;
	}
	public DateRange(Date end) {
		if (end == null)
			throw new IllegalArgumentException("Invalid DateRange parameters, "
					+ "a non-null  end date must be supplied.");

		this.start = new Date().getTime();
		this.end = end.getTime(); 
	}
	public DateRange(Date start, Date end) {
		if ((start == null) || (end == null))
			throw new IllegalArgumentException("Invalid DateRange parameters, "
					+ "a non-null end date must be supplied.");

		this.start = start.getTime();
		this.end = end.getTime(); 
	}
	public DateRange(long start, long end) {
		this.start = start;
		this.end = end; 
	}
	public long					getEnd() { return end; }
	public void					setEnd(long time) { end = time; }
	public long					getStart() { return start; }
	public void					setStart(long time) { start = time; }
	/**
	 * With a start but no end the range is open-ended: start 100 and end 0 contain 500. Otherwise
	 * both ends are inclusive.
	 */
	public boolean				contains(long time) {
		if ( (end == UNDEFINED) && (start != UNDEFINED) )
			return start <= time;

		return (start <= time) && (end >= time);
	}
	public boolean				containsCurrentTime() {
		long time = System.currentTimeMillis();

		return contains(time);
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("<");
		builder.append("start=");
		builder.append(start);
		builder.append("end=");
		builder.append(end);
		builder.append(">");

		return builder.toString();
	}
	/**
	 * True when neither bound is positive.
	 */
	public boolean 				isEmpty() {
		if ( (start <= 0) && (end <= 0) )
			return true;

		return false;
	}
}
