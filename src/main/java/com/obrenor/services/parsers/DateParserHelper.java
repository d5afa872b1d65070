/*
 * Turns date fields from event JSON into java.util.Date values or into Event start, end and
 * all-day settings, reading either a Jackson streaming parser or an org.json object. Each date
 * object carries a format field that picks the branch and a value field. The value holds a single
 * datetime, a start/end range split at a slash, or free text. Value strings containing 'T' go to
 * the GMT ISO-8601 formatter from Utils after their first 'T' and 'Z' are stripped, and the rest
 * go to its year-month-day formatter. Through parseEventDate(String) and parseEventDateRange,
 * values without a time are cut to midnight in the default time zone and mark the event all-day.
 */
package com.obrenor.services.parsers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.obrenor.app.Utils;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.util.TmUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DateParserHelper {

	private static final SimpleDateFormat fullDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

	private static Logger logger = LoggerFactory.getLogger(DateParserHelper.class);

	/**
	 * Reads the fields of the current object until its END_OBJECT, so the parser should sit on the
	 * object's start. format must arrive before value: if value comes first, eventDateFormat is
	 * still null and the value is parsed as a single date even when it holds a range or text.
	 */
	public static void parseEventDate(JsonParser jp, Event event) throws ParseException, IOException {

		String eventDateFormat = null;

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jp.getCurrentName();
			// Advances from the field name to its value so that getText returns the value.
			jp.nextToken();

			if ("format".equals(fieldname)) {
				eventDateFormat = jp.getText();
				event.setDateFormat(eventDateFormat);
			}
			else if ("value".equals(fieldname)) {
				if ("daterange".equals(eventDateFormat)) {
					parseEventDateRange(jp.getText(), event);
				}
				else if ("text".equals(eventDateFormat)) {
					event.setEventDateText(jp.getText());
				}
				else if (!TmUtil.isEmpty(jp.getText())) {
					parseEventDate(jp.getText(), event);
				}
			}
			else {
				// Skips the nested objects or arrays of other fields; a scalar value needs no
				// skip.
				jp.skipChildren();
			}
		}
	}
    /**
     * optString yields an empty string for missing keys, so an absent value or an unknown format
     * only sets the date format and leaves the dates untouched.
     */
    public static void parseEventDate(JSONObject dateObject, Event event) throws ParseException, JSONException {
		if (event == null || dateObject == null) return;

		String dateFormat = dateObject.optString("format");
		String dateStr = dateObject.optString("value");

        event.setDateFormat(dateFormat);

        if ("daterange".equals(dateFormat) && !TmUtil.isEmpty(dateStr)) {
            parseEventDateRange(dateStr, event);
        }
        else if ("datetime".equals(dateFormat) && !TmUtil.isEmpty(dateStr)) {
            parseEventDate(dateStr, event);
        }
        else if ("date".equals(dateFormat) && !TmUtil.isEmpty(dateStr)) {
			// This kind of format should indicate a time is not included
			Date datetime = parseyyyyMMddDate(dateStr);
            // Start and end are the same parsed day; unlike parseEventDate(String), no midnight
            // truncation is applied here.
            event.setStartDate(datetime);
            event.setEndDate(datetime);
            event.setAllDayEvent(true);
        }
        else if ("text".equals(dateFormat) && !TmUtil.isEmpty(dateStr)) {
        	event.setEventDateText(dateStr);
        }
    }

    /**
     * Returns -1 when no datetime-format value was seen, such as for a daterange object or when
     * value precedes format; otherwise returns the epoch milliseconds of the parsed value.
     */
    public static long parseDateAsMillis(JsonParser jp) throws ParseException, IOException {
		String eventDateFormat = null;
		Date result = null;

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jp.getCurrentName();
			jp.nextToken();

			if ("format".equals(fieldname)) {
				eventDateFormat = jp.getText();
			}
			else if ("value".equals(fieldname)) {
				if ("datetime".equals(eventDateFormat)) {
					result = parseDate(jp.getText());
				}
			}
			else {
				jp.skipChildren();
			}
		}

		if (result == null) {
			return -1;
		}
		else {
			return result.getTime();
		}
	}

	/**
	 * Returns null for a null object, for any format other than datetime, or for an empty value.
	 */
	public static Date parseDate(JSONObject dateObject) throws ParseException, JSONException {
		if (dateObject == null)
			return null;
		String dateFormat = dateObject.optString("format");
		String dateStr = dateObject.optString("value");
		Date result = null;
		if ("datetime".equals(dateFormat) && !TmUtil.isEmpty(dateStr)) {
			result = parseDate(dateStr);
		}
		return result;
	}

	/**
	 * Start and end get the same instant. The string must be non-empty, because parseDate returns
	 * null for empty input; this class's callers check for emptiness before calling.
	 */
	public static void parseEventDate(String dateString, Event event) throws ParseException {
		Date datetime = parseDate(dateString);

		if (!hasTime(dateString)) {
			Calendar calendar = getCalendarTime(datetime);
			datetime = calendar.getTime();
			event.setAllDayEvent(true);
		}

		event.setStartDate(datetime);
		event.setEndDate(datetime);
	}

	/**
	 * Zeroes hour, minute, second and millisecond in the default time zone, keeping the calendar
	 * day.
	 */
	private static Calendar getCalendarTime(Date datetime) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(datetime);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * Any 'T' anywhere in the string counts, not only a date/time separator.
	 */
	public static boolean hasTime(String dateString) {
		return dateString.indexOf("T") > -1;
	}

	public static Date parseDate(String str) throws ParseException {
		if (TmUtil.isEmpty(str)) {
			return null;
		}
		return parseGMTISO8601Date(str);
	}

	/**
	 * Example: a value shaped yyyy-MM-ddTHH:mm:ssZ loses its first T and Z and becomes
	 * yyyy-MM-ddHH:mm:ss before the GMT formatter parses it; with no T, the remainder goes to the
	 * year-month-day parser.
	 */
	public static Date parseGMTISO8601Date(String str) throws ParseException {
		if (TmUtil.isEmpty(str)) {
			return null;
		} else {
			try {
				Date date;
				StringBuilder dbBuffer = new StringBuilder(str);
				// textLoc is -1 when there is no T; a T at index 0 is not removed but still
				// selects the datetime branch.
				int textLoc = deleteString("T", dbBuffer);
				deleteString("Z", dbBuffer);
				if (textLoc < 0) {
					date = parseyyyyMMddDate(dbBuffer.toString());
				} else {
					date = com.obrenor.app.Utils.getGMTISO8601DateFormatter().parse(dbBuffer.toString());
				}
				return date;
			} catch (java.text.ParseException e) {
				e.printStackTrace();
				String msg = "Parsing error in DateParserHelper.parseISO8601Date(), problem parsing " + str;
				logger.debug(msg);
				throw new ParseException(msg, e);
			}
		}
	}

	/**
	 * Same stripping as parseGMTISO8601Date, but parses with the ISO-8601 formatter from Utils
	 * instead of the GMT one.
	 */
	public static Date parseISO8601Date(String str) throws ParseException {
        if (TmUtil.isEmpty(str)) {
            return null;
        } else {
            try {
                Date date;
				StringBuilder dbBuffer = new StringBuilder(str);
                int textLoc = deleteString("T", dbBuffer);
				deleteString("Z", dbBuffer);
                if (textLoc < 0) {
					date = parseyyyyMMddDate(dbBuffer.toString());
                } else {
					date = com.obrenor.app.Utils.getISO8601DateFormatter().parse(dbBuffer.toString());
				}
				return date;
			} catch (java.text.ParseException e) {
				e.printStackTrace();
				String msg = "Parsing error in DateParserHelper.parseISO8601Date(), problem parsing " + str;
				logger.debug(msg);
				throw new ParseException(msg, e);
			}
        }
    }

    /**
     * Returns null for empty input; otherwise the year-month-day formatter from Utils decides
     * which shapes are accepted.
     */
    public static Date parseyyyyMMddDate(String str) throws ParseException {
    	if (TmUtil.isEmpty(str)) {
    		return null;
    	} else {
			try {
				return com.obrenor.app.Utils.getYearMonthDayDateFormatter().parse(str);
			} catch (java.text.ParseException e) {
				String msg = "Parsing error in DateParserHelper.parseyyyyMMddDate(), problem parsing " + str;
				logger.debug(msg);
				throw new ParseException(msg, e);
			}
    	}
    }

	/**
	 * Splits at the first '/' and parses each half as year-month-day, or as a GMT datetime when it
	 * contains a 'T'. With no slash, the event
	 * is left unchanged. A half without 'T' is cut to midnight and marks the event all-day.
	 */
	public static void parseEventDateRange(String str, Event event) throws ParseException {
		if (TmUtil.isEmpty(str)) {
			return;
		} else {
			try {
				int slashLoc = str.indexOf("/");
				if (slashLoc != -1) {
					String startDateStr = str.substring(0, slashLoc);
					String endDateStr = str.substring(slashLoc + 1);
					// If a half with 'T' fails to parse, parseGMTISO8601Date throws the package's
					// ParseException, which passes through the catch below unchanged; only the
					// year-month-day calls raise java.text.ParseException here.
					Date startDate = hasTime(startDateStr) ? parseGMTISO8601Date(startDateStr) : com.obrenor.app.Utils.getYearMonthDayDateFormatter().parse(startDateStr);
					Date endDate = hasTime(endDateStr) ? parseGMTISO8601Date(endDateStr) : com.obrenor.app.Utils.getYearMonthDayDateFormatter().parse(endDateStr);

					// Each half is checked on its own, so a single date-only half is enough to
					// mark the whole event all-day.
					if (!hasTime(startDateStr)) {
						Calendar calendar = getCalendarTime(startDate);
						startDate = calendar.getTime();
						event.setAllDayEvent(true);
					}

					if (!hasTime(endDateStr)) {
						Calendar calendar = getCalendarTime(endDate);
						endDate = calendar.getTime();
						event.setAllDayEvent(true);
					}

					event.setStartDate(startDate);
					event.setEndDate(endDate);
				}
			} catch (java.text.ParseException e) {
				String msg = "Parsing error in DateParserHelper.parseEventDate(), problem parsing " + str;
				logger.debug(msg);
				throw new ParseException(msg, e);
			}
		}
	}

	/**
	 * Unlike parseEventDateRange, date-only halves are not cut to midnight and nothing is written
	 * to an event. Returns null with no slash or when either half is empty; for example, a value
	 * ending in a slash leaves the end empty, parseGMTISO8601Date returns null for it, and no
	 * range is built.
	 */
	public static DateRange parseDateRange(String str) throws ParseException {
		DateRange result = null;
		if (TmUtil.isEmpty(str)) {
			return null;
		} else {
			int slashLoc = str.indexOf("/");
			if (slashLoc != -1) {
				String startDateStr = str.substring(0, slashLoc);
				String endDateStr = str.substring(slashLoc + 1);
				Date startDate = parseGMTISO8601Date(startDateStr);
				Date endDate = parseGMTISO8601Date(endDateStr);
				if (startDate != null && endDate != null) {
					result = new DateRange(startDate, endDate);
				}
			}
		}
		return result;
	}

	/**
	 * Removes the first occurrence of needle only when it lies past index 0. Returns its index
	 * either way, or -1 when it is absent.
	 */
	private static int deleteString(String needle, StringBuilder haystack) {
		int location = haystack.indexOf(needle);
		if (location > 0 && location < haystack.length()) {
			haystack.deleteCharAt(location);
		}
		return location;
	}

}
