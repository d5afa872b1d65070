/*
 * Turns a count of minutes into one localized plural phrase in its largest unit. That unit is days
 * if at least a day, else hours if at least an hour, else minutes. The caller passes the three
 * plural resource ids.
 */
package com.dranotix.mobile.android.library.util;

import android.content.res.Resources;

public class TimeStringBuilder
{

    /**
     * Splits minutes using 1440 per day and 60 per hour. hours is the total number of hours, not
     * what is left after days, but it is read only when days is zero.
     */
    private static class TimeFrame
    {
        public static final String MINUTES = "minutes";
        public static final String HOURS = "hours";
        public static final String DAYS = "days";

        public final int days;
        public final int hours;
        public final int minutes;

        TimeFrame( final int time )
        {
            this.days = convertToDays(time);
            this.hours = convertToHours(time);
            this.minutes = getRemainingMinutes(time);
        }//end constructor

        public String getMaxTimeFrame()
        {
            if (days > 0)
            {
                return DAYS;
            }
            else if (hours > 0)
            {
                return HOURS;
            }
            return MINUTES;
        }//end getMaxTimeFrame

        private int convertToDays( int time )
        {
            return (int) Math.floor(time / 1440);
        }//end convertToDays

        private int convertToHours( int time )
        {
            return (int) Math.floor(time / 60);
        }//end convertToHours

        private int getRemainingMinutes( int time )
        {
            // The minutes branch is reached only when days and hours are both zero, and for
            // non-negative input under 60 this equals time itself.
            return time % 60;
        }//end getRemainingMinutes

    }//end TimeFrame

    /**
     * Example: 1500 gives days 1 and the days string with quantity 1, 150 gives hours 2, and 45
     * gives 45 minutes. Each getQuantityString call uses the count both to pick the plural form
     * and as the format argument.
     */
    public static String getTimeInStringValue( final int time,
                                               final Resources res,
                                               final int daysQuantityStringResId,
                                               final int hoursQuantityStringResId,
                                               final int minutesQuantityStringResId )
    {
        final TimeFrame timeFrame = new TimeFrame(time);
        final String maxTimeFrame = timeFrame.getMaxTimeFrame();
        switch (maxTimeFrame)
        {
            case TimeFrame.DAYS:
            {
                return res.getQuantityString(daysQuantityStringResId, timeFrame.days, timeFrame.days);
            }
            case TimeFrame.HOURS:
            {
                return res.getQuantityString(hoursQuantityStringResId, timeFrame.hours, timeFrame.hours);
            }
        }//end switch
        return res.getQuantityString(minutesQuantityStringResId, timeFrame.minutes, timeFrame.minutes);
    }

}//end TimeStringBuilder
