package com.obrenor.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.obrenor.app.model.Event;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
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
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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

    public static void logException(String tag, Throwable throwable) {
        logger.error(tag, throwable);
    }

    /**
     * Same as stringsMatch: two nulls match.
     */
    public static boolean isEqual(String a, String b) {
        return stringsMatch(a, b);
    }

    /**
     * Same as stringsMatch: two nulls match.
     */
    public static boolean areEqual(String a, String b) {
        return stringsMatch(a, b);
    }

    /**
     * The first letter in upper case, e.g. "parking" gives "Parking". Null and "" are returned as
     * they are.
     */
    /** An amount with two decimals, e.g. 7.5 gives "7.50"; null gives "0.00". */
    public static String formatAmount(Double amount) {
        return String.format(Locale.US, "%.2f", amount != null ? amount : 0.0);
    }

    public static String capitalize(String value) {
        if (isEmpty(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    // ---- dates of events

    /**
     * Day, month and year, e.g. "6 Dec 2013" (the host's event date format).
     */
    public static DateFormat getDateFormat() {
        return getDayMonthYearDateFormatter();
    }

    /**
     * The date of an all-day event, without a time.
     */
    public static DateFormat getAllDayDateFormat() {
        return getEventDateOnlyDisplayFormatter();
    }

    public static DateFormat getActionBarDateFormatter() {
        return formatter(resources().getActionBarDateFormat());
    }

    /**
     * The start of an event as day, date and time, in the event's own time zone when it has one.
     * Null when the event has no start date.
     */
    public static String formatEventDate(Event event) {
        if (event == null || event.getStartDate() == null) {
            return null;
        }
        DateFormat f = getEventDateDisplayFormatter();
        if (!isEmpty(event.getTimeZone())) {
            f.setTimeZone(TimeZone.getTimeZone(event.getTimeZone()));
        }
        return f.format(event.getStartDate());
    }

    public static String formatDate(Event event) {
        return formatEventDate(event);
    }

    // ---- input checks

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Za-z0-9._%'+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    private static final Pattern DOMAIN_PATTERN = Pattern.compile(
            "([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");

    /**
     * name@domain.tld, surrounding spaces ignored. Null is not valid.
     */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public static boolean isValidEmailAddress(String email) {
        return isValidEmail(email);
    }

    /**
     * The part after the '@' is a host name: labels of letters, digits and inner hyphens, and a
     * top level of two or more letters.
     */
    public static boolean isValidDomain(String email) {
        if (email == null) {
            return false;
        }
        int at = email.trim().lastIndexOf('@');
        return at >= 0 && DOMAIN_PATTERN.matcher(email.trim().substring(at + 1)).matches();
    }

    private static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * At least eight characters.
     */
    public static boolean isValidPasswordLengthWithIdentity(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * At least one letter and at least one digit.
     */
    public static boolean isAlphaNumericPassword(String password) {
        if (password == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    /**
     * A card expiring in the given month (1 to 12) and year (four digits, or two for 20xx) is
     * valid until the end of that month.
     */
    public static boolean isValidExpiration(int month, int year) {
        if (month < 1 || month > 12) {
            return false;
        }
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }

    public static boolean isValidExpirationDate(int month, int year) {
        return isValidExpiration(month, year);
    }

    public static boolean isExpirationDateValid(int month, int year) {
        return isValidExpiration(month, year);
    }

    /**
     * Latitude from -90 to 90 and longitude from -180 to 180; a stored "no value" such as -999
     * is not valid.
     */
    public static boolean isValidLatLon(double lat, double lon) {
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180;
    }

    // ---- errors

    /**
     * An I/O failure anywhere in the cause chain: the request did not get a usable answer over
     * the network.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return findCause(throwable, IOException.class) != null;
    }

    /**
     * The device could not reach the service: no host, no route, refused, reset or timed out.
     */
    public static boolean isConnectionError(Throwable throwable) {
        return findCause(throwable, UnknownHostException.class) != null
                || findCause(throwable, ConnectException.class) != null
                || findCause(throwable, NoRouteToHostException.class) != null
                || findCause(throwable, SocketTimeoutException.class) != null
                || findCause(throwable, SocketException.class) != null;
    }

    public static boolean isDateTimeDiscrepancy(Throwable throwable) {
        return isDateTimeDiscrepancyError(throwable);
    }

    /**
     * Whether a failure should be shown: a cancelled or interrupted request is not.
     */
    public static boolean isReportableError(Throwable throwable) {
        return throwable != null
                && findCause(throwable, CancellationException.class) == null
                && findCause(throwable, InterruptedException.class) == null;
    }

    private static Throwable findCause(Throwable throwable, Class<? extends Throwable> type) {
        Throwable t = throwable;
        while (t != null) {
            if (type.isInstance(t)) {
                return t;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return null;
    }

    // ---- screen

    public static DisplayMetrics getDisplayMetric(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * One screen height in pixels: the extra space a list lays out ahead, so the next screen of
     * rows is ready when it scrolls in.
     */
    public static int getHeightForCachingRecyclerView(Context context) {
        return getDisplayMetric(context).heightPixels;
    }

    /**
     * How far ahead (in pixels) a list loads its next rows: one screen height.
     */
    public static int getPreloadDistance(Context context) {
        return getDisplayMetric(context).heightPixels;
    }

    // ---- web view pages

    private static String htmlAttribute(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A page showing the image at the url at the full width of the view.
     */
    public static StringBuilder buildImageHtml(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>");
        sb.append("<body style=\"margin:0;padding:0\">");
        sb.append("<img src=\"").append(htmlAttribute(url)).append("\" style=\"width:100%\"/>");
        sb.append("</body></html>");
        return sb;
    }

    /**
     * A page showing the image at the url, with a viewport that lets the user zoom it.
     */
    public static StringBuilder getViewportEnabledHtml(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, ");
        sb.append("minimum-scale=0.5, maximum-scale=5.0, user-scalable=yes\"/></head>");
        sb.append("<body style=\"margin:0;padding:0\">");
        sb.append("<img src=\"").append(htmlAttribute(url)).append("\" style=\"width:100%\"/>");
        sb.append("</body></html>");
        return sb;
    }

    // ---- stored member credentials

    private static final String KEY_FILE_NAME = "member-credentials.key";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static SecretKey credentialKey;

    /**
     * The AES key of the stored credentials, made once and kept in a file of the app's own
     * temporary directory (java.io.tmpdir, the app's private cache on a device). If the file is
     * lost, values stored before can no longer be read and decrypt fails.
     */
    private static synchronized SecretKey credentialKey() throws GeneralSecurityException {
        if (credentialKey != null) {
            return credentialKey;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), KEY_FILE_NAME);
        try {
            if (file.length() == 32) {
                byte[] raw = new byte[32];
                try (InputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < raw.length) {
                        int n = in.read(raw, read, raw.length - read);
                        if (n < 0) {
                            throw new IOException("short key file");
                        }
                        read += n;
                    }
                }
                credentialKey = new SecretKeySpec(raw, "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                SecretKey key = generator.generateKey();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(key.getEncoded());
                }
                credentialKey = key;
            }
        } catch (IOException e) {
            throw new GeneralSecurityException("credential key not available", e);
        }
        return credentialKey;
    }

    /**
     * AES-GCM with a fresh random IV, returned as Base64 of IV and cipher text. Null stays null.
     */
    public static String encrypt(String plain) throws GeneralSecurityException, UnsupportedEncodingException {
        if (plain == null) {
            return null;
        }
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, credentialKey(), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return java.util.Base64.getEncoder().encodeToString(out);
    }

    /**
     * Reverses encrypt. Null and "" are returned as they are; a value that encrypt did not make
     * (or made with another key) fails with a GeneralSecurityException.
     */
    public static String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        if (isEmpty(encrypted)) {
            return encrypted;
        }
        byte[] in;
        try {
            in = java.util.Base64.getDecoder().decode(encrypted.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not an encrypted value", e);
        }
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, credentialKey(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, "UTF-8");
    }

    /**
     * The stored (encrypted) email of the member, decrypted, trimmed and in lower case.
     */
    public static String normalizeEmail(String encryptedEmail) throws GeneralSecurityException, IOException {
        String email = decrypt(encryptedEmail);
        return email == null ? null : email.trim().toLowerCase(Locale.US);
    }

    /**
     * The stored (encrypted) email of the member, decrypted and trimmed for display.
     */
    public static String formatEmail(String encryptedEmail) throws GeneralSecurityException, IOException {
        String email = decrypt(encryptedEmail);
        return email == null ? null : email.trim();
    }

    /**
     * The card types of the list that the accepted ones name (by code, ignoring case, or by id),
     * in the list's order, as a new list. With no accepted types given, all of them.
     */
    public static java.util.List<com.obrenor.app.model.CardType> filterCardTypes(
            java.util.List<com.obrenor.app.model.CardType> cardTypes,
            java.util.List<com.obrenor.app.model.CardType> acceptedCardTypes) {
        java.util.List<com.obrenor.app.model.CardType> filtered = new java.util.ArrayList<>();
        if (cardTypes == null) {
            return filtered;
        }
        if (acceptedCardTypes == null || acceptedCardTypes.isEmpty()) {
            filtered.addAll(cardTypes);
            return filtered;
        }
        for (com.obrenor.app.model.CardType cardType : cardTypes) {
            for (com.obrenor.app.model.CardType accepted : acceptedCardTypes) {
                boolean sameCode = cardType.getCode() != null && cardType.getCode().equalsIgnoreCase(accepted.getCode());
                boolean sameId = cardType.getId() != null && cardType.getId().equals(accepted.getId());
                if (sameCode || sameId) {
                    filtered.add(cardType);
                    break;
                }
            }
        }
        return filtered;
    }
}
