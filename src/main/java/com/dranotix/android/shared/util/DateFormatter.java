/*
 * Turns event dates into display strings for several event models, choosing among cached
 * SimpleDateFormat instances built from localized pattern strings read from app resources. The
 * public entry points read the event fields and decide whether to show a date only, a date with a
 * time, a date range, or a start / end pair. The format* helpers then pick a formatter by whether
 * the date falls in the current year, set a time zone on it and format. Formatters are static and
 * lazily created, so each one is shared by all callers, and a zone set by one call stays on it
 * until another call sets a different one; a null zone leaves the earlier zone in place. A few
 * helpers also parse fixed-pattern strings back into Date values or into month-and-year text.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * All members are static and the private constructor blocks instances, so every caller shares the
 * cached formatter fields below.
 */
public class DateFormatter {
  public static final String VERIFIED_FAN_EVENT_DATE_FORMAT = "yyyy-MM-dd";
  /**
   * T and Z are quoted, so both are matched and printed as literal characters; the zone comes from
   * whatever zone is set on the formatter, not from the text.
   */
  private static final String VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
  /**
   * Host event type values that count as timed entry; the spelling without the underscore is
   * accepted too, and isTimedEntry compares both case-insensitively.
   */
  private static final String EVENT_TYPE_TIMED_ENTRY = "TIMED_ENTRY";
  private static final String EVENT_TYPE_TIMED_ENTRY_TYPO = "TIMEDENTRY";
  /**
   * Lazily built formatters; each getter creates its field on the first call and returns that same
   * instance on every later call.
   */
  private static SimpleDateFormat dayMonthDateFormatter;
  private static SimpleDateFormat dayMonthYearDateFormatter;
  private static SimpleDateFormat dayMonthDateWithTimeExcludingMinutesFormatter;
  private static SimpleDateFormat dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter;
  private static SimpleDateFormat dayMonthDateYearWithTimeExcludingMinutesFormatter;
  private static SimpleDateFormat dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter;
  private static SimpleDateFormat dayMonthDateWithTimeIncludingMinutesFormatter;
  private static SimpleDateFormat dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone;
  private static SimpleDateFormat dayMonthDateYearWithTimeIncludingMinutesFormatter;
  private static SimpleDateFormat dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone;
  /**
   * These resource reads run during class initialization, so SharedToolkit must already return an
   * application context when this class is first used. The excluding-minutes and including-minutes
   * formatters are both built from DATE_FORMATTER_SKELETON or its year variant, so they differ
   * only as separate instances.
   */
  private static final String DATE_FORMATTER_SKELETON = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton);
  private static final String DATE_FORMATTER_SKELETON_WITH_YEAR = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_with_year);
  private static final String DATE_FORMATTER_SKELETON_WITHOUT_HM = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_without_hm);
  private static final String DATE_FORMATTER_SKELETON_WITH_YEAR_WITHOUT_HM = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_with_year_without_hm);

  private DateFormatter() {
  }

  /**
   * Resolves the ID through getTimeZone, so a null or empty ID formats in the device default zone
   * rather than keeping the formatter's earlier zone.
   */
  public static String formatDateToDateMonthDay(Date date, String timeZone) {
    return formatDateToDateMonthDay(date, getTimeZone(timeZone));
  }

  /**
   * Shows the date only; the year appears only when the date's year differs from the current year,
   * as decided by getDayMonthDateFormatter(date).
   */
  public static String formatDateToDateMonthDay(Date date, TimeZone timeZone) {
    DateFormat dateFormatter = getDayMonthDateFormatter(date);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }

    return dateFormatter.format(date);
  }

  /**
   * Builds "start - end" from whichever sides are non-null. Both null give an empty string, and a
   * null start with a set end gives text that begins with " - ".
   */
  public static String formatDateToDayMonthDateRange(Date fromDate, Date toDate, TimeZone timeZone) {
    StringBuffer stringBuffer = new StringBuffer();
    if (fromDate != null) {
      // The start side always uses the yearless formatter, so a start in another year prints
      // without its year, while the end side may show one.
      DateFormat dateFormatter = getDayMonthDateFormatter();
      if (timeZone != null) {
        dateFormatter.setTimeZone(timeZone);
      }

      stringBuffer.append(dateFormatter.format(fromDate));
    }

    if (toDate != null) {
      // The end side switches to the year formatter when toDate falls outside the current year.
      DateFormat dateFormatter = getDayMonthDateFormatter(toDate);
      if (timeZone != null) {
        dateFormatter.setTimeZone(timeZone);
      }
      stringBuffer.append(" - ").append(dateFormatter.format(toDate));
    }

    return stringBuffer.toString();
  }

  /**
   * Start always uses the current-year time formatter; the end switches to the year variant when
   * its year differs. When the end is in the current year both variables hold the same shared
   * instance, which is fine because both get the same zone. endDate's year is read first, so a
   * null endDate throws before anything is formatted.
   */
  public static String formatDateToMasterSeries(Date startDate, Date endDate, TimeZone timezone) {
    DateFormat startFormatter = getDayMonthDateWithTimeExcludingMinutesFormatter();
    DateFormat endFormatter = getDateFormatterExcludingMinutes(endDate);
    if (timezone != null) {
      startFormatter.setTimeZone(timezone);
      endFormatter.setTimeZone(timezone);
    }

    return startFormatter.format(startDate) + " / " + endFormatter.format(endDate);
  }

  /**
   * Always the yearless date formatter, whatever year the date is in.
   */
  public static DateFormat getDayMonthDateFormatter() {
    if (dayMonthDateFormatter == null) {
      dayMonthDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITHOUT_HM, Locale.getDefault());
    }
    return dayMonthDateFormatter;
  }

  /**
   * Both years are read through default-zone calendars, before any zone is set on the returned
   * formatter. For example, a date in the current year gets the yearless formatter, while a date
   * in the next year gets the formatter with the year.
   */
  public static DateFormat getDayMonthDateFormatter(Date date) {
    Calendar dateCalender = Calendar.getInstance();
    dateCalender.setTime(date);
    Calendar currentCalender = Calendar.getInstance();
    if (dateCalender.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR)) {
      if (dayMonthDateFormatter == null) {
        dayMonthDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITHOUT_HM, Locale.getDefault());
      }

      return dayMonthDateFormatter;
    } else {
      if (dayMonthYearDateFormatter == null) {
        dayMonthYearDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR_WITHOUT_HM, Locale.getDefault());
      }

      return dayMonthYearDateFormatter;
    }

  }

  public static DateFormat getDayMonthDateWithTimeExcludingMinutesFormatter() {
    if (dayMonthDateWithTimeExcludingMinutesFormatter == null) {
      dayMonthDateWithTimeExcludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
    }

    return dayMonthDateWithTimeExcludingMinutesFormatter;
  }

  /**
   * A separate instance built from the same pattern as the one above, so the timezone-only paths
   * keep their own zone setting apart from the plain paths.
   */
  public static DateFormat getDayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter() {
    if (dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter == null) {
      dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
    }

    return dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter;
  }

  /**
   * Same current-year test as getDayMonthDateFormatter(date), choosing between the two
   * excluding-minutes time formatters.
   */
  public static DateFormat getDateFormatterExcludingMinutes(Date date) {
    Calendar dateCalender = Calendar.getInstance();
    dateCalender.setTime(date);
    Calendar currentCalender = Calendar.getInstance();
    if (dateCalender.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR)) {
      return getDayMonthDateWithTimeExcludingMinutesFormatter();
    } else {
      return getDayMonthDateYearWithTimeExcludingMinutesFormatter();
    }
  }

  /**
   * With timeZoneOnly false it delegates to the one-argument overload; with true it returns the
   * separate WithTimezone instances, using the same year test.
   */
  public static DateFormat getDateFormatterExcludingMinutes(Date date, boolean timeZoneOnly) {
    if (!timeZoneOnly) {
      return getDateFormatterExcludingMinutes(date);
    }

    Calendar dateCalender = Calendar.getInstance();
    dateCalender.setTime(date);
    Calendar currentCalender = Calendar.getInstance();
    if (dateCalender.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR)) {
      return getDayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter();
    } else {
      return getDayMonthDateYearWithTimeExcludingMinutesWithTimezoneFormatter();
    }
  }

  public static DateFormat getDayMonthDateYearWithTimeExcludingMinutesFormatter() {
    if (dayMonthDateYearWithTimeExcludingMinutesFormatter == null) {
      dayMonthDateYearWithTimeExcludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
    }

    return dayMonthDateYearWithTimeExcludingMinutesFormatter;
  }

  public static DateFormat getDayMonthDateYearWithTimeExcludingMinutesWithTimezoneFormatter() {
    if (dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter == null) {
      dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
    }

    return dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter;
  }

  /**
   * Picks the with-minutes formatter by year, then applies the zone only when one is given.
   */
  public static String formatDateToDayMonthDateWithTimeIncludingMinutes(Date date, TimeZone timeZone) {
    DateFormat dateFormatter = getDateFormatterIncludingMinutes(date);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }
    return dateFormatter.format(date);
  }

  /**
   * The false case delegates to the two-argument overload; the true case uses the separate
   * timezone-only formatter instances.
   */
  public static String formatDateToDayMonthDateWithTimeIncludingMinutes(Date date, TimeZone timeZone, boolean timezoneOnly) {
    if (!timezoneOnly) {
      return formatDateToDayMonthDateWithTimeIncludingMinutes(date, timeZone);
    }

    DateFormat dateFormatter = getDateFormatterIncludingMinutes(date, true);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }

    return dateFormatter.format(date);
  }

  /**
   * Always uses the year variant, with no current-year test.
   */
  public static String formatDateToDayMonthDateYearWithTimeIncludingMinutes(Date date, TimeZone timeZone) {
    DateFormat dateFormatter = getDayMonthDateYearWithTimeIncludingMinutesFormatter();
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }
    return dateFormatter.format(date);
  }

  /**
   * Current-year dates get the yearless with-minutes formatter; dates in any other year get the
   * year variant.
   */
  private static DateFormat getDateFormatterIncludingMinutes(Date date) {
    Calendar dateCalender = Calendar.getInstance();
    dateCalender.setTime(date);
    Calendar currentCalender = Calendar.getInstance();
    if (dateCalender.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR)) {
      return getDayMonthDateWithTimeIncludingMinutesFormatter();
    } else {
      return getDayMonthDateYearWithTimeIncludingMinutesFormatter();
    }
  }

  private static DateFormat getDateFormatterIncludingMinutes(Date date, boolean timezoneOnly) {
    if (!timezoneOnly) {
      return getDateFormatterIncludingMinutes(date);
    }

    Calendar dateCalender = Calendar.getInstance();
    dateCalender.setTime(date);
    Calendar currentCalender = Calendar.getInstance();
    if (dateCalender.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR)) {
      return getDayMonthDateWithTimeIncludingMinutesWithTimezoneFormatter();
    } else {
      return getDayMonthDateYearWithTimeIncludingMinutesWithTimezoneFormatter();
    }
  }

  private static DateFormat getDayMonthDateWithTimeIncludingMinutesFormatter() {
    if (dayMonthDateWithTimeIncludingMinutesFormatter == null) {
      dayMonthDateWithTimeIncludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
    }

    return dayMonthDateWithTimeIncludingMinutesFormatter;
  }

  private static DateFormat getDayMonthDateWithTimeIncludingMinutesWithTimezoneFormatter() {
    if (dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone == null) {
      dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
    }

    return dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone;
  }

  private static DateFormat getDayMonthDateYearWithTimeIncludingMinutesFormatter() {
    if (dayMonthDateYearWithTimeIncludingMinutesFormatter == null) {
      dayMonthDateYearWithTimeIncludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
    }

    return dayMonthDateYearWithTimeIncludingMinutesFormatter;
  }

  private static DateFormat getDayMonthDateYearWithTimeIncludingMinutesWithTimezoneFormatter() {
    if (dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone == null) {
      dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
    }

    return dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone;
  }

  public static String formatDateToDayMonthDateWithTimeExcludingMinutes(Date date, TimeZone timeZone) {
    DateFormat dateFormatter = getDateFormatterExcludingMinutes(date);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }

    return dateFormatter.format(date);
  }

  public static String formatDateToDayMonthDateWithTimeExcludingMinutes(Date date, TimeZone timeZone, boolean timezoneOnly) {
    if (!timezoneOnly) {
      return formatDateToDayMonthDateWithTimeExcludingMinutes(date, timeZone);
    }

    DateFormat dateFormatter = getDateFormatterExcludingMinutes(date, true);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }

    return dateFormatter.format(date);
  }

  /**
   * Despite its name it calls the year-switching getDateFormatterExcludingMinutes, so a date in
   * the current year still prints without a year.
   */
  private static String formatDateToDayMonthDateYearWithTimeExcludingMinutes(Date date, TimeZone timeZone) {

    DateFormat dateFormatter = getDateFormatterExcludingMinutes(date);
    if (timeZone != null) {
      dateFormatter.setTimeZone(timeZone);
    }
    return dateFormatter.format(date);
  }

  /**
   * A null or empty ID falls back to the default zone; a non-empty ID that TimeZone does not
   * recognize yields GMT.
   */
  private static TimeZone getTimeZone(String timeZone) {
    if (!TmUtil.isEmpty(timeZone)) {
      return TimeZone.getTimeZone(timeZone);
    } else {
      return TimeZone.getDefault();
    }
  }


  /**
   * Each step below overwrites the earlier text, so the effective precedence is master series,
   * then virtual event, then all-day, then plain timed text. Without a start date it uses the
   * event's date text, or returns null.
   */
  public static String getFormattedDate(Event event) {
    String formattedDate = "";
    Date startDate = event.getStartDate();
    if (startDate != null) {
      String timeZone = event.getTimeZone();
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(startDate);
      TimeZone timeZoneObj = null;
      // All-day events leave the zone null. Other events prefer the event's own zone and fall back
      // to the venue's zone when the event has none.
      if (!event.isAllDayEvent()) {
        if (!TmUtil.isEmpty(timeZone)) {
          timeZoneObj = TimeZone.getTimeZone(timeZone);
        } else {
          if (event.getVenue() != null && !TmUtil.isEmpty(event.getVenue().getTimeZone())) {
            timeZoneObj = TimeZone.getTimeZone(event.getVenue().getTimeZone());
          }
        }
      }

      // The minute is read in the default zone through calendar; a zero minute selects the
      // excluding-minutes path.
      if (calendar.get(Calendar.MINUTE) == 0) {
        formattedDate = formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, timeZoneObj);
      } else {
        formattedDate = formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, timeZoneObj);
      }

      if (event.isAllDayEvent()) {
        // A null end date is never equal to the start, so it also takes the range path, which then
        // prints only the start date with no separator.
        if (!startDate.equals(event.getEndDate())) {
          formattedDate = formatDateToDayMonthDateRange(startDate, event.getEndDate(), timeZoneObj);
        } else {
          formattedDate = formatDateToDateMonthDay(startDate, timeZoneObj);
        }
      }

      // Returns at once and skips the virtual-event branch below. Because formatDateToMasterSeries
      // reads the end date's year, the end date must be non-null here.
      if (event.isMasterSeries()) {
        return formatDateToMasterSeries(startDate, event.getEndDate(), timeZoneObj);
      }

      // Virtual events replace any earlier text with the timezone-only formatters, still split on
      // whether the minute is zero.
      if (event.isLnPlusVirtualEvent()) {
        if (calendar.get(Calendar.MINUTE) == 0) {
          formattedDate = formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, timeZoneObj, true);
        } else {
          formattedDate = formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, timeZoneObj, true);
        }
      }

      return formattedDate;
    } else if (!TmUtil.isEmpty(event.getEventDateText())) {
      formattedDate = event.getEventDateText();
    } else {
      return null;
    }

    return formattedDate;
  }

  /**
   * Method takes date in ISO format and parses it to date formate and then to a string format with given timezone.
   */

  public static String getFormattedDate(String dateIsoFormat, String timezoneOfVenue) {
    // A ParseException returns the input string unchanged, while a parse that yields null returns
    // null.
    try {
      Date date = DateParseUtil.parseGMTISO8601Date(dateIsoFormat);
      if (date == null) return null;
      return getFormattedDate(date, timezoneOfVenue);
    } catch (ParseException ex) {
      return dateIsoFormat;
    }
  }

  /**
   * Method takes date and time zone and returns a formatted string.
   */

  public static String getFormattedDate(Date date, String timeZone) {
    // Either argument being null returns null; getFormattedDateForSaleTimeInEDP returns an empty
    // string in the same case.
    if (date == null || timeZone == null) return null;
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Exact midnight in the default zone is shown as a date only; milliseconds are not checked.
    // For example, 00:00:30 fails the seconds test and goes to the excluding-minutes formatter,
    // because its minute is zero.
    if (calendar.get(Calendar.HOUR) == 0 && calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0) {
      return formatDateToDateMonthDay(date, timeZone);
    }
    if (calendar.get(Calendar.MINUTE) == 0) {
      return formatDateToDayMonthDateWithTimeExcludingMinutes(date, getTimeZone(timeZone));
    } else {
      return formatDateToDayMonthDateWithTimeIncludingMinutes(date, getTimeZone(timeZone));
    }
  }

  public static String getFormattedDateForSaleTimeInEDP(Date date, String timeZone) {
    if (date == null || timeZone == null)
      return "";
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    if (calendar.get(Calendar.MINUTE) == 0) {
      return formatDateToDayMonthDateWithTimeExcludingMinutes(date, getTimeZone(timeZone));
    } else {
      return formatDateToDayMonthDateWithTimeIncludingMinutes(date, getTimeZone(timeZone));
    }
  }

  public static String getFormattedDate(String startDateIso, String endDateIso, String timezoneOfVenue, String dateDisplayType) {
    // A display type of exactly "text" returns the start string unformatted.
    if (!TmUtil.isEmpty(dateDisplayType) && dateDisplayType.equals("text")) return startDateIso;
    String formattedDate = "";
    Date startDate = null, endDate = null;
    // Parse failure only prints a trace. A null start then yields the empty string; if only the
    // end fails, the start is kept with a null end.
    try {
      startDate = DateParseUtil.parseGMTISO8601Date(startDateIso);
      endDate = DateParseUtil.parseGMTISO8601Date(endDateIso);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    if (startDate != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(startDate);
      TimeZone timeZoneObj = null;
      if (!TmUtil.isEmpty(timezoneOfVenue)) {
        timeZoneObj = TimeZone.getTimeZone(timezoneOfVenue);
      }

      // These year branches repeat the same test that the chosen formatters already make on their
      // own.
      if (calendar.get(Calendar.MINUTE) == 0) {
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
          formattedDate = formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, timeZoneObj);
        } else
          formattedDate = formatDateToDayMonthDateYearWithTimeExcludingMinutes(startDate, timeZoneObj);
      } else {
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
          formattedDate = formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, timeZoneObj);
        } else
          formattedDate = formatDateToDayMonthDateYearWithTimeIncludingMinutes(startDate, timeZoneObj);
      }

      // The range overwrites the timed text whenever start and end differ, including when the end
      // is null. So the timed text survives only when both dates are equal and the display type is
      // not "date".
      if (!startDate.equals(endDate)) {
        formattedDate = formatDateToDayMonthDateRange(startDate, endDate, timeZoneObj);
      } else {
        if ("date".equals(dateDisplayType)) {
          formattedDate = formatDateToDateMonthDay(startDate, timeZoneObj);
        }
      }

    }
    return formattedDate;
  }

  /**
   * Parses in the default zone, prints that instant with the UTC formatter and parses it back in
   * UTC. The result is the same instant truncated to whole seconds, since the standard pattern has
   * no milliseconds. A ParseException is logged and null is returned.
   */
  public static Date getVerifiedFanDateFromString(String eventDate, String dateFormat) {
    try {
      SimpleDateFormat customDateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
      Date parsedDate = customDateFormatter.parse(eventDate);
      SimpleDateFormat standardDateFormatter = new SimpleDateFormat(VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT, Locale.getDefault());
      standardDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      String dateString = standardDateFormatter.format(parsedDate);
      return standardDateFormatter.parse(dateString);
    } catch (ParseException e) {
      Timber.e(e + "");
    }
    return null;
  }

  private static boolean isStartDateMissing(DiscoveryEvent discoveryEvent) {
    return discoveryEvent.getDateTBA() || discoveryEvent.getDateTBD();
  }

  /**
   * The zone comes from the first venue only, and is null when there are no venues or the first
   * has no zone.
   */
  private static String getFormattedDate(DiscoveryEvent event, Date startDate, Date endDate) {
    String formattedDate;
    Calendar calendar;
    TimeZone timeZoneObj = null;
    if (!TmUtil.isEmpty(event.getVenues()) && !TmUtil.isEmpty(event.getVenues().get(0).getTimeZone())) {
      timeZoneObj = TimeZone.getTimeZone(event.getVenues().get(0).getTimeZone());
    }
    // This test reads the raw end string from the event, while the branch below uses the parsed
    // endDate. That value can be null even when the string exists, if parsing it failed.
    if (!event.getNoSpecificTime() && !event.getTimeTBA() && event.getEndDate() == null) {
      // Timed-entry events show the date only, even when they have a specific time.
      if (isTimedEntry(event)) {
        formattedDate = formatDateToDateMonthDay(startDate, timeZoneObj);
      } else {
        calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        if (calendar.get(Calendar.MINUTE) == 0) {
          if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))
            formattedDate = DateFormatter.formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, timeZoneObj);
          else
            formattedDate = DateFormatter.formatDateToDayMonthDateYearWithTimeExcludingMinutes(startDate, timeZoneObj);
        } else {
          if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))
            formattedDate = DateFormatter.formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, timeZoneObj);
          else
            formattedDate = DateFormatter.formatDateToDayMonthDateYearWithTimeIncludingMinutes(startDate, timeZoneObj);
        }
      }

    } else {
      // An end equal to or before the start falls through to the date only. Multi-day events with
      // no host type, or marked as series master, get the start / end pair; other multi-day events
      // get a date range. Single-day events with a later end always get the pair.
      if (endDate != null && endDate.after(startDate)) {
        if (event.getSpanMultipleDays()) {
          if (event.getHostEventType() == null || Boolean.TRUE.equals(event.getSeriesMaster())) {
            formattedDate = DateFormatter.formatDateToMasterSeries(startDate, endDate, timeZoneObj);
          } else {
            formattedDate = DateFormatter.formatDateToDayMonthDateRange(startDate, endDate, timeZoneObj);
          }

        } else {
          formattedDate = DateFormatter.formatDateToMasterSeries(startDate, endDate, timeZoneObj);
        }

      } else {
        formattedDate = DateFormatter.formatDateToDateMonthDay(startDate, timeZoneObj);
      }
    }
    return formattedDate;
  }

  /**
   * Also false for a null event or an empty host type; "timed_entry" and "TimedEntry" both match.
   */
  private static boolean isTimedEntry(DiscoveryEvent event) {
    return !TmUtil.isEmpty(event) && !TmUtil.isEmpty(event.getHostEventType())
            && (EVENT_TYPE_TIMED_ENTRY.equalsIgnoreCase(event.getHostEventType()) || EVENT_TYPE_TIMED_ENTRY_TYPO.equalsIgnoreCase(event.getHostEventType()));
  }

  /**
   * Joins the two parts with a hyphen so the text matches "yyyy-MM-dd-HH:mm:ss", parsed in the
   * default zone with the English locale. A mismatch prints a trace and returns null.
   */
  public static Date convertStringToDateFormat(String formattedDate, String formattedTime) {
    try {
      String dateTime = formattedDate + "-" + formattedTime;
      java.text.DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.ENGLISH);
      return format.parse(dateTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The same date text for the discovery service's event details (see DiscoveryEventDetailsMapper).
   */
  public static String getFormattedDateForDiscoveryEvent(DiscoveryEventDetailsData details) {
    // Null details give null; otherwise the details are converted to a DiscoveryEvent and passed
    // to the overload below.
    return details == null ? null
        : getFormattedDateForDiscoveryEvent(DiscoveryEventDetailsMapper.toDiscoveryEvent(details));
  }

  public static String getFormattedDateForDiscoveryEvent(DiscoveryEvent event) {
    // A null event or a missing start string returns null before any TBA or TBD check.
    if (event != null && event.getStartDate() != null) {
      if (isStartDateMissing(event)) {
        // TBA or TBD yields the fixed text "TBA", not a resource string.
        return "TBA";
      } else {
        // Only an explicit false series-master flag counts here; a null flag falls through to
        // normal formatting.
        if (event.getSpanMultipleDays() && (event.getSeriesMaster() != null && !event.getSeriesMaster())) {
          return SharedToolkit.getApplicationContext().getString(R.string.tm_multiple_dates_times);
        } else {
          Date startDate = null;
          Date endDate = null;

          // If parsing the end throws after the start succeeded, the start is kept and the end
          // stays null.
          try {
            startDate = DateParseUtil.parseGMTISO8601Date(event.getStartDate());
            if (event.getEndDate() != null) {
              endDate = DateParseUtil.parseGMTISO8601Date(event.getEndDate());
            }
          } catch (ParseException e) {
            Timber.i("Error while parsing date");
          }

          // When the start could not be parsed, the local start and end strings are tried with the
          // same parser; a null local start or any parse failure returns null. An end parsed in
          // the first pass stays unless a local end string exists.
          if (startDate == null) {
            try {
              startDate = DateParseUtil.parseGMTISO8601Date(event.getLocalStartDate());
              if (startDate == null) {
                return null;
              }

              if (event.getLocalEndDate() != null) {
                endDate = DateParseUtil.parseGMTISO8601Date(event.getLocalEndDate());
              }
            } catch (ParseException e) {
              Timber.i("Error while parsing date");
              return null;
            }
          }

          return getFormattedDate(event, startDate, endDate);
        }
      }
    } else {
      return null;
    }
  }

  /**
   * dateInGMT is milliseconds since the epoch. The minute test uses the default zone, and an
   * unknown zone ID yields GMT from TimeZone.getTimeZone.
   */
  public static String getFormattedDateForRecommendations(long dateInGMT, String timeZone) {
    String formattedDate = "";
    Date date = new Date(dateInGMT);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    if (calendar.get(Calendar.MINUTE) == 0) {
      formattedDate = formatDateToDayMonthDateWithTimeExcludingMinutes(date, TimeZone.getTimeZone(timeZone));
    } else {
      formattedDate = formatDateToDayMonthDateWithTimeIncludingMinutes(date, TimeZone.getTimeZone(timeZone));
    }
    return formattedDate;
  }


  /**
   * withTime selects the standard pattern, whose Z is a literal, so the text is read in the
   * default zone. Any failure, including a null input, returns the empty string.
   */
  public static String getMonthAndYear(String date, boolean withTime) {
    String monthYear = "";
    try {
      String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
      String format = YYYY_MM_DD_FORMAT;
      if (withTime) {
        format = VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT;
      }
      SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
      Date mDate = sdf.parse(date);
      sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
      monthYear = sdf.format(mDate);
    } catch (Exception e) {
    }
    return monthYear;
  }

  /**
   * Prints a twelve-hour clock with an am/pm marker; any parse failure returns the empty string.
   */
  public static String getDateTimeForEventFavoritesWithTime(String dateTime) {
    String dateTimeToDisplay = "";
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT, Locale.getDefault());
      Date mDate = sdf.parse(dateTime);
      sdf = new SimpleDateFormat("E MMM dd hh:mm a", Locale.getDefault());
      dateTimeToDisplay = sdf.format(mDate);
    } catch (Exception e) {
    }
    return dateTimeToDisplay;
  }

  /**
   * Reads a day-only string and prints weekday, month and day with no year; failures return the
   * empty string.
   */
  public static String getDateTimeForEventFavoritesWithoutTime(String dateTime) {
    String dateTimeToDisplay = "";
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      Date mDate = sdf.parse(dateTime);
      sdf = new SimpleDateFormat("E MMM dd", Locale.getDefault());
      dateTimeToDisplay = sdf.format(mDate);
    } catch (Exception e) {
    }
    return dateTimeToDisplay;
  }


}
