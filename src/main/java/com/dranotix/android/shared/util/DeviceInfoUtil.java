package com.dranotix.android.shared.util;

import android.os.Build;

import java.util.Locale;

/**
 * What the app reads about the device: its language (French or Spanish), its name and its
 * Android version.
 */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /** Whether the device's language is French. */
    public static boolean isFrench() {
        return Locale.FRENCH.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** Whether the device's language is Spanish. */
    public static boolean isSpanish() {
        return "es".equals(Locale.getDefault().getLanguage());
    }

    /** The device's maker and model, the model alone when it already names the maker. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model == null) {
            return manufacturer;
        }
        if (manufacturer == null || model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** The Android release the device runs. */
    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
