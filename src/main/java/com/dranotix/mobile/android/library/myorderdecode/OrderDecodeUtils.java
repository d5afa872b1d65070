package com.dranotix.mobile.android.library.myorderdecode;

import android.content.Context;
import android.net.Uri;

import com.dranotix.android.shared.preferences.MemberPreference;

import java.net.URLEncoder;

public class OrderDecodeUtils {

    /**
     * This is the length of "loginEmail=", so the query "x=1&loginEmail=a%40b.c" leaves "a%40b.c".
     */
    private static final int LOGIN_PARAM_LENGTH = 11;

    /**
     * Decodes the encrypted order id taken from the third path segment
     *
     * @param orderId path holding the encoded order id
     * @return decoded order id, or null if the path has too few segments
     */
    public static String getDencryptedOrderId(String orderId) {

        String orderIdKey;

        String path = orderId;
        String[] pathItems = path.split("/");
        if (pathItems.length < 3) {
            return null;
        }
        // Index 2 is the third segment, so "/myorders/XYZ" splits into ["", "myorders", "XYZ"].
        String decodableOrderId = pathItems[2];
        DecoderImpl orderIdDecoder = new DecoderImpl(decodableOrderId);
        orderIdKey = orderIdDecoder.decode();
        return orderIdKey;
    }

    public static boolean linkHasUserParam(Uri toEncode) {
        String email = toEncode.getQueryParameter("loginEmail");
        return email != null;
    }

    /**
     * Determines if the user added to the myorders API query matches the sign in user
     *
     * @param toEncode A full instantiated URI of the myorders API call
     */
    public static boolean userIdsMatch(Context context, Uri toEncode) {
        // The stored email is URL-encoded so it can be compared with the raw encoded query, and
        // case is ignored.
        String signInEmail = URLEncoder.encode(MemberPreference.getDecryptedMemberEmail(context));
        String queryUserIdParam = toEncode.getEncodedQuery();

        // The text after the last "loginEmail=", up to the next "&" if any, is taken as the email.
        int queryUserIdParamStart = queryUserIdParam.lastIndexOf("loginEmail=") + LOGIN_PARAM_LENGTH;
        queryUserIdParam = queryUserIdParam.substring(queryUserIdParamStart);
        int queryUserIdParamEnd = queryUserIdParam.indexOf('&');
        if (queryUserIdParamEnd >= 0) {
            queryUserIdParam = queryUserIdParam.substring(0, queryUserIdParamEnd);
        }

        return signInEmail.equalsIgnoreCase(queryUserIdParam);
    }

}
