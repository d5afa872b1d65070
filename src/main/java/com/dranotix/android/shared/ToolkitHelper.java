/*
 * Gathers static helpers for phone number choice and formatting, app and device identity strings,
 * resource-backed configuration, geocoder address cleanup, device calendar entries, distance math,
 * intent launches, and ticket or payment card text. The class keeps no mutable state, and its
 * methods read settings through AppPreference, UserPreference and Context resources on each call.
 * Phone display paths first check the customer-service override settings, through
 * getSingleVenuePhoneNumber or the region list, and only then fall back to the venue or partner
 * phone. The three calendar methods key an entry on the text "event title:venue name" plus the
 * start time in milliseconds. Adding and removing both run eventExistsInCalendar first.
 */
package com.dranotix.android.shared;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.app.NotificationManagerCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.S3ConfigParams;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.Category;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Every member is static and the only fields are two string constants, so calls need no instance
 * and no setup order.
 */
@SuppressWarnings("unused")
public class ToolkitHelper {

    /**
     * Rejected case-insensitively by isDeviceIdValid, so a source that reports this text is
     * treated as having no ID.
     */
    public static final String UNKNOWN_ANDROID_ID = "unknown";
    /**
     * Also rejected case-insensitively by isDeviceIdValid, and getDeviceId then moves on to the
     * serial-number sources.
     */
    public static final String MAGIC_ANDROID_ID = "9774d56d682e549c";

