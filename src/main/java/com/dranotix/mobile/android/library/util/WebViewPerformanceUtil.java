/*
 * Helpers for web view load timing: one reads the current time in epoch milliseconds, and one logs
 * a measured time and reports it to analytics with the screen name.
 */
package com.dranotix.mobile.android.library.util;

import android.util.Log;

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

import java.util.Calendar;

public class WebViewPerformanceUtil
{
    private static final String TAG = WebViewPerformanceUtil.class.getSimpleName();
    public static final String DISCO_HOME_LABEL = "Disco Webview - Home";
    public static final String CCP_CHECKOUT_LABEL = "Checkout Webview";
    public static final String CCP_EDP_LABEL = "EDP Webview";

    public static long getCurrentTime()
    {
        return Calendar.getInstance().getTime().getTime();
    }//end getCurrentTime

    public static void trackWebViewLoadingTime(final String screenWebName, final long loadingTime)
    {
        Log.i(TAG, "" + screenWebName + " loading time:" + loadingTime);
        // The loading time goes to the analytics delegate unchanged, with fixed "Performance" and
        // "Load Time" values around the screen name.
        UalAnalyticsDelegate.trackAction("Performance", screenWebName, "Load Time", loadingTime, 1);
    }//end trackWebViewLoadingTime
}//end WebViewPerformanceUtil
