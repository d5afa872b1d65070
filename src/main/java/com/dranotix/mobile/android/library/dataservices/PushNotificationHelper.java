/*
 * Turns a push payload string into a Bundle keyed by known bundle keys. The enum pairs each bundle
 * key with the tag used inside the payload. parseNotificationMessage splits the payload into tag
 * and value pairs, looks each tag up through getPushNotificationEnum and stores only recognized,
 * non-empty values.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.os.Bundle;

import com.dranotix.android.shared.util.TmUtil;

import timber.log.Timber;

public class PushNotificationHelper {

    public enum PushNotificationEnum {
        PUSH_NOTIFICATION_ALERT_TEXT("BUNDLE_KEY_ALERT_TEXT", "alert_text"),
        PUSH_NOTIFICATION_EVENT_ID("BUNDLE_KEY_EVENT_ID", "event_tap_id"),
        PUSH_NOTIFICATION_PATH("BUNDLE_KEY_PATH", "path"),
        PUSH_NOTIFICATION_TRACKING_CODE("BUNDLE_KEY_TRACKING_CODE", "tracking_code"),
        SERVICE_TOKEN_REQUEST_ID("BUNDLE_KEY_SERVICE_TOKEN_REQUEST_ID", "id"),
        SERVICE_TOKEN("BUNDLE_KEY_SERVICE_TOKEN", "service_token"),
        SERVICE_TOKEN_TTL("BUNDLE_KEY_SERVICE_TOKEN_TTL", "ttl");

        String bundlekey,
                tag;

        PushNotificationEnum(String key, String tag) {
            bundlekey=key;
            this.tag = tag;
        }

        public String getBundleKey() {
            return bundlekey;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Checks the tags in declaration order, ignoring case. An unknown or null tag yields null,
         * since equalsIgnoreCase(null) is false.
         */
        public static PushNotificationEnum getPushNotificationEnum(String tag){
            PushNotificationEnum pnEnum = null;

            if(PUSH_NOTIFICATION_ALERT_TEXT.isTagEqual(tag)){
                pnEnum = PUSH_NOTIFICATION_ALERT_TEXT;
            }else if(PUSH_NOTIFICATION_EVENT_ID.isTagEqual(tag)){
                pnEnum = PUSH_NOTIFICATION_EVENT_ID;
            }else if(PUSH_NOTIFICATION_PATH.isTagEqual(tag)){
                pnEnum = PUSH_NOTIFICATION_PATH;
            }else if(PUSH_NOTIFICATION_TRACKING_CODE.isTagEqual(tag)){
                pnEnum = PUSH_NOTIFICATION_TRACKING_CODE;
            }else if(SERVICE_TOKEN_REQUEST_ID.isTagEqual(tag)){
                pnEnum = SERVICE_TOKEN_REQUEST_ID;
            }else if(SERVICE_TOKEN.isTagEqual(tag)){
                pnEnum = SERVICE_TOKEN;
            }else if(SERVICE_TOKEN_TTL.isTagEqual(tag)){
                pnEnum= SERVICE_TOKEN_TTL;
            }
            return pnEnum;
        }

        public boolean isTagEqual(String key){
            return tag.equalsIgnoreCase(key);
        }
    }

    public static String ANDROID_O_TM_NOTIFICATION_CHANNEL = "tm_notif_channel_01";

    public static String MESSAGE_BUNDLE_KEY = "data.payload";

    public static String MESSAGE_BUNDLE_VALUE_PREFIX = ":";

    /**
     * extras must not be null. A missing or empty data.payload gives an empty Bundle.
     */
    public static Bundle parseNotificationMessage(Bundle extras){
        Bundle bundle = new Bundle();
        String messageValue = extras.getString(MESSAGE_BUNDLE_KEY);
        Timber.i("gcm PushNotificationHelper.parseNotificationMessage() messageValue received");
        if(!TmUtil.isEmpty(messageValue)){
            final String whiteSpace = "\",";
            // Pairs are separated by a closing quote plus comma, so alert_text="Hi",path="a/b"
            // splits into alert_text="Hi and path="a/b".
            final String[] tokens = messageValue.split(whiteSpace);
            String token = "";
            for(int i = 0; i < tokens.length; i++){
                token = tokens[i];
                Timber.i("gcm PushNotificationHelper.parseNotificationMessage() token parsed");
                final String delimiter = "=\"";
                // Each pair must split into exactly two parts on =", so a value that itself
                // contains =" is dropped. From the example, path="a/b" gives tag path and value
                // a/b" before quotes are removed.
                final String[] values = token.split(delimiter);
                if(values != null && values.length == 2){
                    // The tag is not trimmed, so a space after the separating comma stops it from
                    // matching.
                    String tag = values[0];
                    String value = values[1];
                    // Removes every quote, including the trailing one left on the last pair.
                    value = value.replace("\"", "");
                    Timber.d("gcm PushNotificationHelper.parseNotificationMessage() key=" + tag);
                    PushNotificationEnum pnEnum = PushNotificationEnum.getPushNotificationEnum(tag);
                    // Unrecognized tags and values left empty by quote removal are skipped; a
                    // repeated tag overwrites the earlier value.
                    if(pnEnum != null && !TmUtil.isEmpty(value)){
                        Timber.d("gcm PushNotificationHelper.parseNotificationMessage() bundle key=" + pnEnum.getBundleKey());
                        bundle.putString(pnEnum.getBundleKey(), value);
                    }
                }
            }
        }
        return bundle;
    }
}
