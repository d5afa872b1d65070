/*
 * Forwards fan wallet events to the shared answers tracker: native add steps by a type string, and
 * errors given as JSON text.
 */
package com.dranotix.mobile.android.library.util;

import com.google.gson.Gson;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.models.JsError;

public class FanWalletAnalyticsUtil {

    /**
     * Public type values for the two native add stages.
     */
    public static final String NATIVE_ADD_START = "native_add_start";
    public static final String NATIVE_ADD_SUCCESS = "native_add_success";

    private static final String TAG = "FanWalletAnalyticsUtil";

    public static void trackNativeAdd(final String addType){

        SharedToolkit.getAnswersTracker().trackFanWalletNativeAdd(addType);

    }//end trackNativeAdd

    /**
     * Parses the JSON into JsError with Gson and sends its descriptor, HTTP code, info and
     * severity. Malformed JSON makes Gson throw before anything is tracked.
     */
    public static void trackError(final String errorDescription){

        JsError jsError = new Gson().fromJson(errorDescription, JsError.class);

        SharedToolkit.getAnswersTracker().trackFanWalletError(jsError.getDescriptor(),
                jsError.getHttpCode(), jsError.getInfo(), jsError.getSeverity());

    }//end trackError


}//end FanWalletAnalyticsUtil
