package com.obrenor.app;

/**
 * Texts, formats and resource ids that the data layer needs from its host: locale, date and time
 * formats, list headers and default images. RawResources gives fixed English values;
 * the Android app reads them from its resources.
 */
public interface AppResources {

    /**
     * Layout ids of the shared list and web view screens, set by the host app.
     */
    class LayoutIds {
        public static int seatingMapLayout;
        public static int artistListLayout;
        public static int setListLayout;
    }

    /**
     * View ids inside those layouts, set by the host app.
     */
    class ResourceIds {
        public static int webViewId;
        public static int listId;
        public static int containerId;
    }

    /**
     * String ids of the empty-list messages, set by the host app.
     */
    class StringIds {
        public static int noArtistsMessage;
        public static int mainTextId;
        public static int subTextId;
    }


    String getActionBarDateFormat();

    String getAmPmHourFormat();

    String getAmPmHourFormatWithTimezone();

    String getAmPmTimeFormat();

    String getAmPmTimeFormatWithTimezone();

    String getAnyPriceOption();

    String getArchiveEventHeader();

    String getDataStorageTimeZone();

    String getDefaultMonthDayDateYearFormat();

    String getDefaultMonthDayYearFormat();

    String getEventDateDisplayDateFormat();

    String getEventDayDisplayDateFormat();

    String getEventDefaultImageUrl();

    String getEventUrlFormat();

    String getFileTimestampFormat();

    String getFullDayMonthDateYearFormat();

    String getISO8601DateTimeFormat();

    String getStrictISO8601DateTimeFormat();

    String getLocaleCountry();

    String getLocaleLanguage();

    String getLongDayMonthDateYearFormat();

    String getMonthDayYearFormat();

    String getMonthYearFormat();

    String getOrderUrlFormat();

    String getShortDayMonthDateYearFormat();

    String getShortMonthDayFormat();

    String getTimeOnlyFormat();

    String getTodayHeader();

    String getTomorrowHeader();

    String getUpcomingEventHeader();

    String getYearMonthDateFormat();

    boolean hasSubCategoryImage(int categoryId, int subCategoryId);

    int getResourceIntegerValue(int id);
}