    /**
     * Returns null when there is no event or the event has no partner phone, even if an override
     * number is configured. Otherwise the override from getSingleVenuePhoneNumber wins over the
     * partner phone.
     */
    @Nullable
    public static String getEventClickToCallNumber(final Context context, final Event event) {
        if (event == null || TmUtil.isEmpty(event.getPartnerPhone())) {
            return null;
        }
        String phoneNumber = getSingleVenuePhoneNumber(context);
        if (!TmUtil.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        return event.getPartnerPhone();
    }

    /**
     * Returns the number mapped to the first configured region, but only while the override
     * setting is on and the region list is non-empty. Otherwise it returns the empty string, which
     * callers read as no override.
     */
    public static String getSingleVenuePhoneNumber(Context context) {
        // checking if setting customer service phone region is on
        if (AppPreference.overrideVenuePhoneNumbers(context) && !TmUtil.isEmpty(AppPreference.getCustomerServiceRegions(context))) {
            // Map.get gives null when the first region has no entry in the number map, so the
            // result can be null even on this path.
            return AppPreference.getCustomerServiceNumberRegions(context).get(AppPreference.getCustomerServiceRegions(context).get(0));
        }
        return "";
    }

    /**
     * Joins every region as "formatted number (region)", with ", " between items and "or " before
     * the last one. The counter count = i + 2 equals the list size only on the second-to-last
     * item. With regions A, B, C this yields "numA (A), numB (B)or numC (C)". One region gets no
     * separator, and an empty list gives "".
     */
    public static String getVenuePhoneNumberAndRegion(Context context) {
        Map<String, String> customerServiceNumberRegions = AppPreference.getCustomerServiceNumberRegions(context);
        List<String> customerSeviceRegions = AppPreference.getCustomerServiceRegions(context);
        StringBuilder phoneNumberAndRegion = new StringBuilder();
        int count = 0;
        int totalRegions = customerSeviceRegions.size();
        int i = 0;
        for (String region : customerSeviceRegions) {
            // the entry before the last one is followed by "or"
            count = i + 2;
            i++;
            phoneNumberAndRegion.append(formatPhoneNumber(customerServiceNumberRegions.get(region))).append(" (").append(region).append(')');
            if (count == totalRegions) {
                phoneNumberAndRegion.append("or ");
            } else  if ((i) != totalRegions) {
                phoneNumberAndRegion.append(", ");
            }

        }
        return phoneNumberAndRegion.toString();
    }

    /**
     * True only when two or more regions are configured, which tells callers to show the joined
     * list instead of a single number.
     */
    public static boolean hasMultipleCustomerServiceNumbers(Context context){
        return !TmUtil.isEmpty(AppPreference.getCustomerServiceRegions(context)) && AppPreference.getCustomerServiceRegions(context).size() > 1;
    }

    /**
     * With the override on, venue numbers are ignored. One region gives its number in national
     * format, several give each number through formatPhoneNumber followed by a newline, and a
     * missing list or map gives "". With the override off, the venue phone is national-formatted,
     * or "" when it is empty.
     */
    public static String getFormattedVenuePhoneToDisplay(Context context, Venue venue) {
        String formattedVenuePhoneToDisplay = "";
        if (AppPreference.overrideVenuePhoneNumbers(context)) {
            List<String> customerSeviceRegions = AppPreference.getCustomerServiceRegions(context);
            Map<String, String> overridePhoneNumbers = AppPreference.getCustomerServiceNumberRegions(context);
            // venue.getPhone() is read here for logging even when overriding, so venue must be
            // non-null in both branches.
            Timber.d("overridePhoneNumber entailed, venue ph ignored:" + venue.getPhone());
            if (TmUtil.isEmpty(customerSeviceRegions) || TmUtil.isEmpty(overridePhoneNumbers)) {
                return formattedVenuePhoneToDisplay;
            }

            // A single region goes through the libphonenumber national formatter, while several
            // regions use the fixed-length formatPhoneNumber rules instead.
            if (customerSeviceRegions.size() == 1) {
                String customerServicePhoneNumber = overridePhoneNumbers.get(customerSeviceRegions.get(0));
                if (customerServicePhoneNumber != null) {
                    formattedVenuePhoneToDisplay = getPhoneNumberRegionFormatted(context, customerServicePhoneNumber);
                }
            } else {
                StringBuilder cs = new StringBuilder();
                final String endLine = "\n";
                for (String region : customerSeviceRegions) {
                    // Every line, including the last, ends with a newline.
                    cs.append(formatPhoneNumber(overridePhoneNumbers.get(region))).append(endLine);
                }
                formattedVenuePhoneToDisplay = cs.toString();
            }
        } else {
            String venuePh = venue.getPhone();
            if (!TmUtil.isEmpty(venuePh)) {
                formattedVenuePhoneToDisplay = getPhoneNumberRegionFormatted(context, venuePh);
            }
        }
        return formattedVenuePhoneToDisplay;
    }

    /**
     * Parses the number against the region code from the tm_region_code string resource and
     * returns it in NATIONAL format. Any parse or other exception returns the input unchanged.
     */
    private static String getPhoneNumberRegionFormatted(Context context, String phone) {
        String phonePrefix = "";
        try {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(phone, context.getString(R.string.tm_region_code));
            boolean isValid = PhoneNumberUtil.getInstance().isValidNumber(phoneNumber);
            if (isValid) {
                Timber.d("fromatted VenuePhonetoDisplay: "
                        + PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                );
            }
            // Formatting runs whether or not isValidNumber passed. The validity check only decides
            // whether the formatted value is logged.
            phonePrefix = PhoneNumberUtil.getInstance()
                    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            Timber.d("Invalid number, unable to format: " + phone);
            phonePrefix = phone;
        } catch (Exception e) {
            Timber.d("Unknown exception: " + e);
            phonePrefix = phone;
        }
        return phonePrefix;
    }

    /**
     * Formats by character count only, without stripping spaces or symbols. Lengths other than 10,
     * 11 with a leading '1', 12 or 13 come back unchanged through the finally block.
     */
    public static String formatPhoneNumber(String phone) {
        if (TmUtil.isEmpty(phone)) {
            return "";
        }

        String formatedPhone = "";
        try {
            StringBuilder sb = new StringBuilder();
            // Example: "4155551234" becomes "(415) 555-1234".
            if (phone.length() == 10) {
                sb.append("(");
                sb.append(phone.substring(0, 3));
                sb.append(") ");
                sb.append(phone.substring(3, 6));
                sb.append("-");
                sb.append(phone.substring(6));
                formatedPhone = sb.toString();
            } else if (phone.length() == 11 && phone.charAt(0) == '1') {
                sb.append("(");
                sb.append(phone.substring(1, 4));
                sb.append(") ");
                sb.append(phone.substring(4, 7));
                sb.append("-");
                sb.append(phone.substring(7));
                formatedPhone = sb.toString();
            } else if ((phone.length() == 12) || (phone.length() == 13)) {
                sb.append("+");
                if (phone.startsWith("0")) {// for standard, country code is only max of 2 digits, "386" or "49" etc
                    sb.append(phone.substring(1, 3));
                } else {// not "0" for standard code, country code is 3digits
                    sb.append(phone.substring(0, 3));
                }
                sb.append(' ');
                sb.append(phone.substring(3, 6));
                sb.append(' ');
                sb.append(phone.substring(6));
                formatedPhone = sb.toString();
            } // else do nothing
        } catch (Exception e) {
            Timber.d("formatPhoneNumber encountered exception:" + e.getMessage());
            formatedPhone = phone;
        } finally {
            if (TmUtil.isEmpty(formatedPhone)) {
                formatedPhone = phone;
            }
        }
        return formatedPhone;
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d("getAppVersionCode() exception:" + e);
        }
        return versionCode;
    }

