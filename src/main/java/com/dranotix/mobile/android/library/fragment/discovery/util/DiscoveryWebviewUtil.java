/*
 * Declares a class whose only member is a private constant string, TAG.
 */
package com.dranotix.mobile.android.library.fragment.discovery.util;

public class DiscoveryWebviewUtil {

    private static final String TAG = "DiscoveryWebviewUtil";
}
