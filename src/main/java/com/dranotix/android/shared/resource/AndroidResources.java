/*
 * Supplies the AppResources values the shared code needs, such as date and time patterns, list
 * headers, URL templates and locale codes, by reading Android resources through the application
 * context held by SharedToolkit. Each instance method checks that context first and returns an
 * empty string, zero or false when it is null, so callers that run before the context is set get
 * neutral values instead of a NullPointerException. Time patterns switch between 12-hour and
 * 24-hour resources by the device's clock setting. Several date patterns come from the device's
 * own date formatters rather than from resources.
 */
package com.dranotix.android.shared.resource;

import android.text.format.DateFormat;

import com.obrenor.app.AppResources;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.CountrySelectionManager;

import java.text.SimpleDateFormat;

/**
 * Holds no state; each call fetches the context again, so results follow the current locale and
 * device settings at the time of the call.
 */
public class AndroidResources implements AppResources {

    @Override
    public String getEventDefaultImageUrl() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // getString resolves the resource for the current configuration, so the same call can
        // return different text under different locales.
        return SharedToolkit.getApplicationContext().getString(R.string.tm_event_default_image_url);
    }

    @Override
    public int getResourceIntegerValue(int id) {
        if (SharedToolkit.getApplicationContext() == null) {
            return 0;
        }
        // The id must name an integer resource; the null-context guard does not cover an unknown
        // id, which makes getInteger throw Resources.NotFoundException.
        return SharedToolkit.getApplicationContext().getResources().getInteger(id);
    }

    @Override
    public String getAnyPriceOption() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_any);
    }

    @Override
    public String getLocaleLanguage() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_locale_language);
    }

    @Override
    public String getLocaleCountry() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_locale_country);
    }

    @Override
    public String getISO8601DateTimeFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_ISO8601_datetime_format);
    }

    @Override
    public String getStrictISO8601DateTimeFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_ISO8601_strict_datetime_format);
    }

    @Override
    public String getDataStorageTimeZone() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_data_storage_timezone);
    }

    @Override
    public String getUpcomingEventHeader() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_my_upcoming_concerts);
    }

    @Override
    public String getArchiveEventHeader() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_my_concert_archive);
    }

    @Override
    public String getTodayHeader() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_today);
    }

    @Override
    public String getTomorrowHeader() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_tomorrow);
    }

    @Override
    public String getEventUrlFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_event_url_format);
    }

    @Override
    public String getOrderUrlFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_order_url_format);
    }

    @Override
    public String getAmPmTimeFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // is24HourFormat reads the user's 12/24-hour system setting; the am/pm pattern is used
        // only when that setting is 12-hour.
        if (!DateFormat.is24HourFormat(SharedToolkit.getApplicationContext())) {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_am_pm_time_format);
        } else {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_twenty_four_hour_time_format);
        }
    }

    @Override
    public String getAmPmHourFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        if (!DateFormat.is24HourFormat(SharedToolkit.getApplicationContext())) {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_am_pm_hour_format);
        } else {
            // In 24-hour mode this hour-only getter falls back to the same full time pattern that
            // getAmPmTimeFormat returns, so both give identical text.
            return SharedToolkit.getApplicationContext().getString(R.string.tm_twenty_four_hour_time_format);
        }
    }

    @Override
    public String getAmPmHourFormatWithTimezone() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        if (!DateFormat.is24HourFormat(SharedToolkit.getApplicationContext())) {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_am_pm_hour_format_w_timezone);
        } else {
            // Both with-timezone getters share this one 24-hour pattern, just as the plain getters
            // share theirs.
            return SharedToolkit.getApplicationContext().getString(R.string.tm_twenty_four_hour_time_format_w_timezone);
        }
    }

    @Override
    public String getAmPmTimeFormatWithTimezone() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        if (!DateFormat.is24HourFormat(SharedToolkit.getApplicationContext())) {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_am_pm_time_format_w_timezone);
        } else {
            return SharedToolkit.getApplicationContext().getString(R.string.tm_twenty_four_hour_time_format_w_timezone);
        }
    }

    @Override
    public String getShortDayMonthDateYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_short_day_month_date_year_format);
    }

    @Override
    public String getLongDayMonthDateYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_long_day_month_date_year_format);
    }

    @Override
    public String getFullDayMonthDateYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_full_day_month_date_year_format);
    }

    @Override
    public String getYearMonthDateFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_year_month_date_format);
    }

    @Override
    public String getMonthYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_month_year_format);
    }

    @Override
    public String getDefaultMonthDayYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // Returns the device's short date pattern instead of a resource string, so it follows the
        // user's locale and date settings.
        final java.text.DateFormat deviceFormat = DateFormat.getDateFormat(SharedToolkit.getApplicationContext());
        // The cast relies on the formatter Android returns being a SimpleDateFormat;
        // toLocalizedPattern yields the pattern text, not a formatted date.
        return ((SimpleDateFormat) deviceFormat).toLocalizedPattern();
    }

    @Override
    public String getDefaultMonthDayDateYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // Reads a pattern resource that combines a date with an am/pm time.
        return SharedToolkit.getApplicationContext().getString(R.string.tm_default_month_date_year_am_pm_time_format);
    }

    @Override
    public String getTimeOnlyFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_time_only_format);
    }

    @Override
    public String getFileTimestampFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_file_timestamp_format);
    }

    @Override
    public String getEventDateDisplayDateFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        SimpleDateFormat simpleDeviceFormat = null;
        // The resource selects one of the device formatters by name: MEDIUM, LONG or SHORT.
        String enumValue = SharedToolkit.getApplicationContext().getString(R.string.tm_event_date_display_date_format);
        if (enumValue != null) {
            // The match is exact and case-sensitive, so a value such as "long" matches none of the
            // branches.
            if (enumValue.equals("MEDIUM")) {
                simpleDeviceFormat = (SimpleDateFormat) DateFormat.getMediumDateFormat(SharedToolkit.getApplicationContext());
            } else if (enumValue.equals("LONG")) {
                simpleDeviceFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(SharedToolkit.getApplicationContext());
            } else if (enumValue.equals("SHORT")) {
                simpleDeviceFormat = (SimpleDateFormat) DateFormat.getDateFormat(SharedToolkit.getApplicationContext());
            }
        }
        // Any unmatched value, including a null string, leaves the formatter null and falls
        // through to the medium device format here.
        if (simpleDeviceFormat == null) {//default to MEDIUM if we don't have a valid enum
            simpleDeviceFormat = (SimpleDateFormat) DateFormat.getMediumDateFormat(SharedToolkit.getApplicationContext());
        }
        return simpleDeviceFormat.toLocalizedPattern();
    }

    @Override
    public String getActionBarDateFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_action_bar_date_format);
    }

    @Override
    public String getMonthDayYearFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_month_day_year_format);
    }

    @Override
    public String getEventDayDisplayDateFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        return SharedToolkit.getApplicationContext().getString(R.string.tm_event_day_display_date_format);
    }

    @Override
    public String getShortMonthDayFormat() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // Builds a day/month pattern in the device's field order and drops the year.
        try {
            StringBuilder b = new StringBuilder();
            // getDateFormatOrder gives the date fields in device order, for example 'M', 'd', 'y'
            // for a month-first locale.
            char[] dA = DateFormat.getDateFormatOrder(SharedToolkit.getApplicationContext());
            for (int i = 0; i < dA.length; i++) {
                if (dA[i] == 'd') {
                    b.append("dd");
                } else if (dA[i] == 'M') {
                    b.append("MM");
                }
                // Runs on every iteration, but the length is 2 only right after the first field is
                // appended, so exactly one slash is inserted. Trace for M, d, y: "MM", then "MM/",
                // then "MM/dd", and 'y' adds nothing.
                if (b.length() == 2) {
                    b.append("/");
                }
            }
            // Length 5 means both day and month were found; for d, M, y the result is "dd/MM".
            // With only one of them found the length stays at 3 and the method returns "".
            if (b.length() == 5) {
                return b.toString();
            }
        } catch (IllegalArgumentException e) {
            return "";
        }
        return "";
    }

    @Override
    public boolean hasSubCategoryImage(int specialEventsId, int categoryId) {
        // Returns false without a context even though the lookup below does not itself use the
        // context.
        if (SharedToolkit.getApplicationContext() == null) {
            return false;
        }
        // Delegates to SharedToolkit's category resource, which decides whether the pair has its
        // own image.
        return SharedToolkit.getCategoryResource().hasSubCategoryImage(specialEventsId, categoryId);
    }

    /**
     * Static and outside the AppResources interface; callers reach it through the class name.
     */
    public static String getETBusinessUnitId() {
        if (SharedToolkit.getApplicationContext() == null) {
            return "";
        }
        // Looks up the per-country configuration for the user's stored global country and returns
        // its ET business id.
        return CountrySelectionManager.INSTANCE.getCountrySFMCConfing(
                UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()))
                .getEtBusinessID();
    }
}
