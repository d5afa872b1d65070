package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * Date of an ICCP web event, read with Gson: year, zero-based month, day of month and the local
 * time as "HH:mm:ss".
 */
public class ICCPMyEventsWebDate {
    private int year;
    private int month;
    private int dayOfMonth;
    private String localTime;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getLocalTime() {
        return localTime;
    }
}
