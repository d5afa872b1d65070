/*
 * Turns a date string into a Date by removing the first 'T' and the first 'Z' from a copy of the
 * text, then parsing it. If a 'T' was found it uses the GMT ISO 8601 formatter from Utils;
 * otherwise it uses the year-month-day formatter. Empty input gives null, and a parse failure is
 * rethrown with the full input text and the original error offset.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateParseUtil {
    public static Date parseGMTISO8601Date(String s) throws ParseException {
        if (Utils.isEmpty(s)) {
            return null;
        }

        try {
            StringBuilder sb = new StringBuilder(s);
            // This holds the index of the first 'T' as it was before any deletion, or -1 when
            // there is none, and that is what picks the formatter below.
            int offset = deleteString("T", sb);
            deleteString("Z", sb);

            if (offset >= 0) {
                DateFormat sdf = Utils.getGMTISO8601DateFormatter();
                return sdf.parse(sb.toString());
            } else {
                return parseyyyyMMddDate(sb.toString());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw new ParseException("Parsing error in DateParseUtil.parseGMTISO8601Date(), problem parsing " + s, e.getErrorOffset());
        }
    }

    private static Date parseyyyyMMddDate(String s) throws ParseException {
        if (Utils.isEmpty(s)) {
            return null;
        }

        try {
            SimpleDateFormat sdf = Utils.getYearMonthDayDateFormatter();
            return sdf.parse(s);
        } catch (ParseException e) {
            throw new ParseException("Parsing error in DateParseUtil.parseyyyyMMddDate(), problem parsing " + s, e.getErrorOffset());
        }
    }

    /**
     * Returns the index of the first match even when nothing is deleted: a match at index 0 is
     * found but kept, so a leading 'T' still sends the text to the ISO formatter.
     */
    private static int deleteString(String pattern, StringBuilder sb) {
        int offset = sb.indexOf(pattern);
        if (offset > 0 && offset < sb.length()) {
            sb.deleteCharAt(offset);
        }
        return offset;
    }

    private DateParseUtil() {
        // Can't instantiate
    }
}
