/*
 * Wraps Android runtime permissions: checks against the application context, requests from an
 * AppCompatActivity or a Fragment, and denial snackbars that open the app's system settings page.
 * Each request passes a fixed request code, and the caller's permission result callback receives
 * that code back. Each request method returns whether a rationale should be shown, read before the
 * system dialog opens. Each denial snackbar uses the request code to pick its message text.
 */
package com.dranotix.android.shared.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;

public class PermissionUtil {
    /**
     * Request codes echoed back to onRequestPermissionsResult. Each request for the same
     * permission reuses its code, and the coarse-and-fine location requests share code 1 with
     * coarse-only requests.
     */
    public static final int TM_PERMISSION_REQUEST_PHONE_STATE = 0;
    public static final int TM_PERMISSION_REQUEST_LOCATION_COARSE = 1;
    public static final int TM_PERMISSION_REQUEST_CALENDER_READ = 2;
    public static final int TM_PERMISSION_REQUEST_CALENDER_WRITE = 3;
    public static final int TM_PERMISSION_REQUEST_PHONE_CALL = 4;
    public static final int TM_PERMISSION_REQUEST_CONTACTS_READ = 5;
    public static final int TM_PERMISSION_REQUEST_STORAGE_READ = 6;
    public static final int TM_PERMISSION_REQUEST_CAMERA = 7;

    /**
     * Used for background location requests; no snackbar maps this code, so its messages would
     * fall back to the generic text.
     */
    public static final int TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE = 8;


    public static boolean hasVibrationPermission() {
        return hasPermission(Manifest.permission.VIBRATE);
    }

    public static boolean hasReadPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasCoarseLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasFineLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Devices below Android 10 (Q) always report true, because background location is not a
     * separate permission there.
     */
    public static boolean hasBackgroundLocationPermission() {
        // not required for Android  10 below
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
    }

    public static boolean hasCalenderReadPermission() {
        return hasPermission(Manifest.permission.READ_CALENDAR);
    }

    public static boolean hasCalenderWritePermission() {
        return hasPermission(Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean hasContactsReadPermission() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasPhoneCallPermission() {
        return hasPermission(Manifest.permission.CALL_PHONE);
    }

    public static boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public static boolean requestCameraPermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.CAMERA, TM_PERMISSION_REQUEST_CAMERA);
    }

