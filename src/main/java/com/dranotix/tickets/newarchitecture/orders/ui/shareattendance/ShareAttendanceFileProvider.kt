package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.content.Context
import androidx.core.content.FileProvider

/**
 * Custom FileProvider for sharing attendance images.
 *
 * @see ShareAttendanceHelper.shareImage
 */
internal class ShareAttendanceFileProvider : FileProvider() {
    /**
     * Built from the package name so each host app gets its own authority. It must equal the
     * authority declared for this provider, or getUriForFile throws.
     */
    internal companion object {
        /**
         * Returns the authority string for ShareAttendanceFileProvider.
         * The authority is derived from the package name.
         *
         * @param context Context used to get the package name
         * @return The authority string in format "<packageName>.tmtickets.shareattendance.fileprovider"
         */
        fun authority(context: Context) = "${context.packageName}.tmtickets.shareattendance.fileprovider"
    }
}
