package com.obrenor.app;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers of the data layer: empty checks, string comparison, the date formatters built from the
 * host's AppResources formats, and error classification.
 */
public class Utils {

    private static Logger logger = LoggerFactory.getLogger(Utils.class);

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * Two nulls match; otherwise the strings must be equal.
     */
    public static boolean stringsMatch(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Like stringsMatch, but ignoring case.
     */
    public static boolean isSame(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equalsIgnoreCase(b);
    }

    /**
     * Removes a leading word, e.g. removePrefix("The", "The Band") gives "Band". The prefix must be
     * followed by a space, so "Theatre" stays as it is. A null value is returned as is.
     */
    public static String removePrefix(String prefix, String value) {
        if (value == null || prefix == null) {
            return value;
        }
        String withSpace = prefix + " ";
        if (value.startsWith(withSpace) && value.length() > withSpace.length()) {
            return value.substring(withSpace.length()).trim();
        }
        return value;
    }

    /**
     * One bit per enum constant, at the position of its ordinal. A null set gives 0.
     */
    public static <E extends Enum<E>> long encodeEnumFlags(EnumSet<E> set) {
        long flags = 0;
        if (set != null) {
            for (E e : set) {
                flags |= 1L << e.ordinal();
            }
        }
        return flags;
    }

    /**
     * Local midnight at the start of the current day.
     */
    public static Date getStartOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Midnight (local time) of the given date's day.
     */
    public static Date getStartOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The date moved by the given number of calendar days (negative moves back); the time of day
     * stays.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    private static AppResources resources() {
        return ResourceFetcher.getResources();
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Strict ISO 8601 without milliseconds, in UTC, e.g. "2013-12-06T15:42:23Z".
     */
    public static DateFormat getStrictISO8601DateFormatter() {
        SimpleDateFormat f = new SimpleDateFormat(resources().getStrictISO8601DateTimeFormat(), Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /**
     * ISO 8601 date and time with the 'T' and 'Z' taken out, e.g. "2013-12-0615:42:23", read in
     * the data storage time zone (GMT).
     */
    public static DateFormat getGMTISO8601DateFormatter() {
        SimpleDateFormat f = new SimpleDateFormat(resources().getISO8601DateTimeFormat(), Locale.US);
        f.setTimeZone(TimeZone.getTimeZone(resources().getDataStorageTimeZone()));
        return f;
    }

    /**
     * ISO 8601 date and time with the 'T' and 'Z' taken out, read in the device's time zone.
     */
    public static DateFormat getISO8601DateFormatter() {
        return new SimpleDateFormat(resources().getISO8601DateTimeFormat(), Locale.US);
    }

    /**
     * Day, date and time of an event, e.g. "Fri. Dec 06, 2013 3:05PM".
     */
    public static DateFormat getEventDateDisplayFormatter() {
        return formatter(resources().getShortDayMonthDateYearFormat() + " " + resources().getAmPmTimeFormat());
    }

    /**
     * Day and date of an all-day event, e.g. "Fri. Dec 06, 2013".
     */
    public static DateFormat getEventDateOnlyDisplayFormatter() {
        return formatter(resources().getShortDayMonthDateYearFormat());
    }

    /**
     * Full day and month names, e.g. "Friday December 06, 2013".
     */
    public static DateFormat getFullMonthDayYearDateFormatter() {
        return formatter(resources().getFullDayMonthDateYearFormat());
    }

    /**
     * e.g. "Dec 6, 2013".
     */
    public static DateFormat getMonthDayYearDateFormatter() {
        return formatter(resources().getMonthDayYearFormat());
    }

    /**
     * e.g. "6 Dec 2013".
     */
    public static DateFormat getDayMonthYearDateFormatter() {
        return formatter(resources().getEventDateDisplayDateFormat());
    }

    /**
     * e.g. "Dec 2013".
     */
    public static DateFormat getMonthYearDateFormatter() {
        return formatter(resources().getMonthYearFormat());
    }

    /**
     * e.g. "2013-12-06".
     */
    public static SimpleDateFormat getYearMonthDayDateFormatter() {
        return new SimpleDateFormat(resources().getYearMonthDateFormat(), Locale.US);
    }

    /**
     * A time in milliseconds as an event's display date and time, in the given time zone.
     */
    public static String formatToDisplayDate(long timeMillis, TimeZone timeZone) {
        DateFormat f = getEventDateDisplayFormatter();
        f.setTimeZone(timeZone);
        return f.format(new Date(timeMillis));
    }

    public static String getEventDefaultImageUrl() {
        return resources().getEventDefaultImageUrl();
    }

    public static boolean hasSubCategoryImage(int categoryId, int subCategoryId) {
        return resources().hasSubCategoryImage(categoryId, subCategoryId);
    }

    /**
     * A certificate that is expired or not yet valid anywhere in the cause chain means the device
     * clock is off.
     */
    public static boolean isDateTimeDiscrepancyError(Throwable throwable) {
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof CertificateExpiredException || t instanceof CertificateNotYetValidException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return false;
    }

    public static void logStackTrace(String tag, Throwable throwable) {
        logger.error(tag, throwable);
    }
}
