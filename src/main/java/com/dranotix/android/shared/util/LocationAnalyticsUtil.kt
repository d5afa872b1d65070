/*
 * Sends analytics actions for the protective location prompt and for the permission result through
 * UalAnalyticsDelegate. Every call uses the same prompt category string and differs only in the
 * other two resource strings. These are resolved through the given Context, so they follow its
 * locale resources.
 */
package com.dranotix.android.shared.util

import android.content.Context
import com.dranotix.android.shared.R
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

class LocationAnalyticsUtil {

    companion object {

        /**
         * The impression and granted events share the same "always" string and differ only in the
         * last argument.
         */
        fun trackProtectiveLocationPromptImpression(context: Context) {
            UalAnalyticsDelegate.trackAction(
                context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_always_analytics),
                context.getString(R.string.impression_analytics)
            )
        }

        fun trackProtectiveLocationPromptPositiveClick(context: Context) {
            UalAnalyticsDelegate.trackAction(
                context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_ok_analytics),
                context.getString(R.string.click_analytics)
            )
        }

        /**
         * The "maybe later" click and the OK click share the click string and differ only in the
         * middle argument.
         */
        fun trackProtectiveLocationPromptNegativeClick(context: Context) {
            UalAnalyticsDelegate.trackAction(
                context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_maybe_later_analytics),
                context.getString(R.string.click_analytics)
            )
        }

        fun trackLocationPermissionGranted(context: Context) {
            UalAnalyticsDelegate.trackAction(
                context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_always_analytics),
                context.getString(R.string.granted_analytics)
            )
        }

        /**
         * Declined uses the access string, not the "always" string that granted uses.
         */
        fun trackLocationPermissionDeclined(context: Context) {
            UalAnalyticsDelegate.trackAction(
                context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_access_analytics),
                context.getString(R.string.denied_analytics)
            )
        }
    }
}
