package com.obrenor.app;

/**
 * Fixed English and US values for every AppResources lookup, with no per-device locale lookup, so
 * every call returns the same text.
 */
public class RawResources implements AppResources {

    // Locale Dependent Strings
    // Returns the two-letter language code
    @Override
    public String getLocaleLanguage() {
        return "EN";
    }

// Returns the two-letter country code
    @Override
    public String getLocaleCountry() {
        return "US";
    }

    // Any Choice
    @Override
    public String getAnyPriceOption() {
        return "Any";
    }

    /////////////////////////////////////////////
	// Returns the default image url.
    
    @Override
	public String getEventDefaultImageUrl() {
		return "https://share.obrenor.com/images/default_image.jpg";
	}

    /////////////////////////////////////////////
	// Date and time joined without a separator, e.g., "2013-12-0615:42:23"
	@Override
	public String getISO8601DateTimeFormat() {
		return "yyyy-MM-ddHH:mm:ss";
	}

	// Returns the string used for ISO 8601 strict without milliseconds, e.g., "2013-12-06T15:42:23Z"
	@Override
	public String getStrictISO8601DateTimeFormat() {
		// The quoted 'Z' is literal text, not an offset, so the formatter's own time zone must be
		// UTC for the output to be true UTC.
		return "yyyy-MM-dd'T'HH:mm:ss'Z'";
	}

	// Time zone id used for stored data
	@Override
	public String getDataStorageTimeZone() {
		return "GMT";
	}

	/////////////////////////////////////////////
	// Header Strings

    @Override
	public String getUpcomingEventHeader() {
		return "My Upcoming Concerts";
	}

    @Override
	public String getArchiveEventHeader() {
		return "My Concert Archive";
	}

    @Override
    public String getTodayHeader() {
        return "Today";
    }

    @Override
    public String getTomorrowHeader() {
        return "Tomorrow";
    }

    /////////////////////////////////////////////
    // Event/Transaction Alerts Strings

    @Override
	public String getEventUrlFormat() {
		// This holds no format placeholder, so any id added to it goes straight after the trailing
		// slash.
		return "ticketmaster:///events/";
	}

    @Override
	public String getOrderUrlFormat() {
		return "ticketmaster:///orders/";
	}

    /////////////////////////////////////////////
    // DateTime Strings

    @Override
	public String getAmPmTimeFormat() {
		// Gives e.g. "3:05PM", with an unpadded hour and no space before the marker.
		return "h:mma";
	}

    @Override
	public String getAmPmTimeFormatWithTimezone() {
		return "h:mma z";
	}

    @Override
	public String getAmPmHourFormat() {
		return "h a";
	}

    @Override
	public String getAmPmHourFormatWithTimezone() {
		return "h a z";
	}

    @Override
	public String getShortDayMonthDateYearFormat() {
		return "E. MMM dd, yyyy";
	}

    @Override
	public String getLongDayMonthDateYearFormat() {
		return "EEE, dd MMM yyyy HH:mm:ss";
	}

    @Override
	public String getFullDayMonthDateYearFormat() {
		// Four or more pattern letters give the full form, e.g. "Friday December 06, 2013".
		return "EEEEE MMMMM dd, yyyy";
	}

    @Override
	public String getYearMonthDateFormat() {
		return "yyyy-MM-dd";
	}


    @Override
	public String getMonthYearFormat() {
		return "MMM yyyy";
	}

	// Example output: 07/21/2011
    @Override
	public String getDefaultMonthDayYearFormat() {
		return "MM/dd/yyyy";
	}

    @Override
    public String getDefaultMonthDayDateYearFormat() {
        return "MM/dd/yy h:mma";
    }

    /////////////////////////////////////////////
	// Time Strings

    @Override
	public String getTimeOnlyFormat() {
		// This is a 24-hour clock, unlike the "h"-based formats above.
		return "HH:mm:ss";
	}

    @Override
	public String getFileTimestampFormat() {
		return "EEE, d MMM yyyy HH:mm:ss z";
	}

    /////////////////////////////////////////////
	// displaying the date, not parsing it
	// e.g. 17 Dec 2013
    @Override
	public String getEventDateDisplayDateFormat() {
		return "d MMM yyyy";
	}

	// day of the week with a trailing period, e.g. "Mon."
	@Override
	public String getEventDayDisplayDateFormat() {
		return "E.";
	}

	@Override
	public String getActionBarDateFormat() {
        return "EEE M/d, h:mma";
	}

	@Override
	public String getShortMonthDayFormat() {
        return "MM/dd";
	}

	@Override
	public String getMonthDayYearFormat() {
        return "MMM d, yyyy";
	}

	/**
	 * No sub-category images exist in this resource set, whatever ids are passed.
	 */
	@Override
	public boolean hasSubCategoryImage(int categoryId, int subCategoryId) {
        return false;
	}

	@Override
	public int getResourceIntegerValue(int id) {
        // Returns -1 for every id.
        return -1;
	}

}