    /**
     * Falls back to "Unknown version name" only when the package lookup throws. A null versionName
     * from PackageInfo is returned as is.
     */
    public static String getAppVersionName(Context context) {
        String semanticPackageVersion = "Unknown version name";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            semanticPackageVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d("getAppVersionName() exception:" + e);
        }
        return semanticPackageVersion;
    }

    /**
     * A blank, non-null version is replaced by the " Tickets SDK version : N/A" text. A null
     * version is returned as null, and any other value unchanged.
     */
    public static String getTicketsSDKVersion() {
        String ticketSDKVersion = TicketsSDKSingleton.INSTANCE.getVersionNumber();
        return ticketSDKVersion != null && ticketSDKVersion.isBlank() ? " Tickets SDK version : N/A" : ticketSDKVersion;
    }

    /**
     * Uses the same lookup and fallback as getAppVersionName and returns the full versionName
     * string.
     */
    public static String getAppMajorVersionOnlyName(Context context) {
        String semanticPackageVersion = "Unknown version name";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            semanticPackageVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d("getAppVersionName() exception:" + e);
        }
        return semanticPackageVersion;
    }

    /**
     * @return A device ID, preferable a persistent one. May be null
     * if none was found
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Nullable
    public static String getDeviceId(Context context) {
        // Try to find some persistent identifier for the device. Permission is needed for most of them.

        // Try Settings.Secure.ANDROID_ID first
        String id = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Sources are tried in a fixed order: ANDROID_ID, then Build.SERIAL below Android O, then
        // Build.getSerial() on O and later with phone-state permission. The first value that
        // passes isDeviceIdValid is returned.
        if (isDeviceIdValid(id)) {
            Timber.d("DeviceID - Settings.Secure.ANDROID_ID: " + id);
            return id;
        }

        // Then try Build.SERIAL
        if (isEarlierThanOreo()) {
            //noinspection deprecation
            id = Build.SERIAL;
        }
        // On O and later, id still holds the rejected ANDROID_ID here, so this check fails again
        // and control falls through.
        if (isDeviceIdValid(id)) {
            Timber.d("DeviceID - Build.SERIAL: " + id);
            return id;
        }

        // Then try Build.getSerial
        if (isOreoOrLater() && PermissionUtil.hasReadPhoneStatePermission()) {
            // Reached only on O and later, and only when PermissionUtil reports read-phone-state
            // permission.
            id = Build.getSerial();
        }
        if (isDeviceIdValid(id)) {
            Timber.d("DeviceID - Build.getSerial(): " + id);
            return id;
        }

        // If nothing else can be found, report null
        Timber.w("DeviceID - No device identifier found");
        return null;
    }

    private static final boolean isEarlierThanOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    private static final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Rejects null or empty strings and both constants, compared case-insensitively.
     */
    private static final boolean isDeviceIdValid(String id) {
        return !TextUtils.isEmpty(id)
                && !MAGIC_ANDROID_ID.equalsIgnoreCase(id)
                && !UNKNOWN_ANDROID_ID.equalsIgnoreCase(id);
    }

    /**
     * Returns the same value as getDeviceId, null included, and there is no separately stored
     * installation ID.
     */
    @Nullable
    public static String getInstallationId(Context context) {
        return getDeviceId(context);
    }

    /**
     * A null context gives null instead of throwing. Otherwise it returns the platform service for
     * the name, or null for a name the platform does not know.
     */
    public static Object getSystemService(final String serviceName, Context context) {
        if (context == null) {
            return null;
        } else {
            return context.getSystemService(serviceName);
        }
    }

    /**
     * Reads the tm_country_list integer array resource in its declared order.
     */
    public static int[] getAvailableCountry(final Context context) {
        return context.getResources().getIntArray(R.array.tm_country_list);
    }

    /**
     * Builds the storage configuration from string resources. The preference bucket is the
     * exception: it depends on the AWS environment setting. User agent and search-suggest path are
     * set after construction, since the constructor takes only the host and bucket names.
     */
    public static S3ConfigParams getS3ConfigParams(Context context) {
        String hostName = context.getString(R.string.tm_s3_host_name);
        String artistBucketName = context.getString(R.string.tm_artist_bucket);
        String eventBucketName = context.getString(R.string.tm_event_bucket);
        String messageBucketName = context.getString(R.string.tm_message_bucket);
        String prefBucketName = getPrefBucket(context);
        String setListBucketName = context.getString(R.string.tm_setlist_bucket);
        String userBucketName = context.getString(R.string.tm_user_bucket);

        S3ConfigParams configParams = new S3ConfigParams(hostName
                , artistBucketName
                , eventBucketName
                , messageBucketName
                , prefBucketName
                , setListBucketName
                , userBucketName
        );
        String userAgent = getUserAgent(context);
        configParams.setUserAgent(userAgent);
        String tmolSearchSuggestPath = context.getString(R.string.tm_search_suggest_home);
        configParams.setTmolSearchSuggestPath(tmolSearchSuggestPath);
        return configParams;
    }


    /**
     * "PRE_PROD_SETTINGS" and "QA_SETTINGS" each pick their own bucket resource. Any other value
     * uses the default tm_pref_bucket.
     */
    private static String getPrefBucket(Context context) {
        String awsSettings = AppPreference.getAwsSettings(context);

        // A switch on a String throws NullPointerException for null, so getAwsSettings must return
        // a non-null value.
        switch (awsSettings) {
            case "PRE_PROD_SETTINGS":
                return context.getString(R.string.tm_pre_prod_bucket);
            case "QA_SETTINGS":
                return context.getString(R.string.tm_qa_bucket);
            default:
                return context.getString(R.string.tm_pref_bucket);
        }
    }

    /**
     * Yields "AppName/versionName Android/SDK Brand/Model", for example "MyApp/1.2.3 Android/33
     * brand/model". The version comes from getAppVersionName, so it may be that method's fallback
     * text.
     */
    public static String getUserAgent(Context context) {
        return context.getString(R.string.tm_app_name)
                + "/" + getAppVersionName(context)
                + " Android/"
                + Build.VERSION.SDK_INT
                + " " + Build.BRAND
                + "/" + Build.MODEL;
    }

    /**
     * Returns "" rather than throwing when there is no context or no resources.
     */
    public static String getAppDomain(Context context) {
        if (context == null || context.getResources() == null) {
            return "";
        }
        return context.getResources().getString(R.string.tm_app_domain);
    }

    /**
     * Reads the tm_fail_hard_on_exceptions boolean resource on every call.
     */
    public static boolean isFailHardExceptionEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.tm_fail_hard_on_exceptions);
    }

    public static String getLanguageCode(Context context) {
        return context.getResources().getString(R.string.tm_language_code);
    }

    public static Address updateGeoCoderAddress(Address address) {

        String locality = address.getLocality();
        if (TmUtil.isEmpty(locality)) {
            locality = address.getSubLocality();
        }

        // The country-specific rebuild runs only when locality and sub-locality are both empty and
        // a country code is present.
        if ((!TmUtil.isEmpty(address.getCountryCode())) && TmUtil.isEmpty(locality)) {
            if (address.getCountryCode().equals(Locale.CANADA.getCountry())) {
                if (!TmUtil.isEmpty(address.getAddressLine(0)) && !TmUtil.isEmpty(address.getAddressLine(1))) {
                    if (address.getAddressLine(0).indexOf(",") > -1) {
                        String cityStateZip = address.getAddressLine(0);
                        StringBuilder sb = new StringBuilder();
                        int count = 0;
                        for (String ele : cityStateZip.split(",")) {
                            if (count == 0) {
                                sb.append(ele);
                            }
                            if (count == 2) {
                                sb.append(ele);
                                sb.append(",");
                            }
                            count++;
                        }
                        locality = sb.toString();
                    }
                }

            } else if (address.getCountryCode().equals("AU")) {
                if (!TmUtil.isEmpty(address.getAddressLine(0)) && !TmUtil.isEmpty(address.getAddressLine(1))) {
                    String cityStateZip = address.getAddressLine(0);
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    for (String ele : cityStateZip.split(",")) {
                        if (count == 0) {
                            sb.append(ele);
                        }
                        if (count == 2) {
                            sb.append(ele);
                            sb.append(",");
                        }
                        count++;
                    }
                    locality = sb.toString();
                }
            } else if (address.getCountryCode().equals(Locale.US.getCountry())) {
                // For US the country name is overwritten with the device-locale display name even
                // if it is already set. Locality stays empty and falls to the sub-admin area
                // below.
                address.setCountryName(Locale.US.getDisplayCountry());
            } else if (address.getCountryCode().equals(Locale.UK.getCountry())) {
                // Locale.UK.getCountry() is "GB", so this branch matches the GB code. It uses the
                // same keep-pieces-0-and-2 rule as AU, also without a comma check.
                if (!TmUtil.isEmpty(address.getAddressLine(0)) && !TmUtil.isEmpty(address.getAddressLine(1))) {
                    String cityStateZip = address.getAddressLine(0);
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    for (String ele : cityStateZip.split(",")) {
                        if (count == 0) {
                            sb.append(ele);
                        }
                        if (count == 2) {
                            sb.append(ele);
                            sb.append(",");
                        }
                        count++;
                    }
                    locality = sb.toString();
                }
            } else if (address.getCountryCode().equals("IE")) {
                // Same rule and same comma requirement as the CA branch.
                if (!TmUtil.isEmpty(address.getAddressLine(0)) && !TmUtil.isEmpty(address.getAddressLine(1))) {
                    if (address.getAddressLine(0).indexOf(",") > -1) {
                        String cityStateZip = address.getAddressLine(0);
                        StringBuilder sb = new StringBuilder();
                        int count = 0;
                        for (String ele : cityStateZip.split(",")) {
                            if (count == 0) {
                                sb.append(ele);
                            }
                            if (count == 2) {
                                sb.append(ele);
                                sb.append(",");
                            }
                            count++;
                        }
                        locality = sb.toString();
                    }
                }
            }

        }
        // Last fallback. If the sub-admin area is also empty, locality is written back as that
        // empty or null value.
        if (TmUtil.isEmpty(locality)) {
            locality = address.getSubAdminArea();
        }
        // Written on every call, so the Address always ends up holding whichever candidate was
        // chosen.
        address.setLocality(locality);
        // Country names are filled only when empty. Ireland gets a fixed English name, while US
        // and GB use the device locale's display name.
        if (TmUtil.isEmpty(address.getCountryName()) && !TmUtil.isEmpty(address.getCountryCode()) && address.getCountryCode().equals(Locale.US.getCountry())) {
            address.setCountryName(Locale.US.getDisplayCountry());
        } else if (TmUtil.isEmpty(address.getCountryName()) && !TmUtil.isEmpty(address.getCountryCode()) && address.getCountryCode().equals(Locale.UK.getCountry())) {
            address.setCountryName(Locale.UK.getDisplayCountry());
        } else if (TmUtil.isEmpty(address.getCountryName()) && !TmUtil.isEmpty(address.getCountryCode()) && address.getCountryCode().equals("IE")) {
            address.setCountryName("Ireland");
        }

        return address;
    }

    /**
     * checks for external SD card available
     *
     * @return true if external SD card available and false otherwise
     */
    public static boolean isExternalStorageMounted() {
        return getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Maps a state that TmUtil.isEmpty reports as empty to "ERROR", so isExternalStorageMounted
     * always compares against a non-null string.
     */
    public static String getExternalStorageState() {

        String state = Environment.getExternalStorageState();
        if (TmUtil.isEmpty(state)) {
            return "ERROR";
        } else {
            return state;
        }
    }

    /**
     * With a tag, the notification is identified by tag and id together, so the same id under
     * another tag or no tag is a separate notification. With a null tag, only the id is used.
     */
    public static void sendNotification(final String tag, final int notoficationId,
                                        final Notification notification, Context context) {
        Timber.d("notification: sending...");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (tag != null) {
            notificationManager.notify(tag, notoficationId, notification);
        } else {
            notificationManager.notify(notoficationId, notification);
        }
        Timber.d("notification: sent.");
    }

    /**
     * returns three letter day of the week id. Sun, Mon, Tue, Wed, Thu, Fri, Sat
     */
    public static String getDayOfTheWeek(Time time) {
        String dayOftheWeek;
        // Time.weekDay runs from 0 for Sunday to 6 for Saturday. Any other value falls to "Mon".
        switch (time.weekDay) {
            case 0:
                dayOftheWeek = "Sun";
                break;
            case 1:
                dayOftheWeek = "Mon";
                break;
            case 2:
                dayOftheWeek = "Tue";
                break;
            case 3:
                dayOftheWeek = "Wed";
                break;
            case 4:
                dayOftheWeek = "Thu";
                break;
            case 5:
                dayOftheWeek = "Fri";
                break;
            case 6:
                dayOftheWeek = "Sat";
                break;
            default:
                dayOftheWeek = "Mon";
        }

        return dayOftheWeek;
    }

    /**
     * Ignores the context and returns SharedToolkit.isDebuggable().
     */
    public static boolean isDebugEnabled(final Context context) {
        return SharedToolkit.isDebuggable();
    }

    /**
     * A market counts as found only when the stored market id is above 0. A null context gives
     * false.
     */
    public static boolean isMarketLocationFound(final Context context) {
        if (context == null) {
            return false;
        } else {
            int marketId = UserPreference.getCurrentMarketId(context);
            return marketId > 0;
        }
    }

    /**
     * Opens a tel: URI with ACTION_VIEW, so a handler such as the dialer shows the number instead
     * of placing the call. The number is appended without encoding, and activity must be non-null.
     */
    public static void dial(final Activity activity, final String phoneNumber) {
        String ph = "tel:" + phoneNumber;
        Timber.d("about to dial " + phoneNumber);
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ph)));
    }

    /**
     * True only when the intent is non-null and its flags, masked with
     * FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, equal the literal on the right.
     */
    public static boolean isLaunchedFromRecentHistory(final Intent intent) {
        if (intent != null && ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0x00100000)) {
            return true;
        }
        return false;
    }

    /**
     * Haversine great-circle distance with R = 3958.75, so the result is in miles. Example: two
     * points one degree of latitude apart on one meridian give c of about 0.017453 rad and d of
     * about 69.09.
     */
    public static double getDistanceFromInMiles(double lat1, double lon1, double lat2, double lon2) {
        Timber.d("=================== getDistanceFromInMiles: lat1=,lng1=,lat2=,lng2="
                + new Object[]{lat1, lon1, lat2, lon2});

        final double R = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c;
        return d;
    }

    /**
     * Same formula as getDistanceFromInMiles with R in meters, so one degree of latitude gives
     * about 111,195.
     */
    public static double getDistanceFromInMeters(double lat1, double lon1, double lat2, double lon2) {
        final double R = 6371009; // in meters
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c;
        return d;
    }

    /**
     * Maps slider position x to a value by linear interpolation between neighbours in radValues,
     * each segment being DISTANCE_SEGMENT_DIVIDER units wide. The divider must not be 0, or the
     * division throws.
     */
    @Deprecated
    public static int getSliderDistance(int x, int[] radValues, final int DISTANCE_SEGMENT_DIVIDER) {
        // Example: radValues {0, 10, 25, 50}, divider 100, x = 150 gives index 1, segment 50,
        // slope 15/100 = 0.15 and y = 7.5. The result is 10 + 7 = 17, since the cast truncates.
        int index = x / DISTANCE_SEGMENT_DIVIDER;
        if (index < radValues.length - 1) {
            int lowerValue = radValues[index];
            int upperValue = radValues[index + 1];
            int segment = x % DISTANCE_SEGMENT_DIVIDER;
            int dif = upperValue - lowerValue;
            double slope = dif / (DISTANCE_SEGMENT_DIVIDER + 0d);
            double y = (slope * segment);
            return radValues[index] + (int) y;
        } else {
            // From the start of the last value's segment onward, here x = 300 or more, the last
            // value is returned unchanged.
            return radValues[radValues.length - 1];
        }
    }

    /**
     * Returns true when the event was inserted or, with rejectIfExists, was already present.
     * Returns false without calendar read and write permission, or when the calendars query
     * returns no cursor. Title and start must follow the same key used by eventExistsInCalendar
     * and removeEventFromCalendar.
     */
    public static boolean addEventToCalendar(final Context context, final Event event, final String venueAddress, boolean rejectIfExists) {

        // Runs before the permission check, so with rejectIfExists set, an existing entry returns
        // true even without write permission.
        if (rejectIfExists && eventExistsInCalendar(context, event)) {
            return true;
        }

        if (!(PermissionUtil.hasCalenderWritePermission()
                && PermissionUtil.hasCalenderReadPermission())) {
            return false;
        }

        String calendarUriString = "content://com.android.calendar/calendars";

        Uri calendarUri = Uri.parse(calendarUriString);
        String[] selection = new String[]{"_id"};
        // Only the first calendar row is used, with no choice by account or visibility.
        Cursor cursor = context.getContentResolver().query(calendarUri, selection, null, null, null);

        if (cursor == null) {
            return false;
        }

        int calendarId = 0;

        // falls back to calendar id 0 when no calendar is found
        if (cursor.moveToFirst()) {
            calendarId = cursor.getInt(0);
        }

        // event.getVenue() must be non-null here, since its name is read without a check on this
        // path.
        String eventTitle = (event.getTitle() + ":" + event.getVenue().getVenueName());
        String eventLocation = event.getVenue().getVenueName()
                + "\n"
                + venueAddress;

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.TITLE, eventTitle);

        if (eventLocation != null) {
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
        }

        Date startDate = event.getStartDate();
        if (startDate != null) {
            long startMillis = startDate.getTime();
            eventValues.put(CalendarContract.Events.DTSTART, startMillis);

            // end date is by default six hours later than start date
            Date endDate = event.getEndDate();
            if (endDate != null) {
                long endMillis = endDate.getTime();
                eventValues.put(CalendarContract.Events.DTEND, endMillis);
            } else {
                // Example: a start of 20:00 with no end date gets an end of 02:00 the next day.
                eventValues.put(CalendarContract.Events.DTEND, addHours(startDate, 6).getTime());
            }
        }
        int allDay = 0;
        if (event.isAllDayEvent()) {
            allDay = 1;
        }

        eventValues.put(CalendarContract.Events.ALL_DAY, allDay);
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1); // 0 for false, 1 for true

        // all-day events are stored in UTC, others in the device time zone
        int sdk = Build.VERSION.SDK_INT;
        String timezone = Calendar.getInstance().getTimeZone().getID();
        if (event.isAllDayEvent()) {
            timezone = TimeZone.getTimeZone("UTC").getID();
        }
        Timber.d("addEventToCalendar Build.VERSION.SDK_INT= " + sdk + "Timezone= " + timezone);
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timezone);

        String eventUriString = "content://com.android.calendar/events";
        Uri eventsUri = Uri.parse(eventUriString);
        // The insert's returned URI is not checked, so the method returns true whether or not a
        // row was added. The calendars cursor is closed only now, after the insert.
        context.getContentResolver().insert(eventsUri, eventValues);
        cursor.close();

        return true;
    }

    /**
     * Adds the hours through a Calendar in the default time zone and returns the shifted instant.
     */
    private static Date addHours(Date date, int hours) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, hours);
        return cal.getTime();
    }

    /**
     * Reports true when eventExistsInCalendar finds no entry, which also covers missing read
     * permission and a missing title, venue or start. Otherwise it deletes by calendar id, title
     * and start, and reports whether any row was removed.
     */
    public static boolean removeEventFromCalendar(final Context context, final Event event) {

        if (!eventExistsInCalendar(context, event)) {
            return true;
        }

        String calendarUriString = "content://com.android.calendar/calendars";

        Uri calendarUri = Uri.parse(calendarUriString);
        String[] selection = new String[]{"_id"};
        Cursor cursor = context.getContentResolver().query(calendarUri, selection, null, null, null);

        if (cursor == null) {
            return false;
        }

        int calendarId = 0;

        // falls back to calendar id 0 when no calendar is found
        if (cursor.moveToFirst()) {
            calendarId = cursor.getInt(0);
        }
        cursor.close();

        // Must build the same "title:venue name" text as addEventToCalendar so the delete matches
        // the inserted row.
        String eventTitle = (event.getTitle() + ":" + event.getVenue().getVenueName());

        ContentResolver cr = context.getContentResolver();
        String eventUriString = "content://com.android.calendar/events";
        Uri eventsUri = Uri.parse(eventUriString);
        // eventExistsInCalendar scans every calendar, but this delete is limited to the first
        // calendar's id. An entry found in another calendar therefore deletes nothing, and the
        // method returns false.
        String where =
                "calendar_id=? and title=? and dtstart=? ";

        String[] args = new String[]
                {String.valueOf(calendarId),
                        eventTitle,
                        String.valueOf(event.getStartDate().getTime())
                };
        int rows = cr.delete(eventsUri, where, args);
        return (rows > 0);
    }

    /**
     * @return true, if event exists, return false if not
     */
    public static boolean eventExistsInCalendar(final Context context, final Event event) {
        // TODO need faster approach, doing a comprehensive look is very inefficient

        Timber.d("eventExistsInCalendar event=" + event);

        // Returns false before any query when context, event, read permission, start date, title,
        // venue or venue name is missing.
        if (event == null || context == null) {
            return false;
        }

        if (!PermissionUtil.hasCalenderReadPermission()) {
            return false;
        }

        Date eventStartDate = event.getStartDate();
        if (eventStartDate == null) {
            return false;
        }

        String eventTitle = event.getTitle();
        if (TmUtil.isEmpty(eventTitle)) {
            return false;
        }

        if (event.getVenue() == null
                || TmUtil.isEmpty(event.getVenue().getVenueName())) {
            return false;
        }

        // This key text matches the title written by addEventToCalendar, and the start is compared
        // as its millisecond count in decimal.
        eventTitle = (eventTitle + ":" + event.getVenue().getVenueName());
        String eventDate = "" + eventStartDate.getTime();
        String eventUriString = "content://com.android.calendar/events";
        Uri eventsUri = Uri.parse(eventUriString);
        String[] selection = new String[]{"_id", "title", "description",
                "dtstart", "dtend", "eventLocation", "deleted"};
        // No selection is passed, so every event row is read and compared in Java. The loop stops
        // at the first match.
        Cursor cursor = context.getContentResolver().query(eventsUri, selection, null, null, null);
        Timber.d("eventTitle= " + eventTitle + " event.StartDate= " + eventDate);
        boolean exists = false;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String title = cursor.getString(1);
                    String startDate = cursor.getString(3);
                    int deleted = cursor.getInt(6);
                    // Rows flagged deleted = 1 are skipped, so entries pending deletion do not
                    // count. Titles compare exactly and case-sensitively.
                    if (eventTitle.equals(title) && eventDate.equals(startDate) && deleted != 1) {
                        exists = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Builds a store details intent for this app's own package and starts it only when some
     * activity resolves it. Otherwise nothing happens.
     */
    public static void openAndroidMarket(Activity activity) {
        String url = "market://details?id=" + activity.getApplicationContext().getPackageName();
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager mgr = activity.getPackageManager();

        if (!mgr.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).
                isEmpty()) {
            activity.startActivity(i);
        }
    }

    /**
     * ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission. The
     * number is appended without encoding.
     */
    public static void call(final Context context, final String phoneNumber) {
        String ph = "tel:" + phoneNumber;
        Timber.d("about to call " + phoneNumber);
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(ph)));
    }

    /**
     * Logs before the null check, then opens a maps directions URL with the address, encoded by
     * Uri.encode, as the destination.
     */
    public static void directions(final Context context, final String address) {
        Timber.d("about to show directions for  ()" + address);
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address)));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Matches the resource id against each category's own id or its direct parent id only. An
     * empty list gives false.
     */
    public static boolean containsMiscCategory(Context context, List<Category> categoryList) {
        int miscellanousIntId = context.getResources()
                .getInteger(R.integer.tm_category_parent_id_misc);
        if (!TmUtil.isEmpty(categoryList)) {
            for (Category category : categoryList) {
                if (category.getId() == miscellanousIntId
                        || category.getParentId() == miscellanousIntId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same matching rule as containsMiscCategory, using the music parent id resource.
     */
    public static boolean containsMusicCategory(Context context, List<Category> categoryList) {
        int musicID = context.getResources().getInteger(R.integer.tm_category_parent_id_music);
        if (!TmUtil.isEmpty(categoryList)) {
            for (Category category : categoryList) {
                if (category.getId() == musicID || category.getParentId() == musicID) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A null venue gives "" even when an override number exists. Otherwise the override beats the
     * venue phone, and if both are missing the result is "".
     */
    public static String getVenuePhoneToDisplay(Context context, Venue venue) {
        String phone = "";

        if (venue != null) {
            String overridePhoneNumber = getSingleVenuePhoneNumber(context);
            if (!TmUtil.isEmpty(overridePhoneNumber)) {
                phone = overridePhoneNumber;
            } else if (!TmUtil.isEmpty(venue.getPhone())) {
                phone = venue.getPhone();
            }
        }
        return phone;
    }

    /**
     * Uses the venue's zone first, then the event's zone, then the device default, and ev and its
     * venue must be non-null. An unknown zone ID becomes GMT through TimeZone.getTimeZone.
     */
    public static TimeZone getEventTimeZone(Event ev) {
        TimeZone timeZone = TimeZone.getDefault();

        if (ev.getVenue().getTimeZone() != null) {
            timeZone = TimeZone.getTimeZone(ev.getVenue().getTimeZone());
        } else if (ev.getTimeZone() != null) {
            timeZone = TimeZone.getTimeZone(ev.getTimeZone());
        }
        return timeZone;
    }

    /**
     * Returns false for a null end or zone. Both sides are absolute millisecond times, so the zone
     * only has to be non-null and does not change the result. An end equal to now is not past.
     */
    @SuppressWarnings("RedundantIfStatement")
    public static boolean isPastEventEndDate(Date end, TimeZone timeZone) {

        if (end == null || timeZone == null) {
            return false;
        }

        Calendar date = new GregorianCalendar();
        date.setTime(end);
        Calendar today = Calendar.getInstance(timeZone);
        if (today.getTimeInMillis() > date.getTimeInMillis()) {
            return true;
        }

        return false;
    }

    public static String getApplicationPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Copies the raw resource byte by byte and decodes it with the platform default charset. An
     * IOException while reading returns null.
     */
    public static String readRawTextFile(Context ctx, @RawRes int id) {
        InputStream inputStream = ctx.getResources().openRawResource(id);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
            String s = byteArrayOutputStream.toString();
            byteArrayOutputStream.close();
            return s;

        } catch (IOException e) {
            return null;
        }
    }

    public static String getFileDirImagecache(Context context) {
        return context.getString(R.string.tm_file_directory_path_imagecache);
    }

    /**
     * A negative id returns -1 without touching resources. Any other id must exist, or Resources
     * throws.
     */
    public static int getInteger(@NonNull Context context, @IntegerRes int id) {
        if (id < 0) {
            return -1;
        }
        return context.getResources().getInteger(id);
    }

    /**
     * Keeps the tickets whose transfer request token matches requestId through Utils.stringsMatch,
     * in list order. An empty requestId gives an empty list, and tickets must be non-null.
     */
    public static List<PurchasedTicket> getTicketsPerTransferRequestId(String requestId, List<PurchasedTicket> tickets) {
        List<PurchasedTicket> ret = new ArrayList<>();
        if (TmUtil.isEmpty(requestId)) {
            return ret;
        }

        String ticketRequestId;
        for (PurchasedTicket ticket : tickets) {
            ticketRequestId = ticket.getTransferRequestToken();
            if (Utils.stringsMatch(requestId, ticketRequestId)) {
                ret.add(ticket);
            }
        }
        return ret;
    }

    /**
     * Like getTicketsPerTransferRequestId, but matches the posting request id and also requires
     * the given eligibility on each ticket.
     */
    public static List<PurchasedTicket> getTicketsPerPostingRequestId(PurchasedTicket.Eligibility elibility
            , String requestId
            , List<PurchasedTicket> tickets
    ) {
        List<PurchasedTicket> ret = new ArrayList<>();
        if (TmUtil.isEmpty(requestId)) {
            return ret;
        }

        String ticketRequestId;
        for (PurchasedTicket ticket : tickets) {
            ticketRequestId = ticket.getPostRequestId();
            if (ticket.hasEligibility(elibility)
                    && Utils.stringsMatch(requestId, ticketRequestId)) {
                ret.add(ticket);
            }
        }
        return ret;
    }

    /**
     * A null card gives "". A null last-four becomes "", and the year is cut to two digits, so
     * 2027 is passed as 27 to the tm_credit_card_details format.
     */
    public static String getFormattedPaymentCard(Context context, PaymentCard card) {
        if (card == null) {
            return "";
        }
        String last4Digits = card.getLast4Digits();
        if (last4Digits == null) {
            last4Digits = "";
        }
        return context.getString(R.string.tm_credit_card_details,
                last4Digits,
                card.getExpirationMonth(),
                card.getExpirationYear() % 100);
    }

    /**
     * Prefixes three masked groups to the last four digits. paymentMethod and its card must be
     * non-null.
     */
    public static String getFormattedPaymentCardNumber(PaymentMethod paymentMethod) {
        return "**** **** **** " + paymentMethod.getPaymentCard().getLast4Digits();
    }

    /**
     * Example: "Android:pkg:VersionName:1.2.3VersionCode:42". No separator is added between the
     * version name and "VersionCode".
     */
    public static String getAppIdentifier(Context context) {
        return "Android" + ":" + context.getPackageName() + ":" +
                "VersionName:" + getAppVersionName(context) +
                "VersionCode:" + getAppVersionCode(context);
    }

    /**
     * Whether the time now, read in the given zone, falls in the daily server maintenance window
     * (AppPreference; a window may run past midnight). False when no window is set.
     */
    public static boolean inServerMaintenanceWindow(Context context, TimeZone timeZone) {
        int start = AppPreference.getServerMaintenanceStart(context);
        int end = AppPreference.getServerMaintenanceEnd(context);
        if (start < 0 || end < 0 || start == end) {
            return false;
        }
        Calendar now = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
        // Converts the current time to minutes since midnight in the chosen zone, from 0 to 1439,
        // which is the scale start and end are compared on.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Example: start 1380 and end 120 wrap past midnight, so 1400 and 60 are inside and 600 is
        // not. Start 60 and end 180 cover minutes 60 through 179, with the end excluded.
        return start < end ? minute >= start && minute < end : minute >= start || minute < end;
    }

}