    public static boolean requestCoarseLocationPermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    /**
     * The parameter is a Fragment despite its name, and the request goes through
     * Fragment.requestPermissions, so the result is delivered to that fragment.
     */
    public static boolean requestCoarseLocationPermission(Fragment activity) {
        return requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    /**
     * Fine location is listed first, so the returned rationale flag reflects fine location, not
     * coarse.
     */
    public static boolean requestCoarseandFineLocationPermission(AppCompatActivity activity) {
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    /**
     * Asks for background location on its own, with its own code, so that callers can request it
     * after foreground location has been granted.
     */
    public static boolean requestBackgroundLocationPermission(AppCompatActivity activity) {
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE);
    }

    public static boolean requestCoarseandFineLocationPermission(Fragment activity) {
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    public static boolean requestBackgroundLocationPermission(Fragment activity) {
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE);
    }




    public static boolean requestReadPhoneStatePermission(Fragment activity) {
        return requestPermission(activity, Manifest.permission.READ_PHONE_STATE, TM_PERMISSION_REQUEST_PHONE_STATE);
    }

    public static boolean requestReadCalendarPermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.READ_CALENDAR, TM_PERMISSION_REQUEST_CALENDER_READ);
    }

    public static boolean requestWriteCalendarPermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.WRITE_CALENDAR, TM_PERMISSION_REQUEST_CALENDER_WRITE);
    }

    public static boolean requestReadContactsPermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.READ_CONTACTS, TM_PERMISSION_REQUEST_CONTACTS_READ);
    }

    public static boolean requestCallPhonePermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.CALL_PHONE, TM_PERMISSION_REQUEST_PHONE_CALL);
    }

    public static boolean requestCallPhonePermission(Fragment activity) {
        return requestPermission(activity, Manifest.permission.CALL_PHONE, TM_PERMISSION_REQUEST_PHONE_CALL);
    }

    public static boolean requestStoragePermission(Fragment activity) {
        return requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, TM_PERMISSION_REQUEST_STORAGE_READ);
    }

    public static boolean requestStoragePermission(AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, TM_PERMISSION_REQUEST_STORAGE_READ);
    }

    /**
     * Each of these helpers pairs a request code with showSnackBarWithSettingsButton. Nothing is
     * shown if the context or the view is null.
     */
    public static void showLocationDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_LOCATION_COARSE), Snackbar.LENGTH_LONG);
    }

    public static void showCalenderPermissionDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CALENDER_READ), Snackbar.LENGTH_LONG);
    }

    public static void showContactsPermissionDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CONTACTS_READ), Snackbar.LENGTH_LONG);
    }

    public static void showPhoneCallDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_PHONE_CALL), Snackbar.LENGTH_LONG);
    }

    public static void showStorageDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_STORAGE_READ), Snackbar.LENGTH_LONG);
    }

    public static void showCameraDeniedSnackBar(Context context, View layoutView) {
        showSnackBarWithSettingsButton(context, layoutView, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CAMERA), Snackbar.LENGTH_LONG);
    }

    /**
     * Codes without their own string (phone state, calendar write, background location) get the
     * generic permission-denied text. Calendar read and write would need separate cases to differ.
     */
    private static String getSnackbarMessage(Context context, int requestCode) {
        switch (requestCode) {
            case TM_PERMISSION_REQUEST_LOCATION_COARSE:
                return context.getString(R.string.tm_snackbar_location_denial_message);
            case TM_PERMISSION_REQUEST_CALENDER_READ:
                return context.getString(R.string.tm_snackbar_calendar_denial_message);
            case TM_PERMISSION_REQUEST_PHONE_CALL:
                return context.getString(R.string.tm_snackbar_call_denial_message);
            case TM_PERMISSION_REQUEST_CONTACTS_READ:
                return context.getString(R.string.tm_snackbar_contacts_denial_message);
            case TM_PERMISSION_REQUEST_STORAGE_READ:
                return context.getString(R.string.tm_snackbar_storage_denial_message);
            case TM_PERMISSION_REQUEST_CAMERA:
                return context.getString(R.string.tm_snackbar_camera_denial_message);
            default:
                return context.getString(R.string.tm_snackbar_permission_denied);
        }
    }

    /**
     * Checks against the application context from SharedToolkit, so the result does not depend on
     * which screen calls it.
     */
    private static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(SharedToolkit.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rationale flag is read before the request, so it reflects the previous denial state. It
     * is typically true after a plain denial and false on the first request or after "don't ask
     * again".
     */
    private static boolean requestPermission(AppCompatActivity activity, String permission, int requestCode) {
        boolean explain = activity.shouldShowRequestPermissionRationale(permission);
        activity.requestPermissions(new String[]{permission}, requestCode);
        return explain;
    }

    private static boolean requestPermission(Fragment fragment, String permission, int requestCode) {
        boolean explain = fragment.shouldShowRequestPermissionRationale(permission);
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return explain;
    }

    /**
     * Only the first permission in the array decides the returned rationale flag; the array must
     * not be empty.
     */
    private static boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        boolean explain = fragment.shouldShowRequestPermissionRationale(permissions[0]);
        fragment.requestPermissions(permissions, requestCode);
        return explain;
    }

    private static boolean requestPermissions(AppCompatActivity activity, String[] permissions, int requestCode) {
        boolean explain = activity.shouldShowRequestPermissionRationale(permissions[0]);
        activity.requestPermissions(permissions, requestCode);
        return explain;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The settings action builds an intent for the system app-details screen, with a package: URI
     * naming this app's package. It starts that intent on the context that was passed in.
     */
    private static void showSnackBarWithSettingsButton(final Context context, View layoutView, String message, int duration) {
        if (null == context || null == layoutView) {
            return;
        }

        View.OnClickListener settingsClick = new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        };

        Snackbar.make(layoutView, message, duration)
                .setAction(context.getString(R.string.tm_dialog_box_location_service_off_btn_text_settings), settingsClick)
                .show();
    }
}
